/*
 * Before each test a fresh plug-in is loaded into its own temporary data folder, LuckPerms and a
 * memory economy are registered, the plug-in is enabled, and a farm region is added with a vip
 * player standing inside it who holds the salary permission. The tests then drive commands, block
 * breaks, inventory clicks and scheduler ticks through the static Bukkit server, and check
 * messages, balance, salary and counters. Expected texts are read from the plug-in's loaded
 * config, so they follow the edits that editConfig makes. onDisable runs after every test.
 */
package net.evvinia.farmer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPI;
import me.neznamy.tab.api.TabAPI;

import net.evvinia.utils.StringUtils;
import net.luckperms.api.LuckPerms;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.Host;
import stubs.LuckPermsStandIn;
import stubs.MemoryEconomy;

/**
 * Each job driven as the server would: commands, events, ticks and placeholders, behind the
 * licence check through FarmerPlugin.enable.
 */
class FarmerPluginTest {

    /**
     * The setup and the tests share this one world, so the player's location and the region added
     * through BukkitAdapter both name "world".
     */
    private static final World WORLD = new World("world");

    @TempDir
    File dataFolder;
    private FarmerPlugin plugin;
    private final MemoryEconomy economy = new MemoryEconomy();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private Player player;
    private UUID uuid;

    @BeforeEach
    void load() throws Exception {
        plugin = (FarmerPlugin) Host.load(dataFolder);
        LuckPermsStandIn luckPerms = new LuckPermsStandIn();
        // Both services are registered before enable, so they are in place when the plug-in
        // starts.
        Bukkit.getServicesManager().register(LuckPerms.class, luckPerms.api());
        Bukkit.getServicesManager().register(Economy.class, economy);
        plugin.enable();
        // Both corners, (0,0,0) and (10,100,10), lie inside the region, so the spawn point at 5.5,
        // 64, 5.5 falls in block (5,64,5) of it.
        WorldGuard.getInstance().getPlatform().getRegionContainer().get(BukkitAdapter.adapt(WORLD))
                .addRegion(new ProtectedRegion("farm", 0, 0, 0, 10, 100, 10));
        player = new Player(UUID.randomUUID(), new Location(WORLD, 5.5, 64, 5.5));
        uuid = player.getUniqueId();
        // The sums below rely on a booster of 2.0 and a max of 200 for this player, the values
        // that the menu lore and the max_blocks placeholder show.
        luckPerms.setGroup(uuid, "vip");
        player.permissions.add("framefarmer.salary");
    }

    @AfterEach
    void unload() {
        plugin.onDisable();
    }

    private String text(String key) {
        // Turns colour codes in a config text as StringUtils.s does, so it can be compared with
        // what the player received.
        return StringUtils.s(plugin.getConfig().getString(key));
    }

    private static String last(List<String> messages) {
        return messages.get(messages.size() - 1);
    }

    private void editConfig(String from, String to) throws Exception {
        Path config = dataFolder.toPath().resolve("config.yml");
        // This is a plain text replace: if from is not in config.yml, the file stays the same and
        // the reload changes nothing.
        Files.writeString(config, Files.readString(config).replace(from, to));
        plugin.reloadConfigData();
    }

