package pl.lorsavel.ajobsgui.gui.listeners;

import org.bukkit.Material;

/**
 * The Your Points button (MAP) of the "§6AJobsGUI" menu runs "jobs points".
 */
public class ButtonClickListener extends MenuButtonListener {
	public ButtonClickListener() {
		super(Material.MAP, "jobs points");
	}
}
