package com.velocitypowered.api.command;

import java.util.Collection;

/** Stand-in of Velocity's CommandMeta: the aliases a command is registered under. */
public interface CommandMeta {
    Collection<String> getAliases();

    interface Builder {
        Builder aliases(String... aliases);

        Builder plugin(Object plugin);

        CommandMeta build();
    }
}
