package net.minecraft;
/** Stand-in for Minecraft's WorldEvents (class_6088): the ids of world events used here. */
public final class class_6088 {
    public static final int field_31144 = 2001;

    private class_6088() {}
}
