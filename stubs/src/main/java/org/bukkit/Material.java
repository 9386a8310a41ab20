// Stand-in for the server's Material: the blocks and items that the plug-in, config.yml and the tests name.
package org.bukkit;

public enum Material {
    AIR,
    MELON,
    PUMPKIN,
    POTATOES,
    WHEAT,
    CARROTS,
    BEETROOT,
    BEETROOT_SEEDS,
    BEETROOTS,
    EMERALD
}
