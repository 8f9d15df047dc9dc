/* Stand-in for authlib's GameProfile (stubs/): a player's id, name and properties such as a skin texture. */
package com.mojang.authlib;

import java.util.Objects;
import java.util.UUID;

import com.mojang.authlib.properties.PropertyMap;

/**
 * authlib's GameProfile refuses a profile with neither id nor name; this stub accepts it.
 */
public class GameProfile {

    private final UUID id;
    private final String name;
    private final PropertyMap properties = new PropertyMap();

    public GameProfile(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public PropertyMap getProperties() {
        return properties;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GameProfile && Objects.equals(id, ((GameProfile) o).id) && Objects.equals(name, ((GameProfile) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }
}
