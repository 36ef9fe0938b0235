package xaero.pac.common.claims.player.api;
/** Stand-in for Open Parties and Claims' IPlayerChunkClaimAPI: one claimed chunk. */

import java.util.UUID;

public interface IPlayerChunkClaimAPI {
    UUID getPlayerId();
}
