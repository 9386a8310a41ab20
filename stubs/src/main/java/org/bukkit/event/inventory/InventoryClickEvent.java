// Stand-in for the server's InventoryClickEvent: a click in an open inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final InventoryView view;
    private final ItemStack currentItem;
    private final HumanEntity whoClicked;

    public InventoryClickEvent(InventoryView view, ItemStack currentItem, HumanEntity whoClicked) {
        this.view = view;
        this.currentItem = currentItem;
        this.whoClicked = whoClicked;
    }

    public InventoryView getView() {
        return view;
    }

    /** The item in the clicked slot, or null for an empty one. */
    public ItemStack getCurrentItem() {
        return currentItem;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }
}
