// Stand-in for the Bukkit API, not the real one: only what ElleFen calls, written from its calls.
package org.bukkit.entity;

/** With the server's default spawn limit and ticks per spawn of each category. */
public enum SpawnCategory {
    MONSTER(70, 1), ANIMAL(10, 400), AMBIENT(15, 1), WATER_AMBIENT(20, 1), WATER_ANIMAL(5, 1),
    WATER_UNDERGROUND_CREATURE(5, 1);

    public final int defaultLimit;
    public final int defaultTicks;

    SpawnCategory(int defaultLimit, int defaultTicks) {
        this.defaultLimit = defaultLimit;
        this.defaultTicks = defaultTicks;
    }
}
