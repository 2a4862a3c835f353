package com.velocitypowered.api.command;

/** Stand-in for the Velocity API's CommandManager. */
public interface CommandManager {
    CommandMeta.Builder metaBuilder(String alias);

    void register(CommandMeta meta, Command command);
}
