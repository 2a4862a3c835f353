/*
 * Teleport always succeeds, unlike Paper, where a cancelled teleport event makes it return false.
 */
package standin.paper;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.entity.Player;

/** Stand-in for a player joined to the stand-in server: teleports at once, and can quit. */
public class StandInPlayer extends PaperServer.Sender implements Player {
    private final UUID uniqueId = UUID.randomUUID();
    private Location location;
    private boolean online = true;

    public StandInPlayer(Location location, boolean op) {
        super(op);
        this.location = location;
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
    public boolean isOnline() {
        return online;
    }

    public void quit() {
        online = false;
    }
}
