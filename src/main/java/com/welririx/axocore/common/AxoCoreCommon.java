package com.welririx.axocore.common;

import com.welririx.axocore.common.database.DatabaseManager;
import com.welririx.axocore.common.environment.EnvironmentDetector;

import java.util.function.Consumer;

/**
 * Clase principal compartida para la inicialización y destrucción de AxoCore
 * entre las diferentes plataformas de servidor.
 */
public class AxoCoreCommon {

    /**
     * The last constructed instance wins; getInstance returns null until a constructor has run.
     */
    private static AxoCoreCommon instance;

    private final DatabaseManager databaseManager;
    private final Consumer<String> logger;

    public AxoCoreCommon(Consumer<String> logger) {
        instance = this;
        this.logger = logger;

        // Created at construction, before enable, so disable always has a manager to close.
        this.databaseManager = new DatabaseManager();
    }

    /**
     * Registra y envía un mensaje informativo hacia el log del motor.
     * @param message El mensaje informativo.
     */
    public void log(String message) {
        // Without a logger, messages go to standard output, e.g. "[AxoCore] hello".
        if (logger != null) {
            logger.accept(message);
        } else {
            System.out.println("[AxoCore] " + message);
        }
    }

    /**
     * Detecta el entorno de ejecución y registra el modo de funcionamiento.
     */
    public void enable() {
        // Throws IllegalStateException on an unknown platform, aborting enable before any log
        // line.
        EnvironmentDetector.detect();

        // Imprimir mensaje principal inicial de bienvenida
        log("AxoCore developed by Nimbus Works & DevUser is loading...");

        // Imprimir el modo de ejecución de acuerdo con la plataforma detectada
        EnvironmentDetector.PlatformType platform = EnvironmentDetector.getPlatform();
        // Backends report proxy or local mode from their own settings; proxies use the generic
        // mode string.
        if (platform == EnvironmentDetector.PlatformType.BUKKIT || platform == EnvironmentDetector.PlatformType.FOLIA) {
            // Verificar si el backend está configurado para conectarse a un proxy
            if (EnvironmentDetector.isProxyEnabledOnBackend()) {
                log("AxoCore running in Proxy Connection mode (Connected to Proxy)");
            } else {
                log("AxoCore running in Local mode");
            }
        } else {
            log("AxoCore running in " + EnvironmentDetector.getModeString());
        }
    }

    /**
     * Cierra las conexiones y hace limpieza al apagar.
     */
    public void disable() {
        if (databaseManager != null) {
            databaseManager.close();
        }
    }

    public static AxoCoreCommon getInstance() {
        return instance;
    }

    public DatabaseManager getDatabaseManager() {
        return databaseManager;
    }
}
