package com.velocitypowered.api.event.proxy;

/** Stand-in for the Velocity API's ProxyShutdownEvent, sent when the proxy stops. */
public final class ProxyShutdownEvent {
}
