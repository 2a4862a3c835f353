/*
 * Declares only metaBuilder and register.
 */
package com.velocitypowered.api.command;

/** Stand-in of Velocity's CommandManager. */
public interface CommandManager {
    CommandMeta.Builder metaBuilder(String alias);

    void register(CommandMeta meta, Command command);
}
