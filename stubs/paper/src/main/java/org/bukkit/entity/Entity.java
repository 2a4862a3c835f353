package org.bukkit.entity;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import org.bukkit.Location;

/** Stand-in of Bukkit's Entity, with Paper's teleportAsync. */
public interface Entity {
    UUID getUniqueId();

    Location getLocation();

    boolean teleport(Location location);

    /**
     * Completes at once here; Paper's teleportAsync may complete later, after loading the target
     * chunk.
     */
    default CompletableFuture<Boolean> teleportAsync(Location location) {
        return CompletableFuture.completedFuture(teleport(location));
    }
}
