package xaero.pac.common.server.claims;
/** Stand-in for Open Parties and Claims' server claims manager: the claimed chunks, granted after asking the listeners. */

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import xaero.pac.common.claims.player.api.IPlayerChunkClaimAPI;
import xaero.pac.common.server.claims.action.listener.ClaimActionListenerManager;
import xaero.pac.common.server.claims.action.listener.api.ClaimAction;
import xaero.pac.common.server.claims.action.listener.api.IClaimActionListenerAPI;
import xaero.pac.common.server.claims.action.listener.override.api.ClaimActionPermissionOverride;
import xaero.pac.common.server.claims.action.listener.override.api.ClaimActionPermissionOverrideType;
import xaero.pac.common.server.claims.api.IServerClaimsManagerAPI;

public class ServerClaimsManager implements IServerClaimsManagerAPI {
    private final Map<String, Claim> claims = new ConcurrentHashMap<>();
    private final ClaimActionListenerManager listeners = new ClaimActionListenerManager();

    private static final class Claim implements IPlayerChunkClaimAPI {
        private final UUID playerId;

        Claim(UUID playerId) {
            this.playerId = playerId;
        }

        @Override
        public UUID getPlayerId() { return playerId; }
    }

    private static String key(class_2960 dimension, int chunkX, int chunkZ) {
        return dimension + " " + chunkX + " " + chunkZ;
    }

    public ClaimActionListenerManager listeners() {
        return listeners;
    }

    @Override
    public IPlayerChunkClaimAPI get(class_2960 dimension, int chunkX, int chunkZ) {
        return claims.get(key(dimension, chunkX, chunkZ));
    }

    /**
     * Host: a player tries to claim (or forceload) a chunk. The registered listeners are asked in turn;
     * the first FORBID refuses. Returns the reason when refused, null when granted (then recorded).
     */
    public synchronized class_2561 tenter(UUID player, class_2960 dimension, int chunkX, int chunkZ, boolean forceload) {
        Claim existing = claims.get(key(dimension, chunkX, chunkZ));
        if (existing != null && !existing.playerId.equals(player)) {
            return class_2561.method_43470("Ce chunk est déjà claimé par un autre joueur.");
        }
        ClaimAction action = forceload ? ClaimAction.FORCELOAD : ClaimAction.CLAIM;
        ClaimActionPermissionOverride current = new ClaimActionPermissionOverride(ClaimActionPermissionOverrideType.NONE, null);
        for (IClaimActionListenerAPI listener : listeners.listeners()) {
            ClaimActionPermissionOverride result = listener.overrideClaimingActionPermission(
                    player, dimension, chunkX, chunkZ, action, false, current);
            if (result == null) continue;
            current = result;
            if (current.getType() == ClaimActionPermissionOverrideType.FORBID) {
                return current.getReason() != null ? current.getReason()
                        : class_2561.method_43470("Action interdite par un addon.");
            }
        }
        if (existing == null) claims.put(key(dimension, chunkX, chunkZ), new Claim(player));
        return null;
    }
}
