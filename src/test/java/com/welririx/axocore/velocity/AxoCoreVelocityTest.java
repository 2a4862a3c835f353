/*
 * A fresh VelocityServer is started before each test; commands are sent as the console or as a
 * Source built with false, and replies are compared as captured from stdout. Aliases appear in
 * mixed case, so the tests also check that lookup ignores case.
 */
package com.welririx.axocore.velocity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velocitypowered.api.command.CommandSource;
import com.welririx.axocore.StandInTest;
import com.welririx.axocore.common.AxoCoreCommon;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.velocity.VelocityServer;

/**
 * V1-V6: AxoCoreVelocity creado e inicializado por el proxy Velocity de prueba.
 */
class AxoCoreVelocityTest extends StandInTest {

    private static final String HELP = "================== [ AxoCore Proxy Help ]";

    /**
     * The tests expect this source to be refused reload and offered only help.
     */
    private final CommandSource player = new VelocityServer.Source(false);
    private VelocityServer server;

    @BeforeEach
    void start() throws Exception {
        server = new VelocityServer(folder);
        server.start();
    }

    /**
     * The first output call discards earlier console text, so only this command's replies are
     * returned.
     */
    private String run(CommandSource source, String line) {
        output();
        server.dispatch(source, line);
        return output();
    }

    @Test
    void startLogsProxyModeAndRegistersAliases() {
        // (?s) lets .* match line breaks, so other lines may come before or between the two
        // messages, but the text must end right after the Proxy mode line.
        assertTrue(output().matches("(?s).*DevUser is loading\\.\\.\\.\n.*AxoCore running in Proxy mode\n"));
        assertTrue(run(server.console, "AXCV").startsWith(HELP));
    }

    @Test
    void helpNeedsNoPermission() {
        assertTrue(run(player, "axov HELP").startsWith(HELP));
    }

    @Test
    void reloadConfirmsOnlyWithPermission() {
        assertEquals("No tienes permisos para realizar esta acción.\n", run(player, "axocore reload"));
        assertEquals("[AxoCore Proxy] ¡Configuración de proxy recargada!\n", run(server.console, "axov reload"));
    }

    @Test
    void unknownSubcommandNamesTheTypedAlias() {
        assertEquals("Subcomando no válido. Escribe /axcv help para asistencia.\n", run(server.console, "axcv nope"));
    }

    @Test
    void suggestsFirstArgumentAndReloadOnlyWithPermission() {
        assertEquals(List.of("help", "reload"), server.suggest(server.console, "axocore "));
        assertEquals(List.of("help"), server.suggest(player, "axov "));
        assertEquals(List.of("reload"), server.suggest(server.console, "axcv RE"));
    }

    @Test
    void shutdownClosesTheDatabaseManager() throws Exception {
        server.shutdown();
        assertTrue(AxoCoreCommon.getInstance().getDatabaseManager().isClosed());
    }
}
