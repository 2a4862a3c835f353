package io.papermc.paper.threadedregions.scheduler;

import org.bukkit.plugin.Plugin;

/** Stand-in of Folia's ScheduledTask. */
public interface ScheduledTask {
    Plugin getOwningPlugin();

    CancelledState cancel();

    boolean isCancelled();

    /**
     * Folia's enum also has CANCELLED_ALREADY, ALREADY_EXECUTED and others; here only this one.
     */
    enum CancelledState {
        CANCELLED_BY_CALLER
    }
}
