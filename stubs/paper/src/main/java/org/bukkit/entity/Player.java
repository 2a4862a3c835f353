package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/** Stand-in of Bukkit's Player. */
public interface Player extends Entity, CommandSender {
    boolean isOnline();
}
