package org.bukkit.inventory;

/** Stand-in for the Bukkit API's Inventory, which here also is the open view and holds its title. */
public class Inventory {
    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return items.length;
    }

    public String getTitle() {
        return title;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }
}
