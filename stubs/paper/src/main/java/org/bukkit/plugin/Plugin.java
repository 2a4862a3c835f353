package org.bukkit.plugin;

/** Stand-in of Bukkit's Plugin. */
public interface Plugin {
}
