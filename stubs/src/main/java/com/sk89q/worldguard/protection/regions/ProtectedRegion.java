// Stand-in for WorldGuard's ProtectedRegion: a cuboid between two corner blocks, both inside it.
package com.sk89q.worldguard.protection.regions;

/**
 * Concrete here, unlike WorldGuard's abstract ProtectedRegion, whose cuboids are
 * ProtectedCuboidRegion.
 */
public class ProtectedRegion {
    private final String id;
    private final int[] min;
    private final int[] max;

    public ProtectedRegion(String id, int x1, int y1, int z1, int x2, int y2, int z2) {
        this.id = id;
        this.min = new int[]{Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2)};
        this.max = new int[]{Math.max(x1, x2), Math.max(y1, y2), Math.max(z1, z2)};
    }

    public String getId() {
        return id;
    }

    public boolean contains(int x, int y, int z) {
        return x >= min[0] && x <= max[0] && y >= min[1] && y <= max[1] && z >= min[2] && z <= max[2];
    }
}
