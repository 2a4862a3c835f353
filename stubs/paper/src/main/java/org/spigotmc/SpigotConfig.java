package org.spigotmc;

/** Stand-in of Spigot's SpigotConfig: spigot.yml settings.bungeecord, set by the server start. */
public class SpigotConfig {
    public static boolean bungee;
}
