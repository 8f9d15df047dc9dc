/* Stand-in for the 1.8.8 server's PacketPlayOutTitle (stubs/): a title, a subtitle or their timings. */
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet {

    public enum EnumTitleAction {
        TITLE, SUBTITLE, TIMES
    }

    private final String description;

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
        description = action.name().toLowerCase() + " " + text;
    }

    public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
        description = "times fadeIn=" + fadeIn + " stay=" + stay + " fadeOut=" + fadeOut;
    }

    @Override
    public String toString() {
        return description;
    }
}
