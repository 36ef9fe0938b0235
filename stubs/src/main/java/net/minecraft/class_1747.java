package net.minecraft;
/** Stand-in for Minecraft's BlockItem (class_1747): an item that places its block. */
public class class_1747 extends class_1792 {
    private final class_2248 field_8015;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.field_8015 = block;
        class_1792.field_8003.put(block, this);
    }

    /** Places the block where the context says, calls onPlaced, uses one item. */
    public class_1269 method_7712(class_1750 ctx) {
        if (!ctx.method_7716()) return class_1269.field_5814;
        class_2680 state = field_8015.method_9605(ctx);
        if (state == null) return class_1269.field_5814;
        class_1937 world = ctx.method_8045();
        class_2338 pos = ctx.method_8037();
        if (!world.method_8652(pos, state, 11)) return class_1269.field_5814;
        class_2680 pose = world.method_8320(pos);
        class_1657 player = ctx.method_8036();
        if (pose.method_27852(field_8015)) field_8015.method_9567(world, pos, pose, player, ctx.method_8041());
        if (!player.method_7337()) ctx.method_8041().method_7934(1);
        return class_1269.method_29236(world.method_8608());
    }
}
