package net.minecraft;
/** Stand-in for Minecraft's Items (class_1802): the few vanilla items the stand-in world offers. */
public final class class_1802 {
    /**
     * The air item here is a plain block item for the air block, unlike the game, which registers
     * a separate air item class for it.
     */
    public static final class_1792 field_8162 = bloc(class_2246.field_10124);
    public static final class_1792 field_20391 = bloc(class_2246.field_10340);
    public static final class_1792 field_8118 = bloc(class_2246.field_10161);
    public static final class_1792 field_8106 = bloc(class_2246.field_10034);
    public static final class_1792 field_8465 = bloc(class_2246.field_9980);
    public static final class_1792 field_8691 = bloc(class_2246.field_10149);
    public static final class_1792 field_8865 = bloc(class_2246.field_10363);
    public static final class_1792 field_8407 = register("paper", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8894 = register("blaze_rod", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8550 = register("bucket", new class_1755(class_3612.field_15906, new class_1792.class_1793().method_7889(16)));
    public static final class_1792 field_8705 = register("water_bucket", new class_1755(class_3612.field_15910, new class_1792.class_1793().method_7889(1)));

    private class_1802() {}

    private static class_1792 bloc(class_2248 block) {
        return register(class_7923.field_41175.method_10221(block).method_12832(), new class_1747(block, new class_1792.class_1793()));
    }

    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(id), item);
    }
}
