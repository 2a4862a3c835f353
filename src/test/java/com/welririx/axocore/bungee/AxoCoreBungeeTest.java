/*
 * Starts the BungeeCord test server over the temporary folder, checks the proxy-mode startup
 * lines, then disables the plugins and reads the database flag by reflection.
 */
package com.welririx.axocore.bungee;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welririx.axocore.StandInTest;

import net.md_5.bungee.api.plugin.PluginManager;

import org.junit.jupiter.api.Test;

import standin.bungee.BungeeServer;

/**
 * G1: AxoCoreBungee cargado desde su jar por el PluginManager de bungeecord-api; sus clases solo
 * existen en el cargador del plug-in.
 */
class AxoCoreBungeeTest extends StandInTest {

    @Test
    void startLogsProxyModeAndEndClosesTheDatabaseManager() throws Exception {
        PluginManager manager = BungeeServer.start(folder);
        // contains, not equality, leaves room for lines the PluginManager logs on its own.
        assertTrue(output().contains("[AxoCore] AxoCore developed by Nimbus Works & DevUser is loading...\n"
                + "[AxoCore] AxoCore running in Proxy mode\n"));

        BungeeServer.end(manager);
        // getInstance is static, so invoke receives null as its target; each later lookup goes
        // through the returned object's own class.
        Object common = manager.getPlugin("AxoCore").getClass().getClassLoader()
                .loadClass("com.welririx.axocore.common.AxoCoreCommon").getMethod("getInstance").invoke(null);
        Object database = common.getClass().getMethod("getDatabaseManager").invoke(common);
        assertEquals(true, database.getClass().getMethod("isClosed").invoke(database));
    }
}
