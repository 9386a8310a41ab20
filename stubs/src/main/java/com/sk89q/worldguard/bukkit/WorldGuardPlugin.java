// Stand-in for WorldGuard's plug-in class: only the type that FarmerPlugin names.
package com.sk89q.worldguard.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
}
