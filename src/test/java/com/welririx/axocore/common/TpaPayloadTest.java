package com.welririx.axocore.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.welririx.axocore.common.messaging.TpaPayload;

import java.io.EOFException;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * C1: serialización de TpaPayload.
 */
class TpaPayloadTest {

    @Test
    void roundTripKeepsTypeSenderAndTarget() throws Exception {
        TpaPayload payload = TpaPayload.deserialize(new TpaPayload(TpaPayload.Type.REQUEST_HERE, "Ana", "Luis").serialize());

        assertEquals(TpaPayload.Type.REQUEST_HERE, payload.getType());
        assertEquals("Ana", payload.getSenderName());
        assertEquals("Luis", payload.getTargetName());
    }

    @Test
    void unknownTypeNameAndTruncatedDataFail() throws Exception {
        byte[] data = new TpaPayload(TpaPayload.Type.DENY, "Ana", "Luis").serialize();
        byte[] unknownType = data.clone();
        // "DENY" pasa a "DENX", que no es ninguna constante de Type.
        unknownType[5] = 'X';

        assertThrows(IllegalArgumentException.class, () -> TpaPayload.deserialize(unknownType));
        assertThrows(EOFException.class, () -> TpaPayload.deserialize(Arrays.copyOf(data, data.length - 2)));
    }
}
