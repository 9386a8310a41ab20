/*
 * Subcommand that rereads the config file, rebuilds the cached configuration maps and then
 * confirms to the sender; the console may also run it.
 */
package net.evvinia.commands.impl;

import java.util.List;

import net.evvinia.commands.SubCommand;
import net.evvinia.farmer.FarmerPlugin;
import net.evvinia.utils.StringUtils;

import org.bukkit.command.CommandSender;

public class Reload implements SubCommand {

    @Override
    public boolean onCommand(CommandSender sender, String[] args) {
        // Runs before the message lookup, so the success text comes from the freshly loaded maps.
        FarmerPlugin.getInstance().reloadConfigData();
        sender.sendMessage(StringUtils.s(FarmerPlugin.getInstance().getConfigData().getDataString().get("commands.reload.success")));
        return true;
    }

    @Override
    public List<String> aliases() {
        return null;
    }

    @Override
    public String permission() {
        return "framefarmer.reload";
    }

    @Override
    public String commandName() {
        return "reload";
    }

    @Override
    public String description() {
        return StringUtils.s(FarmerPlugin.getInstance().getConfigData().getDataString().get("commands.reload.description"));
    }

    @Override
    public boolean onlyPlayer() {
        return false;
    }

    @Override
    public int argsMax() {
        // Zero means the dispatcher rejects any word after the subcommand name.
        return 0;
    }
}
