// Stand-in for a Minecraft server running Bukkit, not the real one: loads plug-ins, holds worlds and players, ticks.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final File root;
    private final List<World> worlds = new ArrayList<>();
    private final List<Player> players = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ConsoleCommandSender console = new ConsoleCommandSender();

    /** Plug-ins keep their data in plugins/NAME/ under root. */
    public Server(File root) {
        this.root = root;
        worlds.add(new World("world"));
        Bukkit.setServer(this);
    }

    /** Reads plugin.yml through the plug-in's class loader, creates its main class and enables it. */
    public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IllegalArgumentException("No plugin.yml");
            }
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        Map<String, PluginCommand> own = new HashMap<>();
        if (description.get("commands") instanceof Map<?, ?> declared) {
            declared.keySet().forEach(command -> own.put(command.toString(), new PluginCommand()));
        }
        File dataFolder = new File(root, "plugins/" + name);
        dataFolder.mkdirs();
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader)
                .getDeclaredConstructor().newInstance();
        plugin.init(this, Logger.getLogger(name), dataFolder, own);
        commands.putAll(own);
        plugin.onEnable();
        return plugin;
    }

    public void disablePlugin(JavaPlugin plugin) {
        // Only calls onDisable; Bukkit's own disabling also unregisters the plug-in's listeners
        // and cancels its scheduled tasks, which here stay in place.
        plugin.onDisable();
    }

    public Player addPlayer(String name) {
        World world = worlds.get(0);
        Location spawn = new Location(world, 0, 0, 0);
        spawn.setY(world.getHighestBlockYAt(spawn) + 1);
        Player player = new Player(name, spawn);
        world.addEntity(player);
        players.add(player);
        return player;
    }

    public Player getPlayer(String name) {
        return players.stream().filter(player -> player.getName().equals(name)).findFirst().orElse(null);
    }

    public List<Player> getOnlinePlayers() {
        return players;
    }

    /** Runs a typed command line ("ellefen reload") for the sender; false when no plug-in declares it. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null || command.getExecutor() == null) {
            return false;
        }
        // The executor's boolean result is ignored, so a false return sends nothing, unlike
        // Bukkit, which then sends the command's usage from plugin.yml if it has one.
        command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    public void tick() {
        scheduler.tick();
    }

    public List<World> getWorlds() {
        return worlds;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }
}
