package com.norralor.home;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pont vers la banque MoonCoin tenue par Dynasty Salary.
 *
 * <p>Accès par réflexion : si Dynasty Salary manque ou s'il porte une API trop
 * ancienne, on ne plante pas au chargement — on signale l'échec dans la console et
 * on désactive l'argent.
 */
public final class MoonBank {

    private static final Logger LOGGER = LoggerFactory.getLogger("DynastyHome/Banque");
    /**
     * The API class is looked up by name at init, so the mod loads without Dynasty Salary. Every
     * money call then returns its neutral value instead of throwing.
     */
    private static final String API  = "com.norralor.salary.api.DynastyEconomy";
    /** Points d'entrée bas niveau de la banque, utilisés pour les caisses de ville. */
    private static final String BANK = "com.norralor.salary.economy.Bank";

    /**
     * These handles are filled only by init(). Each caller checks ready before invoking one, since
     * a handle stays null when lookup fails.
     */
    private static Method getBalance;
    private static Method deposit;
    private static Method withdraw;
    private static Method transfer;
    private static Method format;
    private static Method touch;
    private static Method set;

    /**
     * This is true only once all five API methods are resolved. A partial lookup leaves it false.
     */
    private static boolean ready = false;

    private MoonBank() {}

    /**
     * Call this before any other method; until then every operation quietly fails. The cash-box
     * lookup is separate, so its absence does not disable player money.
     */
    public static void init() {
        try {
            Class<?> api = Class.forName(API);
            getBalance = api.getMethod("getBalance", UUID.class);
            deposit    = api.getMethod("deposit", UUID.class, long.class, String.class);
            withdraw   = api.getMethod("withdraw", UUID.class, long.class, String.class);
            transfer   = api.getMethod("transfer", UUID.class, UUID.class, long.class, String.class);
            format     = api.getMethod("format", long.class);
            ready = true;
            LOGGER.info("[Dynasty Home] Connecté à la banque MoonCoin de Dynasty Salary.");
        } catch (Throwable t) {
            ready = false;
            LOGGER.error("[Dynasty Home] Dynasty Salary 3.0.0 ou plus introuvable : "
                    + "les achats et les taxes sont désactivés.", t);
        }
        // This lookup runs even when the API failed. ouvrirCaisse also checks ready, so these
        // entry points are only used alongside the API.
        try {
            Class<?> bank = Class.forName(BANK);
            touch = bank.getMethod("touch", UUID.class, String.class);
            set   = bank.getMethod("set", UUID.class, long.class, String.class);
        } catch (Throwable t) {
            // Null marks the low-level entry points as absent, and ouvrirCaisse then refuses to
            // open cash boxes.
            touch = null;
            set   = null;
        }
    }

    public static boolean isReady() {
        return ready;
    }

    /**
     * The result is 0 both when the bank is absent and when the call fails, so 0 does not
     * distinguish an empty account from an error.
     */
    public static long balance(UUID player) {
        if (!ready) return 0L;
        try {
            return (long) getBalance.invoke(null, player);
        } catch (Throwable t) {
            LOGGER.error("[Dynasty Home] Lecture du solde impossible", t);
            return 0L;
        }
    }

    /** Prélève le montant. @return true si les fonds ont été débités. */
    public static boolean withdraw(UUID player, long amount, String reason) {
        // Negative amounts are refused here, but zero is passed on to the bank.
        if (!ready || amount < 0) return false;
        try {
            return (boolean) withdraw.invoke(null, player, amount, reason);
        } catch (Throwable t) {
            LOGGER.error("[Dynasty Home] Retrait impossible", t);
            return false;
        }
    }

    public static boolean deposit(UUID player, long amount, String reason) {
        if (!ready || amount < 0) return false;
        try {
            return (boolean) deposit.invoke(null, player, amount, reason);
        } catch (Throwable t) {
            LOGGER.error("[Dynasty Home] Dépôt impossible", t);
            return false;
        }
    }

    public static boolean transfer(UUID from, UUID to, long amount, String reason) {
        // Unlike withdraw and deposit, a zero amount is refused as well.
        if (!ready || amount <= 0) return false;
        try {
            return (boolean) transfer.invoke(null, from, to, amount, reason);
        } catch (Throwable t) {
            LOGGER.error("[Dynasty Home] Virement impossible", t);
            return false;
        }
    }

    public static String format(long amount) {
        // The fallback keeps messages readable without the bank: for example, 250 gives "250
        // MoonCoins".
        if (!ready) return amount + " MoonCoins";
        try {
            return (String) format.invoke(null, amount);
        } catch (Throwable t) {
            // The same fallback is used if the call throws at runtime.
            return amount + " MoonCoins";
        }
    }

    // =====================================================================
    //  Caisses de villes
    // =====================================================================
    //
    // Chaque ville possède sa caisse, identifiée par un UUID dérivé de son nom
    // (name UUID V3). Elle est tenue dans la même banque de Dynasty Salary que
    // les comptes des joueurs.

    /**
     * Clé d'une ville : insensible à la casse ("Maritime" = "maRItime"), sans
     * espaces en bordure, les suites d'espaces réduites à un seul.
     */
    public static String cleVille(String ville) {
        // Locale.ROOT keeps the key independent of the server locale. For example, "  Port   Royal
        // " gives "port royal".
        return ville == null ? "" : ville.trim().replaceAll("\\s+", " ")
                .toLowerCase(Locale.ROOT);
    }

    /** L'identifiant de la caisse de ville, dérivé de son nom (name UUID V3). */
    public static UUID caisse(String ville) {
        // The same key always yields the same UUID across restarts. Changing cleVille's rules or
        // this prefix changes every city's account id, so existing balances are no longer reached.
        return UUID.nameUUIDFromBytes(
                ("dynasty_home:caisse:" + cleVille(ville)).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Ouvre la caisse d'une ville dans la banque et remet son solde à zéro
     * s'il ne l'est pas déjà.
     *
     * @return {@code true} si l'API de la banque a ouvert le compte.
     */
    public static boolean ouvrirCaisse(String ville) {
        // Both the API and touch are required. If only set is missing, an existing non-zero
        // balance is kept and true is still returned.
        if (!ready || touch == null) return false;
        try {
            UUID id = caisse(ville);
            // A null name throws here and is caught below, so the method returns false.
            touch.invoke(null, id, "Caisse de " + ville.trim());
            // N'écrit le solde que s'il n'est pas déjà nul.
            if (MoonBank.balance(id) != 0L && set != null) {
                set.invoke(null, id, 0L, "ouverture de la caisse de " + ville.trim());
            }
            return true;
        } catch (Throwable t) {
            LOGGER.warn("[Dynasty Home] Ouverture de la caisse de {} impossible", ville, t);
            return false;
        }
    }
}
