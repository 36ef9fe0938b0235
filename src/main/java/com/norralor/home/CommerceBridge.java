/*
 * Answers whether a position is a shop by calling a static estBoutique(world, pos) method on an
 * external API class, found through reflection. The lookup runs once, on the first call. After
 * that the cached Method is reused, and if the class or method could not be found, every call
 * returns false.
 */
package com.norralor.home;

import java.lang.reflect.Method;

import net.minecraft.class_1937;
import net.minecraft.class_2338;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pont vers le mod de boutiques (Dynasty Commerce) : une boutique reste utilisable
 * par tous, même dans une parcelle. Accès par réflexion ; sans le mod, aucune boutique.
 */
public final class CommerceBridge {

    private static final Logger LOGGER = LoggerFactory.getLogger("DynastyHome/Commerce");
    private static final String API = "com.norralor.commerce.api.DynastyCommerceAPI";

    /**
     * Set on the first call whether or not the lookup succeeds, so a failed lookup is never
     * retried and only one of the two log lines is written.
     */
    private static boolean cherche = false;
    private static Method estBoutique;

    private CommerceBridge() {}

    public static boolean estBoutique(class_1937 world, class_2338 pos) {
        if (!cherche) {
            cherche = true;
            try {
                estBoutique = Class.forName(API).getMethod("estBoutique", class_1937.class, class_2338.class);
                LOGGER.info("[Dynasty Home] Boutiques de Dynasty Commerce reconnues.");
            } catch (Throwable t) {
                estBoutique = null;
                LOGGER.info("[Dynasty Home] Dynasty Commerce absent : pas d'exception pour les boutiques.");
            }
        }
        // No API method means no position is ever treated as a shop.
        if (estBoutique == null) return false;
        try {
            return (boolean) estBoutique.invoke(null, world, pos);
        } catch (Throwable t) {
            // Any failure inside the reflective call, such as an exception or a null or
            // non-boolean result, counts as not a shop.
            return false;
        }
    }
}
