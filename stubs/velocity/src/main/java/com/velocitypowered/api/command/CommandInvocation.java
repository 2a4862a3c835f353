package com.velocitypowered.api.command;

/**
 * Stand-in of Velocity's CommandInvocation.
 *
 * @param <T> the type of the arguments
 */
public interface CommandInvocation<T> {
    CommandSource source();

    T arguments();
}
