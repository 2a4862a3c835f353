/*
 * Adapts Folia's ScheduledTask to WrappedTask by forwarding cancel, the cancelled flag and the
 * owning plugin.
 */
package com.welririx.axocore.libs.folialib.wrapper.task;

import io.papermc.paper.threadedregions.scheduler.ScheduledTask;

import org.bukkit.plugin.Plugin;

/**
 * Wraps a task of Folia's global region scheduler, which never runs async.
 */
public class WrappedFoliaTask implements WrappedTask {

    private final ScheduledTask task;

    public WrappedFoliaTask(ScheduledTask task) {
        this.task = task;
    }

    @Override
    public void cancel() {
        // The CancelledState that ScheduledTask.cancel returns is dropped, since
        // WrappedTask.cancel returns nothing.
        task.cancel();
    }

    @Override
    public boolean isCancelled() {
        return task.isCancelled();
    }

    @Override
    public Plugin getOwningPlugin() {
        return task.getOwningPlugin();
    }

    @Override
    public boolean isAsync() {
        return false;
    }
}
