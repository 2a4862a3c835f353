package com.velocitypowered.api.proxy;

import com.velocitypowered.api.command.CommandManager;

/** Stand-in of Velocity's ProxyServer. */
public interface ProxyServer {
    CommandManager getCommandManager();
}
