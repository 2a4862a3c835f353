/*
 * Constructs AxoCoreCommon with a sink that collects its log lines; enable must throw
 * IllegalStateException and leave that list empty, so the failure comes before anything is logged.
 */
package com.welririx.axocore.common;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * C2: sin clases de ningún servidor conocido en el classpath.
 */
class AxoCoreCommonTest {

    @Test
    void enableOnUnknownServerFailsBeforeAnyLogLine() {
        List<String> lines = new ArrayList<>();
        AxoCoreCommon common = new AxoCoreCommon(lines::add);

        assertThrows(IllegalStateException.class, common::enable);
        assertTrue(lines.isEmpty());
    }
}
