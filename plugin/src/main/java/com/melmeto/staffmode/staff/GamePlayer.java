/*
 * Holds one staff player's state: identity, the inventory saved on entering staff mode, and three
 * mode flags. Lombok's @Data generates the remaining accessors. All flags start false and
 * saveInventory starts null.
 */
package com.melmeto.staffmode.staff;

import com.melmeto.staffmode.utils.saveInventory;

import java.util.UUID;

import lombok.Data;

@Data
public class GamePlayer {

    private UUID uuid;
    private String name;
    private saveInventory saveInventory;
    boolean staffmode;
    boolean flymode;
    boolean vanishmode;

    public GamePlayer(UUID uuid, String name){
        this.uuid = uuid;
        this.name = name;
        this.saveInventory = null;

        this.staffmode = false;
        this.flymode = false;
        this.vanishmode = false;
    }

    public void setFlymode(boolean flymode) {
        this.flymode = flymode;
    }

    public void setVanishmode(boolean vanishmode) {
        this.vanishmode = vanishmode;
    }
}
