package net.minecraft;
/** Stand-in for Minecraft's FlowableFluid (class_3609): a fluid that spreads into free neighbouring blocks. */
public abstract class class_3609 extends class_3611 {
    /** Puts the fluid's block at pos (the flow of one step in one direction). */
    protected void method_15745(class_1936 world, class_2338 pos, class_2680 state, class_2350 direction, class_3610 fluidState) {
        world.method_8652(pos, fluidState.method_15759(), 3);
    }

    /** tryFlow: one step down and sideways from pos into air or replaceable blocks. */
    protected void method_15725(class_1937 world, class_2338 pos, class_3610 fluidState) {
        for (class_2350 d : class_2350.values()) {
            if (d == class_2350.field_11036) continue;
            class_2338 cible = pos.method_10093(d);
            class_2680 la = world.method_8320(cible);
            if ((la.method_26215() || la.method_45474()) && la.method_26227().method_15769()) method_15745(world, cible, la, d, fluidState);
        }
    }

    /** Host only: lets the fluid at pos spread one step. */
    public void repandre(class_1937 world, class_2338 pos) { method_15725(world, pos, method_15785()); }
}
