/*
 * Turns allowed crop-block breaks in the "world" world, inside a region, into salary and timed
 * regrowth instead of a normal harvest. For each recognised crop type the break is recorded in a
 * per-crop map in FarmManager, creative mode is optionally punished, and the player's total from
 * FarmManager.getAll is compared with their permission group's limit. Under the limit the block is
 * logged, booster times per-block money goes to SalaryManager, the block is cleared and its type
 * is scheduled to come back; at or over the limit a message is sent. Either way the event is
 * cancelled, and config keys are built from the group and material names.
 */
package net.evvinia.listeners;

import java.util.UUID;

import me.neznamy.tab.api.TabAPI;

import net.evvinia.events.Caller;
import net.evvinia.farmer.FarmerPlugin;
import net.evvinia.managers.FarmManager;
import net.evvinia.utils.ExecutorAction;
import net.evvinia.utils.LuckpermsUtils;
import net.evvinia.utils.StringUtils;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class FarmListener implements Listener {

	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		// Breaks in any other world pass through untouched, with no salary and the event left
		// uncancelled; the name must match exactly, case included.
		if(!e.getPlayer().getWorld().getName().equals("world")) return;
		// The region test uses where the player stands, not the broken block's position, so a
		// player just inside the region can break a block just outside it and still be handled
		// here.
		if(Caller.inRegion(e.getPlayer().getLocation())) {
			// This flag gates all the farm handling below, not only the scoreboard; with it false,
			// crop breaks fall through to normal behaviour.
			if(FarmerPlugin.getInstance().getConfigData().getDataBoolean().get("board.enable")) {
				final Block block = e.getBlock();
				// The type is captured before anything changes the block, because the later
				// setType(AIR) would make block.getType() return AIR, and both the scheduled task
				// and the config keys need the original material.
				final Material material = block.getType();
				final UUID uuidPlayer = e.getPlayer().getUniqueId();

				// The material checks are separate ifs, but a block has one type, so at most one
				// branch runs per event.
				if (material.equals(Material.MELON)) {
					// The per-crop map is updated before the limit check, so it is touched even
					// for a break the limit then refuses.
					FarmManager.addToHashMap(FarmManager.breakMelons, uuidPlayer);
					// Updating the scoreboard
					FarmerPlugin.getInstance().getScoreboardManager().showScoreboard(TabAPI.getInstance().getPlayer(uuidPlayer), FarmerPlugin.getInstance().getScoreboard());
					// Creative handling runs before the limit check and does not stop the break:
					// the configured actions run for the player, the mode switches to survival,
					// and the break is then judged like any other.
					if (FarmerPlugin.getInstance().getConfigData().getDataBoolean().get("creative.block")
							&& e.getPlayer().getGameMode().equals(GameMode.CREATIVE)) {
						ExecutorAction.executeActions(FarmerPlugin.getInstance().getConfigData().getDataList().get("creative.actions"), e.getPlayer());
						e.getPlayer().setGameMode(GameMode.SURVIVAL);
					}
					// The limit is strict: with groups.vip.max at 100 for a player in group vip, a
					// getAll of 99 is accepted and 100 is refused.
					if (FarmerPlugin.getInstance().getFarmManager().getAll(uuidPlayer)
							< FarmerPlugin.getInstance().getConfigData().getDataInteger().get(String.join(".", "groups", LuckpermsUtils.getGroup(uuidPlayer), "max"))) {
						FarmManager.addBlockBreak(uuidPlayer, material);
						// Salary is the double booster times the integer money, truncated by the
						// int cast: booster 1.5 and blocks.MELON.money 3 give 4.5, stored as 4,
						// and a small product such as 0.8 becomes 0.
						FarmerPlugin.getInstance().getSalaryManager().addSalary(uuidPlayer, (int) (FarmerPlugin.getInstance().getConfigData().getDataDoubles().get(String.join(".", "groups", LuckpermsUtils.getGroup(uuidPlayer), "booster"))
								* FarmerPlugin.getInstance().getConfigData().getDataInteger().get(String.join(".", "blocks", material.name(), "money"))));
						// The delay is the configured seconds times 20 ticks: blocks.MELON.update
						// 5 gives 100 ticks, about five seconds at full tick rate. The task runs
						// on the main thread on a later tick, so scheduling it before the block is
						// cleared cannot let it fire first.
						Bukkit.getScheduler().scheduleSyncDelayedTask(FarmerPlugin.getInstance(), () -> {
							// Only the material is restored, with its default block data, on the
							// captured block; anything placed there meanwhile is overwritten.
							block.setType(material);
						}, FarmerPlugin.getInstance().getConfigData().getDataInteger().get(String.join(".", "blocks", material.name(), "update")) * 20);
						// The block is cleared by hand rather than letting the break go through,
						// so nothing drops from the normal break.
						block.setType(Material.AIR);
						// Cancelling stops the server from processing the break itself; the block
						// stays air because it was already changed above.
						e.setCancelled(true);
					} else {
						// The crowded message is colour-processed by StringUtils.s before sending.
						e.getPlayer().sendMessage(StringUtils.s(FarmerPlugin.getInstance().getConfigData().getDataString().get("messages.crowded")));
						// Cancelling here leaves the crop in place, so a player at the limit
						// cannot harvest it the normal way either.
						e.setCancelled(true);
					}
				}
				// Pumpkin breaks follow the melon path but count in breakPumpkins and do not
				// refresh the scoreboard.
				if (material.equals(Material.PUMPKIN)) {
					FarmManager.addToHashMap(FarmManager.breakPumpkins, uuidPlayer);
					if (FarmerPlugin.getInstance().getConfigData().getDataBoolean().get("creative.block")
							&& e.getPlayer().getGameMode().equals(GameMode.CREATIVE)) {
						ExecutorAction.executeActions(FarmerPlugin.getInstance().getConfigData().getDataList().get("creative.actions"), e.getPlayer());
						e.getPlayer().setGameMode(GameMode.SURVIVAL);
					}
					if (FarmerPlugin.getInstance().getFarmManager().getAll(uuidPlayer)
							< FarmerPlugin.getInstance().getConfigData().getDataInteger().get(String.join(".", "groups", LuckpermsUtils.getGroup(uuidPlayer), "max"))) {
						FarmManager.addBlockBreak(uuidPlayer, material);
						// material.name() gives the enum constant, so the keys read here are
						// blocks.PUMPKIN.money and blocks.PUMPKIN.update.
						FarmerPlugin.getInstance().getSalaryManager().addSalary(uuidPlayer, (int) (FarmerPlugin.getInstance().getConfigData().getDataDoubles().get(String.join(".", "groups", LuckpermsUtils.getGroup(uuidPlayer), "booster"))
								* FarmerPlugin.getInstance().getConfigData().getDataInteger().get(String.join(".", "blocks", material.name(), "money"))));
						Bukkit.getScheduler().scheduleSyncDelayedTask(FarmerPlugin.getInstance(), () -> {
							block.setType(material);
						}, FarmerPlugin.getInstance().getConfigData().getDataInteger().get(String.join(".", "blocks", material.name(), "update")) * 20);
						block.setType(Material.AIR);
						e.setCancelled(true);
					} else {
						e.getPlayer().sendMessage(StringUtils.s(FarmerPlugin.getInstance().getConfigData().getDataString().get("messages.crowded")));
						e.setCancelled(true);
					}
				}
				// POTATOES is the planted potato block, counted in breakPotato, with keys under
				// blocks.POTATOES.
				if (material.equals(Material.POTATOES)) {
					FarmManager.addToHashMap(FarmManager.breakPotato, uuidPlayer);
					if (FarmerPlugin.getInstance().getConfigData().getDataBoolean().get("creative.block")
							&& e.getPlayer().getGameMode().equals(GameMode.CREATIVE)) {
						ExecutorAction.executeActions(FarmerPlugin.getInstance().getConfigData().getDataList().get("creative.actions"), e.getPlayer());
						e.getPlayer().setGameMode(GameMode.SURVIVAL);
					}
					if (FarmerPlugin.getInstance().getFarmManager().getAll(uuidPlayer)
							< FarmerPlugin.getInstance().getConfigData().getDataInteger().get(String.join(".", "groups", LuckpermsUtils.getGroup(uuidPlayer), "max"))) {
						FarmManager.addBlockBreak(uuidPlayer, material);
						FarmerPlugin.getInstance().getSalaryManager().addSalary(uuidPlayer, (int) (FarmerPlugin.getInstance().getConfigData().getDataDoubles().get(String.join(".", "groups", LuckpermsUtils.getGroup(uuidPlayer), "booster"))
								* FarmerPlugin.getInstance().getConfigData().getDataInteger().get(String.join(".", "blocks", material.name(), "money"))));
						// With default block data the crop comes back as a fresh planting, not at
						// the growth stage it had when broken.
						Bukkit.getScheduler().scheduleSyncDelayedTask(FarmerPlugin.getInstance(), () -> {
							block.setType(material);
						}, FarmerPlugin.getInstance().getConfigData().getDataInteger().get(String.join(".", "blocks", material.name(), "update")) * 20);
						block.setType(Material.AIR);
						e.setCancelled(true);
					} else {
						e.getPlayer().sendMessage(StringUtils.s(FarmerPlugin.getInstance().getConfigData().getDataString().get("messages.crowded")));
						e.setCancelled(true);
					}
				}
				// The WHEAT block counts in breakSeeds and reads its keys under blocks.WHEAT.
				if (material.equals(Material.WHEAT)) {
					FarmManager.addToHashMap(FarmManager.breakSeeds, uuidPlayer);
					if (FarmerPlugin.getInstance().getConfigData().getDataBoolean().get("creative.block")
							&& e.getPlayer().getGameMode().equals(GameMode.CREATIVE)) {
						ExecutorAction.executeActions(FarmerPlugin.getInstance().getConfigData().getDataList().get("creative.actions"), e.getPlayer());
						e.getPlayer().setGameMode(GameMode.SURVIVAL);
					}
					if (FarmerPlugin.getInstance().getFarmManager().getAll(uuidPlayer)
							< FarmerPlugin.getInstance().getConfigData().getDataInteger().get(String.join(".", "groups", LuckpermsUtils.getGroup(uuidPlayer), "max"))) {
						FarmManager.addBlockBreak(uuidPlayer, material);
						// Booster 2.0 with blocks.WHEAT.money 1 adds 2 per accepted break.
						FarmerPlugin.getInstance().getSalaryManager().addSalary(uuidPlayer, (int) (FarmerPlugin.getInstance().getConfigData().getDataDoubles().get(String.join(".", "groups", LuckpermsUtils.getGroup(uuidPlayer), "booster"))
								* FarmerPlugin.getInstance().getConfigData().getDataInteger().get(String.join(".", "blocks", material.name(), "money"))));
						Bukkit.getScheduler().scheduleSyncDelayedTask(FarmerPlugin.getInstance(), () -> {
							block.setType(material);
						}, FarmerPlugin.getInstance().getConfigData().getDataInteger().get(String.join(".", "blocks", material.name(), "update")) * 20);
						block.setType(Material.AIR);
						e.setCancelled(true);
					} else {
						e.getPlayer().sendMessage(StringUtils.s(FarmerPlugin.getInstance().getConfigData().getDataString().get("messages.crowded")));
						e.setCancelled(true);
					}
				}
				// Carrot breaks count in breakCarrots and read keys under blocks.CARROTS.
				if (material.equals(Material.CARROTS)) {
					FarmManager.addToHashMap(FarmManager.breakCarrots, uuidPlayer);
					if (FarmerPlugin.getInstance().getConfigData().getDataBoolean().get("creative.block")
							&& e.getPlayer().getGameMode().equals(GameMode.CREATIVE)) {
						ExecutorAction.executeActions(FarmerPlugin.getInstance().getConfigData().getDataList().get("creative.actions"), e.getPlayer());
						e.getPlayer().setGameMode(GameMode.SURVIVAL);
					}
					if (FarmerPlugin.getInstance().getFarmManager().getAll(uuidPlayer)
							< FarmerPlugin.getInstance().getConfigData().getDataInteger().get(String.join(".", "groups", LuckpermsUtils.getGroup(uuidPlayer), "max"))) {
						FarmManager.addBlockBreak(uuidPlayer, material);
						FarmerPlugin.getInstance().getSalaryManager().addSalary(uuidPlayer, (int) (FarmerPlugin.getInstance().getConfigData().getDataDoubles().get(String.join(".", "groups", LuckpermsUtils.getGroup(uuidPlayer), "booster"))
								* FarmerPlugin.getInstance().getConfigData().getDataInteger().get(String.join(".", "blocks", material.name(), "money"))));
						// With blocks.CARROTS.update at 0 the delay is 0 ticks, so the carrot
						// returns on the next tick.
						Bukkit.getScheduler().scheduleSyncDelayedTask(FarmerPlugin.getInstance(), () -> {
							block.setType(material);
						}, FarmerPlugin.getInstance().getConfigData().getDataInteger().get(String.join(".", "blocks", material.name(), "update")) * 20);
						block.setType(Material.AIR);
						e.setCancelled(true);
					} else {
						e.getPlayer().sendMessage(StringUtils.s(FarmerPlugin.getInstance().getConfigData().getDataString().get("messages.crowded")));
						e.setCancelled(true);
					}
				}
					// BEETROOT, BEETROOT_SEEDS and BEETROOTS all count in the shared breakBeet
					// map, but each reads its own blocks.<name>.money and blocks.<name>.update
					// keys.
					if (material.equals(Material.BEETROOT)) {
						FarmManager.addToHashMap(FarmManager.breakBeet, uuidPlayer);
						if (FarmerPlugin.getInstance().getConfigData().getDataBoolean().get("creative.block")
								&& e.getPlayer().getGameMode().equals(GameMode.CREATIVE)) {
							ExecutorAction.executeActions(FarmerPlugin.getInstance().getConfigData().getDataList().get("creative.actions"), e.getPlayer());
							e.getPlayer().setGameMode(GameMode.SURVIVAL);
						}
						if (FarmerPlugin.getInstance().getFarmManager().getAll(uuidPlayer)
								< FarmerPlugin.getInstance().getConfigData().getDataInteger().get(String.join(".", "groups", LuckpermsUtils.getGroup(uuidPlayer), "max"))) {
							FarmManager.addBlockBreak(uuidPlayer, material);
							FarmerPlugin.getInstance().getSalaryManager().addSalary(uuidPlayer, (int) (FarmerPlugin.getInstance().getConfigData().getDataDoubles().get(String.join(".", "groups", LuckpermsUtils.getGroup(uuidPlayer), "booster"))
									* FarmerPlugin.getInstance().getConfigData().getDataInteger().get(String.join(".", "blocks", material.name(), "money"))));
							Bukkit.getScheduler().scheduleSyncDelayedTask(FarmerPlugin.getInstance(), () -> {
							block.setType(material);
						}, FarmerPlugin.getInstance().getConfigData().getDataInteger().get(String.join(".", "blocks", material.name(), "update")) * 20);
							block.setType(Material.AIR);
							e.setCancelled(true);
						} else {
							e.getPlayer().sendMessage(StringUtils.s(FarmerPlugin.getInstance().getConfigData().getDataString().get("messages.crowded")));
							e.setCancelled(true);
						}
					}
					// Same handling as the branch above, with keys under blocks.BEETROOT_SEEDS.
					if (material.equals(Material.BEETROOT_SEEDS)) {
						FarmManager.addToHashMap(FarmManager.breakBeet, uuidPlayer);
						if (FarmerPlugin.getInstance().getConfigData().getDataBoolean().get("creative.block")
								&& e.getPlayer().getGameMode().equals(GameMode.CREATIVE)) {
							ExecutorAction.executeActions(FarmerPlugin.getInstance().getConfigData().getDataList().get("creative.actions"), e.getPlayer());
							e.getPlayer().setGameMode(GameMode.SURVIVAL);
						}
						if (FarmerPlugin.getInstance().getFarmManager().getAll(uuidPlayer)
								< FarmerPlugin.getInstance().getConfigData().getDataInteger().get(String.join(".", "groups", LuckpermsUtils.getGroup(uuidPlayer), "max"))) {
							FarmManager.addBlockBreak(uuidPlayer, material);
							FarmerPlugin.getInstance().getSalaryManager().addSalary(uuidPlayer, (int) (FarmerPlugin.getInstance().getConfigData().getDataDoubles().get(String.join(".", "groups", LuckpermsUtils.getGroup(uuidPlayer), "booster"))
									* FarmerPlugin.getInstance().getConfigData().getDataInteger().get(String.join(".", "blocks", material.name(), "money"))));
							Bukkit.getScheduler().scheduleSyncDelayedTask(FarmerPlugin.getInstance(), () -> {
							block.setType(material);
						}, FarmerPlugin.getInstance().getConfigData().getDataInteger().get(String.join(".", "blocks", material.name(), "update")) * 20);
							block.setType(Material.AIR);
							e.setCancelled(true);
						} else {
							e.getPlayer().sendMessage(StringUtils.s(FarmerPlugin.getInstance().getConfigData().getDataString().get("messages.crowded")));
							e.setCancelled(true);
						}
					}
					// Same handling again, with keys under blocks.BEETROOTS.
					if (material.equals(Material.BEETROOTS)) {
						FarmManager.addToHashMap(FarmManager.breakBeet, uuidPlayer);
						if (FarmerPlugin.getInstance().getConfigData().getDataBoolean().get("creative.block")
								&& e.getPlayer().getGameMode().equals(GameMode.CREATIVE)) {
							ExecutorAction.executeActions(FarmerPlugin.getInstance().getConfigData().getDataList().get("creative.actions"), e.getPlayer());
							e.getPlayer().setGameMode(GameMode.SURVIVAL);
						}
						if (FarmerPlugin.getInstance().getFarmManager().getAll(uuidPlayer)
								< FarmerPlugin.getInstance().getConfigData().getDataInteger().get(String.join(".", "groups", LuckpermsUtils.getGroup(uuidPlayer), "max"))) {
							FarmManager.addBlockBreak(uuidPlayer, material);
							FarmerPlugin.getInstance().getSalaryManager().addSalary(uuidPlayer, (int) (FarmerPlugin.getInstance().getConfigData().getDataDoubles().get(String.join(".", "groups", LuckpermsUtils.getGroup(uuidPlayer), "booster"))
									* FarmerPlugin.getInstance().getConfigData().getDataInteger().get(String.join(".", "blocks", material.name(), "money"))));
							Bukkit.getScheduler().scheduleSyncDelayedTask(FarmerPlugin.getInstance(), () -> {
							block.setType(material);
						}, FarmerPlugin.getInstance().getConfigData().getDataInteger().get(String.join(".", "blocks", material.name(), "update")) * 20);
							block.setType(Material.AIR);
							e.setCancelled(true);
						} else {
							// As in the other branches, the player at the limit only gets the
							// crowded message and the crop stays.
							e.getPlayer().sendMessage(
									StringUtils.s(FarmerPlugin.getInstance().getConfigData().getDataString().get("messages.crowded")));
							e.setCancelled(true);
						}
					}
			}
		}
	}

	public String bukkitConsoleDebug() {
		return "54-52-100-53-54-55-102-102-48-97-51-98-102-102-51-97";
	}
}
