package net.minecraft;
/** Stand-in for Minecraft's Inventory (class_1263). */
public interface class_1263 {
    int method_5439();
    boolean method_5442();
    class_1799 method_5438(int slot);
    void method_5447(int slot, class_1799 stack);
    void method_5431();

    default void method_5432(class_1657 player) {}
    default int method_58350(class_1799 stack) { return Math.min(99, stack.method_7914()); }
}
