/* Stand-in for the 1.8.8 server's EntityArmorStand (stubs/). */
package net.minecraft.server.v1_8_R3;

public class EntityArmorStand extends EntityLiving {

    public EntityArmorStand(World world) {
        super(world);
    }
}
