/* Stand-in for the 1.8.8 server's EntityLiving (stubs/). */
package net.minecraft.server.v1_8_R3;

public abstract class EntityLiving extends Entity {

    private float health;

    public EntityLiving(World world) {
        super(world);
    }

    public void setHealth(float health) {
        // The server clamps health between zero and the maximum; this stub stores any value.
        this.health = health;
    }

    public float getHealth() {
        return health;
    }
}
