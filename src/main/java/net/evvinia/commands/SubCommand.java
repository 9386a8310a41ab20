/*
 * Contract each subcommand fulfils, so the dispatcher can check sender type, permission and
 * argument count before running it.
 */
package net.evvinia.commands;

import java.util.List;

import org.bukkit.command.CommandSender;

public interface SubCommand {

    boolean onCommand(CommandSender sender,String[] args);

    List<String> aliases();

    String permission();

    String commandName();

    String description();

    boolean onlyPlayer();

    int argsMax();
}
