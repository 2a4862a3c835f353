package org.bukkit;

/** Stand-in for the Bukkit API's World: only a type, compared by reference. */
public interface World {
}
