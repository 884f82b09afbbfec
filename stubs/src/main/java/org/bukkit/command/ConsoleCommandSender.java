// Stand-in for the Bukkit API, not the real one: only what ElleFen calls, written from its calls.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/** Keeps what it is sent, for the console to print. */
public class ConsoleCommandSender implements CommandSender {

    private final List<String> messages = new ArrayList<>();

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    public List<String> getMessages() {
        return messages;
    }
}
