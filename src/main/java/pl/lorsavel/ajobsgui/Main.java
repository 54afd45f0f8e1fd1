/*
 * Plugin entry point: on enable it writes the default menu texts into the config file, binds the
 * "praca" command to JobsCommand and registers the six click listeners. The command and the
 * listeners read these texts back through the plugin instance looked up for Main's class, so the
 * keys set here are the ones they ask for. A key renamed on one side alone leaves the other side's
 * lookup without a value. onEnable runs its three steps in a fixed order, config first.
 */
package pl.lorsavel.ajobsgui;

import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import pl.lorsavel.ajobsgui.gui.JobsCommand;
import pl.lorsavel.ajobsgui.gui.listeners.ButtonClickListener;
import pl.lorsavel.ajobsgui.gui.listeners.ItemClickListener;
import pl.lorsavel.ajobsgui.gui.listeners.MainMenuListener;
import pl.lorsavel.ajobsgui.gui.listeners.MenuClickListener;
import pl.lorsavel.ajobsgui.gui.listeners.OpenStatsListener;
import pl.lorsavel.ajobsgui.gui.listeners.StatsMenuListener;

public class Main extends JavaPlugin {

        /**
         * Both fields are filled once, when the plugin object is built, and are reused by the
         * enable and disable log lines.
         */
        Logger logger = this.getLogger();
        PluginDescriptionFile description = this.getDescription();

        /**
         * Called by the server on enable. The config is prepared first, so config.yml already
         * holds every message key by the time a player can run the command.
         */
        @Override
        public void onEnable() {
                logger.info(description.getName() + " enable (V." + description.getVersion() + ")");
                setupConfig();
                registerCommands();
                registerListeners();
        }

        @Override
        public void onDisable() {
                logger.info(description.getName() + " disable (V." + description.getVersion() + ")");
        }

        /**
         * Each addDefault only registers a fallback value. copyDefaults(true) then lets saveConfig
         * write every default into config.yml, while a key the file already holds keeps the server
         * owner's text. Values use "<#RRGGBB>" hex tags and "&" codes, and translateHex turns both
         * into colors when the menus are built.
         */
        public void setupConfig() {// stworzenie przykladowego configu
                FileConfiguration config = getConfig();
                config.options().header("AJobsGUI" + getDescription().getVersion() + " Addon Jobs Reborn");
                config.addDefault("joinJobs", "<#32FF44>&lJoin to Job");
                config.addDefault("statsJobs", "<#32FF44>&lYour Job Stats");
                config.addDefault("shopJobs", "<#32FF44>&lShop from Job");
                config.addDefault("topJobs", "<#32FF44>&lTop 15 Jobs");
                config.addDefault("globalTopJobs", "<#32FF44>&lGlobal Top Job");
                config.addDefault("pointsJobs", "<#32FF44>&lYour Points Job");
                config.addDefault("questJobs", "<#32FF44>&lYour Quest from Job");
                config.addDefault("leaveJobs", "<#32FF44>&lLeave Your Job");

                // These prefixes end in "&f " because JobsCommand appends a placeholder value to
                // each, so the value follows in white after a space. The statsX keys name the job
                // buttons of the stats menu.
                config.addDefault("yourJobs", "<#32BB44>&lYour Jobs:&f ");
                config.addDefault("levelJobs", "<#32BB44>&lYour Level Job:&f ");
                config.addDefault("yourPointsJobs", "<#32BB44>&lYour Points:&f ");
                config.addDefault("yourQuestJobs", "<#32BB44>&lYour Quests:&f ");
                config.addDefault("allWorkesJobs", "<#32BB44>&lAll jobs Workes:&f ");
                config.addDefault("statsWoodcutter", "<#32BB44>&lTop 15 Woodcutter");
                config.addDefault("statsMiner", "<#32BB44>&lTop 15 Miner");
                config.addDefault("statsBuilder", "<#32BB44>&lTop 15 Builder");
                config.addDefault("statsDigger", "<#32BB44>&lTop 15 Digger");
                config.addDefault("statsHunter", "<#32BB44>&lTop 15 Hunter");
                config.addDefault("statsFarmer", "<#32BB44>&lTop 15 Farmer");
                config.addDefault("statsFisherman", "<#32BB44>&lTop 15 Fisherman");
                config.addDefault("statsWeaponsmith", "<#32BB44>&lTop 15 Weaponsmith");

                // Used raw, without color translation, both as the stats menu title and as the
                // title StatsMenuListener matches against.
                config.addDefault("inventoryTitleStats", "Top 15 Jobs");

                config.options().copyDefaults(true);
                // saveConfig writes the merged defaults to disk and reloadConfig reads the file
                // back, so getConfig returns what is on disk.
                saveConfig();
                reloadConfig();

        }

        private void registerCommands() {
                // The command must be declared in the plugin description for getCommand to find
                // it. Each run builds a fresh menu in JobsCommand.
                getCommand("praca").setExecutor(new JobsCommand());//kiedy wpisze praca wykonuje sie kod bo JobsCommand to klasa
        }

        private void registerListeners() {
                // All six listeners receive InventoryClickEvent. MainMenuListener and
                // OpenStatsListener both react to the same "§6AJobsGUI" menu, each to its own
                // materials, and each cancels the click there.
                PluginManager pm = getServer().getPluginManager();
                pm.registerEvents(new OpenStatsListener(), this);
                pm.registerEvents(new MenuClickListener(), this);
                pm.registerEvents(new StatsMenuListener(), this);
                pm.registerEvents(new ItemClickListener(), this);
                pm.registerEvents(new MainMenuListener(), this);
                pm.registerEvents(new ButtonClickListener(), this);

        }


}
