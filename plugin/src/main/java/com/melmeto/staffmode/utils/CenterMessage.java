package com.melmeto.staffmode.utils;

import org.bukkit.ChatColor;

/**
 * Centres a chat line by padding it with spaces, measured in the pixel widths of the default
 * font's characters. The chat box is 320 pixels wide, so its middle lies at 154.
 */
public class CenterMessage {

    private static final int CENTER_PX = 154;

    public static String centerMessage(String message) {
        message = ChatColor.translateAlternateColorCodes('&', message);

        int messagePx = 0;
        boolean previousCode = false;
        boolean bold = false;

        for (char c : message.toCharArray()) {
            if (c == '\u00a7') {
                previousCode = true;
            } else if (previousCode) {
                previousCode = false;
                // &l turns bold on; a colour or &r turns it off again.
                if (c == 'l') bold = true;
                else if ("0123456789abcdefr".indexOf(c) > -1) bold = false;
            } else {
                messagePx += width(c) + (bold && c != ' ' ? 1 : 0) + 1;
            }
        }

        StringBuilder padding = new StringBuilder();
        // A space is 3 pixels wide plus the 1 pixel between characters.
        for (int compensated = 0; compensated < CENTER_PX - messagePx / 2; compensated += 4) {
            padding.append(' ');
        }
        return padding + message;
    }

    private static int width(char c) {
        if ("!',.:;i|".indexOf(c) > -1) return 1;
        if ("`l".indexOf(c) > -1) return 2;
        if (" \"It[]".indexOf(c) > -1) return 3;
        if ("()*<>fk{}".indexOf(c) > -1) return 4;
        if ("@~".indexOf(c) > -1) return 6;
        return 5;
    }
}
