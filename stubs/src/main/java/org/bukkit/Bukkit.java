package org.bukkit;

import org.bukkit.inventory.Inventory;

/** Stand-in for the Bukkit API's Bukkit: makes menus. The owner is unused here. */
public final class Bukkit {
    private Bukkit() {
    }

    public static Inventory createInventory(Object owner, int size) {
        return createInventory(owner, size, "Chest");
    }

    public static Inventory createInventory(Object owner, int size, String title) {
        return new Inventory(size, title);
    }
}
