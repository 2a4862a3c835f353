package com.welririx.axocore.libs.folialib.impl;

import com.welririx.axocore.libs.folialib.wrapper.task.WrappedTask;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

/**
 * Scheduling and teleport operations that each server implementation provides. Delays and
 * periods are in ticks of 50 ms; the future completes with whether the teleport succeeded.
 */
public interface ServerImplementation {

    WrappedTask runTimer(Runnable runnable, long delay, long period);

    WrappedTask runLater(Runnable runnable, long delay, TimeUnit unit);

    CompletableFuture<Boolean> teleportAsync(Entity entity, Location location);
}
