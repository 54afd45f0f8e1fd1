package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

/** Stand-in for the Bukkit API's Player: prints the messages it gets and keeps the command lines it issued. */
public class Player implements CommandSender {
    private final Server server;
    private final String name;
    private final Inventory own = new Inventory(36, "Crafting");
    private Inventory open = own;
    private final List<String> issuedCommands = new ArrayList<>();

    public Player(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(name + " <- " + message);
    }

    /** Each command line this player issued, typed or run by a plug-in, with its "/". */
    public List<String> getIssuedCommands() {
        return issuedCommands;
    }

    public boolean performCommand(String commandLine) {
        return server.dispatchCommand(this, commandLine);
    }

    /** The player's own inventory. */
    public Inventory getInventory() {
        return own;
    }

    public void openInventory(Inventory inventory) {
        open = inventory;
    }

    public void closeInventory() {
        open = own;
    }

    /** The menu open now, else the player's own inventory. */
    public Inventory getOpenInventory() {
        return open;
    }
}
