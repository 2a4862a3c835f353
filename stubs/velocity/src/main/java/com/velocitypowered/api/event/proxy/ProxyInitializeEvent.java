package com.velocitypowered.api.event.proxy;

/** Stand-in of Velocity's ProxyInitializeEvent, sent once the proxy has started. */
public final class ProxyInitializeEvent {
}
