/* Stand-in for the 1.8.8 server's EntityHorse (stubs/). */
package net.minecraft.server.v1_8_R3;

public class EntityHorse extends EntityLiving {

    public EntityHorse(World world) {
        super(world);
    }
}
