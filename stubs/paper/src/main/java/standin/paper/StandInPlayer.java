package standin.paper;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Stand-in for a player joined to the stand-in server: holds permissions only as an op, teleports
 * at once and prints what it is sent as plain text.
 */
public class StandInPlayer implements Player {
    private final UUID uniqueId = UUID.randomUUID();
    private final boolean op;
    private Location location;
    private boolean online = true;

    public StandInPlayer(Location location, boolean op) {
        this.location = location;
        this.op = op;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    @Override
    public CompletableFuture<Boolean> teleportAsync(Location location) {
        return CompletableFuture.completedFuture(teleport(location));
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    public void quit() {
        online = false;
    }

    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public void sendMessage(Component message) {
        System.out.println(PlainTextComponentSerializer.plainText().serialize(message));
    }
}
