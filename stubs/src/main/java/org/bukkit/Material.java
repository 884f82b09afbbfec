// Stand-in for the Bukkit API, not the real one: only what ElleFen calls, written from its calls.
package org.bukkit;

public enum Material {
    AIR, ARROW, BLACK_STAINED_GLASS_PANE, COMPARATOR, ENDER_PEARL, EXPERIENCE_BOTTLE, GRAY_DYE, IRON_SWORD,
    LIME_CONCRETE, LIME_DYE, LIME_STAINED_GLASS_PANE, RED_CONCRETE, RED_STAINED_GLASS_PANE, TNT, WHEAT;

    public boolean isAir() {
        return this == AIR;
    }
}
