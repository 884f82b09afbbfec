package com.ellefen.managers;

import com.ellefen.ElleFen;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.SpawnCategory;

/**
 * Applies spawn rate settings to each world's spawn limits and spawn tick rates.
 */
public class SpawnRateApplier {

    private final ElleFen plugin;

    // Default tick rates from Minecraft
    private static final int DEFAULT_MONSTER_TICK = 1;    // every tick
    private static final int DEFAULT_ANIMAL_TICK = 400;   // every 400 ticks (20 sec)
    private static final int DEFAULT_MONSTER_LIMIT = 70;
    private static final int DEFAULT_ANIMAL_LIMIT = 10;

    public SpawnRateApplier(ElleFen plugin) {
        this.plugin = plugin;
    }

    /**
     * Apply all spawn settings to all worlds
     */
    public void applyAll() {
        ConfigManager cfg = plugin.getConfigManager();

        // Only worlds loaded at the time of the call are updated.
        for (World world : Bukkit.getWorlds()) {
            // Hostile (monsters)
            if (!cfg.isHostileEnabled()) {
                world.setSpawnLimit(SpawnCategory.MONSTER, 0);
            } else {
                // An explicit max-count replaces the rate-scaled default. With no cap, rate 1.5
                // gives a limit of 105.
                int monsterLimit = cfg.getHostileMaxCount() > 0
                    ? cfg.getHostileMaxCount()
                    : (int) (DEFAULT_MONSTER_LIMIT * cfg.getHostileSpawnRate());
                // A negative rate read from the file would give a negative limit, so it is floored
                // at 0.
                world.setSpawnLimit(SpawnCategory.MONSTER, Math.max(monsterLimit, 0));

                // Set spawn tick rate based on spawn rate
                int monsterTick = calculateTick(DEFAULT_MONSTER_TICK, cfg.getHostileSpawnRate());
                world.setTicksPerSpawns(SpawnCategory.MONSTER, monsterTick);
            }

            // Passive (animals)
            if (!cfg.isPassiveEnabled()) {
                world.setSpawnLimit(SpawnCategory.ANIMAL, 0);
            } else {
                // With no cap, rate 2.5 gives a limit of 25.
                int animalLimit = cfg.getPassiveMaxCount() > 0
                    ? cfg.getPassiveMaxCount()
                    : (int) (DEFAULT_ANIMAL_LIMIT * cfg.getPassiveSpawnRate());
                world.setSpawnLimit(SpawnCategory.ANIMAL, Math.max(animalLimit, 0));

                int animalTick = calculateTick(DEFAULT_ANIMAL_TICK, cfg.getPassiveSpawnRate());
                world.setTicksPerSpawns(SpawnCategory.ANIMAL, animalTick);
            }

            // Neutral (ambient, water, etc.)
            if (!cfg.isNeutralEnabled()) {
                world.setSpawnLimit(SpawnCategory.AMBIENT, 0);
                world.setSpawnLimit(SpawnCategory.WATER_AMBIENT, 0);
                world.setSpawnLimit(SpawnCategory.WATER_ANIMAL, 0);
                world.setSpawnLimit(SpawnCategory.WATER_UNDERGROUND_CREATURE, 0);
            } else {
                double neutralRate = cfg.getNeutralSpawnRate();
                int neutralMax = cfg.getNeutralMaxCount();

                // With no cap, rate 2.0 gives a limit of 30.
                int ambientLimit = neutralMax > 0 ? neutralMax : (int)(15 * neutralRate);
                world.setSpawnLimit(SpawnCategory.AMBIENT, Math.max(ambientLimit, 0));

                // Uses the monster default of 1, so rates at or above 1 leave ambient spawning
                // every tick.
                int ambientTick = calculateTick(DEFAULT_MONSTER_TICK, neutralRate);
                world.setTicksPerSpawns(SpawnCategory.AMBIENT, ambientTick);

                // -1 hands the water limits that disabling zeroed back to the server-wide default.
                world.setSpawnLimit(SpawnCategory.WATER_AMBIENT, -1);
                world.setSpawnLimit(SpawnCategory.WATER_ANIMAL, -1);
                world.setSpawnLimit(SpawnCategory.WATER_UNDERGROUND_CREATURE, -1);
            }
        }

        plugin.getLogger().fine("Applied spawn rate settings to all worlds.");
    }

    /**
     * Calculate spawn tick rate from default and rate multiplier.
     * Lower tick = faster spawning.
     * Rate 1.0 = default, 2.0 = 2x faster, 0.5 = 2x slower
     */
    private int calculateTick(int defaultTick, double rate) {
        // Rate 0 or below yields Integer.MAX_VALUE, so timed spawning practically stops.
        if (rate <= 0) return Integer.MAX_VALUE;
        // 400 / 2.0 = 200 and 400 / 0.5 = 800. With a default of 1, rate 0.4 gives 2.5, which
        // rounds to 3. Rate 3.0 gives 0, which is raised to 1.
        int tick = (int) Math.round(defaultTick / rate);
        return Math.max(tick, 1);
    }
}
