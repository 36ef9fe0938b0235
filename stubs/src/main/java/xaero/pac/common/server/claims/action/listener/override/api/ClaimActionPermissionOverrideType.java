package xaero.pac.common.server.claims.action.listener.override.api;
/** Stand-in for Open Parties and Claims' ClaimActionPermissionOverrideType. */

public enum ClaimActionPermissionOverrideType {
    NONE, ALLOW, FORBID
}
