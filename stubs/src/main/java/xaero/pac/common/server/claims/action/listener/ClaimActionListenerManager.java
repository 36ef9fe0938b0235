package xaero.pac.common.server.claims.action.listener;
/** Stand-in for Open Parties and Claims' claim action listener manager: the listeners addons registered. */

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import xaero.pac.common.server.claims.action.listener.api.IClaimActionListenerAPI;
import xaero.pac.common.server.claims.action.listener.api.IClaimActionListenerManagerAPI;

public final class ClaimActionListenerManager implements IClaimActionListenerManagerAPI {
    private final List<IClaimActionListenerAPI> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void register(IClaimActionListenerAPI listener) {
        listeners.add(listener);
    }

    public List<IClaimActionListenerAPI> listeners() {
        return listeners;
    }
}
