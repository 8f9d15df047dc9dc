/* Stand-in for the 1.8.8 server's PacketPlayOutSpawnEntityLiving (stubs/). */
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutSpawnEntityLiving implements Packet {

    private final String description;

    public PacketPlayOutSpawnEntityLiving(EntityLiving entity) {
        // Keeps only text, not the real packet's encoded fields.
        description = "spawn " + entity.getClass().getSimpleName().replace("Entity", "") + " id=" + entity.getId()
                + " at " + entity.locX + "," + entity.locY + "," + entity.locZ + (entity.isInvisible() ? " invisible" : "");
    }

    @Override
    public String toString() {
        return description;
    }
}
