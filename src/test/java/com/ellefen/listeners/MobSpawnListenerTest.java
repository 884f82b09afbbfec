/*
 * Drives the spawn listener through the ConfigManager setters, with no menu: each test spawns
 * creatures with a chosen reason and reads the outcome from spawn, which returns null when
 * cancelled, or from entity counts after ticks.
 */
package com.ellefen.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ellefen.PluginTest;
import com.ellefen.managers.ConfigManager;

import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MobSpawnListenerTest extends PluginTest {

    private ConfigManager cfg;

    @BeforeEach
    void settings() {
        cfg = plugin.getConfigManager();
    }

    @Test
    void aDisabledCategoryIsCancelledUnlessTheReasonIsIgnored() {
        // Natural and spawner reasons are refused, spawn eggs and commands get through, and a
        // passive cow is untouched.
        cfg.setHostileEnabled(false);
        assertNull(spawn(EntityType.ZOMBIE, SpawnReason.NATURAL));
        assertNull(spawn(EntityType.ZOMBIE, SpawnReason.SPAWNER));
        assertNotNull(spawn(EntityType.ZOMBIE, SpawnReason.SPAWNER_EGG));
        assertNotNull(spawn(EntityType.ZOMBIE, SpawnReason.COMMAND));
        assertNotNull(spawn(EntityType.COW, SpawnReason.NATURAL));
    }

    @Test
    void theCapIsInclusiveAndCountsOnlyItsCategory() {
        // The zombie does not count toward the passive cap; the cow and pig make 2, and a third
        // passive spawn is refused.
        cfg.setPassiveMaxCount(2);
        spawn(EntityType.ZOMBIE, SpawnReason.NATURAL);
        assertNotNull(spawn(EntityType.COW, SpawnReason.NATURAL));
        assertNotNull(spawn(EntityType.PIG, SpawnReason.NATURAL));
        assertNull(spawn(EntityType.COW, SpawnReason.NATURAL));
    }

    @Test
    void rateZeroCancelsEverySpawnOfTheCategory() {
        // Rate 0 refuses spawner spawns as well as natural ones.
        cfg.setNeutralSpawnRate(0);
        assertNull(spawn(EntityType.BAT, SpawnReason.NATURAL));
        assertNull(spawn(EntityType.SQUID, SpawnReason.SPAWNER));
    }

    @Test
    void playersNpcsAndArmorStandsBelongToNoCategory() {
        cfg.setNeutralEnabled(false);
        assertNotNull(spawn(EntityType.VILLAGER, SpawnReason.NATURAL));
        assertNotNull(spawn(EntityType.ARMOR_STAND, SpawnReason.NATURAL));
        assertNull(spawn(EntityType.BAT, SpawnReason.NATURAL));
    }

    @Test
    void naturalSpawnsAboveRateOneGetWholeExtrasATickLater() {
        cfg.setHostileSpawnRate(2.0);
        // At rate 2.0 one natural zombie brings one extra, which appears only on the next tick.
        spawn(EntityType.ZOMBIE, SpawnReason.NATURAL);
        assertEquals(1, count(EntityType.ZOMBIE));
        server.tick();
        assertEquals(2, count(EntityType.ZOMBIE));
        server.tick();
        assertEquals(2, count(EntityType.ZOMBIE), "extras are not multiplied again");

        spawn(EntityType.ZOMBIE, SpawnReason.SPAWNER);
        server.tick();
        assertEquals(3, count(EntityType.ZOMBIE), "only natural spawns get extras");

        // Rate 3.0 gives two extras per natural cow: 1 + 2 = 3 cows.
        cfg.setPassiveSpawnRate(3.0);
        spawn(EntityType.COW, SpawnReason.NATURAL);
        server.tick();
        assertEquals(3, count(EntityType.COW));
        cfg.setPassiveMaxCount(4);
        // Under a cap of 4 the fourth cow is allowed, but its two extras would make 6, so the
        // count stays at 4.
        spawn(EntityType.COW, SpawnReason.NATURAL);
        server.tick();
        assertEquals(4, count(EntityType.COW), "extras stop at the cap");
    }
}
