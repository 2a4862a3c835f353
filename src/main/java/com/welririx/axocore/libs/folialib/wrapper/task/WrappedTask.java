package com.welririx.axocore.libs.folialib.wrapper.task;

import org.bukkit.plugin.Plugin;

/**
 * FoliaLib task wrapper mapping.
 */
public interface WrappedTask {

    /**
     * Attempts to cancel this task.
     */
    void cancel();

    /**
     * Checks if this task has been cancelled.
     * 
     * @return true if this task has been cancelled, false otherwise
     */
    boolean isCancelled();

    /**
     * Gets the {@link Plugin} that owns this task.
     * 
     * @return Origin plugin
     */
    Plugin getOwningPlugin();

    /**
     * Checks if this task is executed in an async fashion.
     * 
     * @return true if this task is executed async
     */
    boolean isAsync();
}
