/* Stand-in for the 1.8.8 server's EntityPlayer (stubs/): the handle behind a CraftPlayer, with its connection. */
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class EntityPlayer extends EntityLiving {

    public PlayerConnection playerConnection;
    private final CraftPlayer bukkitEntity;

    public EntityPlayer(World world, CraftPlayer bukkitEntity) {
        super(world);
        this.bukkitEntity = bukkitEntity;
        this.playerConnection = new PlayerConnection(this);
    }

    public CraftPlayer getBukkitEntity() {
        return bukkitEntity;
    }
}
