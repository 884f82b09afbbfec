/*
 * Covers both branches of the ellefen command: with no arguments a player gets the main menu and
 * the console a refusal, and reload, sent here from the console, rereads config.yml and reapplies
 * it to the world.
 */
package com.ellefen.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ellefen.PluginTest;
import com.ellefen.gui.ElleFenGUI;

import java.nio.file.Files;

import org.bukkit.entity.SpawnCategory;
import org.junit.jupiter.api.Test;

class ElleFenCommandTest extends PluginTest {

    @Test
    void aPlayerGetsTheMainMenuAndTheConsoleIsRefused() {
        server.dispatchCommand(player, "ellefen");
        assertEquals(ElleFenGUI.MAIN_TITLE, title());
        // Main menu slots 10, 13 and 16 hold the passive, hostile and neutral buttons.
        assertEquals("§a§lPassive Mobs", itemName(10));
        assertEquals("§c§lHostile Mobs", itemName(13));
        assertEquals("§e§lNeutral Mobs", itemName(16));

        server.dispatchCommand(server.getConsoleSender(), "ellefen");
        assertEquals("§a§lElleFen §8» §7Only players can open the menu.", server.getConsoleSender().getMessages().get(0));
    }

    @Test
    void reloadAppliesAnOutsideEditToTheWorld() throws Exception {
        // String.replace changes every max-count: 0 line, so both the hostile and the passive caps
        // become 30.
        Files.writeString(configFile().toPath(), Files.readString(configFile().toPath()).replace("max-count: 0", "max-count: 30"));
        server.dispatchCommand(server.getConsoleSender(), "ellefen reload");

        assertEquals(30, plugin.getConfigManager().getHostileMaxCount());
        assertEquals(30, monsterLimit());
        assertEquals(30, world.getSpawnLimit(SpawnCategory.ANIMAL));
        assertEquals("§a§lElleFen §8» §7Config reloaded.", server.getConsoleSender().getMessages().get(0));
    }
}
