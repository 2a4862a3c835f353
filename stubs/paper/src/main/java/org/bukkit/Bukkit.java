package org.bukkit;

/** Stand-in for the Bukkit API's Bukkit class: its presence marks a Bukkit server. */
public final class Bukkit {
}
