package pl.lorsavel.ajobsgui.gui.listeners;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

import pl.lorsavel.ajobsgui.gui.JobsCommand;

/**
 * One button of the "§6AJobsGUI" menu: its material clears the menu, then runs its jobs command as
 * the player. Like the other listeners, it gets every click and cancels each one in this menu.
 */
public abstract class MenuButtonListener implements Listener {
	private final Material button;
	private final String command;

	protected MenuButtonListener(Material button, String command) {
		this.button = button;
		this.command = command;
	}

	@EventHandler
	public void onMenuClick(InventoryClickEvent event) {
		Player player = (Player) event.getWhoClicked();
		if (!player.getOpenInventory().getTitle().equalsIgnoreCase("§6AJobsGUI")) {
			return;
		}
		ItemStack item = event.getCurrentItem();
		if (item == null || event.getClickedInventory() != event.getInventory()) { // klikniecie w pusty slot albo we wlasny ekwipunek
			event.setCancelled(true);
			return;
		}
		if (item.getType() == button) {
			JobsCommand.clearInventory(player);
			player.performCommand(command);
		}
		event.setCancelled(true);
	}
}
