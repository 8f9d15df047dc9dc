/* Stand-in for the 1.8.8 server's PacketPlayOutAttachEntity (stubs/): leash 0 seats the first entity on the second. */
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutAttachEntity implements Packet {

    private final int leash, entity, vehicle;

    public PacketPlayOutAttachEntity(int leash, Entity entity, Entity vehicle) {
        this.leash = leash;
        this.entity = entity.getId();
        this.vehicle = vehicle == null ? -1 : vehicle.getId();
    }

    @Override
    public String toString() {
        return "attach id=" + entity + " to id=" + vehicle + (leash == 0 ? " (riding)" : " (leash)");
    }
}
