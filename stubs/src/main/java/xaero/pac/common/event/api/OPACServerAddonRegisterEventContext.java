package xaero.pac.common.event.api;
/** Stand-in for Open Parties and Claims' OPACServerAddonRegisterEventContext: what addons may register into. */

import xaero.pac.common.server.claims.action.listener.api.IClaimActionListenerManagerAPI;

public class OPACServerAddonRegisterEventContext {
    private final IClaimActionListenerManagerAPI listeners;

    /** Host: built by OpenPACServerAPI.demarrer with the server's listener manager. */
    public OPACServerAddonRegisterEventContext(IClaimActionListenerManagerAPI listeners) {
        this.listeners = listeners;
    }

    public IClaimActionListenerManagerAPI getClaimActionListenerManagerAPI() {
        return listeners;
    }
}
