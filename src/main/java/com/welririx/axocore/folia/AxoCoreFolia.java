package com.welririx.axocore.folia;

import com.welririx.axocore.bukkit.AxoCoreBukkit;

/**
 * PUNTO DE ENTRADA PARA SERVIDORES FOLIA.
 *
 * Hereda el comportamiento de AxoCoreBukkit.
 */
public class AxoCoreFolia extends AxoCoreBukkit {
}
