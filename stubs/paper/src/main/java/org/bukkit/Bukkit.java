package org.bukkit;

/** Stand-in of Bukkit's Bukkit class: its presence marks a Bukkit server. */
public final class Bukkit {
}
