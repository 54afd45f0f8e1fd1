/*
 * Builds and opens a nine-slot chest menu for the player who runs the command, with one button per
 * jobs action, named from config text and colored by translateHex. The stats button also gets lore
 * filled with PlaceholderAPI values for that player. The menu carries no handlers of its own. The
 * listeners recognise it by its title "§6AJobsGUI" and a button by its material, then call
 * clearInventory before running a jobs command.
 */
package pl.lorsavel.ajobsgui.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.PlaceholderAPI;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

import pl.lorsavel.ajobsgui.Main;

public class JobsCommand implements CommandExecutor {
    /**
     * Looks up the plugin loaded with Main, so getConfig here returns the config Main prepared.
     * Being static, it is resolved once, when this class is first loaded.
     */
    private static JavaPlugin plugin = JavaPlugin.getProvidingPlugin(Main.class);
    /**
     * Matches a tag such as "<#32FF44>": the characters "<#", exactly six hex digits, then ">".
     */
    private final Pattern hexPattern = Pattern.compile("<#([A-Fa-f0-9]){6}>");

    /**
     * Converts hex tags first, then "&" codes. For "<#32FF44>&lJoin", the match "<#32FF44>" is cut
     * to "#32FF44" and passed to ChatColor.of, and the tag is replaced by that color's string
     * form. "&l" then becomes the bold code. The matcher is rebuilt after each replacement because
     * the string has changed. The loop ends because each pass removes one tag.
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
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String stringLabel, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("brak dostepu z konsoli");
            return false;
        } else {
            Player player = (Player) sender;
            // This title, color code included, is what MainMenuListener and OpenStatsListener
            // compare against, ignoring case. A change here must be made there too.
            Inventory inv = Bukkit.createInventory(null, 9, "§6AJobsGUI");
            ItemStack spawnitem;
            // The listeners act on the item's material, not its name. ENCHANTED_BOOK opens stats,
            // and WRITTEN_BOOK, DIAMOND, BOOK, MAP, EXPERIENCE_BOTTLE and ACACIA_DOOR run jobs
            // commands, so a changed material here stops its button working.
            spawnitem = nameItem(new ItemStack(Material.WRITTEN_BOOK),            translateHex(plugin.getConfig().getString("joinJobs")));

            // The menu is opened after the first slot is set. Items set later still show up
            // because the player is viewing this same Inventory object.
            inv.setItem(0, spawnitem);
            player.openInventory(inv);

            // Slot 1 is filled only at the end, once the placeholder values for its lore have been
            // read. Slot 3 stays empty.
            spawnitem = nameItem(new ItemStack(Material.FLOWER_BANNER_PATTERN),        translateHex(plugin.getConfig().getString("statsJobs")));
            player.openInventory(inv);
            spawnitem = nameItem(new ItemStack(Material.DIAMOND),                        translateHex(plugin.getConfig().getString("shopJobs")));
            inv.setItem(2, spawnitem);
            player.openInventory(inv);
            spawnitem = nameItem(new ItemStack(Material.ENCHANTED_BOOK),                translateHex(plugin.getConfig().getString("topJobs")));
            inv.setItem(4, spawnitem);
            player.openInventory(inv);
            spawnitem = nameItem(new ItemStack(Material.BOOK),                            translateHex(plugin.getConfig().getString("globalTopJobs")));
            inv.setItem(5, spawnitem);
            player.openInventory(inv);
            spawnitem = nameItem(new ItemStack(Material.MAP),                            translateHex(plugin.getConfig().getString("pointsJobs")));
            inv.setItem(6, spawnitem);
            player.openInventory(inv);
            spawnitem = nameItem(new ItemStack(Material.EXPERIENCE_BOTTLE),                translateHex(plugin.getConfig().getString("questJobs")));
            inv.setItem(7, spawnitem);
            player.openInventory(inv);
            spawnitem = nameItem(new ItemStack(Material.ACACIA_DOOR),                    translateHex(plugin.getConfig().getString("leaveJobs")));
            inv.setItem(8, spawnitem);
            player.openInventory(inv);
            // Each call returns the text with the placeholder replaced by this player's value. A
            // placeholder that PlaceholderAPI cannot resolve is left as written.
            String userJobs = PlaceholderAPI.setPlaceholders(player, "%jobsr_user_jobs%");//placeholder api musi być wczesniej bo to zmienna userJobs jest dolada pozniej do itemu w lore
            String totalLevels = PlaceholderAPI.setPlaceholders(player, "%jobsr_user_totallevels%");
            String doneQuests = PlaceholderAPI.setPlaceholders(player, "%jobsr_user_doneq%");
            String islandBank = PlaceholderAPI.setPlaceholders(player, "%fabledskyblock_island_bank_balance_formatted%");
            String islandBiome = PlaceholderAPI.setPlaceholders(player, "%fabledskyblock_island_biome%");
            String userPoints = PlaceholderAPI.setPlaceholders(player, "%jobsr_user_points%");

            String islandOpen = PlaceholderAPI.setPlaceholders(player, "%fabledskyblock_island_isopen%");

            String totalWorkers = PlaceholderAPI.setPlaceholders(player, "%jobsr_total_workers% ");

            // translateHex runs on prefix and value together, so any hex tag or "&" code inside a
            // placeholder value is colored too. For example, "Your Jobs:&f " plus the jobs text
            // gives the list in white after the bold green label.
            ItemStack statsItem = nameItem(new ItemStack(Material.FLOWER_BANNER_PATTERN), translateHex(plugin.getConfig().getString("statsJobs")));
            ItemMeta statsMeta = statsItem.getItemMeta();
            List<String> statsLore = new ArrayList<>();
            statsLore.add(translateHex(plugin.getConfig().getString("yourJobs") +             userJobs));//tekst w configu
            statsLore.add(translateHex(plugin.getConfig().getString("levelJobs") +             totalLevels));
            statsLore.add(translateHex(plugin.getConfig().getString("yourPointsJobs") +         userPoints));
            statsLore.add(translateHex(plugin.getConfig().getString("yourQuestJobs") +         doneQuests));
            // An empty lore line separates the player's own figures from the server-wide worker
            // count.
            statsLore.add("");
            statsLore.add(translateHex(plugin.getConfig().getString("allWorkesJobs") +         totalWorkers));
            statsMeta.setLore(statsLore);
            statsItem.setItemMeta(statsMeta);
            // The stats button goes into the menu that is already open. Slot 1 was empty until
            // now, so nothing is replaced.
            inv.setItem(1, statsItem);

            return true;

        }

    }

    /**
     * Closes the current view, opens an empty untitled nine-slot inventory and closes that too,
     * which leaves the player with no menu open. The listeners call it before running a jobs
     * command.
     */
    public static void clearInventory(Player p) {// czyscimy dekorecja
        p.closeInventory();
        p.openInventory(Bukkit.createInventory(null, 9));
        p.closeInventory();
    }
    /**
     * Sets the display name on the stack's own meta and returns the same stack, so a button can be
     * built and named in one expression.
     */
    private ItemStack nameItem(ItemStack item, String name) { //nadawanie nazwy
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return item;
    }
}
