/*
 * Holds one ItemStack and the ItemMeta taken from it when the builder is made; setName and setLore
 * change only that meta, and each returns the builder so calls can be chained.
 */
package net.evvinia.builders;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds an item with a display name and lore, e.g. the salary menu's button.
 */
public class ItemBuilder {

    private final ItemStack itemStack;
    private final ItemMeta itemMeta;

    private ItemBuilder(Material material) {
        this.itemStack = new ItemStack(material);
        this.itemMeta = itemStack.getItemMeta();
    }

    public static ItemBuilder newBuilder(Material material) {
        return new ItemBuilder(material);
    }

    public ItemBuilder setName(String name) {
        itemMeta.setDisplayName(name);
        return this;
    }

    public ItemBuilder setLore(List<String> lore) {
        itemMeta.setLore(lore);
        return this;
    }

    public ItemStack build() {
        // Bukkit's getItemMeta gives a copy, so the name and lore reach the stack only at this
        // step.
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }
}
