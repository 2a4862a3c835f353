package com.velocitypowered.api.proxy;

import com.velocitypowered.api.command.CommandManager;

/** Stand-in for the Velocity API's ProxyServer. */
public interface ProxyServer {
    CommandManager getCommandManager();
}
