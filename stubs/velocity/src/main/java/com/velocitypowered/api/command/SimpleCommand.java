package com.velocitypowered.api.command;

/** Stand-in of Velocity's SimpleCommand: arguments split on spaces. */
public interface SimpleCommand extends InvocableCommand<SimpleCommand.Invocation> {

    interface Invocation extends CommandInvocation<String[]> {
        String alias();
    }
}
