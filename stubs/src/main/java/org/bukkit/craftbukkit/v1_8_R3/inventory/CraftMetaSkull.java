/* Stand-in for CraftBukkit's CraftMetaSkull (stubs/): the owner is kept in a GameProfile field named profile. */
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.Objects;

import com.mojang.authlib.GameProfile;

import org.bukkit.inventory.meta.SkullMeta;

public class CraftMetaSkull extends CraftMetaItem implements SkullMeta {

    private GameProfile profile;

    @Override
    public String getOwner() {
        return profile == null ? null : profile.getName();
    }

    @Override
    public boolean setOwner(String owner) {
        // Any name is accepted here; CraftBukkit returns false for names longer than sixteen
        // characters.
        profile = owner == null ? null : new GameProfile(null, owner);
        return true;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && Objects.equals(profile, ((CraftMetaSkull) o).profile);
    }

    @Override
    public String toString() {
        if (profile == null) return super.toString();
        return super.toString() + (profile.getName() != null ? " owner=" + profile.getName() : " textures=" + profile.getProperties().get("textures").size());
    }
}
