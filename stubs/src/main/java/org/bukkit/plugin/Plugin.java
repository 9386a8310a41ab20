// Stand-in for the server's Plugin: what the plugin manager enables and disables.
package org.bukkit.plugin;

public interface Plugin {
    void onEnable();

    void onDisable();

    boolean isEnabled();

    void setEnabled(boolean enabled);
}
