package com.welririx.axocore.common.messaging;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Carga útil serializable para tratar solicitudes de teletransporte
 * entre subservidores.
 */
public class TpaPayload {

    public enum Type {
        REQUEST,      // A solicita ir con B
        REQUEST_HERE, // A solicita que B venga con él
        ACCEPT,       // B acepta de A
        DENY,         // B deniega de A
        CANCEL        // A cancela su petición
    }

    private final Type type;
    private final String senderName;
    private final String targetName;

    public TpaPayload(Type type, String senderName, String targetName) {
        this.type = type;
        this.senderName = senderName;
        this.targetName = targetName;
    }

    // -- SERIALIZACIÓN --

    public byte[] serialize() throws IOException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(byteOut);

        // The write order (type name, sender, target) must match the read order in deserialize.
        // writeUTF throws on a null sender or target, and on any string over 65535 encoded bytes.
        out.writeUTF(type.name());
        out.writeUTF(senderName);
        out.writeUTF(targetName);

        return byteOut.toByteArray();
    }

    public static TpaPayload deserialize(byte[] data) throws IOException {
        ByteArrayInputStream byteIn = new ByteArrayInputStream(data);
        DataInputStream in = new DataInputStream(byteIn);

        // valueOf throws IllegalArgumentException for a name that is not a Type constant, so
        // renaming a constant breaks payloads from servers still sending the old name. Truncated
        // data ends in EOFException.
        Type type = Type.valueOf(in.readUTF());
        String senderName = in.readUTF();
        String targetName = in.readUTF();

        return new TpaPayload(type, senderName, targetName);
    }

    // -- GETTERS --

    public Type getType() {
        return type;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getTargetName() {
        return targetName;
    }
}
