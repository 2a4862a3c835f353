package com.welririx.axocore.bukkit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welririx.axocore.StandInTest;
import com.welririx.axocore.common.AxoCoreCommon;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Location;
import org.junit.jupiter.api.Test;

import standin.paper.PaperServer;
import standin.paper.StandInPlayer;

/**
 * B1-B7: AxoCoreBukkit cargado desde su jar por el servidor Paper de prueba.
 */
class AxoCoreBukkitTest extends StandInTest {

    private static final Location START = new Location(null, 0, 64, 0);
    private static final Location TARGET = new Location(null, 100, 70, -5);

    private PaperServer server;
    private AxoCoreBukkit plugin;

    private void start() throws Exception {
        server = new PaperServer(folder);
        plugin = (AxoCoreBukkit) server.start().get(0);
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) {
            server.tick();
        }
    }

    private void queue(StandInPlayer player, Location target, int seconds) {
        plugin.getWarmupManager().queueTeleport(player, target, seconds, "<gray>[TP]</gray> ",
                "Quieto %seconds% s", "Hecho", "Te has movido");
    }

    @Test
    void startLogsLocalModeAndWritesConfig() throws Exception {
        start();

        assertEquals("[AxoCore] AxoCore developed by Nimbus Works & DevUser is loading...\n"
                + "[AxoCore] AxoCore running in Local mode\n", output());
        assertTrue(new File(folder, "plugins/AxoCore/config.yml").isFile());
    }

    @Test
    void startBehindBungeecordLogsProxyConnectionMode() throws Exception {
        Files.writeString(folder.toPath().resolve("spigot.yml"), "settings:\n  bungeecord: true\n");
        start();

        assertTrue(output().endsWith("AxoCore running in Proxy Connection mode (Connected to Proxy)\n"));
    }

    @Test
    void helpAnswersEveryAliasInAnyCase() throws Exception {
        start();
        for (String line : List.of("axocore", "axo help", "AXC HeLp")) {
            output();
            server.dispatch(server.console, line);
            assertTrue(output().startsWith("=================== [ AxoCore Help ]"), line);
        }
    }

    @Test
    void reloadNeedsPermissionAndRereadsConfig() throws Exception {
        start();
        assertFalse(plugin.getConfig().containsKey("probe"));
        Files.writeString(folder.toPath().resolve("plugins/AxoCore/config.yml"), "probe: 1\n");
        output();

        server.dispatch(new StandInPlayer(START, false), "axocore reload");
        assertEquals("No tienes permisos para recargar el plugin.\n", output());
        assertFalse(plugin.getConfig().containsKey("probe"));

        server.dispatch(server.console, "axo reload");
        assertEquals("[AxoCore] ¡Configuración de backend recargada!\n", output());
        assertEquals(1, plugin.getConfig().get("probe"));
    }

    @Test
    void unknownSubcommandNamesTheTypedLabel() throws Exception {
        start();
        output();
        server.dispatch(server.console, "axc nope");

        assertEquals("Subcomando desconocido. Usa /axc help.\n", output());
    }

    @Test
    void tabCompletesFirstArgumentAndReloadOnlyWithPermission() throws Exception {
        start();

        assertEquals(List.of("help", "reload"), server.complete(server.console, "axo "));
        assertEquals(List.of("help"), server.complete(new StandInPlayer(START, false), "axo "));
        assertEquals(List.of("reload"), server.complete(server.console, "axocore RE"));
        assertEquals(List.of(), server.complete(server.console, "axocore help "));
    }

    @Test
    void warmupTeleportsAfterCountdownUnlessMovedAndAtOnceWithoutSeconds() throws Exception {
        start();
        StandInPlayer still = new StandInPlayer(START, false);
        StandInPlayer moving = new StandInPlayer(START, false);
        output();
        queue(still, TARGET, 3);
        queue(moving, TARGET, 3);
        ticks(10);
        moving.teleport(new Location(null, 0, 64, 0.25));
        ticks(49);
        assertSame(START, still.getLocation());
        ticks(1);
        assertSame(TARGET, still.getLocation());
        assertEquals(0.25, moving.getLocation().getZ());
        assertEquals("[TP] Quieto 3 s\n[TP] Quieto 3 s\n[TP] Te has movido\n[TP] Hecho\n", output());

        StandInPlayer instant = new StandInPlayer(START, false);
        queue(instant, TARGET, 0);
        assertSame(TARGET, instant.getLocation());
        assertEquals("[TP] Hecho\n", output());
    }

    @Test
    void replacedCancelledOrLoggedOutWarmupNeverTeleports() throws Exception {
        start();
        Location other = new Location(null, 5, 64, 5);
        StandInPlayer replaced = new StandInPlayer(START, false);
        StandInPlayer cancelled = new StandInPlayer(START, false);
        StandInPlayer loggedOut = new StandInPlayer(START, false);
        queue(replaced, TARGET, 1);
        queue(replaced, other, 2);
        queue(cancelled, TARGET, 1);
        queue(loggedOut, TARGET, 1);
        plugin.getWarmupManager().cancelPendingWarmup(cancelled.getUniqueId());
        loggedOut.quit();
        output();

        ticks(20);
        assertSame(START, replaced.getLocation());
        ticks(20);
        assertSame(other, replaced.getLocation());
        assertSame(START, cancelled.getLocation());
        assertSame(START, loggedOut.getLocation());
        assertEquals("[TP] Hecho\n", output());
    }

    @Test
    void stopClosesTheDatabaseManager() throws Exception {
        start();
        server.stop();

        assertTrue(AxoCoreCommon.getInstance().getDatabaseManager().isClosed());
    }
}
