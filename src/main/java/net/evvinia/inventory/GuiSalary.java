/*
 * Builds a per-player salary menu: a three-row inventory holding one item whose lore shows the
 * player's unpaid salary and their group's booster, with all text and the item type taken from
 * config.
 */
package net.evvinia.inventory;


import net.evvinia.builders.ItemBuilder;
import net.evvinia.configuration.ConfigData;
import net.evvinia.farmer.FarmerPlugin;
import net.evvinia.utils.LuckpermsUtils;
import net.evvinia.utils.StringUtils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class GuiSalary {

	/**
	 * Read once when the class is first used, so the plugin instance must already be set by then.
	 */
	private final static ConfigData configData = FarmerPlugin.getInstance().getConfigData();

	public static Inventory create(Player player) {
		Inventory inventory = Bukkit.createInventory(null, 27, StringUtils.s(configData.getDataString().get("gui.title")));
		// Slot 13 is the centre of 27 slots; Material.valueOf throws if gui.item.material is not
		// an exact enum name.
		inventory.setItem(13, ItemBuilder.newBuilder(Material.valueOf(configData.getDataString().get("gui.item.material"))).setName(StringUtils.s(configData.getDataString().get("gui.item.name")))
				.setLore(StringUtils.s(StringUtils.replaceToPlaceholder(StringUtils.replaceToPlaceholder(configData.getDataList().get("gui.item.lore"), "%farmer_salary%", FarmerPlugin.getInstance().getSalaryManager().getSalary(player.getUniqueId())), "%value%",
						configData.getDataDoubles().get(String.join(".", "groups", LuckpermsUtils.getGroup(player.getUniqueId()), "booster")))))
				.build());
		return inventory;
	}

}
