package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.scheduler.BukkitScheduler;

/** Stand-in for the Bukkit API's Server. */
public interface Server {
    BukkitScheduler getScheduler();

    PluginCommand getPluginCommand(String name);
}
