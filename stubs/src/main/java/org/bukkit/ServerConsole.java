// Stand-in for a Minecraft server's console, not the real one: loads a plug-in jar and reads an admin's lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.SpawnCategory;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/** java -jar bukkit-standin.jar PLUGIN.jar: the data folder is plugins/NAME/ here; one tick passes after each line. */
public final class ServerConsole {

    private static final String HELP = "Lines: join NAME | NAME /CMD ARGS | CMD ARGS | click NAME SLOT"
            + " | spawn TYPE [REASON] [X Z] | tick [N] | worlds | stop";

    private final Server server = new Server(new File("."));
    private final Map<List<String>, Integer> messagesShown = new IdentityHashMap<>();
    private final Map<Player, InventoryView> viewsShown = new HashMap<>();

    private ServerConsole() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("Usage: java -jar bukkit-standin.jar PLUGIN.jar");
            System.exit(2);
        }
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%6$s%n");
        ServerConsole console = new ServerConsole();
        URL jar = new File(args[0]).toURI().toURL();
        JavaPlugin plugin = console.server.loadPlugin(new URLClassLoader(new URL[] {jar}, ServerConsole.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Time moves only when a line is read; a running server ticks about twenty times a second
        // whether or not anyone types, so scheduled tasks here wait for input.
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            int ticks = 1;
            try {
                ticks = console.run(line.trim().split("\\s+"));
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
            for (int i = 0; i < ticks; i++) {
                console.server.tick();
            }
            console.showChanges();
        }
        console.server.disablePlugin(plugin);
    }

    /** Runs one line and returns how many ticks pass after it. */
    private int run(String[] words) {
        Player player = server.getPlayer(words[0]);
        if (words[0].equals("join") && words.length == 2) {
            server.addPlayer(words[1]);
            System.out.println(words[1] + " joined world");
        } else if (words[0].equals("click") && words.length == 3 && server.getPlayer(words[1]) != null) {
            Player clicker = server.getPlayer(words[1]);
            if (clicker.getOpenInventory() == null) {
                System.out.println(words[1] + " has no inventory open");
            } else {
                clicker.click(Integer.parseInt(words[2]));
            }
        } else if (words[0].equals("spawn") && (words.length == 2 || words.length == 3 || words.length == 5)) {
            spawn(words);
        } else if (words[0].equals("tick") && words.length <= 2) {
            return words.length == 2 ? Integer.parseInt(words[1]) : 1;
        } else if (words[0].equals("worlds") && words.length == 1) {
            showWorlds();
        } else if (player != null && words.length > 1 && words[1].startsWith("/")) {
            String line = String.join(" ", Arrays.copyOfRange(words, 1, words.length)).substring(1);
            if (!server.dispatchCommand(player, line)) {
                System.out.println(HELP);
            }
        } else if (words[0].isEmpty() || !server.dispatchCommand(server.getConsoleSender(), String.join(" ", words))) {
            System.out.println(HELP);
        }
        return 1;
    }

    private void spawn(String[] words) {
        World world = server.getWorlds().get(0);
        EntityType type = EntityType.valueOf(words[1].toUpperCase());
        SpawnReason reason = words.length > 2 ? SpawnReason.valueOf(words[2].toUpperCase()) : SpawnReason.NATURAL;
        Location location = words.length == 5
                ? new Location(world, Double.parseDouble(words[3]), 0, Double.parseDouble(words[4]))
                : new Location(world, 0, 0, 0);
        location.setY(world.getHighestBlockYAt(location) + 1);
        LivingEntity entity = world.spawn(location, type, reason);
        System.out.println(type + (entity != null ? " spawned" : " was cancelled") + " (" + reason + ")");
    }

    private void showWorlds() {
        for (World world : server.getWorlds()) {
            System.out.println("World " + world.getName() + ":");
            for (SpawnCategory category : SpawnCategory.values()) {
                System.out.println("  " + category + ": spawn limit " + world.getSpawnLimit(category)
                        + ", ticks per spawn " + world.getTicksPerSpawns(category));
            }
            Map<EntityType, Integer> counts = new TreeMap<>();
            world.getLivingEntities().forEach(entity -> counts.merge(entity.getType(), 1, Integer::sum));
            System.out.println("  entities: " + counts);
        }
    }

    /** Prints new messages and each player's newly opened inventory. */
    private void showChanges() {
        showMessages("", server.getConsoleSender().getMessages());
        for (Player player : server.getOnlinePlayers()) {
            showMessages("[" + player.getName() + "] ", player.getMessages());
            InventoryView view = player.getOpenInventory();
            if (view != null && view != viewsShown.put(player, view)) {
                System.out.println("[" + player.getName() + "] opened \"" + plain(view.getTitle()) + "\"");
                Inventory top = view.getTopInventory();
                for (int slot = 0; slot < top.getSize(); slot++) {
                    ItemStack item = top.getItem(slot);
                    if (item != null) {
                        List<String> lore = item.getItemMeta() == null ? null : item.getItemMeta().getLore();
                        System.out.println("  " + slot + " " + item.getType()
                                + (item.getItemMeta() == null ? "" : " \"" + plain(item.getItemMeta().getDisplayName()) + "\"")
                                + (lore == null ? "" : " " + plain(lore.toString())));
                    }
                }
            }
        }
    }

    private void showMessages(String prefix, List<String> messages) {
        int shown = messagesShown.getOrDefault(messages, 0);
        messages.subList(shown, messages.size()).forEach(message -> System.out.println(prefix + plain(message)));
        messagesShown.put(messages, messages.size());
    }

    /** Without the colour codes, which a plain console cannot show. */
    private static String plain(String text) {
        return text == null ? "" : text.replaceAll("§.", "");
    }
}
