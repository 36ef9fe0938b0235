package net.minecraft;
/** Stand-in for Minecraft's WorldAccess (class_1936, with ModifiableWorld's setBlockState). */
public interface class_1936 extends class_1922 {
    boolean method_8652(class_2338 pos, class_2680 state, int flags);

    void method_8444(class_1657 player, int eventId, class_2338 pos, int data);

    boolean method_8608();
}
