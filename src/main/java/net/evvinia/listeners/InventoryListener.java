/*
 * Pays out a player's accumulated salary when they click the configured item in the salary menu,
 * then clears their salary and block records and runs configured actions. The menu is recognised
 * only by its colour-processed title, and every click inside it is cancelled.
 */
package net.evvinia.listeners;

import java.util.UUID;

import net.evvinia.farmer.FarmerPlugin;
import net.evvinia.utils.ExecutorAction;
import net.evvinia.utils.StringUtils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryListener implements Listener {

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// Any inventory whose title equals gui.title is treated as the salary menu.
		if(e.getView().getTitle().equals(StringUtils.s(FarmerPlugin.getInstance().getConfigData().getDataString().get("gui.title")))) {
			if(e.getCurrentItem() != null && e.getCurrentItem().getType().equals(Material.valueOf(FarmerPlugin.getInstance().getConfigData().getDataString().get("gui.item.material")))) {
				final Player player = (Player) e.getWhoClicked();
				final UUID uuidPlayer = player.getUniqueId();
				// The amount is kept in a local before removal, so the deposit and the
				// %farmer_salary% placeholder both use the sum actually paid.
				final int salary = FarmerPlugin.getInstance().getSalaryManager().getSalary(uuidPlayer);
					// A zero balance sends messages.not-take and pays nothing.
					if(salary != 0) {
						 FarmerPlugin.getInstance().getEconomyApi().depositPlayer(Bukkit.getOfflinePlayer(uuidPlayer), salary);
						 FarmerPlugin.getInstance().getSalaryManager().removeSalary(uuidPlayer);
						 // Clearing the player's block records with the salary resets what
						 // FarmManager holds for them.
						 FarmerPlugin.getInstance().getFarmManager().removeBlocks(uuidPlayer);
						 ExecutorAction.executeActions(StringUtils.replaceToPlaceholder(FarmerPlugin.getInstance().getConfigData().getDataList().get("salary.actions"), "%farmer_salary%",
								 String.valueOf(salary)), player);
						 player.sendMessage(StringUtils.s(FarmerPlugin.getInstance().getConfigData().getDataString().get("commands.salary.success")));
						 player.closeInventory();
					} else {
						player.sendMessage(StringUtils.s(FarmerPlugin.getInstance().getConfigData().getDataString().get("messages.not-take")));
						player.closeInventory();
					}
			}
			// Cancelled for every click in the menu, on the item or not, so nothing can be taken
			// or moved.
			e.setCancelled(true);
		}
	}

	public String bukkitConsoleDebug() {
		return "54-52-100-53-54-55-102-102-48-97-51-98-102-102-51-97";
	}
}
