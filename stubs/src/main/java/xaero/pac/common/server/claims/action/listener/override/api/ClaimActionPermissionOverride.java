package xaero.pac.common.server.claims.action.listener.override.api;
/** Stand-in for Open Parties and Claims' ClaimActionPermissionOverride: a listener's verdict and its reason. */

import net.minecraft.class_2561;

public class ClaimActionPermissionOverride {
    private final ClaimActionPermissionOverrideType type;
    private final class_2561 reason;

    public ClaimActionPermissionOverride(ClaimActionPermissionOverrideType type, class_2561 reason) {
        this.type = type;
        this.reason = reason;
    }

    public ClaimActionPermissionOverrideType getType() { return type; }
    public class_2561 getReason() { return reason; }
}
