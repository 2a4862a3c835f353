/*
 * Starts PaperServer with Folia's marker class present, where only plugins marked folia-supported
 * load and the Bukkit scheduler throws, so a finished warmup shows AxoCoreFolia scheduled through
 * the global region scheduler.
 */
package com.welririx.axocore.folia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welririx.axocore.StandInTest;

import org.bukkit.Location;
import org.junit.jupiter.api.Test;

import standin.paper.PaperServer;
import standin.paper.StandInPlayer;

/**
 * F1: AxoCoreFolia en el servidor de prueba con la marca de Folia.
 */
class AxoCoreFoliaTest extends StandInTest {

    @Test
    void startsAndRunsWarmupOnFoliaSchedulers() throws Exception {
        PaperServer server = new PaperServer(folder);
        AxoCoreFolia plugin = assertInstanceOf(AxoCoreFolia.class, server.start().get(0));
        assertTrue(output().endsWith("[AxoCore] AxoCore running in Local mode\n"));

        Location target = new Location(null, 1, 2, 3);
        StandInPlayer player = new StandInPlayer(new Location(null, 0, 0, 0), false);
        plugin.getWarmupManager().queueTeleport(player, target, 1, "", "Espera", "Hecho", "");
        // A one-second warmup takes 20 ticks, so the last of these should end it.
        for (int tick = 0; tick < 20; tick++) {
            server.tick();
        }
        assertSame(target, player.getLocation());
        // Espera comes first and Hecho when the warmup ends; the empty prefix adds nothing to
        // either line.
        assertEquals("Espera\nHecho\n", output());
    }
}
