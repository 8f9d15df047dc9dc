/* Stand-in for the 1.8.8 server's Entity (stubs/): an id, a place and the invisible flag. */
package net.minecraft.server.v1_8_R3;

public abstract class Entity {

    private static int entityCount = 1;

    private final int id = entityCount++;
    public World world;
    public double locX, locY, locZ;
    private boolean invisible;

    public Entity(World world) {
        this.world = world;
    }

    public int getId() {
        return id;
    }

    public void setLocation(double x, double y, double z, float yaw, float pitch) {
        locX = x;
        locY = y;
        locZ = z;
    }

    public void setInvisible(boolean flag) {
        invisible = flag;
    }

    public boolean isInvisible() {
        return invisible;
    }
}
