// Stand-in for the server's GameMode: the modes that the plug-in names.
package org.bukkit;

public enum GameMode {
    SURVIVAL,
    CREATIVE
}
