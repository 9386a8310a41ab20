/*
 * Finds which WorldGuard region contains a Bukkit location by scanning every region of that
 * location's world. All three static helpers share the same search and return the first match the
 * stream yields. When regions overlap, the one chosen depends on the iteration order of the region
 * map.
 */
package net.evvinia.events;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.Listener;

public class Caller implements Listener {

    Map<UUID, ProtectedRegion> enteredPlayers = new HashMap<>();

    public static String getRegionName(Location location) {
        World world = location.getWorld();
        com.sk89q.worldedit.util.Location weLocation = BukkitAdapter.adapt(location);
        ProtectedRegion region = WorldGuard.getInstance()
                .getPlatform()
                .getRegionContainer()
                .get(BukkitAdapter.adapt(world))
                .getRegions()
                .values()
                .stream()
                .filter(r -> r.contains(weLocation.getBlockX(), weLocation.getBlockY(), weLocation.getBlockZ()))
                .findFirst()
                .orElse(null);
        return region != null ? region.getId() : null;
    }

    public static boolean inRegion(Location loc) {
        // True exactly when some region contains the location; the region id itself is discarded.
        if(getRegionName(loc) != null) return true;
        return false;
    }


    public static ProtectedRegion getRegion(Location location) {
        // Unlike getRegionName, this rejects a null location with an explicit exception and
        // returns the region object rather than its id.
        if(location == null) {
            throw new NullPointerException("location is not null");
        }
        World world = location.getWorld();
        com.sk89q.worldedit.util.Location weLocation = BukkitAdapter.adapt(location);
        return WorldGuard.getInstance()
                .getPlatform()
                .getRegionContainer()
                .get(BukkitAdapter.adapt(world))
                .getRegions()
                .values()
                .stream()
                .filter(r -> r.contains(weLocation.getBlockX(), weLocation.getBlockY(), weLocation.getBlockZ()))
                .findFirst()
                .orElse(null);
    }

}
