package net.minecraft;
/** Stand-in for Minecraft's FlowableFluid (class_3609): a fluid that spreads into free neighbouring blocks. */
public abstract class class_3609 extends class_3611 {
    /** flow: puts the fluid's block at pos (the mixin's target). */
    protected void method_15745(class_1936 world, class_2338 pos, class_2680 state, class_2350 direction, class_3610 fluidState) {
        world.method_8652(pos, fluidState.method_15759(), 3);
    }
}
