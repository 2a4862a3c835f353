package org.bukkit.command;

import net.kyori.adventure.audience.Audience;

/** Stand-in of Bukkit's CommandSender: an adventure Audience, as on Paper. */
public interface CommandSender extends Audience {
    boolean hasPermission(String permission);
}
