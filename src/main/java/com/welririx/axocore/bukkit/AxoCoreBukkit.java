package com.welririx.axocore.bukkit;

import com.welririx.axocore.bukkit.commands.BukkitSystemCommand;
import com.welririx.axocore.bukkit.teleport.WarmupManager;
import com.welririx.axocore.common.AxoCoreCommon;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Punto de entrada (bootstrap) principal para la ejecución de AxoCore en servidores Spigot/Paper/Folia.
 * Instancia AxoCoreCommon y registra los comandos de sistema.
 */
public class AxoCoreBukkit extends JavaPlugin {

    private AxoCoreCommon common;
    private WarmupManager warmupManager;

    @Override
    public void onEnable() {
        // The shared core is created and enabled first, so platform detection and its startup log
        // lines come before any Bukkit setup.
        this.common = new AxoCoreCommon(msg -> getLogger().info(msg));
        common.enable();

        // 1. Inicializar motor global de cuentas regresivas
        this.warmupManager = new WarmupManager(this);

        // 2. Generar config.yml base si aún no existe
        saveDefaultConfig();

        // 3. Registrar comandos del core
        registerSystemCommands();
    }

    @Override
    public void onDisable() {
        // Guards the case where onEnable failed before the core was assigned.
        if (common != null) {
            common.disable();
        }
    }

    private void registerSystemCommands() {
        BukkitSystemCommand systemCommand = new BukkitSystemCommand(this);
        
        // Los aliases '/axo' y '/axc' comparten el ejecutor del comando 'axocore'.
        getCommand("axocore").setExecutor(systemCommand);
        // One object serves as both executor and tab completer; getCommand only finds commands
        // declared in the plugin descriptor.
        getCommand("axocore").setTabCompleter(systemCommand);
    }

    /**
     * Devuelve el gestor de teletransportación global de AxoCore.
     * @return instancia vinculada del WarmupManager.
     */
    public WarmupManager getWarmupManager() {
        return this.warmupManager;
    }
}
