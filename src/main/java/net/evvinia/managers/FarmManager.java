/*
 * Keeps its counts in static maps keyed by player UUID, so the static methods and every
 * FarmManager instance share one set of data. Each crop counter is bumped through addToHashMap.
 * addBlockBreak appends a broken block's material to the player's list, getAll reports that list's
 * length and removeBlocks drops the whole list. Lombok's @NonNull makes each method throw
 * NullPointerException on a null argument.
 */
package net.evvinia.managers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import lombok.NonNull;

import org.bukkit.Material;

/**
 * Per-crop break counters, which also count breaks refused as crowded, and apart from them the
 * paid breaks that are held against the group's max until the salary is taken.
 */
public class FarmManager {
    public static Map<UUID, Integer> breakMelons = new HashMap<>();
    public static Map<UUID, Integer> breakPumpkins = new HashMap<>();
    public static Map<UUID, Integer> breakPotato = new HashMap<>();
    public static Map<UUID, Integer> breakSeeds = new HashMap<>();
    public static Map<UUID, Integer> breakCarrots = new HashMap<>();
    public static Map<UUID, Integer> breakBeet = new HashMap<>();
    static Map<UUID, List<Material>> blocks = new HashMap<>();

    /**
     * merge puts 1 on a player's first break and adds 1 after that, so the count goes from absent
     * to 1, then 2.
     */
    public static void addToHashMap(@NonNull Map<UUID, Integer> map, @NonNull UUID uuid) {
        map.merge(uuid, 1, Integer::sum);
    }

    public static void addBlockBreak(@NonNull UUID uuid, @NonNull Material material) {
        blocks.computeIfAbsent(uuid, key -> new ArrayList<>()).add(material);
    }

    public int getAll(@NonNull UUID uuid) {
        // An unknown player reads as 0 and gets no entry; the getters below read the same way and
        // do not create entries either.
        return blocks.getOrDefault(uuid, List.of()).size();
    }

    public void removeBlocks(@NonNull UUID uuid) {
        blocks.remove(uuid);
    }

    public static int getBrokenMelons(@NonNull UUID uuid) {
        return breakMelons.getOrDefault(uuid, 0);
    }

    public int getBrokenCarrots(@NonNull UUID uuid) {
        return breakCarrots.getOrDefault(uuid, 0);
    }

    public int getBrokenPumpkins(@NonNull UUID uuid) {
        return breakPumpkins.getOrDefault(uuid, 0);
    }

    public int getBrokenPotato(@NonNull UUID uuid) {
        return breakPotato.getOrDefault(uuid, 0);
    }

    public int getBrokenBeet(@NonNull UUID uuid) {
        return breakBeet.getOrDefault(uuid, 0);
    }

    public int getBrokenSeeds(@NonNull UUID uuid) {
        return breakSeeds.getOrDefault(uuid, 0);
    }
}
