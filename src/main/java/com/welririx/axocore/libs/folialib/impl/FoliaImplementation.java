/*
 * Runs repeating and delayed tasks on Folia's global region scheduler and wraps each ScheduledTask
 * in WrappedFoliaTask, so callers cancel and inspect it as on other platforms. Teleports go
 * straight to the entity's own teleportAsync.
 */
package com.welririx.axocore.libs.folialib.impl;

import com.welririx.axocore.libs.folialib.FoliaLib;
import com.welririx.axocore.libs.folialib.wrapper.task.WrappedFoliaTask;
import com.welririx.axocore.libs.folialib.wrapper.task.WrappedTask;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Implementation for Folia: tasks run on the global region scheduler (delays of one tick at least).
 */
public class FoliaImplementation implements PlatformScheduler {

    private final JavaPlugin plugin;

    public FoliaImplementation(FoliaLib foliaLib) {
        this.plugin = foliaLib.getPlugin();
    }

    @Override
    public WrappedTask runTimer(Runnable runnable, long delay, long period) {
        // The global scheduler refuses an initial delay below one tick, hence the floor of 1;
        // period passes through unchanged.
        return new WrappedFoliaTask(plugin.getServer().getGlobalRegionScheduler()
                .runAtFixedRate(plugin, task -> runnable.run(), Math.max(1, delay), period));
    }

    @Override
    public WrappedTask runLater(Runnable runnable, long delay, TimeUnit unit) {
        return new WrappedFoliaTask(plugin.getServer().getGlobalRegionScheduler()
                .runDelayed(plugin, task -> runnable.run(), Math.max(1, unit.toMillis(delay) / 50)));
    }

    @Override
    public CompletableFuture<Boolean> teleportAsync(Entity entity, Location location) {
        return entity.teleportAsync(location);
    }
}
