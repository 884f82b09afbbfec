/*
 * Drives the plug-in's chest menus through clicks, starting each test with the main menu open.
 * Results are checked in the saved config.yml, in the world's spawn limits and entities, and in
 * the menu items.
 */
package com.ellefen.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ellefen.PluginTest;
import com.ellefen.managers.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.SpawnCategory;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * In a category menu these tests use 19 to toggle, 21 and 23 to step the rate down and up, 22 and
 * 31 as the rate and max-count displays, 29, 30, 32 and 33 to step the max count, 36 for back and
 * 40 for reset.
 */
class GUIListenerTest extends PluginTest {

    private ConfigManager cfg;

    @BeforeEach
    void openMainMenu() {
        // JUnit runs the superclass's @BeforeEach first, so the plug-in is already loaded here.
        cfg = plugin.getConfigManager();
        server.dispatchCommand(player, "ellefen");
    }

    @Test
    void mainMenuButtonsOpenTheCategoriesAndBackReturns() {
        click(10);
        assertEquals(ElleFenGUI.PASSIVE_TITLE, title());
        click(36, 13);
        assertEquals(ElleFenGUI.HOSTILE_TITLE, title());
        click(36, 16);
        assertEquals(ElleFenGUI.NEUTRAL_TITLE, title());
        click(36);
        assertEquals(ElleFenGUI.MAIN_TITLE, title());
    }

    @Test
    void everyClickInAMenuIsCancelledAndNoOtherIs() {
        // Clicks that open nothing are still cancelled, and the main menu stays open.
        click(0, 11, 40);
        assertEquals(ElleFenGUI.MAIN_TITLE, title());
        click(13, 22, 31, 50);
        assertEquals(ElleFenGUI.HOSTILE_TITLE, title());

        Inventory chest = Bukkit.createInventory(null, 27, "Chest");
        chest.setItem(13, new ItemStack(Material.WHEAT));
        player.openInventory(chest);
        // A chest that is not one of the plug-in's menus keeps its click uncancelled, even with an
        // item in that slot.
        assertFalse(player.click(13).isCancelled());
    }

    @Test
    void disablingHostileRemovesItsMobsAndEnablingBringsTheLimitBack() throws Exception {
        spawn(EntityType.ZOMBIE, SpawnReason.NATURAL);
        spawn(EntityType.CREEPER, SpawnReason.NATURAL);
        spawn(EntityType.COW, SpawnReason.NATURAL);
        // Opens hostile and turns it off, which removes the zombie and the creeper but not the
        // cow.
        click(13, 19);

        assertEquals("§a§lElleFen §8» §7Removed §f2 §7hostile mobs from all worlds.", lastMessage());
        assertEquals(0, count(EntityType.ZOMBIE) + count(EntityType.CREEPER));
        assertEquals(1, count(EntityType.COW));
        assertFalse(saved().getBoolean("hostile.enabled", true));
        assertEquals(0, monsterLimit());
        assertEquals(Material.GRAY_DYE, player.getOpenInventory().getItem(19).getType());

        int messages = player.getMessages().size();
        click(19);
        assertTrue(cfg.isHostileEnabled());
        assertEquals(70, monsterLimit());
        // Turning hostile back on restores the limit of 70 and sends no message, so the message
        // count is unchanged.
        assertEquals(messages, player.getMessages().size());
    }

    @Test
    void disablingNeutralSparesPlayersNpcsArmorStandsAnimalsAndMonsters() {
        for (EntityType type : new EntityType[] {EntityType.BAT, EntityType.SQUID, EntityType.VILLAGER,
                EntityType.ARMOR_STAND, EntityType.COW, EntityType.ZOMBIE}) {
            spawn(type, SpawnReason.NATURAL);
        }
        click(16, 19);

        assertEquals("§a§lElleFen §8» §7Removed §f2 §7neutral mobs from all worlds.", lastMessage());
        // Alex and the six spawned mobs make seven living entities; removing the bat and the squid
        // leaves five.
        assertEquals(5, world.getLivingEntities().size());
        assertEquals(0, world.getSpawnLimit(SpawnCategory.WATER_ANIMAL));
        click(19);
        assertEquals(5, world.getSpawnLimit(SpawnCategory.WATER_ANIMAL), "enabling it again restores the water limits");
    }

    @Test
    void spawnRateStepsByHalfWithinZeroAndFive() throws Exception {
        click(13, 23);
        assertEquals(1.5, cfg.getHostileSpawnRate());
        assertEquals("§b§lSpawn Rate: §f1.5x", itemName(22));
        // Eight more steps would reach 5.5, so the rate stops at 5.0, giving a limit of 70 × 5 =
        // 350.
        for (int i = 0; i < 8; i++) {
            click(23);
        }
        assertEquals(5.0, saved().getDouble("hostile.spawn-rate", 0));
        assertEquals(350, monsterLimit());

        // Eleven steps down would go 0.5 below zero; the rate stops at 0.0, the limit drops to 0
        // and the interval to Integer.MAX_VALUE.
        for (int i = 0; i < 11; i++) {
            click(21);
        }
        assertEquals(0.0, saved().getDouble("hostile.spawn-rate", 1));
        assertEquals(0, monsterLimit());
        assertEquals(Integer.MAX_VALUE, world.getTicksPerSpawns(SpawnCategory.MONSTER));

        // Passive at rate 0.5 shows the rate also stretches the spawn interval: the animal limit
        // is 5 and the interval 800 ticks.
        click(36, 10, 21);
        assertEquals(5, world.getSpawnLimit(SpawnCategory.ANIMAL));
        assertEquals(800, world.getTicksPerSpawns(SpawnCategory.ANIMAL));
    }

    @Test
    void maxCountStepsAreFlooredAtZeroAndACapReplacesTheScaledLimit() throws Exception {
        click(13, 30);
        assertEquals(0, cfg.getHostileMaxCount());
        click(33);
        assertEquals(50, saved().getInt("hostile.max-count", 0));
        assertEquals(50, monsterLimit());
        click(32);
        assertEquals(60, cfg.getHostileMaxCount());
        assertEquals("§d§lMax Count: §f60", itemName(31));
        click(30);
        assertEquals(50, cfg.getHostileMaxCount());
        // Two clicks on 29 take 50 down to 0, and a cap of 0 gives back the scaled limit of 70.
        click(29, 29);
        assertEquals(0, cfg.getHostileMaxCount());
        assertEquals(70, monsterLimit());
    }

    @Test
    void resetRestoresTheDefaultsOfThatCategoryOnly() throws Exception {
        // Hostile: off, rate 1.5, max count 50; then passive: rate 1.5.
        click(13, 19, 23, 33, 36, 10, 23);
        click(36, 13, 40);

        assertEquals("§a§lElleFen §8» §7Hostile mobs reset to defaults!", lastMessage());
        assertTrue(saved().getBoolean("hostile.enabled", false));
        assertEquals(1.0, saved().getDouble("hostile.spawn-rate", 0));
        assertEquals(0, saved().getInt("hostile.max-count", 1));
        assertEquals(70, monsterLimit());
        // Passive keeps its rate of 1.5, so the reset touched hostile only.
        assertEquals(1.5, cfg.getPassiveSpawnRate());
    }
}
