/*
 * Exposes farm statistics to PlaceholderAPI under the "farmer" identifier, so a request like
 * %farmer_carrots% reaches onRequest with "carrots". The parameter is matched case-insensitively
 * against fixed names. Each answer is a string taken from the salary manager, the farm manager's
 * per-player break counts, or the configured group maximum.
 */
package net.evvinia.placeholders;

import java.util.UUID;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import net.evvinia.configuration.ConfigData;
import net.evvinia.farmer.FarmerPlugin;
import net.evvinia.managers.FarmManager;
import net.evvinia.utils.LuckpermsUtils;

import org.bukkit.OfflinePlayer;

public class Placeholders extends PlaceholderExpansion {

    /**
     * Fetched once when the expansion is constructed, so the plugin instance must already hold its
     * config data and farm manager by then.
     */
    ConfigData configData = FarmerPlugin.getInstance().getConfigData();
    FarmManager farmManager = FarmerPlugin.getInstance().getFarmManager();

    @Override
    public String getIdentifier() {
        return "farmer";
    }

    @Override
    public String getAuthor() {
        return "ExampleAuthor";
    }

    @Override
    public String getVersion() {
        return "1.0";
    }
    @Override
    public String onRequest(OfflinePlayer player, String params) {
        UUID uuid = player.getUniqueId();
        if (params.equalsIgnoreCase("salary")) {
            return String.valueOf(FarmerPlugin.getInstance().getSalaryManager().getSalary(uuid));
        }
        if (params.equalsIgnoreCase("carrots")) {
            return String.valueOf(farmManager.getBrokenCarrots(uuid));
        }
        if (params.equalsIgnoreCase("pumpkins")) {
            return String.valueOf(farmManager.getBrokenPumpkins(uuid));
        }
        if (params.equalsIgnoreCase("melons")) {
            return String.valueOf(FarmManager.getBrokenMelons(uuid));
        }
        if (params.equalsIgnoreCase("potato")) {
            return String.valueOf(farmManager.getBrokenPotato(uuid));
        }
        if (params.equalsIgnoreCase("beet")) {
            return String.valueOf(farmManager.getBrokenBeet(uuid));
        }
        if (params.equalsIgnoreCase("seeds")) {
            return String.valueOf(farmManager.getBrokenSeeds(uuid));
        }
        if (params.equalsIgnoreCase("current_blocks")) {
            return String.valueOf(farmManager.getAll(uuid));
        }
        if (params.equalsIgnoreCase("max_blocks")) {
            // The same max that FarmListener caps the player's paid breaks with.
            return String.valueOf(FarmerPlugin.getInstance().getConfigData().getDataInteger().get(String.join(".", "groups", LuckpermsUtils.getGroup(uuid), "max")));
        }
        // Unrecognised parameters return null, which PlaceholderAPI treats as an unknown
        // placeholder.
        return null;
    }
}
