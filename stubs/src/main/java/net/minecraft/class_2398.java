package net.minecraft;
/** Stand-in for Minecraft's ParticleTypes (class_2398): the particles the mod shows. */
public final class class_2398 {
    public static final class_2400 field_11211 = register("happy_villager");
    public static final class_2400 field_11207 = register("end_rod");

    private class_2398() {}

    private static class_2400 register(String id) {
        return class_2378.method_10230(class_7923.field_41180, class_2960.method_60656(id), new class_2400());
    }
}
