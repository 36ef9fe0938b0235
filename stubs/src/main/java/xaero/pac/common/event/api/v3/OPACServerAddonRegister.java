package xaero.pac.common.event.api.v3;
/** Stand-in for Open Parties and Claims' OPACServerAddonRegister: the Fabric event where addons register, fired at server start. */

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import xaero.pac.common.event.api.OPACServerAddonRegisterEventContext;

@FunctionalInterface
public interface OPACServerAddonRegister {
    Event<OPACServerAddonRegister> EVENT = EventFactory.createArrayBacked(OPACServerAddonRegister.class,
            listeners -> context -> {
                for (OPACServerAddonRegister l : listeners) l.registerAddons(context);
            });

    void registerAddons(OPACServerAddonRegisterEventContext context);
}
