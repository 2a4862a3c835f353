package com.velocitypowered.api.command;

import net.kyori.adventure.audience.Audience;

/** Stand-in of Velocity's CommandSource: an adventure Audience with permissions. */
public interface CommandSource extends Audience {
    boolean hasPermission(String permission);
}
