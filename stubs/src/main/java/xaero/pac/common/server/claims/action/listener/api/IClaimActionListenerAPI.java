package xaero.pac.common.server.claims.action.listener.api;
/** Stand-in for Open Parties and Claims' IClaimActionListenerAPI: an addon asked before a claim action. */

import java.util.UUID;

import net.minecraft.class_2960;
import xaero.pac.common.server.claims.action.listener.override.api.ClaimActionPermissionOverride;

public interface IClaimActionListenerAPI {
    /** Returns {@code current} to leave the decision alone, or a new override (ALLOW / FORBID with a reason). */
    ClaimActionPermissionOverride overrideClaimingActionPermission(UUID playerId, class_2960 dimension, int chunkX,
            int chunkZ, ClaimAction action, boolean byServer, ClaimActionPermissionOverride current);
}
