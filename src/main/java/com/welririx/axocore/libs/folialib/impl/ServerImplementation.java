package com.welririx.axocore.libs.folialib.impl;

import com.welririx.axocore.libs.folialib.wrapper.task.WrappedTask;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

/**
 * Scheduling and teleport operations that each server implementation provides.
 */
public interface ServerImplementation {

    /**
     * Runs a task after {@code delay} ticks, then every {@code period} ticks until cancelled.
     */
    WrappedTask runTimer(Runnable runnable, long delay, long period);

    /**
     * Runs a task once after the delay, counted in whole ticks of 50 ms.
     */
    WrappedTask runLater(Runnable runnable, long delay, TimeUnit unit);

    /**
     * Teleports an entity; the future completes with whether it succeeded.
     */
    CompletableFuture<Boolean> teleportAsync(Entity entity, Location location);
}
