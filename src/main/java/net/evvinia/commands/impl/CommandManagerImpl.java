/*
 * Dispatches the root command to a registered subcommand. The first argument picks the handler,
 * then the sender type, the permission and the count of extra arguments are checked in that order
 * before the remaining arguments are handed over. Each rejection sends a configured message and
 * returns true.
 */
package net.evvinia.commands.impl;

import java.util.Arrays;

import net.evvinia.commands.CommandManager;
import net.evvinia.commands.SubCommand;
import net.evvinia.farmer.FarmerPlugin;
import net.evvinia.utils.StringUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandManagerImpl extends CommandManager {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(args.length == 0) {
            sender.sendMessage(StringUtils.s(FarmerPlugin.getInstance().getConfigData().getDataString().get("messages.wrong-format")));
            return true;
        }
        // A null result counts as no match and is reported through messages.no-subcommand.
        SubCommand subCommand = this.getSubCommandWithString(args[0]);
        if(subCommand != null) {
            if(subCommand.onlyPlayer() && !(sender instanceof Player)) {
                sender.sendMessage(StringUtils.s(FarmerPlugin.getInstance().getConfigData().getDataString().get("messages.console")));
                return true;
            }
            String permission = subCommand.permission();
            // Non-player senders such as the console skip the permission check, and a null
            // permission means none is required.
            if(sender instanceof Player && permission != null && !sender.hasPermission(permission)) {
                sender.sendMessage(StringUtils.s(FarmerPlugin.getInstance().getConfigData().getDataString().get("messages.no-perm")));
                return true;
            }
            // Drops the subcommand name, so for args [salary, x] the handler sees [x]; with
            // argsMax 0 that one extra word makes the dispatcher reply with the description
            // instead.
            String[] subCommandArgs = Arrays.copyOfRange(args, 1 , args.length);
            if(subCommandArgs.length >  subCommand.argsMax()) {
                sender.sendMessage(subCommand.description());
                return true;
            }
            return subCommand.onCommand(sender,subCommandArgs);
        } else {
            sender.sendMessage(StringUtils.s(FarmerPlugin.getInstance().getConfigData().getDataString().get("messages.no-subcommand")));
            return true;
        }
    }
}
