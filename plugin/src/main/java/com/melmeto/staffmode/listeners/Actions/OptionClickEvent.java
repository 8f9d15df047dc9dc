package com.melmeto.staffmode.listeners.Actions;

import com.melmeto.staffmode.utils.constructors.Icon;

import org.bukkit.entity.Player;

/**
 * What an OptionClickEventHandler gets of a click on a menu option: who clicked, the option and
 * the name the menu was opened for.
 */
public class OptionClickEvent {

    private final Player player;
    private final Icon icon;
    private final String target;

    public OptionClickEvent(Player player, Icon icon, String target) {
        this.player = player;
        this.icon = icon;
        this.target = target;
    }

    public Player getPlayer() {
        return player;
    }

    public Icon getIcon() {
        return icon;
    }

    public String getTarget() {
        return target;
    }
}
