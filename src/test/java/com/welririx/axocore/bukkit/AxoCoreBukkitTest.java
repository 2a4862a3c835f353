/*
 * Each test starts a fresh PaperServer over the temporary folder, takes its first loaded plugin as
 * AxoCoreBukkit and drives it by console lines, tab completion and manual ticks, comparing what
 * reaches stdout. The output calls before and after each step keep every assertion to that step's
 * own lines.
 */
package com.welririx.axocore.bukkit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welririx.axocore.StandInTest;
import com.welririx.axocore.common.AxoCoreCommon;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.Test;

import standin.paper.PaperServer;
import standin.paper.StandInPlayer;

/**
 * B1-B7: AxoCoreBukkit cargado desde su jar por el servidor Paper de prueba.
 */
class AxoCoreBukkitTest extends StandInTest {

    /**
     * The warmup test compares these with assertSame, so it expects getLocation to hand back the
     * very object given to the teleport.
     */
    private static final Location START = new Location(null, 0, 64, 0);
    private static final Location TARGET = new Location(null, 100, 70, -5);

    private PaperServer server;
    private AxoCoreBukkit plugin;

    /**
     * Each call builds a new server over the same folder, so a second start in one test reads
     * files written after the first.
     */
    private void start() throws Exception {
        server = new PaperServer(folder);
        plugin = (AxoCoreBukkit) server.start().get(0);
    }

    private String run(CommandSender sender, String line) {
        output();
        server.dispatch(sender, line);
        return output();
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) {
            server.tick();
        }
    }

    private StandInPlayer queue(Location target, int seconds) {
        StandInPlayer player = new StandInPlayer(START, false);
        plugin.getWarmupManager().queueTeleport(player, target, seconds, "<gray>[TP]</gray> ",
                "Quieto %seconds% s", "Hecho", "Movido");
        return player;
    }

    @Test
    void startLogsModeAndWritesConfig() throws Exception {
        start();
        assertEquals("[AxoCore] AxoCore developed by Nimbus Works & DevUser is loading...\n"
                + "[AxoCore] AxoCore running in Local mode\n", output());
        assertTrue(new File(folder, "plugins/AxoCore/config.yml").isFile());

        Files.writeString(folder.toPath().resolve("spigot.yml"), "settings:\n  bungeecord: true\n");
        start();
        assertTrue(output().endsWith("AxoCore running in Proxy Connection mode (Connected to Proxy)\n"));
    }

    @Test
    void helpAnswersEveryAliasInAnyCase() throws Exception {
        start();
        for (String line : List.of("axocore", "axo help", "AXC HeLp")) {
            assertTrue(run(server.console, line).startsWith("=================== [ AxoCore Help ]"), line);
        }
    }

    @Test
    void reloadNeedsPermissionAndRereadsConfig() throws Exception {
        start();
        Files.writeString(folder.toPath().resolve("plugins/AxoCore/config.yml"), "probe: 1\n");

        assertEquals("No tienes permisos para recargar el plugin.\n", run(new StandInPlayer(START, false), "axocore reload"));
        // The refused reload leaves the configuration null, which also shows that nothing at
        // startup called reloadConfig.
        assertNull(plugin.getConfig());
        assertEquals("[AxoCore] ¡Configuración de backend recargada!\n", run(server.console, "axo reload"));
        assertEquals(1, plugin.getConfig().get("probe"));
    }

    @Test
    void unknownSubcommandNamesTheTypedLabel() throws Exception {
        start();
        assertEquals("Subcomando desconocido. Usa /axc help.\n", run(server.console, "axc nope"));
    }

    @Test
    void tabCompletesFirstArgumentAndReloadOnlyWithPermission() throws Exception {
        start();
        assertEquals(List.of("help", "reload"), server.complete(server.console, "axo "));
        assertEquals(List.of("reload"), server.complete(server.console, "axocore RE"));
        assertEquals(List.of("help"), server.complete(new StandInPlayer(START, false), "axo "));
    }

    @Test
    void warmupTeleportsOnlyWhenItEndsUntouched() throws Exception {
        start();
        output();
        assertSame(TARGET, queue(TARGET, 0).getLocation());
        assertEquals("[TP] Hecho\n", output());

        // Five warmups follow: one left alone, one whose player moves, one replaced, one cancelled
        // and one whose player quits; only the first may reach TARGET.
        StandInPlayer still = queue(TARGET, 3);
        StandInPlayer moving = queue(TARGET, 3);
        StandInPlayer replaced = queue(TARGET, 1);
        // Queuing again for the same player replaces its one-second warmup with a four-second one;
        // that needs 80 ticks, more than the 60 this test runs.
        plugin.getWarmupManager().queueTeleport(replaced, TARGET, 4, "", "", "", "");
        StandInPlayer cancelled = queue(TARGET, 1);
        plugin.getWarmupManager().cancelPendingWarmup(cancelled.getUniqueId());
        StandInPlayer loggedOut = queue(TARGET, 1);
        loggedOut.quit();
        output();
        ticks(10);
        moving.teleport(new Location(null, 0, 64, 0.25));
        // 10 plus 49 is 59 ticks; three seconds are 60 ticks, so the still player must not have
        // moved yet.
        ticks(49);
        assertSame(START, still.getLocation());
        // Tick 60 ends the three-second warmup. The one-second warmups would have ended at tick
        // 20, so START for those players shows the replace, cancel and quit took effect.
        ticks(1);
        assertSame(TARGET, still.getLocation());
        assertEquals(0.25, moving.getLocation().getZ());
        assertSame(START, replaced.getLocation());
        assertSame(START, cancelled.getLocation());
        assertSame(START, loggedOut.getLocation());
        // Movido comes from the moved player's cancelled warmup, before the still player's Hecho;
        // the other three print nothing.
        assertEquals("[TP] Movido\n[TP] Hecho\n", output());
    }

    @Test
    void stopClosesTheDatabaseManager() throws Exception {
        start();
        server.stop();
        // AxoCoreCommon can be used directly here, unlike in the Bungee test: PaperServer's
        // URLClassLoader asks the test's class loader first, so both see one class and one
        // instance.
        assertTrue(AxoCoreCommon.getInstance().getDatabaseManager().isClosed());
    }
}
