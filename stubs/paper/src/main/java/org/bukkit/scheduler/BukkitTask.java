/*
 * Bukkit's BukkitTask also has getTaskId, missing here.
 */
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/** Stand-in of Bukkit's BukkitTask. */
public interface BukkitTask {
    Plugin getOwner();

    boolean isSync();

    boolean isCancelled();

    void cancel();
}
