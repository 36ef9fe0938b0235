/*
 * Two-block mailbox, a post below and a box above, kept as one unit through the shared FACING,
 * HALF and DRAPEAU properties. Placement puts the lower half in the clicked cell and then fills
 * the cell above. Each half watches the other through neighbour updates: if it is missing, this
 * half collapses; if the flag differs, this half copies it. The mail manager is always addressed
 * by the lower half's position: for the placement report, the removal report and opening the box.
 */
package com.norralor.home.mail;

import com.norralor.home.DynastyHomeMod;

import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_2756;
import net.minecraft.class_2769;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_6088;

/**
 * La boîte aux lettres : un bloc de deux de haut, poteau en bas et boîte en haut.
 *
 * <p>Ce bloc :</p>
 * <ul>
 *   <li>occupe deux demi-hauteurs, comme une porte, et se pose comme une porte ;</li>
 *   <li>ouvre, à clic droit, l'interface de la boîte ;</li>
 *   <li>signale sa pose et son retrait au gestionnaire du courrier.</li>
 * </ul>
 */
public class BoiteAuxLettresBlock extends class_2248 {

    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2754<class_2756> HALF = class_2741.field_12533;
    /** Drapeau de la boîte, partagé par les deux moitiés. */
    public static final class_2746 DRAPEAU = class_2746.method_11825("drapeau");

    // Poteau du bas : identique quelle que soit l'orientation.
    private static final class_265 POTEAU = class_2248.method_9541(6, 0, 6, 10, 16, 10);
    // Partie haute : haut du poteau et boîte, orientée selon l'axe nord-sud ou est-ouest.
    private static final class_265 HAUT_NS = class_259.method_1084(
            class_2248.method_9541(6, 0, 6, 10, 5, 10),
            class_2248.method_9541(4, 5, 1, 12, 14, 15));
    /**
     * Same box as HAUT_NS turned a quarter turn: 14 units long on x instead of z, 8 wide, and 9
     * high (from 5 to 14).
     */
    private static final class_265 HAUT_EO = class_259.method_1084(
            class_2248.method_9541(6, 0, 6, 10, 5, 10),
            class_2248.method_9541(1, 5, 4, 15, 14, 12));

    public BoiteAuxLettresBlock(class_4970.class_2251 settings) {
        super(settings);
        // The default state is the lower half, facing field_11043, with the flag down; method_9605
        // only changes the facing.
        method_9590(method_9595().method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(HALF, class_2756.field_12607)
                .method_11657(DRAPEAU, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // All three properties must be declared here, or the constructor could not set them on the
        // default state.
        builder.method_11667(FACING, HALF, DRAPEAU);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        if (state.method_11654(HALF) == class_2756.field_12607) {
            return POTEAU;
        }
        // Only the facing's axis matters, so opposite facings share one shape; the field_11051
        // axis picks HAUT_NS.
        return state.method_11654(FACING).method_10166() == class_2350.class_2351.field_11051
                ? HAUT_NS : HAUT_EO;
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_2338 pos = ctx.method_8037();
        class_1937 world = ctx.method_8045();
        // The upper half at y+1 must stay below method_31600(); for a value of 320, y can be at
        // most 318. The cell above must also accept replacement in this placement context;
        // returning null refuses the placement.
        if (pos.method_10264() < world.method_31600() - 1
                && world.method_8320(pos.method_10084()).method_26166(ctx)) {
            // The box takes the opposite of the placer's horizontal facing, so its front turns
            // toward them.
            return method_9564().method_11657(FACING, ctx.method_8042().method_10153());
        }
        return null;
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer,
            class_1799 stack) {
        // The upper half copies the facing and flag of the placed state.
        world.method_8652(pos.method_10084(), state.method_11657(HALF, class_2756.field_12609), class_2248.field_31036);
        // Only a server-side placement by a player is reported.
        if (!world.method_8608() && placer instanceof class_3222 player) {
            DynastyHomeMod.mail().boitePosee(player, world, pos);
        }
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState,
            class_1936 world, class_2338 pos, class_2338 neighborPos) {
        class_2756 half = state.method_11654(HALF);
        // For the lower half only the neighbour above is checked, and for the upper half only the
        // one below. Every other direction falls back to the default handling.
        if (direction.method_10166() != class_2350.class_2351.field_11052
                || (half == class_2756.field_12607) != (direction == class_2350.field_11036)) {
            return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
        }
        // L'autre moitié a été cassée : la boîte s'effondre tout entière.
        if (!neighborState.method_27852(this) || neighborState.method_11654(HALF) == half) {
            // This also catches a neighbour of this block that carries the same half, which is not
            // a valid pair.
            return class_2246.field_10124.method_9564();
        }
        // Le drapeau changé sur une moitié se reporte sur l'autre.
        if (neighborState.method_11654(DRAPEAU) != state.method_11654(DRAPEAU)) {
            // Each half adopts the other's flag when the other updates it, so both halves stay in
            // step.
            return state.method_11657(DRAPEAU, neighborState.method_11654(DRAPEAU));
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        if (!world.method_8608() && player.method_7337() && state.method_11654(HALF) == class_2756.field_12609) {
            // En créatif, casser le haut retire aussi le bas sans rien lâcher.
            class_2338 bas = pos.method_10074();
            class_2680 basState = world.method_8320(bas);
            // The lower half is cleared before super runs, so it never goes through the collapse
            // path at 459.
            if (basState.method_27852(this) && basState.method_11654(HALF) == class_2756.field_12607) {
                world.method_8652(bas, class_2246.field_10124.method_9564(), class_2248.field_31036 | class_2248.field_31032);
                world.method_8444(player, class_6088.field_31144, bas, class_2248.method_9507(basState));
            }
        }
        return super.method_9576(world, pos, state, player);
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState,
            boolean moved) {
        // Only the lower half reports removal, once per box, at the same position passed to
        // boitePosee.
        if (!world.method_8608() && !newState.method_27852(this)
                && state.method_11654(HALF) == class_2756.field_12607) {
            DynastyHomeMod.mail().boiteRetiree(world, pos);
        }
        super.method_9536(state, world, pos, newState, moved);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
            class_3965 hit) {
        if (!world.method_8608() && player instanceof class_3222 sp) {
            // A click on either half opens the box at the lower position.
            class_2338 bas = state.method_11654(HALF) == class_2756.field_12607 ? pos : pos.method_10074();
            DynastyHomeMod.mail().ouvrir(sp, world, bas);
        }
        // The result depends only on the side, not on whether the box was opened.
        return class_1269.method_29236(world.method_8608());
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // The mirror is turned into a rotation of the facing and applied to the whole state.
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

}
