package net.minecraft;
/** Stand-in for Minecraft's LivingEntity (class_1309): what it holds in hand. */

public abstract class class_1309 extends class_1297 {
    protected class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public class_1799 method_5998(class_1268 hand) { return class_1799.field_8037; }

    public void method_6122(class_1268 hand, class_1799 stack) {
    }
}
