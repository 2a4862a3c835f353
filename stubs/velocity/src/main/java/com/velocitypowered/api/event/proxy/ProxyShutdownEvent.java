package com.velocitypowered.api.event.proxy;

/** Stand-in of Velocity's ProxyShutdownEvent, sent when the proxy stops. */
public final class ProxyShutdownEvent {
}
