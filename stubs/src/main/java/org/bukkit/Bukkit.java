// Stand-in for the Bukkit API, not the real one: only what ElleFen calls, written from its calls.
package org.bukkit;

import java.util.List;

import org.bukkit.inventory.Inventory;

public final class Bukkit {

    private static Server server;

    private Bukkit() {
    }

    /** The stand-in allows a new server to replace the last one, so each test can start its own. */
    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Server getServer() {
        return server;
    }

    public static List<World> getWorlds() {
        return server.getWorlds();
    }

    public static Inventory createInventory(Object holder, int size, String title) {
        return new Inventory(size, title);
    }
}
