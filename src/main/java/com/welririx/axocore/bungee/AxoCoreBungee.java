package com.welririx.axocore.bungee;

import com.welririx.axocore.common.AxoCoreCommon;

import net.md_5.bungee.api.plugin.Plugin;

/**
 * Punto de entrada (bootstrap) principal para la ejecución de AxoCore en el Proxy BungeeCord.
 * Delega inicializaciones compartidas a AxoCoreCommon.
 */
public class AxoCoreBungee extends Plugin {

    private AxoCoreCommon common;

    @Override
    public void onEnable() {
        // Same shared startup as the Bukkit side, logging through the proxy logger; no commands
        // are registered here.
        this.common = new AxoCoreCommon(msg -> getLogger().info(msg));
        common.enable();
    }

    @Override
    public void onDisable() {
        if (common != null) {
            common.disable();
        }
    }
}
