package io.papermc.paper.configuration;

/** Stand-in of Paper's GlobalConfiguration: proxies.velocity.enabled, set by the server start. */
public class GlobalConfiguration {
    private static final GlobalConfiguration INSTANCE = new GlobalConfiguration();

    public Proxies proxies = new Proxies();

    public static GlobalConfiguration get() {
        return INSTANCE;
    }

    public static class Proxies {
        public Velocity velocity = new Velocity();
    }

    public static class Velocity {
        public boolean enabled;
    }
}
