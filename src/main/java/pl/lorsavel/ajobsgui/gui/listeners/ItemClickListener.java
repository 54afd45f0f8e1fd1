package pl.lorsavel.ajobsgui.gui.listeners;

import org.bukkit.Material;

/**
 * The Global Top button (BOOK) of the "§6AJobsGUI" menu runs "jobs gtop".
 */
public class ItemClickListener extends MenuButtonListener {
	public ItemClickListener() {
		super(Material.BOOK, "jobs gtop");
	}
}
