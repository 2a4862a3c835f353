package org.bukkit;

/** Stand-in of Bukkit's Location: a world and a position, read through Bukkit's getters. */
public record Location(World getWorld, double getX, double getY, double getZ) implements Cloneable {
    @Override
    public Location clone() {
        return new Location(getWorld, getX, getY, getZ);
    }
}
