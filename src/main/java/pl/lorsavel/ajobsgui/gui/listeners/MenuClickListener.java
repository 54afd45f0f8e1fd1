package pl.lorsavel.ajobsgui.gui.listeners;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

import pl.lorsavel.ajobsgui.gui.JobsCommand;

/**
 * Handles the Join to Job button (WRITTEN_BOOK) of the "§6AJobsGUI" menu. Like the other
 * listeners, it gets every click and cancels each one in this menu.
 */
public class MenuClickListener implements Listener {
	@EventHandler
	public void onMenuClick(InventoryClickEvent event) {
		Player player = (Player) event.getWhoClicked();
		if (!player.getOpenInventory().getTitle().equalsIgnoreCase("§6AJobsGUI")) {
			return;
		}
		ItemStack item = event.getCurrentItem();
		if (item == null) { // klikniecie w pusty slot
			event.setCancelled(true);
			return;
		}
		if (item.getType() == Material.WRITTEN_BOOK) {
			JobsCommand.clearInventory(player);
			player.performCommand("jobs browse");
		}
		event.setCancelled(true);
	}
}
