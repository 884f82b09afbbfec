/*
 * Bootstraps the plugin. On enable it writes the default config, builds the config and spawn-rate
 * managers, and wires the ellefen command and two listeners to them. It then schedules one full
 * application of spawn rates for the next tick. Other classes reach the managers through the
 * getters, or through the static instance once onEnable has run.
 */
package com.ellefen;

import com.ellefen.commands.ElleFenCommand;
import com.ellefen.gui.GUIListener;
import com.ellefen.listeners.MobSpawnListener;
import com.ellefen.managers.ConfigManager;
import com.ellefen.managers.SpawnRateApplier;

import org.bukkit.plugin.java.JavaPlugin;

public class ElleFen extends JavaPlugin {

    /**
     * Set at the start of onEnable and null until then.
     */
    private static ElleFen instance;
    private ConfigManager configManager;
    private SpawnRateApplier spawnRateApplier;

    @Override
    public void onEnable() {
        instance = this;

        // Save default config
        saveDefaultConfig();

        // Initialize managers
        this.configManager = new ConfigManager(this);
        this.spawnRateApplier = new SpawnRateApplier(this);

        // Register command
        getCommand("ellefen").setExecutor(new ElleFenCommand(this));

        // Register listeners
        getServer().getPluginManager().registerEvents(new MobSpawnListener(this), this);
        getServer().getPluginManager().registerEvents(new GUIListener(this), this);

        // Apply spawn rates on startup
        getServer().getScheduler().runTaskLater(this, () -> {
            spawnRateApplier.applyAll();
        }, 1L);

        getLogger().info("ElleFen has been enabled!");
    }

    @Override
    public void onDisable() {
        getLogger().info("ElleFen has been disabled!");
    }

    public static ElleFen getInstance() {
        return instance;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public SpawnRateApplier getSpawnRateApplier() {
        return spawnRateApplier;
    }
}
