package com.velocitypowered.api.event.proxy;

/** Stand-in for the Velocity API's ProxyInitializeEvent, sent once the proxy has started. */
public final class ProxyInitializeEvent {
}
