package com.welririx.axocore.common.environment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Utilidad central para detectar el entorno de ejecución (Bukkit, BungeeCord, Velocity, Folia).
 */
public class EnvironmentDetector {

    public enum PlatformType {
        VELOCITY,
        BUNGEE,
        BUKKIT,
        FOLIA
    }

    /**
     * Null until detect runs; getPlatform detects on first use.
     */
    private static PlatformType platform;

    public static void detect() {
        // Order matters: proxies are checked first, and Folia before plain Bukkit because Folia
        // also provides org.bukkit.Bukkit.
        if (isPresent("com.velocitypowered.api.proxy.ProxyServer")) {
            platform = PlatformType.VELOCITY;
        } else if (isPresent("net.md_5.bungee.api.ProxyServer")) {
            platform = PlatformType.BUNGEE;
        } else if (isPresent("io.papermc.paper.threadedregions.RegionizedServer")) {
            platform = PlatformType.FOLIA;
        } else if (isPresent("org.bukkit.Bukkit")) {
            platform = PlatformType.BUKKIT;
        } else {
            // If no known class is found, platform stays null.
            throw new IllegalStateException("Unsupported or unknown server environment detected.");
        }
    }

    /**
     * @return La plataforma detectada.
     */
    public static PlatformType getPlatform() {
        if (platform == null) {
            detect();
        }
        return platform;
    }

    /**
     * Devuelve un string descriptivo del modo de ejecución.
     * @return "Proxy mode" o "Local mode".
     */
    public static String getModeString() {
        switch (getPlatform()) {
            case VELOCITY:
            case BUNGEE:
                return "Proxy mode";
            case BUKKIT:
            case FOLIA:
                return "Local mode";
            // Unreachable with the four current constants.
            default:
                return "Unknown mode";
        }
    }

    /**
     * Verifica si el servidor backend está configurado para conectarse con un proxy.
     * Lee la configuración real (velocity / bungeecord) en spigot.yml y paper-global.yml.
     * 
     * @return true si bungeecord o velocity en el backend están activados; false de lo contrario.
     */
    public static boolean isProxyEnabledOnBackend() {
        // Reflection keeps this working on servers without Spigot or Paper classes; any failure
        // counts as disabled.
        try {
            // Verificar bungeecord en spigot.yml
            Class<?> spigotConfigClass = Class.forName("org.spigotmc.SpigotConfig");
            Field bungeeField = spigotConfigClass.getField("bungee");
            // Static field, so the receiver is null.
            if (bungeeField.getBoolean(null)) {
                return true;
            }
        } catch (Exception ignored) {}

        try {
            // Verificar velocity en paper-global.yml
            Class<?> globalConfigClass = Class.forName("io.papermc.paper.configuration.GlobalConfiguration");
            Method getMethod = globalConfigClass.getMethod("get");
            // The static get() returns Paper's global configuration; proxies.velocity.enabled is
            // then read through public fields.
            Object configInstance = getMethod.invoke(null);
            
            // proxies -> velocity -> enabled
            Field proxiesField = configInstance.getClass().getField("proxies");
            Object proxies = proxiesField.get(configInstance);
            
            Field velocityField = proxies.getClass().getField("velocity");
            Object velocity = velocityField.get(proxies);
            
            Field enabledField = velocity.getClass().getField("enabled");
            if (enabledField.getBoolean(velocity)) {
                return true;
            }
        } catch (Exception ignored) {}

        return false;
    }

    private static boolean isPresent(String className) {
        try {
            // When found, forName also initializes the class.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
