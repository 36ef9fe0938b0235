package net.minecraft;
/** Stand-in for Minecraft's Fluid (class_3611): a kind of fluid, its block and its bucket. */
public abstract class class_3611 {
    private final class_3610 field_15903 = new class_3610(this);

    public class_3610 method_15785() { return field_15903; }
    public boolean method_15794() { return false; }
    public abstract class_1792 method_15774();
    protected abstract class_2680 method_15790(class_3610 state);

    @Override public String toString() { return String.valueOf(class_7923.field_41173.method_10221(this)); }
}
