package xaero.pac.common.server.claims.action.listener.api;
/** Stand-in for Open Parties and Claims' claim action kinds handed to listeners. */

public enum ClaimAction {
    CLAIM, UNCLAIM, FORCELOAD, UNFORCELOAD
}
