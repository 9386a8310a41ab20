/*
 * Player-only subcommand that pays out a player's accumulated salary. When the gui.enable flag is
 * set it only opens the salary inventory. Otherwise a non-zero balance is deposited through the
 * economy provider, the stored salary and farm blocks are cleared, configured actions run with the
 * amount substituted, and a success message is sent.
 */
package net.evvinia.commands.impl;

import java.util.List;
import java.util.UUID;

import me.neznamy.tab.api.TabAPI;

import net.evvinia.commands.SubCommand;
import net.evvinia.farmer.FarmerPlugin;
import net.evvinia.inventory.GuiSalary;
import net.evvinia.utils.ExecutorAction;
import net.evvinia.utils.StringUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Salary implements SubCommand {

    @Override
    public boolean onCommand(CommandSender sender, String[] args) {
        // The cast holds because onlyPlayer returns true, so the dispatcher rejects other senders
        // before this runs.
        Player player = (Player) sender;
        UUID uuidPlayer = player.getUniqueId();
        int salary = FarmerPlugin.getInstance().getSalaryManager().getSalary(uuidPlayer);
        // Reads the flag from the cached boolean map, so gui.enable must be a boolean key in the
        // config.
        if(FarmerPlugin.getInstance().getConfigData().getDataBoolean().get("gui.enable")) {
            player.openInventory(GuiSalary.create(player));
        } else if (salary != 0) {
            FarmerPlugin.getInstance().getScoreboardManager().resetScoreboard(TabAPI.getInstance().getPlayer(uuidPlayer));
            FarmerPlugin.getInstance().getEconomyApi().depositPlayer(Bukkit.getOfflinePlayer(uuidPlayer),salary);
            FarmerPlugin.getInstance().getSalaryManager().removeSalary(uuidPlayer);
            FarmerPlugin.getInstance().getFarmManager().removeBlocks(uuidPlayer);
            // Each configured action line has %farmer_salary% replaced with the paid amount, for
            // example 250, before it is executed for the player.
            ExecutorAction.executeActions(StringUtils.replaceToPlaceholder(FarmerPlugin.getInstance().getConfigData().getDataList().get("salary.actions"), "%farmer_salary%", String.valueOf(salary)), player);
            player.sendMessage(StringUtils.s(FarmerPlugin.getInstance().getConfigData().getDataString().get("commands.salary.success")));
        } else {
            player.sendMessage(StringUtils.s(FarmerPlugin.getInstance().getConfigData().getDataString().get("messages.not-take")));
        }
        return true;
    }

    @Override
    public List<String> aliases() {
        return null;
    }

    @Override
    public String permission() {
        return "framefarmer.salary";
    }

    @Override
    public String commandName() {
        return "salary";
    }

    @Override
    public String description() {
        return StringUtils.s(FarmerPlugin.getInstance().getConfigData().getDataString().get("commands.salary.description"));
    }

    @Override
    public boolean onlyPlayer() {
        return true;
    }

    @Override
    public int argsMax() {
        return 0;
    }
}
