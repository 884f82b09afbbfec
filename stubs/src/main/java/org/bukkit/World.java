// Stand-in for the Bukkit API, not the real one: only what ElleFen calls, written from its calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.SpawnCategory;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;

/** A flat world: its ground is at y 64 everywhere. */
public class World {

    private static final int GROUND_Y = 64;

    private final String name;
    private final Map<SpawnCategory, Integer> spawnLimits = new EnumMap<>(SpawnCategory.class);
    private final Map<SpawnCategory, Integer> ticksPerSpawns = new EnumMap<>(SpawnCategory.class);
    private final List<LivingEntity> entities = new ArrayList<>();

    public World(String name) {
        this.name = name;
        for (SpawnCategory category : SpawnCategory.values()) {
            spawnLimits.put(category, category.defaultLimit);
            ticksPerSpawns.put(category, category.defaultTicks);
        }
    }

    public String getName() {
        return name;
    }

    /** A negative limit stands for the server-wide default of the category. */
    public int getSpawnLimit(SpawnCategory category) {
        int limit = spawnLimits.get(category);
        return limit < 0 ? category.defaultLimit : limit;
    }

    public void setSpawnLimit(SpawnCategory category, int limit) {
        spawnLimits.put(category, limit);
    }

    public int getTicksPerSpawns(SpawnCategory category) {
        return ticksPerSpawns.get(category);
    }

    public void setTicksPerSpawns(SpawnCategory category, int ticks) {
        ticksPerSpawns.put(category, ticks);
    }

    /** A copy, so callers may remove entities while they walk it. */
    public List<LivingEntity> getLivingEntities() {
        return new ArrayList<>(entities);
    }

    public int getHighestBlockYAt(Location location) {
        return GROUND_Y;
    }

    public Entity spawnEntity(Location location, EntityType type) {
        return spawn(location, type, SpawnReason.CUSTOM);
    }

    /** Fires a CreatureSpawnEvent; the creature enters the world unless it is cancelled, and then null is returned. */
    public LivingEntity spawn(Location location, EntityType type, SpawnReason reason) {
        LivingEntity entity = type.create(location.clone());
        CreatureSpawnEvent event = new CreatureSpawnEvent(entity, reason);
        Bukkit.getServer().getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return null;
        }
        entities.add(entity);
        return entity;
    }

    public void addEntity(LivingEntity entity) {
        entities.add(entity);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }
}
