/*
 * Gives the same three operations on servers with a Bukkit scheduler, wrapping each BukkitTask in
 * WrappedBukkitTask. Delay and period reach the Bukkit scheduler unchanged, with no one-tick floor
 * as on Folia.
 */
package com.welririx.axocore.libs.folialib.impl;

import com.welririx.axocore.libs.folialib.FoliaLib;
import com.welririx.axocore.libs.folialib.wrapper.task.WrappedBukkitTask;
import com.welririx.axocore.libs.folialib.wrapper.task.WrappedTask;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Implementation for Spigot and Paper servers: everything runs through the Bukkit scheduler.
 */
public class LegacySpigotImplementation implements PlatformScheduler {

    private final JavaPlugin plugin;

    public LegacySpigotImplementation(FoliaLib foliaLib) {
        this.plugin = foliaLib.getPlugin();
    }

    @Override
    public WrappedTask runTimer(Runnable runnable, long delay, long period) {
        return new WrappedBukkitTask(plugin.getServer().getScheduler().runTaskTimer(plugin, runnable, delay, period));
    }

    @Override
    public WrappedTask runLater(Runnable runnable, long delay, TimeUnit unit) {
        // Converts to ticks by truncating milliseconds over 50: 1 second gives 20 ticks, 120 ms
        // gives 2, and anything under 50 ms gives 0.
        return new WrappedBukkitTask(plugin.getServer().getScheduler().runTaskLater(plugin, runnable, unit.toMillis(delay) / 50));
    }

    /**
     * Teleports at once on the calling (server) thread.
     */
    @Override
    public CompletableFuture<Boolean> teleportAsync(Entity entity, Location location) {
        // The returned future is already complete and holds teleport's own true or false result.
        return CompletableFuture.completedFuture(entity.teleport(location));
    }
}
