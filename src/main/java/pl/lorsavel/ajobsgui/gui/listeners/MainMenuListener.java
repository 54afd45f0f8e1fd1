/*
 * Handles clicks in the "§6AJobsGUI" menu for three of its buttons. The diamond, the experience
 * bottle and the acacia door each close the menu and run the shop, quests or leave-all jobs
 * command as the player. Every click in that menu ends cancelled, so items cannot be taken out or
 * put in.
 */
package pl.lorsavel.ajobsgui.gui.listeners;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

import pl.lorsavel.ajobsgui.gui.JobsCommand;

public class MainMenuListener implements Listener {
	@EventHandler
	public void onMenuClick(InventoryClickEvent event) {
		Player player = (Player) event.getWhoClicked();
		if (!player.getOpenInventory().getTitle().equalsIgnoreCase("§6AJobsGUI")) {
			return;
		}
		if (!(event.getWhoClicked() instanceof Player)) return;
		ItemStack item = event.getCurrentItem();
		if (item == null || event.getClickedInventory() != event.getInventory()) { // klikniecie w pusty slot albo we wlasny ekwipunek
			event.setCancelled(true);
			return;
		}
		// Buttons are told apart by material alone. Other materials are left to the other
		// listeners.
		if(item.getType() == Material.DIAMOND) {
			JobsCommand.clearInventory(player);
			player.performCommand("jobs shop");
		}
		if(item.getType() == Material.EXPERIENCE_BOTTLE) {
			JobsCommand.clearInventory(player);
			player.performCommand("jobs quests");
		}
		if(item.getType() == Material.ACACIA_DOOR) {
			JobsCommand.clearInventory(player);
			player.performCommand("jobs leaveall");
		}

		event.setCancelled(true);
	}
}
