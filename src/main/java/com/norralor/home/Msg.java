/*
 * Builds the chat components the mod sends. prefix() and prefixCourrier() make a bracketed
 * three-part header. info, ok and error append a text to prefix() with one formatting constant
 * each, while hl, gray, white and coins style a bare piece. button and suggest wrap a bracketed
 * label with a click action carrying the command and a hover text. couleurs rewrites & color codes
 * as § codes, and send and actionbar hand a component to a player, doing nothing when the player
 * is null.
 */
package com.norralor.home;

import net.minecraft.class_124;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

/** Mise en forme des messages du mod. */
public final class Msg {

    private Msg() {}

    public static class_5250 prefix() {
        // Both brackets get field_1063 and the word between them gets field_1076, each piece
        // formatted on its own before being chained with method_10852.
        return class_2561.method_43470("[").method_27692(class_124.field_1063)
                .method_10852(class_2561.method_43470("Maison").method_27692(class_124.field_1076))
                .method_10852(class_2561.method_43470("] ").method_27692(class_124.field_1063));
    }

    public static class_5250 prefixCourrier() {
        // This uses the same three-part shape as prefix(); only the word and its constant
        // field_1061 differ, and error uses that same constant for its text.
        return class_2561.method_43470("[").method_27692(class_124.field_1063)
                .method_10852(class_2561.method_43470("Courrier").method_27692(class_124.field_1061))
                .method_10852(class_2561.method_43470("] ").method_27692(class_124.field_1063));
    }

    public static class_5250 info(String text) {
        return prefix().method_10852(class_2561.method_43470(text).method_27692(class_124.field_1080));
    }

    public static class_5250 ok(String text) {
        return prefix().method_10852(class_2561.method_43470(text).method_27692(class_124.field_1060));
    }

    public static class_5250 error(String text) {
        return prefix().method_10852(class_2561.method_43470(text).method_27692(class_124.field_1061));
    }

    /** Texte mis en valeur (un nom, un montant…). */
    public static class_5250 hl(String text) {
        return class_2561.method_43470(text).method_27692(class_124.field_1065);
    }

    public static class_5250 gray(String text) {
        return class_2561.method_43470(text).method_27692(class_124.field_1080);
    }

    public static class_5250 white(String text) {
        return class_2561.method_43470(text).method_27692(class_124.field_1068);
    }

    /** Un montant en MoonCoins, mis en valeur. */
    public static class_5250 coins(long amount) {
        return class_2561.method_43470(MoonBank.format(amount)).method_27692(class_124.field_1065);
    }

    /** Bouton cliquable : exécute une commande. */
    public static class_5250 button(String label, String command, String hover,
                                    class_124 color) {
        // The label gets both the given color and field_1067. Its click event pairs action
        // field_11750 with the command, which is the only difference from suggest.
        return class_2561.method_43470("[" + label + "]").method_27695(color, class_124.field_1067)
                .method_27694(s -> s.method_10958(
                                new class_2558(class_2558.class_2559.field_11750, command))
                        .method_10949(new class_2568(class_2568.class_5247.field_24342,
                                class_2561.method_43470(hover))));
    }

    /** Bouton qui ne fait que pré-remplir le chat. */
    public static class_5250 suggest(String label, String command, String hover,
                                     class_124 color) {
        // This matches button except for the click action constant field_11745.
        return class_2561.method_43470("[" + label + "]").method_27695(color, class_124.field_1067)
                .method_27694(s -> s.method_10958(
                                new class_2558(class_2558.class_2559.field_11745, command))
                        .method_10949(new class_2568(class_2568.class_5247.field_24342,
                                class_2561.method_43470(hover))));
    }

    /** Traduit les codes couleur legacy {@code &a} … {@code &r}. */
    public static String couleurs(String s) {
        // Null gives an empty string rather than throwing.
        if (s == null) return "";
        StringBuilder b = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // An & is replaced only when a code digit or letter of either case follows it, and
            // that next character is copied on the following pass. So "&aHi" becomes "§aHi", while
            // a trailing "&" or "&z" is left as is.
            if (c == '&' && i + 1 < s.length() && "0123456789abcdefklmnorABCDEFKLMNOR".indexOf(s.charAt(i + 1)) >= 0) {
                b.append('§');
            } else {
                b.append(c);
            }
        }
        return b.toString();
    }

    public static void send(class_3222 player, class_2561 text) {
        // The only difference from actionbar is this second argument: false here, true there.
        if (player != null) player.method_7353(text, false);
    }

    public static void actionbar(class_3222 player, class_2561 text) {
        if (player != null) player.method_7353(text, true);
    }
}
