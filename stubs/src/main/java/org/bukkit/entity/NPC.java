// Stand-in for the Bukkit API, not the real one: only what ElleFen calls, written from its calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class NPC extends LivingEntity {

    public NPC(EntityType type, Location location) {
        super(type, location);
    }
}
