/*
 * Turns the parcel rules of HomeService into refusals of Fabric player events. register hooks
 * block breaking, left and right clicks on blocks, bucket use, and clicks on entities. Each hook
 * asks s.peutModifier about the affected position and calls s.refuser before denying. Admins
 * holding the wand, built by baguette and recognised by estBaguette, set corner 1 or 2 through
 * s.setPos instead. Right clicks can still pass for shops, for blocks listed as usable by
 * everyone, and, outside parcels but inside a quarter, for town blocks and loot chests; the town
 * list is rebuilt from HomeConfig whenever its version changes.
 */
package com.norralor.home;

import com.norralor.home.mail.BoiteAuxLettresBlock;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1742;
import net.minecraft.class_1747;
import net.minecraft.class_1749;
import net.minecraft.class_1750;
import net.minecraft.class_1752;
import net.minecraft.class_1755;
import net.minecraft.class_1774;
import net.minecraft.class_1778;
import net.minecraft.class_1786;
import net.minecraft.class_1790;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1808;
import net.minecraft.class_1826;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_3988;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9279;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

/**
 * Protection des parcelles : la logique de décision est dans {@link HomeService#peutModifier} ;
 * ici on traduit en refus d'events Fabric.
 */
public final class Protection {
    /**
     * Boolean key that baguette writes into the wand's custom data and estBaguette looks up; both
     * must use the same key or existing wands stop being recognised.
     */
    private static final String CLE_BAGUETTE = "dynasty_home_baguette";

    private Protection() {}

