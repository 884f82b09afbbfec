/*
 * Turns clicks in the mob-control menus into settings changes. Each click in a view whose title
 * matches one of ElleFenGUI's titles is cancelled, then routed by raw slot either to open another
 * menu or to a category action. A category action reads the current value from ConfigManager,
 * writes the adjusted value back, plays a click sound and rebuilds the same menu so its lore shows
 * the new values. Disabling a category also removes every living entity of that category from all
 * loaded worlds; enabling or resetting removes nothing.
 */
package com.ellefen.gui;

import com.ellefen.ElleFen;
import com.ellefen.managers.ConfigManager;

import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Animals;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.NPC;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Handles clicks in the four menus built by ElleFenGUI. The slot numbers below must match the
 * setItem positions used there, or buttons will trigger the wrong action.
 */
public class GUIListener implements Listener {

    private final ElleFen plugin;

    public GUIListener(ElleFen plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // Only players can use the menus; the pattern binding supplies the Player that every
        // action below needs.
        if (!(event.getWhoClicked() instanceof Player player)) return;

        String title = event.getView().getTitle();
        if (!title.equals(ElleFenGUI.MAIN_TITLE)
                && !title.equals(ElleFenGUI.PASSIVE_TITLE)
                && !title.equals(ElleFenGUI.HOSTILE_TITLE)
                && !title.equals(ElleFenGUI.NEUTRAL_TITLE)) {
            return;
        }

        // The click is cancelled before any other check, so in these views no item can be taken or
        // moved, even by clicks on empty slots or in the player's own inventory section.
        event.setCancelled(true);

        if (event.getCurrentItem() == null || event.getCurrentItem().getType().isAir()) {
            return;
        }

        // The raw slot numbers the whole view with the top inventory first, so it equals the
        // setItem index used in ElleFenGUI; clicks in the player's inventory get higher numbers
        // that match no case.
        int slot = event.getRawSlot();

        // Main menu
        if (title.equals(ElleFenGUI.MAIN_TITLE)) {
            handleMainMenu(player, slot);
            return;
        }

        // Category menus
        String category = getCategoryFromTitle(title);
        if (category != null) {
            handleCategoryMenu(player, slot, category);
        }
    }

    /**
     * Border panes and any other slot fall through the switch with no effect.
     */
    private void handleMainMenu(Player player, int slot) {
        switch (slot) {
            case 10 -> ElleFenGUI.openPassiveMenu(player, plugin);
            case 13 -> ElleFenGUI.openHostileMenu(player, plugin);
            case 16 -> ElleFenGUI.openNeutralMenu(player, plugin);
        }
    }

    private void handleCategoryMenu(Player player, int slot, String category) {
        ConfigManager cfg = plugin.getConfigManager();

        // Slots 4, 22 and 31 hold information items and border slots hold panes; none of them has
        // a case, so clicks on them just stay cancelled.
        switch (slot) {
            // Toggle enabled
            case 19 -> {
                toggleEnabled(category, cfg, player);
                playClickSound(player);
                reopenCategory(player, category);
            }
            // Decrease spawn rate -0.5
            case 21 -> {
                adjustRate(category, cfg, -0.5);
                playClickSound(player);
                reopenCategory(player, category);
            }
            // Increase spawn rate +0.5
            case 23 -> {
                adjustRate(category, cfg, +0.5);
                playClickSound(player);
                reopenCategory(player, category);
            }
            // Decrease max count -50
            case 29 -> {
                adjustMaxCount(category, cfg, -50);
                playClickSound(player);
                reopenCategory(player, category);
            }
            // Decrease max count -10
            case 30 -> {
                adjustMaxCount(category, cfg, -10);
                playClickSound(player);
                reopenCategory(player, category);
            }
            // Increase max count +10
            case 32 -> {
                adjustMaxCount(category, cfg, +10);
                playClickSound(player);
                reopenCategory(player, category);
            }
            // Increase max count +50
            case 33 -> {
                adjustMaxCount(category, cfg, +50);
                playClickSound(player);
                reopenCategory(player, category);
            }
            // Reset to defaults
            case 40 -> {
                resetCategory(category, cfg);
                player.sendMessage("§a§lElleFen §8» §7" + capitalize(category) + " mobs reset to defaults!");
                playClickSound(player);
                reopenCategory(player, category);
            }
            // Back button
            case 36 -> {
                playClickSound(player);
                ElleFenGUI.openMainMenu(player, plugin);
            }
        }
    }

