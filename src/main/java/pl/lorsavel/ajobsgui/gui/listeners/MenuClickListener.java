package pl.lorsavel.ajobsgui.gui.listeners;

import org.bukkit.Material;

/**
 * The Join to Job button (WRITTEN_BOOK) of the "§6AJobsGUI" menu runs "jobs browse".
 */
public class MenuClickListener extends MenuButtonListener {
	public MenuClickListener() {
		super(Material.WRITTEN_BOOK, "jobs browse");
	}
}
