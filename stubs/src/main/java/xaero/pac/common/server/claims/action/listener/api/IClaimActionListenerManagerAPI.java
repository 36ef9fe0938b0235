package xaero.pac.common.server.claims.action.listener.api;
/** Stand-in for Open Parties and Claims' claim action listener manager: where addons register listeners. */

public interface IClaimActionListenerManagerAPI {
    void register(IClaimActionListenerAPI listener);
}
