// Stand-in for the Bukkit API, not the real one: only what ElleFen calls, written from its calls.
package org.bukkit.entity;

import java.util.function.BiFunction;

import org.bukkit.Location;

/** Each type knows what kind of entity it is. */
public enum EntityType {
    COW(Animals::new), PIG(Animals::new),
    ZOMBIE(Monster::new), CREEPER(Monster::new),
    VILLAGER(NPC::new), ARMOR_STAND(ArmorStand::new),
    BAT(LivingEntity::new), SQUID(LivingEntity::new),
    PLAYER(null);

    private final BiFunction<EntityType, Location, LivingEntity> kind;

    EntityType(BiFunction<EntityType, Location, LivingEntity> kind) {
        this.kind = kind;
    }

    public LivingEntity create(Location location) {
        return kind.apply(this, location);
    }
}
