/*
 * Runs ConfigData, ExecutorAction and the subcommand look-up of CommandManagerImpl without
 * enabling the plug-in, using a small YAML file in a temporary folder, a lone player and a manager
 * with two registered subcommands.
 */
package net.evvinia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import net.evvinia.commands.SubCommand;
import net.evvinia.commands.impl.CommandManagerImpl;
import net.evvinia.commands.impl.Reload;
import net.evvinia.configuration.ConfigData;
import net.evvinia.utils.ExecutorAction;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules that the jobs rest on: config flattening, the action forms and the subcommand look-up.
 */
class RulesTest {

    /**
     * JUnit gives each test a new empty folder, so config.yml never carries over from one test to
     * another.
     */
    @TempDir
    File folder;

    @Test
    void configDataFlattensNestedKeysIntoAMapForEachType() throws Exception {
        File file = new File(folder, "config.yml");
        // Section a holds one value of each type plus a nested section, so every map of ConfigData
        // gets an entry.
        Files.writeString(file.toPath(), "a:\n  text: hi\n  whole: 3\n  decimal: 2.7\n  flag: true\n  list: [x, y]\n  inner:\n    deep: 1\n");
        ConfigData data = new ConfigData(FileConfiguration.load(file));
        data.pushData();
        assertEquals("hi", data.getDataString().get("a.text"));
        assertEquals(3, data.getDataInteger().get("a.whole"));
        assertEquals(2.7, data.getDataDoubles().get("a.decimal"));
        // A decimal is kept out of the integer map, while the whole 3 also shows up among the
        // doubles as 3.0.
        assertNull(data.getDataInteger().get("a.decimal"));
        assertEquals(3.0, data.getDataDoubles().get("a.whole"));
        assertEquals(true, data.getDataBoolean().get("a.flag"));
        assertEquals(List.of("x", "y"), data.getDataList().get("a.list"));
        // Nested keys are joined with dots, so a, inner and deep become a.inner.deep.
        assertEquals(1, data.getDataInteger().get("a.inner.deep"));
        // A section maps to its direct child keys in file order; the nested deep key is not listed
        // under a.
        assertEquals(List.of("text", "whole", "decimal", "flag", "list", "inner"), data.getDataSections().get("a"));
    }

    @Test
    void actionsSendMessagesTitlesAndSounds() {
        Player player = new Player(UUID.randomUUID(), new Location(new World("world"), 0, 0, 0));
        // The actionbar line leaves no message or title behind, so only the other three actions
        // are recorded.
        ExecutorAction.executeActions(List.of("[message]: &aHi", "[title]: &aBig;small", "[actionbar]: skipped",
                "[sound]: ENTITY_PLAYER_LEVELUP;1;1.5"), player);
        assertEquals(List.of("\u00A7aHi"), player.messages);
        // The title text is recorded whole, with the semicolon kept and the & code coloured.
        assertEquals(List.of("\u00A7aBig;small"), player.titles);
        assertEquals(List.of(Sound.ENTITY_PLAYER_LEVELUP), player.sounds);
        // An unknown sound name makes the call throw instead of being passed over.
        assertThrows(IllegalArgumentException.class, () -> ExecutorAction.executeActions(List.of("[sound]: NO_SUCH;1;1"), player));
    }

    @Test
    void subcommandsAreFoundByNameOrAliasIgnoringCase() {
        // An anonymous Reload with its own name and alias, so the two registered subcommands can
        // be told apart by identity.
        SubCommand aliased = new Reload() {
            @Override
            public List<String> aliases() {
                return List.of("pay");
            }

            @Override
            public String commandName() {
                return "salary";
            }
        };
        Reload reload = new Reload();
        CommandManagerImpl manager = new CommandManagerImpl();
        manager.registerSub(reload);
        manager.registerSub(aliased);
        // Upper-case RELOAD still finds the plain Reload, and Pay matches the alias pay.
        assertSame(reload, manager.getSubCommandWithString("RELOAD"));
        assertSame(aliased, manager.getSubCommandWithString("Pay"));
        assertSame(aliased, manager.getSubCommandWithString("salary"));
        assertNull(manager.getSubCommandWithString("other"));
    }
}
