/*
 * Keeps the registry of players in staff mode as a UUID-keyed map, filled by onJoinSM, emptied by
 * onLeftSM and queried by the listeners.
 */
package com.melmeto.staffmode.staff;

import java.util.HashMap;
import java.util.UUID;

public class StaffManager {

    private HashMap<UUID, GamePlayer> gamePlayers;

    public StaffManager(){
        this.gamePlayers = new HashMap<>();
    }

    public void addPlayer(UUID uuid, GamePlayer gamePlayer){
        // The first GamePlayer stored for a UUID is kept, and later adds are ignored until
        // removePlayer runs.
        if (!containsPlayer(uuid)){
            gamePlayers.put(uuid, gamePlayer);
        }
    }

    public void removePlayer(UUID uuid){
        gamePlayers.remove(uuid);
    }

    public boolean containsPlayer(UUID uuid){
        return gamePlayers.containsKey(uuid);
    }

    public GamePlayer getPlayer(UUID uuid){
        if (containsPlayer(uuid)){
            return gamePlayers.get(uuid);
        }

        return null;
    }

    public HashMap<UUID, GamePlayer> getGamePlayers() {
        return gamePlayers;
    }
}
