/*
 * Unlike Bukkit's Server, which is an interface that plug-ins are handed, this class is
 * constructed directly: tests and main load plug-ins, create players, dispatch command lines and
 * fire clicks through it.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Bukkit server: it loads a plug-in as a real server does, runs the command lines
 * and clicks of its players and console, and disables the plug-in when it stops. main is its
 * console: java org.bukkit.Server plugin.jar, then lines on standard input (see the README).
 */
public class Server {
    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, Player> players = new HashMap<>();

    /** A server whose plug-ins keep their files under folder/plugins. */
    public Server(File folder) {
        this.folder = folder;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Loads the plug-in in a jar or classes folder and enables it. */
    public JavaPlugin load(File source) throws Exception {
        JavaPlugin plugin = JavaPlugin.load(this, source, folder);
        plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    public void stop() {
        plugins.forEach(JavaPlugin::onDisable);
    }

    /** The player of that name, who joins on first use. */
    public Player getPlayer(String name) {
        // Unlike Bukkit, which gives null when no online player matches, any name creates a player
        // here.
        return players.computeIfAbsent(name, n -> new Player(this, n));
    }

    /** Runs a command line, without its "/", by the plug-in that declared the command. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        if (sender instanceof Player player) {
            System.out.println(player.getName() + " issued server command: /" + commandLine);
            player.getIssuedCommands().add("/" + commandLine);
        }
        String[] words = commandLine.split(" ");
        for (JavaPlugin plugin : plugins) {
            Command command = plugin.getCommand(words[0]);
            if (command != null) {
                return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    /** The player clicks a raw slot of the view open now; the returned event tells if it was cancelled. */
    public InventoryClickEvent click(Player player, int slot) {
        InventoryClickEvent event = new InventoryClickEvent(player, slot);
        pluginManager.callEvent(event);
        return event;
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Server server = new Server(new File("."));
        server.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Each input line is split into a sender and an action. A line reading stop, or the end of
        // input, ends the loop and disables the plug-ins.
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] whoAndWhat = line.trim().split(" ", 2);
            if (whoAndWhat.length < 2) {
                continue;
            }
            String who = whoAndWhat[0];
            String what = whoAndWhat[1];
            String[] words = what.split(" ", 3);
            try {
                if (who.equals("console") && what.startsWith("/")) {
                    server.dispatchCommand(message -> System.out.println("console <- " + message), what.substring(1));
                    continue;
                }
                Player player = server.getPlayer(who);
                if (what.startsWith("/")) {
                    server.dispatchCommand(player, what.substring(1));
                } else if (words[0].equals("click") && words.length == 2) {
                    boolean cancelled = server.click(player, Integer.parseInt(words[1])).isCancelled();
                    System.out.println("click " + (cancelled ? "cancelled" : "not cancelled"));
                } else if (words[0].equals("set") && words.length == 3) {
                    PlaceholderAPI.setValue(player, words[1], words[2]);
                } else if (words[0].equals("give") && words.length == 3) {
                    player.getInventory().setItem(Integer.parseInt(words[1]), new ItemStack(Material.valueOf(words[2])));
                } else {
                    System.out.println("? <player> /<command> | <player> click <slot> | <player> set <placeholder> <value> | <player> give <slot> <material> | console /<command> | stop");
                    continue;
                }
                printOpenInventory(player);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
        server.stop();
    }

    private static void printOpenInventory(Player player) {
        Inventory inventory = player.getOpenInventory();
        System.out.println(player.getName() + " has open: " + inventory.getTitle());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                ItemMeta meta = item.getItemMeta();
                System.out.println("  " + slot + " " + item.getType() + " " + meta.getDisplayName());
                if (meta.getLore() != null) {
                    meta.getLore().forEach(lore -> System.out.println("      " + lore));
                }
            }
        }
    }
}
