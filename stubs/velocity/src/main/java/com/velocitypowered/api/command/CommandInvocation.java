package com.velocitypowered.api.command;

/**
 * Stand-in for the Velocity API's CommandInvocation.
 *
 * @param <T> the type of the arguments
 */
public interface CommandInvocation<T> {
    CommandSource source();

    T arguments();
}
