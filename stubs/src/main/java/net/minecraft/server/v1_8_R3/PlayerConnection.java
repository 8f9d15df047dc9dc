/* Stand-in for the 1.8.8 server's PlayerConnection (stubs/): a sent packet is recorded as what the client gets. */
package net.minecraft.server.v1_8_R3;

public class PlayerConnection {

    public final EntityPlayer player;

    public PlayerConnection(EntityPlayer player) {
        this.player = player;
    }

    public void sendPacket(Packet packet) {
        player.getBukkitEntity().receive("packet " + packet);
    }
}
