package com.welririx.axocore.common.database;

/**
 * Gestor de la base de datos de AxoCore: aún no abre conexiones; AxoCoreCommon lo cierra al apagar.
 */
public class DatabaseManager {

    private boolean closed;

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
