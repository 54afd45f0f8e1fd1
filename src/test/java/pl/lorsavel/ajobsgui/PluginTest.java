/*
 * Each test drives the loaded plug-in through the shared server: it types /praca as a player,
 * clicks raw slots, and checks the cancelled flag, the title of the open view and the last command
 * line issued. Players and placeholder values outlive a test because the server and PlaceholderAPI
 * keep them, so each test uses its own player names. The ordered final test reads the config file
 * that enabling wrote, then stops the server.
 */
package pl.lorsavel.ajobsgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPI;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.yaml.snakeyaml.Yaml;

import pl.lorsavel.ajobsgui.gui.JobsCommand;

/**
 * The stand-in server loads the built plug-in from target/classes, as a real one loads its jar.
 * One load serves all tests, since the plug-in's classes keep it in static fields; the test that
 * disables it runs last.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PluginTest {
    static final File folder = new File("target/test-server");
    static final File configFile = new File(folder, "plugins/AJobsGUI/config.yml");
    static Server server;

    @BeforeAll
    static void start() throws Exception {
        configFile.getParentFile().mkdirs();
        // The config is seeded before loading so that the final test can check enabling keeps this
        // edited value rather than overwriting it.
        Files.writeString(configFile.toPath(), "shopJobs: '&cSklep'\n");
        server = new Server(folder);
        // The plug-in is read from compiled classes, so the build must have produced
        // target/classes with plugin.yml before the tests run.
        server.load(new File("target/classes"));
    }

    static Player openMenu(String name) {
        Player player = server.getPlayer(name);
        // True means the /praca executor accepted the command; the menu it built is then the
        // player's open view.
        assertTrue(player.performCommand("praca"));
        return player;
    }

    /**
     * A button click must be cancelled and must leave the player's own inventory, titled
     * "Crafting", as the open view. Only the last issued line is compared, because "/praca" and
     * any earlier clicks are recorded before it.
     */
    static void assertClickRuns(Player player, int slot, String commandLine) {
        assertTrue(server.click(player, slot).isCancelled());
        assertEquals("Crafting", player.getOpenInventory().getTitle());
        List<String> issued = player.getIssuedCommands();
        assertEquals(commandLine, issued.get(issued.size() - 1));
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void enableWritesConfigKeepsEditsAndDisableIsLogged() throws Exception {
        String text = Files.readString(configFile.toPath());
        assertTrue(text.startsWith("# AJobsGUI1.0 Addon Jobs Reborn\n"));
        Map<String, Object> config = new Yaml().load(text);
        // 22 top-level keys are expected, the seeded shopJobs among them, next to values the
        // plug-in wrote itself, such as statsMiner.
        assertEquals(22, config.size());
        assertEquals("&cSklep", config.get("shopJobs"));
        assertEquals("<#32BB44>&lTop 15 Miner", config.get("statsMiner"));
        Inventory menu = openMenu("Edytor").getOpenInventory();
        // The edited "&cSklep" reaches the menu's slot 2 as "§cSklep", so the menu reads the
        // config after the seed was kept.
        assertEquals("§cSklep", menu.getItem(2).getItemMeta().getDisplayName());

        PrintStream out = System.out;
        ByteArrayOutputStream logged = new ByteArrayOutputStream();
        // The plugin logger prints to System.out, so standard output is captured to read the
        // disable message and restored in finally even if stop throws.
        System.setOut(new PrintStream(logged, true));
        try {
            server.stop();
        } finally {
            System.setOut(out);
        }
        assertEquals("[AJobsGUI] AJobsGUI disable (V.1.0)", logged.toString().trim());
    }

    @Test
    void pracaOpensMenuWithEachPlayersStats() {
        Player anna = server.getPlayer("Anna");
        // Values are keyed by player name; %jobsr_user_points% and %jobsr_user_doneq% get none, so
        // they stay literal in the expected lore.
        PlaceholderAPI.setValue(anna, "jobsr_user_jobs", "Miner");
        PlaceholderAPI.setValue(anna, "jobsr_user_totallevels", "12");
        PlaceholderAPI.setValue(anna, "jobsr_total_workers", "7");
        PlaceholderAPI.setValue(server.getPlayer("Bartek"), "jobsr_user_jobs", "Hunter");

        Inventory menu = openMenu("Anna").getOpenInventory();
        assertEquals("§6AJobsGUI", menu.getTitle());
        assertEquals(9, menu.getSize());
        Material[] types = {Material.WRITTEN_BOOK, Material.FLOWER_BANNER_PATTERN, Material.DIAMOND, null,
                Material.ENCHANTED_BOOK, Material.BOOK, Material.MAP, Material.EXPERIENCE_BOTTLE, Material.ACACIA_DOOR};
        for (int slot = 0; slot < 9; slot++) {
            ItemStack item = menu.getItem(slot);
            // Slot 3 is expected to stay empty, hence the null entry in types.
            assertEquals(types[slot], item == null ? null : item.getType());
        }
        String green = ChatColor.of("#32FF44").toString();
        assertEquals(green + "§lJoin to Job", menu.getItem(0).getItemMeta().getDisplayName());
        String stats = ChatColor.of("#32BB44") + "§l";
        assertEquals(List.of(stats + "Your Jobs:§f Miner", stats + "Your Level Job:§f 12",
                stats + "Your Points:§f %jobsr_user_points%", stats + "Your Quests:§f %jobsr_user_doneq%", "",
                stats + "All jobs Workes:§f 7 "), menu.getItem(1).getItemMeta().getLore());
        // A second player with a different jobs value sees "Hunter", showing the lore is filled
        // per viewer rather than once.
        assertEquals(stats + "Your Jobs:§f Hunter", openMenu("Bartek").getOpenInventory().getItem(1).getItemMeta().getLore().get(0));
    }

    @Test
    void pracaFromConsoleIsRefusedWithUsage() {
        List<String> messages = new ArrayList<>();
        // The lambda serves as a CommandSender that collects messages. The executor refuses a
        // non-player and returns false, so Command.execute also sends the usage; with the default
        // "/<command>" and label "praca" that gives "/praca".
        assertFalse(server.dispatchCommand(messages::add, "praca"));
        assertEquals(List.of("brak dostepu z konsoli", "/praca"), messages);
    }

    @Test
    void shopQuestsAndLeaveRunJobsCommands() {
        // Each click closes the menu, so it is reopened before every button.
        assertClickRuns(openMenu("Celina"), 2, "/jobs shop");
        assertClickRuns(openMenu("Celina"), 7, "/jobs quests");
        assertClickRuns(openMenu("Celina"), 8, "/jobs leaveall");
    }

    @Test
    void joinGlobalTopAndPointsRunJobsCommands() {
        assertClickRuns(openMenu("Dawid"), 0, "/jobs browse");
        assertClickRuns(openMenu("Dawid"), 5, "/jobs gtop");
        assertClickRuns(openMenu("Dawid"), 6, "/jobs points");
    }

    @Test
    void top15OpensStatsMenuOfJobTools() {
        Player player = openMenu("Ewa");
        // Slot 4 is the only main-menu button tested here that opens another menu instead of
        // running a command.
        assertTrue(server.click(player, 4).isCancelled());
        Inventory stats = player.getOpenInventory();
        assertEquals("Top 15 Jobs", stats.getTitle());
        assertEquals(36, stats.getSize());
        Material[] tools = {Material.IRON_AXE, Material.IRON_PICKAXE, Material.SEA_LANTERN, Material.IRON_SHOVEL,
                Material.IRON_SWORD, Material.IRON_HOE, Material.FISHING_ROD, Material.ANVIL};
        for (int slot = 0; slot < tools.length; slot++) {
            assertEquals(tools[slot], stats.getItem(slot).getType());
        }
        // Slot 6 holds the FISHING_ROD, whose name ends in "Fisherman".
        assertEquals(ChatColor.of("#32BB44") + "§lTop 15 Fisherman", stats.getItem(6).getItemMeta().getDisplayName());
    }

    @Test
    void eachToolRunsJobsTopForItsJob() {
        String[] jobs = {"woodcutter", "miner", "builder", "digger", "hunter", "farmer", "fisherman", "weaponsmith"};
        Player player = server.getPlayer("Filip");
        for (int slot = 0; slot < jobs.length; slot++) {
            // For each tool the main menu and then the stats menu are reopened, since the tool
            // click closes the view; slot 0 should give "/jobs top woodcutter".
            openMenu("Filip");
            server.click(player, 4);
            assertClickRuns(player, slot, "/jobs top " + jobs[slot]);
        }
    }

    @Test
    void clicksAreCancelledOnlyInThePluginsMenus() {
        Player player = openMenu("Gosia");
        Material[] own = {Material.DIAMOND, Material.ENCHANTED_BOOK, Material.WRITTEN_BOOK, Material.IRON_AXE};
        for (int slot = 0; slot < own.length; slot++) {
            player.getInventory().setItem(slot, new ItemStack(own[slot]));
            // The menu has 9 slots, so raw slots 9 to 12 hit the player's own slots 0 to 3. Those
            // items share the buttons' materials, so only the clicked-inventory check keeps them
            // from running commands, and the click is still cancelled.
            assertTrue(server.click(player, 9 + slot).isCancelled());
        }
        // Slot 3 is empty and slot 1 runs no command, but both clicks must still be cancelled.
        assertTrue(server.click(player, 3).isCancelled());
        assertTrue(server.click(player, 1).isCancelled());
        server.click(player, 4);
        assertTrue(server.click(player, 20).isCancelled());
        // In the 36-slot stats view, raw 39 is own slot 3, the IRON_AXE. Clicking it must be
        // cancelled without running "/jobs top" and without leaving the view.
        assertTrue(server.click(player, 36 + 3).isCancelled());
        assertEquals("Top 15 Jobs", player.getOpenInventory().getTitle());
        player.closeInventory();
        // With only the player's own inventory open, no menu title matches, so the click on own
        // slot 0 stays uncancelled.
        assertFalse(server.click(player, 0).isCancelled());
        // Apart from the one typed "/praca", no click in this test issued a command.
        assertEquals(List.of("/praca"), player.getIssuedCommands());
    }

    @Test
    void translateHexTurnsHexTagsAndAmpersandCodesIntoColours() {
        JobsCommand command = new JobsCommand();
        // "<#32FF44>" becomes a hex colour and "&l" becomes "§l".
        assertEquals(ChatColor.of("#32FF44") + "§lJoin", command.translateHex("<#32FF44>&lJoin"));
        assertEquals(ChatColor.of("#abcdef") + "a" + ChatColor.of("#012345") + "b",
                command.translateHex("<#abcdef>a<#012345>b"));
        // "<#12345>" has five hex digits, so it is left as written, while the & codes are still
        // converted.
        assertEquals("§cRed §r<#12345>", command.translateHex("&cRed &r<#12345>"));
    }
}
