package org.bukkit;

/** Stand-in of Bukkit's World: only a type, compared by reference. */
public interface World {
}
