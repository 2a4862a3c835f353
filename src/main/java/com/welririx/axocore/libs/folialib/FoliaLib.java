/*
 * Chooses a scheduler once, in the constructor, and hands the same one out for the object's
 * lifetime: FoliaImplementation when EnvironmentDetector reports Folia, LegacyPaperImplementation
 * for any other platform.
 */
package com.welririx.axocore.libs.folialib;

import com.welririx.axocore.common.environment.EnvironmentDetector;
import com.welririx.axocore.libs.folialib.impl.FoliaImplementation;
import com.welririx.axocore.libs.folialib.impl.LegacyPaperImplementation;
import com.welririx.axocore.libs.folialib.impl.PlatformScheduler;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Entry point of FoliaLib: hands out the scheduler implementation for the running server, as
 * EnvironmentDetector tells it.
 */
public class FoliaLib {

    private final JavaPlugin plugin;
    private final PlatformScheduler impl;

    public FoliaLib(JavaPlugin plugin) {
        this.plugin = plugin;
        // plugin has to be set first, because FoliaImplementation's constructor reads it back
        // through getPlugin while this constructor is still running.
        this.impl = EnvironmentDetector.getPlatform() == EnvironmentDetector.PlatformType.FOLIA
                ? new FoliaImplementation(this)
                : new LegacyPaperImplementation(this);
    }

    public PlatformScheduler getImpl() {
        return impl;
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }
}
