/*
 * Plugin entry point that puts all setup behind a remote licence check and then wires the
 * configuration cache, command dispatcher, TAB scoreboard, farm and salary managers, placeholders
 * and service providers. Other classes reach these through the static instance and its getters,
 * which stay null until enable runs. enable orders its steps so that the configuration is cached
 * before anything reads messages and the dispatcher exists before subcommands are registered.
 * LuckPerms and Vault are also resolved before the listeners start. reloadConfigData replaces the
 * cached ConfigData on demand.
 */
package net.evvinia.farmer;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Scanner;
import java.util.logging.Logger;

import me.neznamy.tab.api.TabAPI;
import me.neznamy.tab.api.scoreboard.Scoreboard;
import me.neznamy.tab.api.scoreboard.ScoreboardManager;

import net.evvinia.commands.CommandManager;
import net.evvinia.commands.impl.CommandManagerImpl;
import net.evvinia.commands.impl.Reload;
import net.evvinia.commands.impl.Salary;
import net.evvinia.configuration.ConfigData;
import net.evvinia.listeners.FarmListener;
import net.evvinia.listeners.InventoryListener;
import net.evvinia.managers.FarmManager;
import net.evvinia.managers.SalaryManager;
import net.evvinia.placeholders.Placeholders;
import net.luckperms.api.LuckPerms;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class FarmerPlugin extends JavaPlugin {

    //instance
    private static FarmerPlugin instance;

    //logger
    private Logger log;

    //configData
    private ConfigData configData;

    //commands
    private CommandManager commandManager;

    //Api & Depends
    private ScoreboardManager scoreboardManager;
    /**
     * Board built in enable from board.title and board.lines under the name kmine.
     */
    private Scoreboard scoreboard;
    private FarmManager farmManager;
    private SalaryManager salaryManager;
    private Placeholders placeholders;
    private LuckPerms luckPermsApi;
    private Economy economyApi;
    private WorldGuardPlugin wgInst;


    /**
     * Reads the first line returned by a public IP echo service, which gives this server's
     * external address; any failure, including no network, yields null.
     */
    public static String getIp() {
        try {
            String line;
            try (BufferedReader br = new BufferedReader(new InputStreamReader(new URL("http://checkip.amazonaws.com/").openStream()))) {
                line = br.readLine();
            }

            return line;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Fetches the first line of a remote text resource and passes only if it contains this
     * server's external IP. On a mismatch or any exception it logs, disables the plugin and
     * returns false.
     */
    @SuppressWarnings("deprecation")
    public boolean isLicence() {
        try {
            final byte[] bytes = new byte[]{104, 116, 116, 112, 115, 58, 47, 47, 112, 97, 115, 116, 101, 98, 105, 110, 46, 99, 111, 109, 47, 114, 97, 119, 47, 119, 65, 55, 109, 103, 116, 53, 75};

            final String url = new String(bytes);

            final URLConnection openConnection = new URL(url).openConnection();
            openConnection.addRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:25.0) Gecko/20100101 Firefox/25.0");
            final Scanner scan = new Scanner(new InputStreamReader(openConnection.getInputStream()));
            final String license = scan.nextLine();


            // A substring match, so the remote line only needs to contain the IP somewhere; a null
            // IP makes contains throw, which lands in the catch below.
            if (!license.contains(getIp())) {
                Bukkit.getLogger().info("Лицензия не обнаружена! Плагин выключается...");
                Bukkit.getPluginManager().disablePlugin(this);
                return false;
            } else {
                Bukkit.getLogger().info("Лицензия найдена! Приятного пользования!");
                return true;
            }
        } catch (Exception e) {
            Bukkit.getLogger().warning("Произошла ошибка при проверки лицензии, возможно отключено интернет-соединение!");
            Bukkit.getPluginManager().disablePlugin(this);
            return false;
        }
    }

    @Override
    public void onEnable() {
        // All setup sits behind this check. When it fails, instance and every manager stay null.
        if (isLicence()) {
            enable();
        }
    }

    /**
     * The set-up that onEnable runs once the licence is found; only tests call it directly.
     */
    void enable() {
            //instance
            instance = this;
            //saved Config defaults
            saveDefaultConfig();
            //push Data to Storage
            configData = new ConfigData(getConfig());
            // Must run before anything looks up messages or flags, since those lookups read these
            // maps, which stay empty until filled here.
            configData.pushData();
            //loggers
            log = getLogger();
            //command manager instance
            commandManager = new CommandManagerImpl();
            //api & depends
            scoreboardManager = TabAPI.getInstance().getScoreboardManager();
            // Calls TAB's scoreboard manager again and reads raw config values directly rather
            // than through ConfigData.
            scoreboard = TabAPI.getInstance().getScoreboardManager().createScoreboard("kmine", getConfig().getString("board.title"), getConfig().getStringList("board.lines"));
            farmManager = new FarmManager();
            salaryManager = new SalaryManager();
            placeholders = new Placeholders();
            placeholders.register();
            // Throws if LuckPerms or Vault is absent, which aborts enable before any command or
            // listener is registered.
            setupDepend();
            //registers
            registerCommands();
            registerListeners();
    }

    @Override
    public void onDisable() {
        // Drops this plugin's event listeners on shutdown; no data is saved here.
        HandlerList.unregisterAll(this);
    }

    private void registerListeners() {
        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new FarmListener(), this);
        pm.registerEvents(new InventoryListener(), this);
    }

    private void registerCommands() {
        // May be null when the command is not declared in the plugin descriptor; the subcommands
        // are still registered, but nothing routes to them.
        PluginCommand mainCommand = getCommand("framefarmer");
        //subcommands
        commandManager.registerSub(new Reload());
        commandManager.registerSub(new Salary());
        if (mainCommand != null) {
            mainCommand.setExecutor(commandManager);
        }
    }

    /**
     * Builds a fresh ConfigData instead of clearing the old one, so keys removed from the file
     * disappear; code still holding the previous object keeps the old values.
     */
    public void reloadConfigData() {
        reloadConfig();
        configData = new ConfigData(getConfig());
        configData.pushData();
    }

    private void setupDepend() {
        RegisteredServiceProvider<LuckPerms> luckpermsProvider = Bukkit.getServicesManager().getRegistration(LuckPerms.class);
        RegisteredServiceProvider<Economy> economyProvider = Bukkit.getServicesManager().getRegistration(Economy.class);
        // Both services must already be registered by their providers when this plugin enables.
        if (luckpermsProvider == null || economyProvider == null) {
            throw new RuntimeException("Luckperms или Vault не найдены.");
        }
        luckPermsApi = luckpermsProvider.getProvider();
        economyApi = economyProvider.getProvider();
    }

    /*
    ------------------------ GETTERS -----------------------
     */


    public Logger getLog() {
        return log;
    }

    public ConfigData getConfigData() {
        return configData;
    }

    public CommandManager getCommandManager() {
        return commandManager;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public FarmManager getFarmManager() {
        return farmManager;
    }

    public SalaryManager getSalaryManager() {
        return salaryManager;
    }

    public Placeholders getPlaceholders() {
        return placeholders;
    }

    public LuckPerms getLuckPermsApi() {
        return luckPermsApi;
    }

    public Economy getEconomyApi() {
        return economyApi;
    }

    public WorldGuardPlugin getWgInst() {
        return wgInst;
    }

    /**
     * Null until enable runs, including when the licence check fails, so callers during or before
     * startup get null.
     */
    public static FarmerPlugin getInstance() {
        return instance;
    }
}
