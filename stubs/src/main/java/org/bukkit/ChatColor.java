/* Stand-in for Bukkit's ChatColor (stubs/): the colour-code helpers this plugin calls. */
package org.bukkit;

public enum ChatColor {
    ;

    private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";

    /** Turns altColorChar followed by a colour code into the section sign and that code. */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] chars = textToTranslate.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && CODES.indexOf(chars[i + 1]) > -1) {
                chars[i] = '\u00a7';
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }

    public static String stripColor(String input) {
        return input == null ? null : input.replaceAll("(?i)\u00a7[0-9A-FK-OR]", "");
    }
}
