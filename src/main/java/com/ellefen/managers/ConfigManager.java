/*
 * Keeps nine spawn settings in fields, three per category, which the spawn listener reads on every
 * spawn. loadConfig rereads the file with defaults of enabled, rate 1.0 and no cap. Each setter
 * clamps its value, writes all settings back and pushes them to the worlds through the plugin's
 * spawn rate applier. Loading alone does not push to worlds; that happens only on a save.
 */
package com.ellefen.managers;

import com.ellefen.ElleFen;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigManager {

    private final ElleFen plugin;

    // Passive settings
    private boolean passiveEnabled;
    private double passiveSpawnRate;
    private int passiveMaxCount;

    // Hostile settings
    private boolean hostileEnabled;
    private double hostileSpawnRate;
    private int hostileMaxCount;

    // Neutral settings
    private boolean neutralEnabled;
    private double neutralSpawnRate;
    private int neutralMaxCount;

    /**
     * Loading here means the getters hold file values as soon as the object exists.
     */
    public ConfigManager(ElleFen plugin) {
        this.plugin = plugin;
        loadConfig();
    }

    public void loadConfig() {
        // The reload is needed so edits made to the file on disk are seen, rather than the copy
        // already in memory.
        plugin.reloadConfig();
        FileConfiguration config = plugin.getConfig();

        this.passiveEnabled = config.getBoolean("passive.enabled", true);
        this.passiveSpawnRate = config.getDouble("passive.spawn-rate", 1.0);
        this.passiveMaxCount = config.getInt("passive.max-count", 0);

        this.hostileEnabled = config.getBoolean("hostile.enabled", true);
        this.hostileSpawnRate = config.getDouble("hostile.spawn-rate", 1.0);
        this.hostileMaxCount = config.getInt("hostile.max-count", 0);

        this.neutralEnabled = config.getBoolean("neutral.enabled", true);
        this.neutralSpawnRate = config.getDouble("neutral.spawn-rate", 1.0);
        this.neutralMaxCount = config.getInt("neutral.max-count", 0);
    }

    /**
     * All nine fields are written, not just the changed one, so the saved file always matches the
     * cached state.
     */
    public void saveConfig() {
        FileConfiguration config = plugin.getConfig();

        config.set("passive.enabled", passiveEnabled);
        config.set("passive.spawn-rate", passiveSpawnRate);
        config.set("passive.max-count", passiveMaxCount);

        config.set("hostile.enabled", hostileEnabled);
        config.set("hostile.spawn-rate", hostileSpawnRate);
        config.set("hostile.max-count", hostileMaxCount);

        config.set("neutral.enabled", neutralEnabled);
        config.set("neutral.spawn-rate", neutralSpawnRate);
        config.set("neutral.max-count", neutralMaxCount);

        plugin.saveConfig();

        // Apply settings to all worlds
        applySpawnSettings();
    }

    /**
     * Apply spawn settings to the server's worlds
     */
    private void applySpawnSettings() {
        // When the plugin has no applier, the settings are still saved but world limits keep their
        // old values.
        if (plugin.getSpawnRateApplier() != null) {
            plugin.getSpawnRateApplier().applyAll();
        }
    }

    // Passive getters/setters
    public boolean isPassiveEnabled() {
        return passiveEnabled;
    }

    /**
     * Every setter saves and reapplies at once, so changing three values causes three file writes.
     */
    public void setPassiveEnabled(boolean enabled) {
        this.passiveEnabled = enabled;
        saveConfig();
    }

    public double getPassiveSpawnRate() {
        return passiveSpawnRate;
    }

    public void setPassiveSpawnRate(double rate) {
        // Clamped to [0, 5]: 7.2 becomes 5.0, and -1 becomes 0, which makes the listener cancel
        // every spawn in this category.
        this.passiveSpawnRate = Math.max(0, Math.min(5.0, rate));
        saveConfig();
    }

    public int getPassiveMaxCount() {
        return passiveMaxCount;
    }

    public void setPassiveMaxCount(int count) {
        // Negatives become 0, which both the listener and the applier treat as no cap.
        this.passiveMaxCount = Math.max(0, count);
        saveConfig();
    }

    // Hostile getters/setters
    public boolean isHostileEnabled() {
        return hostileEnabled;
    }

    public void setHostileEnabled(boolean enabled) {
        this.hostileEnabled = enabled;
        saveConfig();
    }

    public double getHostileSpawnRate() {
        return hostileSpawnRate;
    }

    public void setHostileSpawnRate(double rate) {
        this.hostileSpawnRate = Math.max(0, Math.min(5.0, rate));
        saveConfig();
    }

    public int getHostileMaxCount() {
        return hostileMaxCount;
    }

    public void setHostileMaxCount(int count) {
        this.hostileMaxCount = Math.max(0, count);
        saveConfig();
    }

    // Neutral getters/setters
    public boolean isNeutralEnabled() {
        return neutralEnabled;
    }

    public void setNeutralEnabled(boolean enabled) {
        this.neutralEnabled = enabled;
        saveConfig();
    }

    public double getNeutralSpawnRate() {
        return neutralSpawnRate;
    }

    public void setNeutralSpawnRate(double rate) {
        this.neutralSpawnRate = Math.max(0, Math.min(5.0, rate));
        saveConfig();
    }

    public int getNeutralMaxCount() {
        return neutralMaxCount;
    }

    public void setNeutralMaxCount(int count) {
        this.neutralMaxCount = Math.max(0, count);
        saveConfig();
    }
}
