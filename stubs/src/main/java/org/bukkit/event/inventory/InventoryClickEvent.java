package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** Stand-in for the Bukkit API's InventoryClickEvent: a player's click on a slot of the inventory open then. */
public class InventoryClickEvent {
    private final Player whoClicked;
    private final Inventory inventory;
    private final int slot;
    private boolean cancelled;

    public InventoryClickEvent(Player whoClicked, int slot) {
        this.whoClicked = whoClicked;
        inventory = whoClicked.getOpenInventory();
        this.slot = slot;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** The clicked slot's item, null for an empty slot. */
    public ItemStack getCurrentItem() {
        return inventory.getItem(slot);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