    public static void register(HomeService s) {
        // Casse
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, be) -> {
            // The parcel check runs first, so a player without rights is refused through s.refuser
            // and never reaches the mailbox rule.
            if (!s.peutModifier(player, world, pos)) {
                s.refuser(player, world, pos);
                return false;
            }
            // La boîte aux lettres ne se casse que par son propriétaire.
            if (!world.method_8608() && state.method_26204() instanceof BoiteAuxLettresBlock
                    && !s.mail().peutCasser(player, world, pos)) {
                // Returning false cancels the break even when the player is not a class_3222 and
                // so gets no message.
                if (player instanceof class_3222 sp) {
                    Msg.actionbar(sp, class_2561.method_43470("✖ Ce n'est pas ta boîte aux lettres.")
                            .method_27692(class_124.field_1061));
                }
                return false;
            }
            return true;
        });

        // Clic gauche sur un bloc avec la baguette (admins) = définir le coin 1 ;
        // sinon refus si le joueur ne peut pas modifier le bloc.
        AttackBlockCallback.EVENT.register((player, world, hand, pos, dir) -> {
            // When method_8608 is true the attack passes untouched; the wand and protection checks
            // run only otherwise.
            if (world.method_8608()) return class_1269.field_5811;
            // The wand branch comes before the protection check, so an admin can set corner 1
            // anywhere, even on blocks they may not modify; a non-admin holding a wand falls
            // through to the normal check.
            if (Protection.estBaguette(player.method_5998(hand))
                    && player instanceof class_3222 sp && HomePerms.isAdmin(sp)) {
                s.setPos(sp, 1, pos);
                return class_1269.field_5814;
            }
            // field_5814 is the value every refusal in these callbacks returns, and field_5811 the
            // value that lets the action continue.
            if (s.peutModifier(player, world, pos)) return class_1269.field_5811;
            s.refuser(player, world, pos);
            return class_1269.field_5814;
        });
        UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
            if (world.method_8608()) return class_1269.field_5811;
            class_2338 pos = hit.method_17777();
            class_1799 stack = player.method_5998(hand);

            // Clic droit avec la baguette (admins) = définir le coin 2 (jamais l'interaction du bloc)
            if (estBaguette(stack) && player instanceof class_3222 sp && HomePerms.isAdmin(sp)) {
                // Only the main hand sets corner 2, but either hand returns the refusal value, so
                // a wand in the off hand still blocks the block's own interaction.
                if (hand == class_1268.field_5808) s.setPos(sp, 2, pos);
                return class_1269.field_5814;
            }

            class_2680 state = world.method_8320(pos);
            // Sneaking with an item that places something marks a placement attempt, the one case
            // where shops lose their free access.
            boolean accroupiAvecBloc = player.method_21823() && poseQuelqueChose(stack);
            // Boutiques : toujours interactibles (sauf bloc posé en accroupi).
            if (!accroupiAvecBloc && CommerceBridge.estBoutique(world, pos)) return class_1269.field_5811;
            // Libre service : blocs utilisables par tous, ou, hors parcelle mais dans un quartier,
            // blocs de ville et coffres de butin. En accroupi, les règles normales s'appliquent.
            boolean libreService = utilisableParTous(state)
                    || (s.parcelleA(world, pos) == null
                    && s.quartierA(world, pos) != null
                    && (utilisableEnVille(state) || Exploitation.coffreLoot(state)));
            // Free-service blocks open on a plain right click; while sneaking they fall through,
            // so a placement against them still needs the target cell check below.
            if (libreService && !player.method_21823()) return class_1269.field_5811;
            if (s.peutModifier(player, world, pos) || libreService) {
                // Une pose doit aussi être autorisée sur la case où le bloc atterrit.
                if (poseQuelqueChose(stack)) {
                    var ctx = new class_1750(player, hand, stack, hit);
                    // If state.method_26166 accepts the placement context, the item lands in pos
                    // itself; otherwise it lands in the neighbour on the clicked face. For
                    // example, clicking the top of a block at y=10 targets y=11, which must be
                    // modifiable too.
                    class_2338 cible = state.method_26166(ctx) ? pos : pos.method_10093(hit.method_17780());
                    if (!s.peutModifier(player, world, cible)) {
                        s.refuser(player, world, cible);
                        return class_1269.field_5814;
                    }
                }
                return class_1269.field_5811;
            }
            s.refuser(player, world, pos);
            return class_1269.field_5814;
        });

        // Seaux : le bloc visé et la case adjacente doivent être modifiables.
        UseItemCallback.EVENT.register((player, world, hand) -> {
            var stack = player.method_5998(hand);
            // Only bucket items are checked; any other item, and any call with method_8608 true,
            // passes unchanged.
            if (!world.method_8608() && stack.method_7909() instanceof class_1755) {
                // Un seau vide vise aussi les fluides.
                boolean vide = stack.method_31574(class_1802.field_8550);
                var hr = player.method_5745(5.0, 0.0F, vide);
                if (hr.method_17783() == class_239.class_240.field_1332
                        && hr instanceof class_3965 bhr) {
                    var pos = bhr.method_17777(); var cote = pos.method_10093(bhr.method_17780());
                    // Both the targeted block and the cell on its hit face must be modifiable for
                    // the bucket to pass.
                    if (s.peutModifier(player, world, pos) && s.peutModifier(player, world, cote)) {
                        return class_1271.method_22430(stack);
                    }
                    // The refusal points at the first cell that fails: with pos allowed and cote
                    // forbidden, cote is reported; otherwise pos is.
                    s.refuser(player, world, s.peutModifier(player, world, pos) ? cote : pos);
                    return class_1271.method_22431(stack);
                }
                // A raycast that hits no block lets the bucket through.
                return class_1271.method_22430(stack);
            }
            return class_1271.method_22430(stack);
        });

        // Interaction avec une entité : les marchands restent libres, le reste passe par la protection.
        UseEntityCallback.EVENT.register((player, world, hand, entity, hit) -> entity instanceof class_3988
                ? class_1269.field_5811 : entite(s, player, world, entity));

        // Attacks go through entite for every entity, so merchants (class_3988) are exempt only
        // from the use hook above.
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hit) -> entite(s, player, world, entity));
    }

    /** Joueurs et monstres restent libres ; les autres entités suivent la protection du terrain. */
    private static class_1269 entite(HomeService s, class_1657 player, class_1937 world, class_1297 entity) {
        // method_8608 true short-circuits to the pass value, mirroring the block hooks.
        if (world.method_8608()) return class_1269.field_5811;
        // Players (class_1657) and class_1569 entities are never protected here; any other entity
        // is judged at the block position given by method_24515.
        if (!(entity instanceof class_1657) && !(entity instanceof class_1569)) {
            class_2338 pos = entity.method_24515();
            if (s.peutModifier(player, world, pos)) return class_1269.field_5811;
            s.refuser(player, world, pos);
            return class_1269.field_5814;
        }
        return class_1269.field_5811;
    }

    /** Objets qui posent quelque chose dans le monde. */
    private static boolean poseQuelqueChose(class_1799 stack) {
        // An empty stack places nothing, so it never triggers the placement target check.
        if (stack.method_7960()) return false;
        var item = stack.method_7909();
        return item instanceof class_1747
                || item instanceof class_1826
                || item instanceof class_1749
                || item instanceof class_1808
                || item instanceof class_1790
                || item instanceof class_1742
                || item instanceof class_1774
                || item instanceof class_1786
                || item instanceof class_1778
                || item instanceof class_1752;
    }

    /** Blocs utilisables par TOUS (dont les visiteurs). Par ID uniquement. */
    private static boolean utilisableParTous(class_2680 state) {
        var ids = HomeConfig.get().blocsUtilisablesParTous;
        // An empty list skips the registry lookup; otherwise the block's registry id string must
        // match an entry exactly, such as "ns:bloc", with no tag support.
        if (ids.isEmpty()) return false;
        return ids.contains(class_7923.field_41175
                .method_10221(state.method_26204()).toString());
    }

    /**
     * Config version that blocsVille and tagsVille were last built from; any mismatch with
     * HomeConfig.version triggers a rebuild on the next lookup.
     */
    private static int versionCache = -1;
    /**
     * Empty until the first rebuild fills it.
     */
    private static Set<class_2248> blocsVille = Set.of();
    private static List<class_6862<class_2248>> tagsVille
            = List.of();

    /** Blocs utilisables en VILLE (hors parcelle), par ID ou par TAG (#ns:chemin). */
    private static boolean utilisableEnVille(class_2680 state) {
        if (versionCache != HomeConfig.version) {
            var blocs = new HashSet<class_2248>();
            var tags = new ArrayList<class_6862<class_2248>>();
            for (String e : HomeConfig.get().blocsUtilisablesEnVille) {
                // Null or blank entries are skipped and the rest are trimmed, so " #ns:chemin "
                // becomes a tag entry.
                if (e == null || e.isBlank()) continue;
                String t = e.trim();
                if (t.startsWith("#")) {
                    // Unparseable ids (method_12829 returning null) are dropped without notice;
                    // tags are kept without checking that they exist.
                    var id = class_2960.method_12829(t.substring(1));
                    if (id != null) tags.add(class_6862.method_40092(
                            class_7924.field_41254, id));
                } else {
                    var id = class_2960.method_12829(t);
                    // Plain ids are kept only when the block registry has them, so an unknown id
                    // never matches.
                    if (id != null && class_7923.field_41175.method_10250(id))
                        blocs.add(class_7923.field_41175.method_10223(id));
                }
            }
            // The version is stored after the new collections are in place, so the next call
            // reuses them until the config version changes again.
            blocsVille = blocs; tagsVille = tags; versionCache = HomeConfig.version;
        }
        // A direct block match is tried before scanning the tags.
        if (blocsVille.contains(state.method_26204())) return true;
        for (var tag : tagsVille) if (state.method_26164(tag)) return true;
        return false;
    }

    public static class_1799 baguette() {
        // The wand is an ordinary field_8894 item marked by a true CLE_BAGUETTE boolean in its
        // custom data; the name and lore lines only display instructions.
        class_1799 stack = new class_1799(class_1802.field_8894);
        class_2487 nbt = new class_2487();
        nbt.method_10556(CLE_BAGUETTE, true);
        stack.method_57379(class_9334.field_49628,
                class_9279.method_57456(nbt));
        stack.method_57379(class_9334.field_49631,
                class_2561.method_43470("Baguette du Cadastre").method_27694(st -> st.method_10978(false))
                        .method_27692(class_124.field_1076));
        stack.method_57379(class_9334.field_49632, new class_9290(List.of(
                class_2561.method_43470("Clic gauche : coin 1").method_27694(st -> st.method_10978(false)).method_27692(class_124.field_1080),
                class_2561.method_43470("Clic droit : coin 2").method_27694(st -> st.method_10978(false)).method_27692(class_124.field_1080),
                class_2561.method_43470("Puis /maison creer <id> <terrain|maison|prime|appartement> [style]").method_27694(st -> st.method_10978(false)).method_27692(class_124.field_1063))));
        return stack;
    }

    public static boolean estBaguette(class_1799 stack) {
        // A null stack, an empty stack or any other item returns false before the custom data is
        // read; a field_8894 renamed to look like the wand still fails without the key.
        if (stack == null || stack.method_7960() || !stack.method_31574(class_1802.field_8894)) return false;
        class_9279 data = stack.method_57824(class_9334.field_49628);
        return data != null && data.method_57450(CLE_BAGUETTE);
    }
}
