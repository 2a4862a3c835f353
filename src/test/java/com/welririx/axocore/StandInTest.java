package com.welririx.axocore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Base de las pruebas: deja el jar en plugins/ de un servidor de prueba y lee su consola.
 */
public abstract class StandInTest {

    @TempDir
    protected File folder;

    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private final PrintStream systemOut = System.out;

    @BeforeEach
    void installJar() throws Exception {
        System.setOut(new PrintStream(console, true, StandardCharsets.UTF_8));
        Files.createDirectories(folder.toPath().resolve("plugins"));
        Files.copy(Path.of(System.getProperty("plugin.jar")), folder.toPath().resolve("plugins/AxoCore.jar"));
    }

    @AfterEach
    void restoreOutput() {
        System.setOut(systemOut);
    }

    /** Lo impreso en la consola desde la llamada anterior. */
    protected String output() {
        String text = console.toString(StandardCharsets.UTF_8);
        console.reset();
        return text;
    }
}