    /**
     * nowDisabled is read back from ConfigManager after the setter runs, so removal follows the
     * stored value. The default branch returns early because nowDisabled would otherwise be
     * unassigned.
     */
    private void toggleEnabled(String category, ConfigManager cfg, Player player) {
        boolean nowDisabled;
        switch (category) {
            case "passive" -> { cfg.setPassiveEnabled(!cfg.isPassiveEnabled()); nowDisabled = !cfg.isPassiveEnabled(); }
            case "hostile" -> { cfg.setHostileEnabled(!cfg.isHostileEnabled()); nowDisabled = !cfg.isHostileEnabled(); }
            case "neutral" -> { cfg.setNeutralEnabled(!cfg.isNeutralEnabled()); nowDisabled = !cfg.isNeutralEnabled(); }
            default -> { return; }
        }
        if (nowDisabled) {
            int removed = removeCategory(category);
            player.sendMessage("§a§lElleFen §8» §7Removed §f" + removed + " §7" + category + " mobs from all worlds.");
        }
    }

    /**
     * Counts each entity it removes across every world the server returns, and that count is
     * reported to the player.
     */
    private int removeCategory(String category) {
        int removed = 0;
        for (World world : plugin.getServer().getWorlds()) {
            for (LivingEntity entity : world.getLivingEntities()) {
                if (matchesCategory(entity, category)) {
                    entity.remove();
                    removed++;
                }
            }
        }
        return removed;
    }

    /**
     * Passive and hostile are decided by Bukkit's Animals and Monster types. Neutral is whatever
     * living entity is left after excluding players, those two types, NPCs and armor stands, so
     * neutral never overlaps the other two.
     */
    private boolean matchesCategory(Entity entity, String category) {
        return switch (category) {
            case "passive" -> entity instanceof Animals;
            case "hostile" -> entity instanceof Monster;
            case "neutral" -> entity instanceof LivingEntity
                    && !(entity instanceof Player)
                    && !(entity instanceof Animals)
                    && !(entity instanceof Monster)
                    && !(entity instanceof NPC)
                    && !(entity instanceof ArmorStand);
            default -> false;
        };
    }

    /**
     * Adds the step to the current rate and passes the sum to the setter, so 1.0 with the -0.5
     * button gives 0.5. Multiples of 0.5 are exact in binary, so repeated clicks add no rounding
     * drift as long as the stored rate is itself such a multiple.
     */
    private void adjustRate(String category, ConfigManager cfg, double delta) {
        switch (category) {
            case "passive" -> cfg.setPassiveSpawnRate(cfg.getPassiveSpawnRate() + delta);
            case "hostile" -> cfg.setHostileSpawnRate(cfg.getHostileSpawnRate() + delta);
            case "neutral" -> cfg.setNeutralSpawnRate(cfg.getNeutralSpawnRate() + delta);
        }
    }

    /**
     * Same pattern for counts: a count of 20 with the -50 button passes -30 to the setter, and no
     * bound is applied here.
     */
    private void adjustMaxCount(String category, ConfigManager cfg, int delta) {
        switch (category) {
            case "passive" -> cfg.setPassiveMaxCount(cfg.getPassiveMaxCount() + delta);
            case "hostile" -> cfg.setHostileMaxCount(cfg.getHostileMaxCount() + delta);
            case "neutral" -> cfg.setNeutralMaxCount(cfg.getNeutralMaxCount() + delta);
        }
    }

    /**
     * Writes the values the reset button's lore advertises: enabled, rate 1.0 and max count 0,
     * which the menus show as Unlimited.
     */
    private void resetCategory(String category, ConfigManager cfg) {
        switch (category) {
            case "passive" -> {
                cfg.setPassiveEnabled(true);
                cfg.setPassiveSpawnRate(1.0);
                cfg.setPassiveMaxCount(0);
            }
            case "hostile" -> {
                cfg.setHostileEnabled(true);
                cfg.setHostileSpawnRate(1.0);
                cfg.setHostileMaxCount(0);
            }
            case "neutral" -> {
                cfg.setNeutralEnabled(true);
                cfg.setNeutralSpawnRate(1.0);
                cfg.setNeutralMaxCount(0);
            }
        }
    }

    /**
     * Rebuilds the menu from fresh config values; opening a new inventory replaces the one the
     * player is viewing.
     */
    private void reopenCategory(Player player, String category) {
        switch (category) {
            case "passive" -> ElleFenGUI.openPassiveMenu(player, plugin);
            case "hostile" -> ElleFenGUI.openHostileMenu(player, plugin);
            case "neutral" -> ElleFenGUI.openNeutralMenu(player, plugin);
        }
    }

    /**
     * Returns null for any title that is not a category menu, and onInventoryClick treats that as
     * nothing to do.
     */
    private String getCategoryFromTitle(String title) {
        if (title.equals(ElleFenGUI.PASSIVE_TITLE)) return "passive";
        if (title.equals(ElleFenGUI.HOSTILE_TITLE)) return "hostile";
        if (title.equals(ElleFenGUI.NEUTRAL_TITLE)) return "neutral";
        return null;
    }

    private void playClickSound(Player player) {
        // Plays at the player's own location at half volume and normal pitch.
        player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 0.5f, 1.0f);
    }

    private String capitalize(String s) {
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }
}
