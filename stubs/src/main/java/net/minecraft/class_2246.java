package net.minecraft;
/** Stand-in for Minecraft's Blocks (class_2246): the few vanilla blocks the stand-in world offers. */

import java.util.HashMap;
import java.util.Map;

public final class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637().method_26250().method_51371()));
    public static final class_2248 field_10340 = register("stone", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10161 = register("oak_planks", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10034 = register("chest", new Conteneur(class_4970.class_2251.method_9637(), "Coffre"));
    public static final class_2248 field_9980 = register("crafting_table", new Utilisable(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10149 = register("oak_door", new Porte(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10363 = register("lever", new Levier(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10382 = register("water", new Eau(class_4970.class_2251.method_9637().method_51371()));

    static {
        class_7923.field_41175.tagger(class_6862.method_40092(class_7924.field_41254, class_2960.method_60656("doors")), field_10149);
        try { // the block items, now that every block exists
            Class.forName("net.minecraft.class_1802", true, class_2246.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private class_2246() {}

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60656(id), block);
    }

    /** A block that answers a use (the crafting table; its screen is not simulated). */
    static class Utilisable extends class_2248 {
        Utilisable(class_4970.class_2251 settings) { super(settings); }

        @Override protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
            return class_1269.method_29236(world.method_8608());
        }
    }

    /** A lever: a use flips POWERED. */
    static class Levier extends class_2248 {
        /**
         * Unlike the game's lever, there is no face property (floor, wall or ceiling), and
         * flipping POWERED sends no redstone signal and plays no sound.
         */
        Levier(class_4970.class_2251 settings) {
            super(settings);
            method_9590(method_9564().method_11657(class_2741.field_12481, class_2350.field_11043).method_11657(class_2741.field_12484, false));
        }

        @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            builder.method_11667(class_2741.field_12481, class_2741.field_12484);
        }

        @Override public class_2680 method_9605(class_1750 ctx) {
            return method_9564().method_11657(class_2741.field_12481, ctx.method_8042().method_10153());
        }

        @Override protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
            world.method_8652(pos, state.method_11657(class_2741.field_12484, !state.method_11654(class_2741.field_12484)), 3);
            return class_1269.method_29236(world.method_8608());
        }
    }

    /** A chest: 27 slots kept per position, shown in a 9x3 screen. */
    static class Conteneur extends class_2248 {
        private final String titre;
        private final Map<String, class_1277> contenus = new HashMap<>();

        Conteneur(class_4970.class_2251 settings, String titre) { super(settings); this.titre = titre; }

        @Override protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
            class_1277 inv = contenus.computeIfAbsent(world.method_27983().method_29177() + " " + pos, k -> new class_1277(27));
            player.method_17355(new class_747((syncId, pinv, p) -> class_1707.method_19245(syncId, pinv, inv), class_2561.method_43470(titre)));
            return class_1269.method_29236(world.method_8608());
        }
    }

    /** A door: two halves that fall together, opened and closed by a use. */
    static class Porte extends class_2248 {
        Porte(class_4970.class_2251 settings) {
            super(settings);
            method_9590(method_9564().method_11657(class_2741.field_12481, class_2350.field_11043)
                    .method_11657(class_2741.field_12533, class_2756.field_12607).method_11657(class_2741.field_12537, false));
        }

        @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            builder.method_11667(class_2741.field_12481, class_2741.field_12533, class_2741.field_12537);
        }

        @Override public class_2680 method_9605(class_1750 ctx) {
            class_2338 pos = ctx.method_8037();
            if (pos.method_10264() >= ctx.method_8045().method_31600() - 1
                    || !ctx.method_8045().method_8320(pos.method_10084()).method_26166(ctx)) return null;
            return method_9564().method_11657(class_2741.field_12481, ctx.method_8042());
        }

        @Override public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
            world.method_8652(pos.method_10084(), state.method_11657(class_2741.field_12533, class_2756.field_12609), 3);
        }

        @Override protected class_2680 method_9559(class_2680 state, class_2350 dir, class_2680 voisin, class_1936 world, class_2338 pos, class_2338 vpos) {
            class_2756 half = state.method_11654(class_2741.field_12533);
            // Only the pairing of the two halves is checked here. Unlike the game, a lower half
            // does not turn to air when the block below stops supporting it.
            if (dir.method_10166() != class_2350.class_2351.field_11052 || (half == class_2756.field_12607) != (dir == class_2350.field_11036)) return state;
            if (!voisin.method_27852(this) || voisin.method_11654(class_2741.field_12533) == half) return class_2246.field_10124.method_9564();
            return voisin.method_11657(class_2741.field_12533, half);
        }

        @Override protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
            world.method_8652(pos, state.method_11657(class_2741.field_12537, !state.method_11654(class_2741.field_12537)), 10);
            return class_1269.method_29236(world.method_8608());
        }
    }

    /** Still water: replaceable, holding the water fluid. */
    static class Eau extends class_2248 {
        /**
         * Unlike the game's water block, this one has no level property and never flows; every
         * state holds a still source.
         */
        Eau(class_4970.class_2251 settings) { super(settings); }

        @Override protected class_3610 method_9545(class_2680 state) { return class_3612.field_15910.method_15785(); }
    }
}
