/*
 * Defines a newspaper-pile block with a facing and a piles count from 1 to 3. Using the block's
 * own item on a pile with fewer than three piles replaces it, and placement then raises the count
 * by one instead of starting a new pile. The shape grows with the count, while rotation and
 * mirroring act only on the facing.
 */
package com.norralor.home.mail;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_2758;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/** Pile de journaux (1 à 3 piles). */
public class PileJournauxBlock extends class_2248 {

    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2758 PILES = class_2758.method_11867("piles", 1, 3);

    /**
     * Indexed by piles minus one: heights of 5, 10 and 15 sixteenths of a block over a 14-wide
     * footprint.
     */
    private static final class_265[] SHAPES = {
            class_2248.method_9541(1, 0, 1, 15, 5, 15),
            class_2248.method_9541(1, 0, 1, 15, 10, 15),
            class_2248.method_9541(1, 0, 1, 15, 15, 15)
    };

    public PileJournauxBlock(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9595().method_11664().method_11657(FACING, class_2350.field_11043).method_11657(PILES, 1));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, PILES);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_2680 existing = ctx.method_8045().method_8320(ctx.method_8037());
        if (existing.method_27852(this)) {
            // Capped at 3, matching the replacement check that already refuses a full pile.
            return existing.method_11657(PILES, Math.min(3, existing.method_11654(PILES) + 1));
        }
        // A new pile faces opposite the context's horizontal direction and starts at one pile.
        return method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    protected boolean method_9616(class_2680 state, class_1750 context) {
        // Replacement is allowed only with this block's own item and below three piles, which is
        // what lets method_9605 add to an existing pile.
        if (!context.method_8046()
                && context.method_8041().method_31574(method_8389())
                && state.method_11654(PILES) < 3) {
            return true;
        }
        return super.method_9616(state, context);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPES[state.method_11654(PILES) - 1];
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }
}
