package com.norralor.home;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.UUID;
import java.util.function.BiPredicate;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Interdiction des claims d'Open Parties and Claims sur les terrains des maisons.
 *
 * <p>Le blocage se fait en s'enregistrant comme écouteur d'actions sur les claims :
 * quand un joueur tente de claimer ou de forceloader un chunk, on force {@code FORBID}
 * si ce chunk contient une maison ou un terrain à vendre de Dynasty Home.
 *
 * <p>Pas d'OPAC ? On ne fait rien.
 *
 * <p>Tout ce qui touche à OPAC est lié par réflexion et par proxy dynamique
 * ({@link java.lang.reflect.Proxy}), sans dépendance de compilation. Si rien ne
 * correspond, on se contente d'avertir dans la console.
 */
public final class OpacBridge {

    private static final Logger LOGGER = LoggerFactory.getLogger("DynastyHome/OPAC");

    /**
     * present means the lookup methods resolved. listenerActif is set only when OPAC later calls
     * registerAddons, so it can stay false even when present is true.
     */
    private static boolean present = false;
    private static boolean listenerActif = false;

    private static Method apiGet;
    private static Method getClaimsManager;
    private static Method claimsGet;
    private static Method claimGetPlayerId;

    /** Indique si ce chunk est protégé par Dynasty Home. */
    private static BiPredicate<String, Long> chunkProtege = (d, c) -> false;

    private OpacBridge() {}

    public static boolean isPresent() {
        return present;
    }

    /** {@code true} si nous avons réussi à empêcher les claims sur les parcelles. */
    public static boolean listenerActif() {
        return listenerActif;
    }

    public static void init(BiPredicate<String, Long> protege) {
        // The predicate is stored before the OPAC lookup, so it is in place whatever happens next.
        chunkProtege = protege;
        try {
            Class<?> api = Class.forName("xaero.pac.common.server.api.OpenPACServerAPI");
            apiGet = api.getMethod("get", MinecraftServer.class);
            getClaimsManager = api.getMethod("getServerClaimsManager");

            Class<?> claims = Class.forName("xaero.pac.common.server.claims.api.IServerClaimsManagerAPI");
            claimsGet = claims.getMethod("get", class_2960.class, int.class, int.class);

            Class<?> claim = Class.forName("xaero.pac.common.claims.player.api.IPlayerChunkClaimAPI");
            claimGetPlayerId = claim.getMethod("getPlayerId");
            present = true;
            LOGGER.info("[Dynasty Home] Open Parties and Claims détecté.");
        } catch (Throwable t) {
            present = false;
            LOGGER.info("[Dynasty Home] Open Parties and Claims absent : seules les protections "
                    + "de Dynasty Home s'appliquent.");
            // When OPAC is absent, no listener is registered.
            return;
        }
        enregistrerListener();
    }

    /** Le propriétaire du chunk ciblé (ou {@code null} s'il n'est pas claimé). */
    public static UUID proprietaireChunk(MinecraftServer server,
                                          class_2960 dim, int cx, int cz) {
        // The result is null both for an unclaimed chunk and for any reflection failure.
        if (!present) return null;
        try {
            // The API is resolved on every call from the server passed in.
            Object manager = getClaimsManager.invoke(apiGet.invoke(null, server));
            Object claim = claimsGet.invoke(manager, dim, cx, cz);
            return claim == null ? null : (UUID) claimGetPlayerId.invoke(claim);
        } catch (Throwable t) {
            return null;
        }
    }

    // ===================================================================
    //  Écouteur d'actions
    // ===================================================================

