package com.velocitypowered.api.command;

import java.util.List;

/**
 * Stand-in of Velocity's InvocableCommand.
 *
 * @param <I> the type of the invocation
 */
public interface InvocableCommand<I extends CommandInvocation<?>> extends Command {
    void execute(I invocation);

    default List<String> suggest(I invocation) {
        return List.of();
    }
}
