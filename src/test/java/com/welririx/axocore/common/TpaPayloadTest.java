package com.welririx.axocore.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.welririx.axocore.common.messaging.TpaPayload;

import java.io.EOFException;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * C1: ida y vuelta de TpaPayload, y los fallos que describen sus comentarios.
 */
class TpaPayloadTest {

    @Test
    void roundTripsAndRejectsUnknownTypeOrTruncatedData() throws Exception {
        byte[] data = new TpaPayload(TpaPayload.Type.DENY, "Ana", "Luis").serialize();
        TpaPayload payload = TpaPayload.deserialize(data);
        assertEquals(List.of(TpaPayload.Type.DENY, "Ana", "Luis"),
                List.of(payload.getType(), payload.getSenderName(), payload.getTargetName()));

        assertThrows(EOFException.class, () -> TpaPayload.deserialize(Arrays.copyOf(data, data.length - 1)));
        // "DENY" pasa a "DENX", que no es ninguna constante de Type.
        data[5] = 'X';
        assertThrows(IllegalArgumentException.class, () -> TpaPayload.deserialize(data));
    }
}
