package com.welririx.axocore.bukkit.teleport;

import com.welririx.axocore.libs.folialib.FoliaLib;
import com.welririx.axocore.libs.folialib.wrapper.task.WrappedTask;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Motor centralizado de teletransportación con tiempo de espera (Warmup) y detección de movimiento.
 * Compatible con servidores Paper, Spigot, Bukkit y Folia mediante FoliaLib.
 */
public class WarmupManager {

    private final JavaPlugin plugin;
    private final FoliaLib foliaLib;
    /**
     * At most one warmup per player; the stored timer task also identifies which warmup is
     * current.
     */
    private final Map<UUID, WrappedTask> activeWarmups = new HashMap<>();
    private final MiniMessage miniMessage = MiniMessage.miniMessage();

    public WarmupManager(JavaPlugin plugin) {
        this.plugin = plugin;
        this.foliaLib = new FoliaLib(plugin);
    }

    /**
     * Encola o ejecuta un teletransporte con tiempo de espera y validación de movimiento.
     *
     * @param player El jugador objetivo que se va a teletransportar.
     * @param targetLocation La ubicación de llegada exacta.
     * @param seconds Tiempo de warmup en segundos (0 o menos = instantáneo).
     * @param prefix El prefijo visual de mensajes.
     * @param startMessage Mensaje de cuenta regresiva. Sustituye %seconds% dinámicamente por el tiempo.
     * @param successMessage Mensaje a enviar cuando el teletransporte sea exitoso.
     * @param cancelMessage Mensaje de advertencia al moverse.
     */
    public void queueTeleport(Player player, Location targetLocation, int seconds, String prefix, String startMessage, String successMessage, String cancelMessage) {
        UUID uuid = player.getUniqueId();

        // Prevenir tareas previas o teletransporte duplicado si ya estaba en espera
        cancelPendingWarmup(uuid);

        // Ejecución instantánea si el warmup está deshabilitado
        if (seconds <= 0) {
            // With seconds <= 0 no timer or map entry is created.
            executeTeleport(player, targetLocation, successMessage, prefix);
            return;
        }

        // Enviar mensaje inicial de cuenta regresiva reemplazando el %seconds%
        player.sendMessage(miniMessage.deserialize(prefix + startMessage.replace("%seconds%", String.valueOf(seconds))));

        // Cloned so the reference point stays fixed while the player moves.
        Location startLoc = player.getLocation().clone();

        // Revisión de movimiento en cada tick
        WrappedTask task = foliaLib.getImpl().runTimer(() -> {
            // Runs every tick from the start; a player who logs out ends the warmup with no
            // message and no teleport.
            if (!player.isOnline()) {
                cancelPendingWarmup(uuid);
                return;
            }

            // Si la ubicación actual es distinta a la ubicación exacta inicial -> cancelar
            if (hasMoved(startLoc, player.getLocation())) {
                player.sendMessage(miniMessage.deserialize(prefix + cancelMessage));
                cancelPendingWarmup(uuid);
                return;
            }
        }, 0L, 1L);

        // The delayed task compares against this exact object, so a replaced or cancelled warmup
        // never teleports.
        activeWarmups.put(uuid, task);

        // Programador del teletransporte final
        foliaLib.getImpl().runLater(() -> {
            // Solo teletransportar si este warmup sigue siendo el activo (no cancelado ni reemplazado)
            if (activeWarmups.get(uuid) == task) {
                // The entry is removed first so the movement timer stops before the teleport moves
                // the player and triggers a cancel message.
                cancelPendingWarmup(uuid);
                executeTeleport(player, targetLocation, successMessage, prefix);
            }
        }, seconds, TimeUnit.SECONDS);
    }

    /**
     * Teletransporta de manera asíncrona al jugador de acuerdo con el motor activo (Paper o Folia).
     */
    private void executeTeleport(Player player, Location targetLocation, String successMessage, String prefix) {
        // A teleport that completes with false sends nothing; an empty success message is also
        // skipped.
        foliaLib.getImpl().teleportAsync(player, targetLocation).thenAccept(success -> {
            if (Boolean.TRUE.equals(success) && !successMessage.isEmpty()) {
                player.sendMessage(miniMessage.deserialize(prefix + successMessage));
            }
        });
    }

    /**
     * Cancelación manual y segura de una petición en cola.
     *
     * @param uuid El UUID del jugador a cancelar.
     */
    public void cancelPendingWarmup(UUID uuid) {
        // No-op for a player without a warmup, so calling it twice is harmless.
        WrappedTask task = activeWarmups.remove(uuid);
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * Any change in X, Y or Z, even a fraction of a block, counts as movement; yaw and pitch are
     * ignored, and worlds are compared by reference.
     */
    private boolean hasMoved(Location loc1, Location loc2) {
        return loc1.getWorld() != loc2.getWorld() ||
               loc1.getX() != loc2.getX() ||
               loc1.getY() != loc2.getY() ||
               loc1.getZ() != loc2.getZ();
    }
}
