package xaero.pac.common.server.claims.api;
/** Stand-in for Open Parties and Claims' IServerClaimsManagerAPI: who claimed a chunk. */

import net.minecraft.class_2960;
import xaero.pac.common.claims.player.api.IPlayerChunkClaimAPI;

public interface IServerClaimsManagerAPI {
    /** The claim of that chunk, or null when unclaimed. */
    IPlayerChunkClaimAPI get(class_2960 dimension, int chunkX, int chunkZ);
}
