/*
 * Builds the chest-style menus for mob spawn settings: a three-row main menu with one button per
 * mob group, and a five-row menu per group showing its toggle, spawn rate and max count with step
 * buttons. Each menu is built by first laying a glass border and then placing buttons over it.
 * Current values are read from the ConfigManager at build time, so an open menu shows stale values
 * until it is rebuilt. The titles and slot positions are the contract with GUIListener, which
 * recognises menus by exact title and actions by raw slot.
 */
package com.ellefen.gui;

import com.ellefen.ElleFen;
import com.ellefen.managers.ConfigManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ElleFenGUI {

    /**
     * These titles include Minecraft formatting codes, and GUIListener compares them exactly to
     * recognise these menus, so any change here changes which open views the listener handles.
     */
    public static final String MAIN_TITLE = "§8§l✦ §6§lMob Control §8§l✦";
    public static final String PASSIVE_TITLE = "§8§l✦ §a§lPassive Mobs §8§l✦";
    public static final String HOSTILE_TITLE = "§8§l✦ §c§lHostile Mobs §8§l✦";
    public static final String NEUTRAL_TITLE = "§8§l✦ §e§lNeutral Mobs §8§l✦";

    // ========== MAIN MENU ==========
    public static void openMainMenu(Player player, ElleFen plugin) {
        ConfigManager cfg = plugin.getConfigManager();
        // 27 slots make three rows; the buttons at 10, 13 and 16 sit in the middle row at columns
        // 1, 4 and 7, inside the border.
        Inventory inv = Bukkit.createInventory(null, 27, MAIN_TITLE);

        // Fill border
        fillBorder(inv, 27);

        // Passive mobs button
        inv.setItem(10, createItem(Material.WHEAT,
                "§a§lPassive Mobs",
                "§7Animals like cows, pigs, sheep...",
                "",
                "§7Status: " + statusText(cfg.isPassiveEnabled()),
                "§7Spawn Rate: §f" + formatRate(cfg.getPassiveSpawnRate()),
                "§7Max Count: §f" + formatCount(cfg.getPassiveMaxCount()),
                "",
                "§e▶ Click to configure"));

        // Hostile mobs button
        inv.setItem(13, createItem(Material.IRON_SWORD,
                "§c§lHostile Mobs",
                "§7Zombies, skeletons, creepers...",
                "",
                "§7Status: " + statusText(cfg.isHostileEnabled()),
                "§7Spawn Rate: §f" + formatRate(cfg.getHostileSpawnRate()),
                "§7Max Count: §f" + formatCount(cfg.getHostileMaxCount()),
                "",
                "§e▶ Click to configure"));

        // Neutral mobs button
        inv.setItem(16, createItem(Material.ENDER_PEARL,
                "§e§lNeutral Mobs",
                "§7Wolves, endermen, spiders (day)...",
                "",
                "§7Status: " + statusText(cfg.isNeutralEnabled()),
                "§7Spawn Rate: §f" + formatRate(cfg.getNeutralSpawnRate()),
                "§7Max Count: §f" + formatCount(cfg.getNeutralMaxCount()),
                "",
                "§e▶ Click to configure"));

        player.openInventory(inv);
    }

    // ========== CATEGORY MENUS ==========
    public static void openPassiveMenu(Player player, ElleFen plugin) {
        openCategoryMenu(player, plugin, "passive");
    }

    public static void openHostileMenu(Player player, ElleFen plugin) {
        openCategoryMenu(player, plugin, "hostile");
    }

    public static void openNeutralMenu(Player player, ElleFen plugin) {
        openCategoryMenu(player, plugin, "neutral");
    }

    /**
     * Any category other than passive or hostile falls to the default branch and is shown as
     * neutral; the three wrappers above are the only callers in this class and pass fixed strings.
     */
    private static void openCategoryMenu(Player player, ElleFen plugin, String category) {
        ConfigManager cfg = plugin.getConfigManager();

        boolean enabled;
        double rate;
        int maxCount;
        String title;
        Material headerMat;
        String colorCode;

        switch (category) {
            case "passive" -> {
                enabled = cfg.isPassiveEnabled();
                rate = cfg.getPassiveSpawnRate();
                maxCount = cfg.getPassiveMaxCount();
                title = PASSIVE_TITLE;
                headerMat = Material.WHEAT;
                colorCode = "§a";
            }
            case "hostile" -> {
                enabled = cfg.isHostileEnabled();
                rate = cfg.getHostileSpawnRate();
                maxCount = cfg.getHostileMaxCount();
                title = HOSTILE_TITLE;
                headerMat = Material.IRON_SWORD;
                colorCode = "§c";
            }
            default -> {
                enabled = cfg.isNeutralEnabled();
                rate = cfg.getNeutralSpawnRate();
                maxCount = cfg.getNeutralMaxCount();
                title = NEUTRAL_TITLE;
                headerMat = Material.ENDER_PEARL;
                colorCode = "§e";
            }
        }

        // 45 slots make five rows; fillBorder runs before the buttons so that the header at 4,
        // back at 36 and reset at 40, which lie on border rows, replace the panes there.
        Inventory inv = Bukkit.createInventory(null, 45, title);
        fillBorder(inv, 45);

        // Header info
        inv.setItem(4, createItem(headerMat,
                colorCode + "§l" + capitalize(category) + " Mobs",
                "§7Configure spawning for " + category + " mobs"));

        // === TOGGLE ===
        inv.setItem(19, createItem(
                enabled ? Material.LIME_DYE : Material.GRAY_DYE,
                "§fSpawning: " + statusText(enabled),
                "",
                "§7Click to " + (enabled ? "§c§ldisable" : "§a§lenable") + " §7spawning",
                ""));

        // === SPAWN RATE ===
        inv.setItem(21, createItem(Material.RED_STAINED_GLASS_PANE,
                "§c§l-0.5 §7Spawn Rate",
                "§7Current: §f" + formatRate(rate),
                "",
                "§cClick to decrease"));

        // Slots 22 and 31 are display-only; GUIListener has no case for them, so clicking them
        // does nothing beyond cancelling the click.
        inv.setItem(22, createItem(Material.EXPERIENCE_BOTTLE,
                "§b§lSpawn Rate: §f" + formatRate(rate),
                "§71.0 = Normal",
                "§70.5 = Half spawns",
                "§72.0 = Double spawns",
                "§70.0 = No spawns",
                "",
                "§7Range: §f0.0 - 5.0"));

        inv.setItem(23, createItem(Material.LIME_STAINED_GLASS_PANE,
                "§a§l+0.5 §7Spawn Rate",
                "§7Current: §f" + formatRate(rate),
                "",
                "§aClick to increase"));

        // === MAX COUNT ===
        inv.setItem(30, createItem(Material.RED_STAINED_GLASS_PANE,
                "§c§l-10 §7Max Count",
                "§7Current: §f" + formatCount(maxCount),
                "",
                "§cClick to decrease"));

        // A max count of 0 is shown as Unlimited, which is the value the reset action writes.
        inv.setItem(31, createItem(Material.COMPARATOR,
                "§d§lMax Count: §f" + formatCount(maxCount),
                "§70 = Unlimited",
                "§7Sets the maximum number of",
                "§7" + category + " mobs per world",
                "",
                "§7Range: §f0 - 500"));

        inv.setItem(32, createItem(Material.LIME_STAINED_GLASS_PANE,
                "§a§l+10 §7Max Count",
                "§7Current: §f" + formatCount(maxCount),
                "",
                "§aClick to increase"));

        // The larger steps flank the small ones in the same row: 29 and 33 sit on either side of
        // 30 to 32.
        inv.setItem(29, createItem(Material.RED_CONCRETE,
                "§c§l-50 §7Max Count",
                "§7Current: §f" + formatCount(maxCount),
                "",
                "§cClick for large decrease"));

        inv.setItem(33, createItem(Material.LIME_CONCRETE,
                "§a§l+50 §7Max Count",
                "§7Current: §f" + formatCount(maxCount),
                "",
                "§aClick for large increase"));

        // === RESET ===
        inv.setItem(40, createItem(Material.TNT,
                "§c§lReset to Defaults",
                "§7Resets this category to default values:",
                "§7  Enabled, Rate: 1.0, Max: Unlimited",
                "",
                "§c⚠ Click to reset"));

        // === BACK ===
        inv.setItem(36, createItem(Material.ARROW,
                "§f§l← Back",
                "§7Return to main menu"));

        player.openInventory(inv);
    }

    // ========== HELPERS ==========
    private static void fillBorder(Inventory inv, int size) {
        // One pane stack is reused for every border slot; its name is only the reset code, so the
        // hover tooltip shows a blank name.
        ItemStack pane = createItem(Material.BLACK_STAINED_GLASS_PANE, "§r");
        // Border cells are the first and last rows plus columns 0 and 8. For size 45, rows is 5,
        // so slot 37 (row 4) is a border cell and slot 20 (row 2, column 2) is not. The size must
        // be a multiple of 9 for the row test to match the inventory's shape.
        int rows = size / 9;
        for (int i = 0; i < size; i++) {
            int row = i / 9;
            int col = i % 9;
            if (row == 0 || row == rows - 1 || col == 0 || col == 8) {
                inv.setItem(i, pane);
            }
        }
    }

    public static ItemStack createItem(Material material, String name, String... loreLines) {
        ItemStack item = new ItemStack(material);
        // getItemMeta returns null for materials without meta, such as air; in that case the stack
        // is returned with no name or lore.
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            meta.setDisplayName(name);
            // Lore is only set when lines are given, so the border pane has none; empty strings
            // become blank lore lines used as spacers.
            if (loreLines.length > 0) {
                List<String> lore = new ArrayList<>();
                for (String line : loreLines) {
                    lore.add(line);
                }
                meta.setLore(lore);
            }
            item.setItemMeta(meta);
        }
        return item;
    }

    private static String statusText(boolean enabled) {
        return enabled ? "§a§lENABLED" : "§c§lDISABLED";
    }

    private static String formatRate(double rate) {
        // Formats with one decimal and a trailing x, so 1.5 becomes 1.5x; String.format uses the
        // default locale, so the decimal separator follows that locale.
        return String.format("%.1fx", rate);
    }

    private static String formatCount(int count) {
        // 0 means no limit, so it is shown as Unlimited; any other value, including a negative
        // one, prints as the number.
        return count == 0 ? "Unlimited" : String.valueOf(count);
    }

    private static String capitalize(String s) {
        // Upper-cases only the first character, so passive becomes Passive; an empty string would
        // throw.
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }
}
