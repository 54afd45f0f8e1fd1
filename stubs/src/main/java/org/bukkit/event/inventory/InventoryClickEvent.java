package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the Bukkit API's InventoryClickEvent: a player's click on a raw slot of the view open
 * then, which counts the open inventory's slots first, then the player's own.
 */
public class InventoryClickEvent {
    private final Player whoClicked;
    private final Inventory inventory;
    private final Inventory clickedInventory;
    private final int slot;
    private boolean cancelled;

    public InventoryClickEvent(Player whoClicked, int rawSlot) {
        this.whoClicked = whoClicked;
        inventory = whoClicked.getOpenInventory();
        boolean inOpen = rawSlot < inventory.getSize();
        clickedInventory = inOpen ? inventory : whoClicked.getInventory();
        slot = inOpen ? rawSlot : rawSlot - inventory.getSize();
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    /** The clicked slot's item, null for an empty slot. */
    public ItemStack getCurrentItem() {
        return clickedInventory.getItem(slot);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
