/*
 * Handles clicks in the stats menu opened by OpenStatsListener, found by comparing the open view's
 * title with the raw "inventoryTitleStats" config value. The clicked material picks the job: the
 * menu is closed through JobsCommand.clearInventory, and "jobs top <job>" runs as the player.
 * Every click in that menu is cancelled, so its buttons cannot be taken.
 */
package pl.lorsavel.ajobsgui.gui.listeners;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

import pl.lorsavel.ajobsgui.Main;
import pl.lorsavel.ajobsgui.gui.JobsCommand;

public class StatsMenuListener implements Listener {
	/**
	 * Resolved once, when the class loads. The title itself is read from config on each click, so
	 * a reloaded config changes what is matched.
	 */
	private static JavaPlugin plugin = JavaPlugin.getProvidingPlugin(Main.class);

	//robie metode gdzie nastepuje klikanie w listener
	@EventHandler
	public void onStatsMenuClick(InventoryClickEvent event) {

		Player player = (Player) event.getWhoClicked();
		// Compared ignoring case. Clicks in any other inventory are left alone.
		if (!player.getOpenInventory().getTitle().equalsIgnoreCase(plugin.getConfig().getString("inventoryTitleStats"))) {
			return;
		}
		if (!(event.getWhoClicked() instanceof Player)) return;
		ItemStack item = event.getCurrentItem();
		if (item == null || event.getClickedInventory() != event.getInventory()) { // klikniecie w pusty slot albo we wlasny ekwipunek
			event.setCancelled(true);
			return;
		}

		// These material checks mirror the items OpenStatsListener places. A material added there
		// needs a branch here, or a click on it is only cancelled.
		if (item.getType() == Material.IRON_AXE) {
			JobsCommand.clearInventory(player);
			player.performCommand("jobs top woodcutter");
		}
		if (item.getType() == Material.IRON_PICKAXE) {
			JobsCommand.clearInventory(player);
			player.performCommand("jobs top miner");
		}
		if (item.getType() == Material.SEA_LANTERN) {
			JobsCommand.clearInventory(player);
			player.performCommand("jobs top builder");
		}
		if (item.getType() == Material.IRON_SHOVEL) {
			JobsCommand.clearInventory(player);
			player.performCommand("jobs top digger");
		}
		if (item.getType() == Material.IRON_SWORD) {
			JobsCommand.clearInventory(player);
			player.performCommand("jobs top hunter");
		}
		if (item.getType() == Material.IRON_HOE)

		{
			JobsCommand.clearInventory(player);
			player.performCommand("jobs top farmer");
		}
		if (item.getType() == Material.FISHING_ROD) {
			JobsCommand.clearInventory(player);
			player.performCommand("jobs top fisherman");
		}
		if (item.getType() == Material.ANVIL) {
			JobsCommand.clearInventory(player);
			player.performCommand("jobs top weaponsmith");
		}

		// Also cancelled after any branch has run, so the clicked button never leaves the menu.
		event.setCancelled(true);
	}

	private ItemStack nameItem(ItemStack item, String name) {
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}
}
