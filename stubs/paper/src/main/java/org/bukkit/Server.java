/*
 * Bukkit's Server has many more methods, such as getPluginManager; only these three exist here.
 */
package org.bukkit;

import io.papermc.paper.threadedregions.scheduler.GlobalRegionScheduler;
import org.bukkit.command.PluginCommand;
import org.bukkit.scheduler.BukkitScheduler;

/** Stand-in of Bukkit's Server. */
public interface Server {
    BukkitScheduler getScheduler();

    PluginCommand getPluginCommand(String name);

    GlobalRegionScheduler getGlobalRegionScheduler();
}
