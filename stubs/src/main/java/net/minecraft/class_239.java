package net.minecraft;
/** Stand-in for Minecraft's HitResult (class_239) and its Type (class_240). */
public abstract class class_239 {
    protected final class_243 field_1329;

    protected class_239(class_243 pos) { this.field_1329 = pos; }

    public abstract class_240 method_17783();

    /** Stand-in for HitResult.Type. */
    public enum class_240 { field_1333, field_1332, field_1331 }
}
