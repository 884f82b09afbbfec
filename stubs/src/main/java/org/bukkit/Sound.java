// Stand-in for the Bukkit API, not the real one: only what ElleFen calls, written from its calls.
package org.bukkit;

public enum Sound {
    UI_BUTTON_CLICK
}
