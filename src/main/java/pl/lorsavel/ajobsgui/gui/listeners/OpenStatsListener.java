/*
 * Turns a click on the enchanted book in the "§6AJobsGUI" menu into a 36-slot stats menu with
 * eight job buttons in slots 0 to 7, each named from config text colored by translateHex.
 * StatsMenuListener finds that menu by the same config title and runs a jobs top command for the
 * material clicked. The materials set here must therefore match the ones it checks. All other
 * clicks in the main menu are cancelled here as well.
 */
package pl.lorsavel.ajobsgui.gui.listeners;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

import pl.lorsavel.ajobsgui.Main;

public class OpenStatsListener implements Listener {
	/**
	 * Static lookup of the plugin loaded with Main, resolved once when this class loads, which
	 * gives access to the config Main prepared.
	 */
	private static JavaPlugin plugin = JavaPlugin.getProvidingPlugin(Main.class);
	private final Pattern hexPattern = Pattern.compile("<#([A-Fa-f0-9]){6}>");

	/**
	 * Same conversion as JobsCommand.translateHex. Hex tags such as "<#32BB44>" become colors one
	 * at a time, with a rescan after each replacement, and then "&" codes are translated.
	 */
	public String translateHex(String message) {
		Matcher matcher = hexPattern.matcher(message);
		while (matcher.find()) {
			final ChatColor hexColor = ChatColor.of(matcher.group().substring(1, matcher.group().length() - 1));
			final String before = message.substring(0, matcher.start());
			final String after = message.substring(matcher.end());
			message = before + hexColor + after;
			matcher = hexPattern.matcher(message);
		}
		return ChatColor.translateAlternateColorCodes('&', message);
	}
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {

		Player player = (Player) event.getWhoClicked();


		// Only the main menu is handled here. Its title must equal the one JobsCommand gives it,
		// ignoring case.
		if (!player.getOpenInventory().getTitle().equalsIgnoreCase("§6AJobsGUI")) {
			return;
		}
		if (!(event.getWhoClicked() instanceof Player)) return;
		ItemStack item = event.getCurrentItem();
		// No item under the click, or a click in the player's own inventory, which is no button. It is
		// still cancelled, so nothing can be placed into the menu.
		if (item == null || event.getClickedInventory() != event.getInventory()) { // klikniecie w pusty slot albo we wlasny ekwipunek
			event.setCancelled(true);
			return;
		}

		if (item.getType() == Material.ENCHANTED_BOOK) {
			// The title is taken raw, without translateHex, because StatsMenuListener compares the
			// open view's title against the same raw config value. Coloring it only here would
			// stop that match.
			Inventory inv1 = Bukkit.createInventory(null, 36, plugin.getConfig().getString("inventoryTitleStats"));
			ItemStack spawnitem;
			// StatsMenuListener maps each material here to a job; for example, the iron axe runs
			// the woodcutter top list.
			spawnitem = nameItem(new ItemStack(Material.IRON_AXE),         translateHex(plugin.getConfig().getString("statsWoodcutter")));
			inv1.setItem(0, spawnitem);
			// Opening the new inventory replaces the main menu view. Items set afterwards still
			// appear because the player is viewing this same object.
			player.openInventory(inv1);
			spawnitem = nameItem(new ItemStack(Material.IRON_PICKAXE),     translateHex(plugin.getConfig().getString("statsMiner")));
			inv1.setItem(1, spawnitem);
			player.openInventory(inv1);
			spawnitem = nameItem(new ItemStack(Material.SEA_LANTERN),      translateHex(plugin.getConfig().getString("statsBuilder")));
			inv1.setItem(2, spawnitem);
			player.openInventory(inv1);
			spawnitem = nameItem(new ItemStack(Material.IRON_SHOVEL),      translateHex(plugin.getConfig().getString("statsDigger")));
			inv1.setItem(3, spawnitem);
			player.openInventory(inv1);
			spawnitem = nameItem(new ItemStack(Material.IRON_SWORD),       translateHex(plugin.getConfig().getString("statsHunter")));
			inv1.setItem(4, spawnitem);
			player.openInventory(inv1);
			spawnitem = nameItem(new ItemStack(Material.IRON_HOE),         translateHex(plugin.getConfig().getString("statsFarmer")));
			inv1.setItem(5, spawnitem);
			player.openInventory(inv1);
			spawnitem = nameItem(new ItemStack(Material.FISHING_ROD),      translateHex(plugin.getConfig().getString("statsFisherman")));
			inv1.setItem(6, spawnitem);
			player.openInventory(inv1);
			spawnitem = nameItem(new ItemStack(Material.ANVIL),            translateHex(plugin.getConfig().getString("statsWeaponsmith")));
			inv1.setItem(7, spawnitem);
			player.openInventory(inv1);

		}
		// Cancelled in every case, even after the stats menu has opened, so the clicked book stays
		// in the main menu.
		event.setCancelled(true);
	}

	/**
	 * Sets the display name on the stack's meta and returns the same stack for inline use.
	 */
	private ItemStack nameItem(ItemStack item, String name) {
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}
}
