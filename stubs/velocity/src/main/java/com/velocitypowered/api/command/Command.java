package com.velocitypowered.api.command;

/** Stand-in of Velocity's Command. */
public interface Command {
}
