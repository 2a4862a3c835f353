package com.velocitypowered.api.command;

/** Stand-in for the Velocity API's Command. */
public interface Command {
}
