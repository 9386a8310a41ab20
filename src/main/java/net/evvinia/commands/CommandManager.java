package net.evvinia.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandExecutor;

/**
 * Executor of the framefarmer command that keeps its subcommands; the implementation routes the
 * first argument to one of them.
 */
public abstract class CommandManager implements CommandExecutor {

    private final List<SubCommand> subCommands = new ArrayList<>();

    public void registerSub(SubCommand subCommand) {
        subCommands.add(subCommand);
    }

    /**
     * The subcommand whose name or one of its aliases equals the argument, ignoring case, or null.
     */
    public SubCommand getSubCommandWithString(String name) {
        for (SubCommand subCommand : subCommands) {
            if (subCommand.commandName().equalsIgnoreCase(name)
                    || (subCommand.aliases() != null && subCommand.aliases().stream().anyMatch(name::equalsIgnoreCase))) {
                return subCommand;
            }
        }
        return null;
    }
}
