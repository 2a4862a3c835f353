package io.papermc.paper.threadedregions;

/** Stand-in of Folia's RegionizedServer: its presence alone marks a server as Folia. */
public final class RegionizedServer {
}
