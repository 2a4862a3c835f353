package com.welririx.axocore.common.database;

/**
 * Gestor de la base de datos compartida de AxoCore.
 * Aún no abre ninguna conexión; AxoCoreCommon lo cierra al apagar la plataforma.
 */
public class DatabaseManager {

    private boolean closed;

    /**
     * Cierra el gestor; llamarlo de nuevo no tiene efecto.
     */
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