    private static void enregistrerListener() {
        try {
            Class<?> eventItf    = Class.forName("xaero.pac.common.event.api.v3.OPACServerAddonRegister");
            Class<?> contextCls  = Class.forName("xaero.pac.common.event.api.OPACServerAddonRegisterEventContext");
            Class<?> listenerItf = Class.forName("xaero.pac.common.server.claims.action.listener.api.IClaimActionListenerAPI");
            Class<?> overrideCls = Class.forName("xaero.pac.common.server.claims.action.listener.override.api.ClaimActionPermissionOverride");
            Class<?> overrideTypeCls = Class.forName("xaero.pac.common.server.claims.action.listener.override.api.ClaimActionPermissionOverrideType");

            Method getManager = contextCls.getMethod("getClaimActionListenerManagerAPI");
            Method register = getManager.getReturnType().getMethod("register", listenerItf);

            // Sans ce constructeur, l'écouteur ne pourrait que laisser passer : on ne
            // l'enregistre pas du tout. On prend le constructeur à deux arguments qui
            // prend le type de remplacement en premier.
            Constructor<?> overrideCtor = null;
            // If several constructors match, the last one found is used.
            for (Constructor<?> c : overrideCls.getConstructors()) {
                if (c.getParameterCount() == 2 && c.getParameterTypes()[0] == overrideTypeCls) {
                    overrideCtor = c;
                }
            }
            if (overrideCtor == null) throw new NoSuchMethodException("ClaimActionPermissionOverride(type, reason)");
            // If FORBID is missing, this throws IllegalArgumentException, which lands in the catch
            // and leaves claims unblocked.
            Object forbid = Enum.valueOf((Class<Enum>) overrideTypeCls, "FORBID");
            final Constructor<?> ctor = overrideCtor;

            // On n'implémente pas l'interface : on la simule. Les méthodes non
            // traitées renvoient false, 0 ou null selon leur type de retour.
            Object listener = Proxy.newProxyInstance(
                    listenerItf.getClassLoader(),
                    new Class<?>[]{listenerItf},
                    (proxy, m, args) -> switch (m.getName()) {
                        case "getName" -> "Dynasty Home Sweet Home";
                        case "overrideClaimingActionPermission" -> {
                            // Arguments are read by position: 1 is the dimension, 2 and 3 are the
                            // chunk x and z, 4 is the action, and 6 is the current decision. These
                            // positions must match OPAC's method signature.
                            Object current = args[6];
                            // The config is read on every call, so toggling it takes effect
                            // without re-registering.
                            if (!HomeConfig.get().bloquerClaimsOpac) yield current;
                            String action = String.valueOf(args[4]);
                            if (!action.equals("CLAIM") && !action.equals("FORCELOAD")) yield current;
                            String dim = String.valueOf(args[1]);
                            int x = (int) args[2];
                            int z = (int) args[3];
                            // x goes into the high 32 bits and z into the low 32. The mask stops a
                            // negative z from filling the high bits with ones; for example, x=1,
                            // z=-1 gives 0x00000001FFFFFFFF. The predicate's keys must be built
                            // the same way.
                            long key = ((long) x << 32) | (z & 0xffffffffL);
                            // For unprotected chunks the incoming decision is returned unchanged,
                            // so other listeners' results are kept.
                            if (chunkProtege.test(dim, key)) {
                                yield ctor.newInstance(forbid,
                                        class_2561.method_43470("Ce chunk contient une maison ou un terrain "
                                                + "à vendre (Dynasty Home) : il ne peut pas être claimé."));
                            }
                            yield current;
                        }
                        // Identity hashCode and equals let OPAC store and compare this listener;
                        // the default branch would give 0 and false.
                        case "hashCode" -> System.identityHashCode(proxy);
                        case "equals" -> proxy == args[0];
                        case "toString" -> "DynastyHomeClaimListener";
                        // False and 0 are returned for boolean and int methods because a null
                        // there would throw when OPAC unboxes the result.
                        default -> m.getReturnType() == boolean.class ? false
                                : m.getReturnType() == int.class ? 0 : null;
                    });

            Object callback = Proxy.newProxyInstance(
                    eventItf.getClassLoader(),
                    new Class<?>[]{eventItf},
                    (proxy, method, args) -> {
                        // Registration only happens when OPAC fires this callback, after init has
                        // returned.
                        if (method.getName().equals("registerAddons")) {
                            register.invoke(getManager.invoke(args[0]), listener);
                            listenerActif = true;
                            LOGGER.info("[Dynasty Home] Les claims OPAC sur les parcelles sont bloqués.");
                            return null;
                        }
                        return switch (method.getName()) {
                            case "hashCode" -> System.identityHashCode(proxy);
                            case "equals" -> proxy == args[0];
                            case "toString" -> "DynastyHomeOpacAddon";
                            default -> null;
                        };
                    });

            // L'événement est lu par réflexion, puis reçoit le proxy comme écouteur.
            ((Event<Object>) eventItf.getField("EVENT").get(null)).register(callback);
        } catch (Throwable t) {
            // Any lookup failure, including a missing constructor or FORBID, leaves claims allowed
            // and only logs a warning.
            listenerActif = false;
            LOGGER.warn("[Dynasty Home] Cette version d'Open Parties and Claims ne permet pas "
                    + "de bloquer les claims sur les parcelles (mettre OPAC à jour). "
                    + "Ne claimez pas les chunks des maisons à vendre.");
        }
    }
}
