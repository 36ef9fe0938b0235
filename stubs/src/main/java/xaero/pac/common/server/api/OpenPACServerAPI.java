package xaero.pac.common.server.api;
/** Stand-in for Open Parties and Claims' OpenPACServerAPI: the per-server entry point to its claims. */

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.MinecraftServer;
import xaero.pac.common.event.api.OPACServerAddonRegisterEventContext;
import xaero.pac.common.event.api.v3.OPACServerAddonRegister;
import xaero.pac.common.server.claims.ServerClaimsManager;
import xaero.pac.common.server.claims.api.IServerClaimsManagerAPI;

public final class OpenPACServerAPI {
    private static final Map<MinecraftServer, OpenPACServerAPI> APIS = Collections.synchronizedMap(new WeakHashMap<>());

    private final ServerClaimsManager claimsManager = new ServerClaimsManager();

    private OpenPACServerAPI() {
    }

    public static OpenPACServerAPI get(MinecraftServer server) {
        return APIS.computeIfAbsent(server, s -> new OpenPACServerAPI());
    }

    /** Host: server start; addons register their claim action listeners into this server's claims manager. */
    public static void demarrer(MinecraftServer server) {
        OpenPACServerAPI api = get(server);
        OPACServerAddonRegister.EVENT.invoker()
                .registerAddons(new OPACServerAddonRegisterEventContext(api.claimsManager.listeners()));
    }

    /** The claims manager; the host method {@code tenter} is on it too. */
    public ServerClaimsManager getServerClaimsManager() {
        return claimsManager;
    }
}
