package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.*;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in of Bukkit's JavaPlugin: the server hands it its name, folder and server through
 * init, and its configuration is config.yml read as a map.
 */
public abstract class JavaPlugin implements Plugin {
    private Server server;
    private File dataFolder;
    private final Logger logger = Logger.getAnonymousLogger();
    private Map<String, Object> config;

    public final void init(Server server, String name, File dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
        logger.setUseParentHandlers(false);
        logger.addHandler(new StreamHandler(System.out, new SimpleFormatter()) {
            @Override
            public synchronized void publish(LogRecord record) {
                System.out.println("[" + name + "] " + record.getMessage());
            }
        });
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public final Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginCommand getCommand(String name) {
        // Bukkit's returns only a command this plugin owns; this returns whatever the server
        // registered.
        return server.getPluginCommand(name);
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        dataFolder.mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            if (!file.exists()) {
                Files.copy(in, file.toPath());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void reloadConfig() {
        try (Reader in = Files.newBufferedReader(new File(dataFolder, "config.yml").toPath())) {
            config = new Yaml().load(in);
        } catch (IOException e) {
            // A missing or unreadable file gives null here; Bukkit's reloadConfig keeps an empty
            // configuration with the jar's defaults instead.
            config = null;
        }
    }

    /** The map that the last reloadConfig read; null before it. */
    public Map<String, Object> getConfig() {
        return config;
    }
}
