/*
 * Instead of Bukkit's plug-in class loader, static fields that load fills just before creating the
 * main class hand the server, description and config file to the field initialisers.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for the Bukkit API's JavaPlugin. The stand-in server creates a plug-in's main class
 * through load, so that its field initialisers already get the description, logger and server.
 */
public abstract class JavaPlugin {
    private static final List<JavaPlugin> loaded = new ArrayList<>();
    private static Server nextServer;
    private static PluginDescriptionFile nextDescription;
    private static File nextConfigFile;

    private final Server server = nextServer;
    private final PluginDescriptionFile description = nextDescription;
    private final File configFile = nextConfigFile;
    private final Logger logger = new Logger(description.getName(), null) {
        @Override
        public void log(LogRecord record) {
            System.out.println("[" + getName() + "] " + record.getMessage());
        }
    };
    private final Map<String, Command> commands = new HashMap<>();
    private FileConfiguration config;

    protected JavaPlugin() {
        description.getCommands().forEach((name, settings) ->
                commands.put(name, new Command(String.valueOf(settings.getOrDefault("usage", "/<command>")))));
    }

    /** Loads the plug-in in a jar or classes folder: reads its plugin.yml and creates its main class. */
    public static JavaPlugin load(Server server, File source, File serverFolder) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {source.toURI().toURL()}, JavaPlugin.class.getClassLoader());
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            nextDescription = new PluginDescriptionFile(in);
        }
        nextServer = server;
        nextConfigFile = new File(serverFolder, "plugins/" + nextDescription.getName() + "/config.yml");
        JavaPlugin plugin = Class.forName(nextDescription.getMain(), true, loader)
                .asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        loaded.add(plugin);
        return plugin;
    }

    /** The loaded plug-in whose classes include the given one. */
    public static JavaPlugin getProvidingPlugin(Class<?> clazz) {
        for (JavaPlugin plugin : loaded) {
            if (plugin.getClass().getClassLoader() == clazz.getClassLoader()) {
                return plugin;
            }
        }
        throw new IllegalArgumentException(clazz + " is not provided by a loaded plug-in");
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public Server getServer() {
        return server;
    }

    /** The command of that name when plugin.yml declares it, else null. */
    public Command getCommand(String name) {
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /**
     * Bukkit builds a new configuration on each reload, with defaults from the jar's config.yml;
     * here the same object keeps the defaults added to it.
     */
    public void reloadConfig() {
        if (config == null) {
            config = new FileConfiguration();
        }
        try {
            config.load(configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Bukkit logs a failed save, while this throws UncheckedIOException.
     */
    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
