/*
 * Velocity proxy plugin entry point: the proxy injects a logger into the constructor and the
 * ProxyServer into a field, then the initialize event builds and enables the shared core and
 * registers the axocore command, and the shutdown event disables that core. The core reference is
 * only set during initialization, so shutdown checks it before use.
 */
package com.welririx.axocore.velocity;

import com.welririx.axocore.common.AxoCoreCommon;
import com.welririx.axocore.velocity.commands.VelocitySystemCommand;
import com.google.inject.Inject;
import com.velocitypowered.api.command.CommandManager;
import com.velocitypowered.api.command.CommandMeta;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.event.proxy.ProxyShutdownEvent;
import com.velocitypowered.api.plugin.Plugin;
import com.velocitypowered.api.proxy.ProxyServer;

import org.slf4j.Logger;

/**
 * Plugin Principal de Velocity del Proxy.
 * Su responsabilidad es instanciar el Core compartido y registrar
 * los comandos de sistema.
 */
@Plugin(
        id = "axocore",
        name = "AxoCore",
        version = "1.0.0",
        authors = {"Estudio Ejemplo", "DevEjemplo"}
)
public class AxoCoreVelocity {

    private final Logger logger;
    // Null until onProxyInitialization runs; read by the shutdown handler.
    private AxoCoreCommon common;

    @Inject
    private ProxyServer server;

    @Inject
    public AxoCoreVelocity(Logger logger) {
        this.logger = logger;
    }

    @Subscribe
    public void onProxyInitialization(ProxyInitializeEvent event) {
        // Inicializamos el Core de AxoCore Común
        common = new AxoCoreCommon(logger::info);
        common.enable();

        // Registrar comandos globales de administración y red
        registerSystemCommands();
    }

    @Subscribe
    public void onProxyShutdown(ProxyShutdownEvent event) {
        // Guards against a shutdown arriving before initialization created the core.
        if (common != null) {
            common.disable();
        }
    }

    private void registerSystemCommands() {
        CommandManager commandManager = server.getCommandManager();

        // One registration covers /axocore plus the axov and axcv aliases, tied to this plugin
        // instance.
        CommandMeta meta = commandManager.metaBuilder("axocore")
                .aliases("axov", "axcv")
                .plugin(this)
                .build();

        commandManager.register(meta, new VelocitySystemCommand(server));
    }
}
