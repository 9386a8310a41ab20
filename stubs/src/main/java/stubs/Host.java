// The host's part, in place of a server: loads the plug-in that plugin.yml on the classpath names,
// registers the LuckPerms and economy stand-ins, enables it, says whether it stayed enabled and
// disables it.
package stubs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import net.luckperms.api.LuckPerms;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Host {
    private Host() {
    }

    /** Creates the main class that plugin.yml names, with its data folder and declared commands. */
    @SuppressWarnings("unchecked")
    public static JavaPlugin load(File dataFolder) throws IOException, ReflectiveOperationException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init((String) description.get("name"), dataFolder);
        ((Map<String, Object>) description.getOrDefault("commands", Map.of())).keySet()
                .forEach(name -> Bukkit.registerCommand(new PluginCommand(name, plugin)));
        return plugin;
    }

    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = load(new File(args.length > 0 ? args[0] : "target/plugin-data"));
        Bukkit.getServicesManager().register(LuckPerms.class, new LuckPermsStandIn().api());
        Bukkit.getServicesManager().register(Economy.class, new MemoryEconomy());
        Bukkit.getPluginManager().enablePlugin(plugin);
        System.out.println("Plug-in enabled: " + plugin.isEnabled());
        Bukkit.getPluginManager().disablePlugin(plugin);
    }
}