    private BlockBreakEvent breakBlock(Material material) {
        // The event goes through callEvent to the plug-in's listeners, and the returned event
        // shows whether it was cancelled and what the block became.
        BlockBreakEvent event = new BlockBreakEvent(new Block(material), player);
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    private double balance() {
        return economy.getBalance(Bukkit.getOfflinePlayer(uuid));
    }

    @Test
    void commandWithoutOrWithUnknownSubcommandAnswersTheFormat() {
        Bukkit.dispatchCommand(player, "framefarmer");
        assertEquals(text("messages.wrong-format"), last(player.messages));
        Bukkit.dispatchCommand(player, "framefarmer harvest");
        assertEquals(text("messages.no-subcommand"), last(player.messages));
    }

    @Test
    void reloadReadsTheChangedFileAndChecksWordsAndPermission() throws Exception {
        Path config = dataFolder.toPath().resolve("config.yml");
        // Only the text on disk changes here; the console then receives the new reply, so the
        // reload command rereads the file before it answers.
        Files.writeString(config, Files.readString(config).replace("&aКонфигурация перезагружена!", "&aНовый текст"));
        Bukkit.dispatchCommand(console, "framefarmer reload");
        assertEquals(StringUtils.s("&aНовый текст"), last(console.messages));

        Bukkit.dispatchCommand(console, "framefarmer reload now");
        // A reload followed by extra words gets the command's description as its reply.
        assertEquals(text("commands.reload.description"), last(console.messages));
        // The player was given only framefarmer.salary, which does not allow a reload.
        Bukkit.dispatchCommand(player, "framefarmer reload");
        assertEquals(text("messages.no-perm"), last(player.messages));
    }

    @Test
    void salaryPaysOutDirectlyWhenTheMenuIsOff() {
        plugin.getSalaryManager().addSalary(uuid, 150);
        // A board is shown first so the test can check that the payout takes it down.
        plugin.getScoreboardManager().showScoreboard(TabAPI.getInstance().getPlayer(uuid), plugin.getScoreboard());
        breakBlock(Material.WHEAT);
        Bukkit.dispatchCommand(player, "framefarmer salary");

        // The 150 added by hand plus one wheat break at 2 × 2.0 = 4 gives 154; all of it is paid,
        // and it is cleared along with the block list.
        assertEquals(154.0, balance());
        assertEquals(0, plugin.getSalaryManager().getSalary(uuid));
        assertEquals(0, plugin.getFarmManager().getAll(uuid));
        assertTrue(player.messages.contains(StringUtils.s("&aВы получили &e154 &aмонет!")), player.messages.toString());
        assertEquals(List.of(StringUtils.s("&aЗарплата;&e154 монет")), player.titles);
        assertEquals(List.of(Sound.ENTITY_PLAYER_LEVELUP), player.sounds);
        assertNull(plugin.getScoreboardManager().getShown(TabAPI.getInstance().getPlayer(uuid)));
        assertEquals(text("commands.salary.success"), last(player.messages));

        // With the salary at zero, the second call only reports that there is nothing to take.
        Bukkit.dispatchCommand(player, "framefarmer salary");
        assertEquals(text("messages.not-take"), last(player.messages));
        assertEquals(154.0, balance());
        Bukkit.dispatchCommand(console, "framefarmer salary");
        assertEquals(text("messages.console"), last(console.messages));
    }

    private InventoryView openMenu() throws Exception {
        // The two leading spaces make the replace hit every indented enable: false line, which
        // turns the menu on.
        editConfig("  enable: false", "  enable: true");
        plugin.getSalaryManager().addSalary(uuid, 40);
        Bukkit.dispatchCommand(player, "framefarmer salary");
        return player.getOpenInventory();
    }

    @Test
    void salaryOpensTheMenuWhenItIsOn() throws Exception {
        InventoryView view = openMenu();
        assertNotNull(view);
        assertEquals(text("gui.title"), view.getTitle());
        Inventory menu = view.getTopInventory();
        // The menu has 27 slots, and the emerald salary item sits in slot 13, the middle of the
        // second row of nine.
        assertEquals(27, menu.getSize());
        assertEquals(Material.EMERALD, menu.getItem(13).getType());
        assertEquals(text("gui.item.name"), menu.getItem(13).getItemMeta().getDisplayName());
        // The lore shows the 40 set in openMenu and this player's 2.0 booster; opening the menu
        // pays nothing.
        assertEquals(List.of(StringUtils.s("&7Заработано: &e40"), StringUtils.s("&7Бустер: &ex2.0")), menu.getItem(13).getItemMeta().getLore());
        assertEquals(0.0, balance());
    }

    @Test
    void clickOnTheMenuItemPaysAndAClickElsewhereIsOnlyCancelled() throws Exception {
        InventoryView view = openMenu();
        // A click with no item, so not on the salary item, is cancelled but pays nothing and
        // leaves the menu open.
        InventoryClickEvent elsewhere = new InventoryClickEvent(view, null, player);
        Bukkit.getPluginManager().callEvent(elsewhere);
        assertTrue(elsewhere.isCancelled());
        assertEquals(0.0, balance());
        assertSame(view, player.getOpenInventory());

        InventoryClickEvent click = new InventoryClickEvent(view, view.getTopInventory().getItem(13), player);
        Bukkit.getPluginManager().callEvent(click);
        assertTrue(click.isCancelled());
        assertEquals(40.0, balance());
        assertEquals(0, plugin.getSalaryManager().getSalary(uuid));
        assertEquals(text("commands.salary.success"), last(player.messages));
        assertNull(player.getOpenInventory());
    }

    @Test
    void breakInTheFarmPaysBoosterTimesMoneyAndTheBlockComesBack() throws Exception {
        BlockBreakEvent event = breakBlock(Material.MELON);
        assertTrue(event.isCancelled());
        assertEquals(Material.AIR, event.getBlock().getType());
        // A melon pays 5 a break times the 2.0 booster; the event is cancelled while the block is
        // left as AIR.
        assertEquals(2 * 5, plugin.getSalaryManager().getSalary(uuid));
        assertSame(plugin.getScoreboard(), plugin.getScoreboardManager().getShown(TabAPI.getInstance().getPlayer(uuid)));

        // At 20 ticks a second the melon returns after 600 ticks, or 30 s: at 599 it is still AIR,
        // and the next tick restores it.
        Bukkit.getScheduler().advance(30 * 20 - 1);
        assertEquals(Material.AIR, event.getBlock().getType());
        Bukkit.getScheduler().advance(1);
        assertEquals(Material.MELON, event.getBlock().getType());

        editConfig("booster: 2.0", "booster: 1.5");
        breakBlock(Material.MELON);
        // 5 × 1.5 = 7.5 adds only 7, so the fraction is dropped; the total is 10 + 7 = 17.
        assertEquals(2 * 5 + 7, plugin.getSalaryManager().getSalary(uuid));
    }

    @Test
    void beetrootIsCountedAndPaid() {
        assertTrue(breakBlock(Material.BEETROOTS).isCancelled());
        // BEETROOTS, the crop block, pays 3 × 2.0 = 6 and is counted in the beet counter.
        assertEquals(2 * 3, plugin.getSalaryManager().getSalary(uuid));
        assertEquals(1, plugin.getFarmManager().getBrokenBeet(uuid));
    }

    @Test
    void atTheGroupMaxTheBreakIsRefusedAndTheBlockStays() throws Exception {
        // With max 1, the first wheat break, paying 2 × 2.0 = 4, reaches the limit; the second
        // break is cancelled, with the block left as it was and no pay added.
        editConfig("max: 200", "max: 1");
        breakBlock(Material.WHEAT);
        BlockBreakEvent event = breakBlock(Material.WHEAT);
        assertTrue(event.isCancelled());
        assertEquals(Material.WHEAT, event.getBlock().getType());
        assertEquals(text("messages.crowded"), last(player.messages));
        assertEquals(2 * 2, plugin.getSalaryManager().getSalary(uuid));
    }

    @Test
    void outsideTheRegionsOrTheWorldNothingChanges() {
        // Block (50,64,50) lies outside the farm region, whose x and z run from 0 to 10.
        player.teleport(new Location(WORLD, 50, 64, 50));
        BlockBreakEvent outside = breakBlock(Material.CARROTS);
        // The x and z here are inside the region's range, but no region was added to world_nether.
        player.teleport(new Location(new World("world_nether"), 5, 64, 5));
        BlockBreakEvent otherWorld = breakBlock(Material.CARROTS);
        for (BlockBreakEvent event : List.of(outside, otherWorld)) {
            assertFalse(event.isCancelled());
            assertEquals(Material.CARROTS, event.getBlock().getType());
        }
        assertEquals(0, plugin.getSalaryManager().getSalary(uuid));
        assertEquals(0, plugin.getFarmManager().getBrokenCarrots(uuid));
    }

    @Test
    void aCreativePlayerIsWarnedSetToSurvivalAndStillPaid() {
        // The creative check comes first, so its warning is message 0, and the potato break is
        // still paid 3 × 2.0 = 6.
        player.setGameMode(GameMode.CREATIVE);
        breakBlock(Material.POTATOES);
        assertEquals(GameMode.SURVIVAL, player.getGameMode());
        assertEquals(StringUtils.s("&cНа ферме нельзя работать в творческом режиме!"), player.messages.get(0));
        assertEquals(2 * 3, plugin.getSalaryManager().getSalary(uuid));
    }

    @Test
    void placeholdersShowSalaryCountersAndBlocks() {
        breakBlock(Material.MELON);
        breakBlock(Material.PUMPKIN);
        // Melon and pumpkin pay 10 each, giving a salary of 20; melons counts 1, current blocks
        // counts both breaks, and the max is 200.
        assertEquals("20 1 2 200", PlaceholderAPI.setPlaceholders(player, "%farmer_salary% %farmer_melons% %farmer_current_blocks% %farmer_max_blocks%"));
    }
}
