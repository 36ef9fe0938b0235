package net.minecraft;
/** Stand-in for Minecraft's StructureStart (class_3449): a structure placed in the world; DEFAULT is "none". */
public class class_3449 {
    public static final class_3449 field_16713 = new class_3449();

    private class_3449() {}

    /** The stand-in world has no structures: the only start is DEFAULT, without pieces. */
    public boolean method_16657() { return false; }
    public class_3195 method_16656() { return null; }
}
