/*
 * Starts each test on a new Server whose plug-in data lives under a temporary folder. restart
 * reuses that folder, so a config.yml saved by one server is what the next one loads. The helpers
 * read back the world's spawn settings, the file as saved on disk, the living entities and the
 * player's messages and open inventory.
 */
package com.ellefen;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.SpawnCategory;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Loads the plug-in from its plugin.yml into the stand-in server, as a server does, with Alex in the world. */
public abstract class PluginTest {

    /**
     * JUnit gives each test method its own empty folder, so no config.yml carries over between
     * tests.
     */
    @TempDir
    protected Path root;
    protected Server server;
    protected ElleFen plugin;
    protected World world;
    protected Player player;

    @BeforeEach
    protected void start() throws Exception {
        // The new Server makes itself the one Bukkit.getServer returns, so spawn events and menus
        // reach this server and not an earlier one.
        server = new Server(root.toFile());
        // The test class loader finds plugin.yml on the classpath; the cast holds because that
        // file names ElleFen as the main class.
        plugin = (ElleFen) server.loadPlugin(getClass().getClassLoader());
        world = server.getWorlds().get(0);
        // Alex is added to the world as an entity, so he is counted among the world's living
        // entities.
        player = server.addPlayer("Alex");
    }

    /** Disables the plug-in and starts a new server on the same folder. */
    protected void restart() throws Exception {
        // start then replaces every field, so nothing the old server still holds is reached
        // through them or through Bukkit.getServer.
        server.disablePlugin(plugin);
        start();
    }

    protected File configFile() {
        // Matches the data folder Server.loadPlugin builds from the name in plugin.yml.
        return root.resolve("plugins/ElleFen/config.yml").toFile();
    }

    protected FileConfiguration saved() throws Exception {
        // Loaded anew on each call, so tests see what is on disk rather than the plug-in's
        // settings in memory.
        FileConfiguration config = new FileConfiguration();
        config.load(configFile());
        return config;
    }

    protected LivingEntity spawn(EntityType type, SpawnReason reason) {
        // Returns null when a listener cancelled the spawn.
        return world.spawn(new Location(world, 5, 65, 5), type, reason);
    }

    protected long count(EntityType type) {
        return world.getLivingEntities().stream().filter(entity -> entity.getType() == type).count();
    }

    protected int monsterLimit() {
        return world.getSpawnLimit(SpawnCategory.MONSTER);
    }

    protected String lastMessage() {
        // Fails when the player has no messages yet.
        return player.getMessages().get(player.getMessages().size() - 1);
    }

    protected String itemName(int slot) {
        return player.getOpenInventory().getItem(slot).getItemMeta().getDisplayName();
    }

    protected String title() {
        return player.getOpenInventory().getTitle();
    }

    /** Clicks each slot in turn and checks that the menu cancelled the click. */
    protected void click(int... slots) {
        for (int slot : slots) {
            // player.click returns the click event after the listeners have seen it; an
            // uncancelled one fails the test with the slot in the message.
            assertTrue(player.click(slot).isCancelled(), "click " + slot);
        }
    }
}
