/*
 * Sorts each spawn into passive, hostile or neutral with getCategory and reads that category's
 * switch, rate and cap from the plugin's ConfigManager on every event. Caps are checked with
 * countCategory, which scans the spawn's world. For natural spawns, extra copies are spawned by a
 * task that runs one tick after the event.
 */
package com.ellefen.listeners;

import com.ellefen.ElleFen;
import com.ellefen.managers.ConfigManager;

import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Animals;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.NPC;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Filters creature spawns by category. A disabled category, a full cap or a failed random roll
 * cancels the spawn, and natural spawns at rates above 1 gain extra copies a tick later, up to
 * the cap.
 */
public class MobSpawnListener implements Listener {

    private final ElleFen plugin;
    /**
     * Spawns for these reasons pass through unfiltered, and so do the extras this class spawns
     * itself, so they are never rolled or multiplied again.
     */
    private static final Set<SpawnReason> IGNORED_REASONS = EnumSet.of(
        SpawnReason.CUSTOM,
        SpawnReason.COMMAND,
        SpawnReason.SPAWNER_EGG,
        SpawnReason.SHOULDER_ENTITY,
        SpawnReason.DISPENSE_EGG
    );

    public MobSpawnListener(ElleFen plugin) {
        this.plugin = plugin;
    }

    /**
     * HIGH priority runs after lower priorities have had their say, and ignoreCancelled skips
     * spawns another handler already stopped.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onCreatureSpawn(CreatureSpawnEvent event) {
        SpawnReason reason = event.getSpawnReason();

        if (IGNORED_REASONS.contains(reason)) {
            return;
        }

        Entity entity = event.getEntity();
        ConfigManager cfg = plugin.getConfigManager();

        // Players, NPCs, armor stands and non-living entities yield null and always spawn freely.
        String category = getCategory(entity);
        if (category == null) return;

        // Determine category settings
        boolean enabled;
        double spawnRate;
        int maxCount;

        // The default branch lets the compiler treat the three locals as definitely assigned.
        switch (category) {
            case "passive" -> {
                enabled = cfg.isPassiveEnabled();
                spawnRate = cfg.getPassiveSpawnRate();
                maxCount = cfg.getPassiveMaxCount();
            }
            case "hostile" -> {
                enabled = cfg.isHostileEnabled();
                spawnRate = cfg.getHostileSpawnRate();
                maxCount = cfg.getHostileMaxCount();
            }
            case "neutral" -> {
                enabled = cfg.isNeutralEnabled();
                spawnRate = cfg.getNeutralSpawnRate();
                maxCount = cfg.getNeutralMaxCount();
            }
            default -> { return; }
        }

        // Category disabled
        if (!enabled) {
            event.setCancelled(true);
            return;
        }

        // Max count check
        if (maxCount > 0) {
            World world = entity.getWorld();
            int currentCount = countCategory(world, category);
            if (currentCount >= maxCount) {
                event.setCancelled(true);
                return;
            }
        }

        // Spawn rate check
        if (spawnRate <= 0) {
            event.setCancelled(true);
            return;
        }

        if (spawnRate < 1.0) {
            // nextDouble is in [0, 1), so with rate 0.3 the spawn survives only on draws below
            // 0.3, about 30% of the time.
            if (ThreadLocalRandom.current().nextDouble() >= spawnRate) {
                event.setCancelled(true);
                return;
            }
        }

        // Handle spawn rate > 1.0
        if (spawnRate > 1.0 && reason == SpawnReason.NATURAL) {
            int extras = 0;
            double extraRate = spawnRate - 1.0;
            extras += (int) extraRate;
            double remainder = extraRate - (int) extraRate;
            if (remainder > 0 && ThreadLocalRandom.current().nextDouble() < remainder) {
                extras++;
            }
            if (extras > 0) {
                final int toSpawn = extras;
                final EntityType type = entity.getType();
                // The copy is fixed now because the task runs a tick later, when the original
                // entity may have moved or gone.
                final Location loc = entity.getLocation().clone();
                // The cap is rechecked for each extra because earlier extras in this loop raise
                // the count.
                new BukkitRunnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < toSpawn; i++) {
                            // Extras arrive as CUSTOM and skip the cap check above, so they stop
                            // here once the category is full.
                            if (maxCount > 0 &&
                                countCategory(loc.getWorld(), category) >= maxCount) {
                                return;
                            }
                            // Each offset lies in [-2, 2) blocks around the original spot.
                            double ox = (ThreadLocalRandom.current().nextDouble() - 0.5) * 4;
                            double oz = (ThreadLocalRandom.current().nextDouble() - 0.5) * 4;
                            Location spawnLoc = loc.clone().add(ox, 0, oz);
                            // One above the highest block keeps the extra on the surface rather
                            // than inside terrain.
                            spawnLoc.setY(loc.getWorld().getHighestBlockYAt(spawnLoc) + 1);
                            // A failed spawn is dropped and the loop moves on to the next extra.
                            try {
                                loc.getWorld().spawnEntity(spawnLoc, type);
                            } catch (Exception ignored) { }
                        }
                    }
                }.runTaskLater(plugin, 1L);
            }
        }
    }

    /**
     * Scans every living entity in the world on each call, so the cost grows with the world's
     * population. It is called once per capped spawn and once per extra.
     */
    private int countCategory(World world, String category) {
        int count = 0;
        for (LivingEntity entity : world.getLivingEntities()) {
            String cat = getCategory(entity);
            if (category.equals(cat)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Animals is tested before Monster, and any other living entity falls into neutral unless it
     * is a player, NPC or armor stand.
     */
    private String getCategory(Entity entity) {
        if (entity instanceof Animals) return "passive";
        if (entity instanceof Monster) return "hostile";
        // Neutral = not passive, not hostile, not player/NPC/armorstand
        if (entity instanceof LivingEntity &&
            !(entity instanceof Player) &&
            !(entity instanceof NPC) &&
            !(entity instanceof ArmorStand)) {
            return "neutral";
        }
        return null;
    }
}
