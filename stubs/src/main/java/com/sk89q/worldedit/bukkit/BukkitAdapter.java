// Stand-in for WorldEdit's BukkitAdapter: turns the server's locations and worlds into WorldEdit's.
package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.util.Location;
import com.sk89q.worldedit.world.World;

public final class BukkitAdapter {
    private BukkitAdapter() {
    }

    public static Location adapt(org.bukkit.Location location) {
        return new Location(location.getX(), location.getY(), location.getZ());
    }

    public static World adapt(org.bukkit.World world) {
        return new World(world.getName());
    }
}
