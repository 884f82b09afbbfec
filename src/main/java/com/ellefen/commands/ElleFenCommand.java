package com.ellefen.commands;

import com.ellefen.ElleFen;
import com.ellefen.gui.ElleFenGUI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /ellefen opens the main menu for a player; /ellefen reload re-reads config.yml and reapplies it
 * to every world, from a player or the console.
 */
public class ElleFenCommand implements CommandExecutor {

    private final ElleFen plugin;

    public ElleFenCommand(ElleFen plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
            plugin.getConfigManager().loadConfig();
            plugin.getSpawnRateApplier().applyAll();
            sender.sendMessage("§a§lElleFen §8» §7Config reloaded.");
            return true;
        }

        if (!(sender instanceof Player player)) {
            sender.sendMessage("§a§lElleFen §8» §7Only players can open the menu.");
            return true;
        }

        ElleFenGUI.openMainMenu(player, plugin);
        return true;
    }
}
