package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/** Stand-in of Bukkit's BukkitScheduler; delays and periods are in ticks. */
public interface BukkitScheduler {
    BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);

    BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);
}
