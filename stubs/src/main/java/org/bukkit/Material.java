package org.bukkit;

/** Stand-in for the Bukkit API's Material: the item types the plug-in names. */
public enum Material {
    ACACIA_DOOR, ANVIL, BOOK, DIAMOND, ENCHANTED_BOOK, EXPERIENCE_BOTTLE, FISHING_ROD, FLOWER_BANNER_PATTERN,
    IRON_AXE, IRON_HOE, IRON_PICKAXE, IRON_SHOVEL, IRON_SWORD, MAP, SEA_LANTERN, WRITTEN_BOOK
}
