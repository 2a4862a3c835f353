package com.velocitypowered.api.command;

/** Stand-in for the Velocity API's SimpleCommand: arguments split on spaces. */
public interface SimpleCommand extends InvocableCommand<SimpleCommand.Invocation> {

    interface Invocation extends CommandInvocation<String[]> {
        String alias();
    }
}
