/*
 * Checks the plug-in end to end across restarts: the first start writes default settings to
 * config.yml, a later start reads back a hand-edited or menu-changed file, and the world's spawn
 * limits take the file's values only once a server tick has passed.
 */
package com.ellefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ellefen.gui.ElleFenGUI;

import java.nio.file.Files;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.SpawnCategory;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.junit.jupiter.api.Test;

class ElleFenTest extends PluginTest {

    @Test
    void startWritesTheDefaultsThenAppliesTheFileToTheWorldAfterATick() throws Exception {
        // The fallbacks are the opposite of the expected values, so these pass only if the keys
        // were really written.
        assertTrue(saved().getBoolean("hostile.enabled", false));
        assertEquals(1.0, saved().getDouble("neutral.spawn-rate", 0));

        Files.writeString(configFile().toPath(), "hostile:\n  spawn-rate: 1.5\npassive:\n  enabled: false\n");
        restart();
        // Right after the restart the limit is still the world's own 70, because nothing is
        // applied until a tick runs.
        assertEquals(70, monsterLimit());

        server.tick();
        // 105 is the limit of 70 scaled by the file's rate of 1.5.
        assertEquals(105, monsterLimit());
        assertEquals(1, world.getTicksPerSpawns(SpawnCategory.MONSTER));
        assertEquals(0, world.getSpawnLimit(SpawnCategory.ANIMAL));
        assertEquals(15, world.getSpawnLimit(SpawnCategory.AMBIENT));
        assertNull(spawn(EntityType.COW, SpawnReason.NATURAL), "the spawn listener is registered");
        server.dispatchCommand(player, "ellefen");
        assertEquals(ElleFenGUI.MAIN_TITLE, title(), "the command is registered");
    }

    @Test
    void menuSettingsSurviveARestart() throws Exception {
        server.dispatchCommand(player, "ellefen");
        // Hostile menu, rate up to 1.5, max count up to 50, back, passive menu, then passive
        // toggled off.
        click(13, 23, 33, 36, 10, 19);
        restart();
        server.tick();

        assertEquals(1.5, plugin.getConfigManager().getHostileSpawnRate());
        assertEquals(50, plugin.getConfigManager().getHostileMaxCount());
        assertFalse(plugin.getConfigManager().isPassiveEnabled());
        // The cap of 50 replaces the scaled limit of 105.
        assertEquals(50, monsterLimit());
        assertEquals(0, world.getSpawnLimit(SpawnCategory.ANIMAL));
    }
}
