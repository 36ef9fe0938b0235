package net.minecraft;
/** Stand-in for Minecraft's ParticleType (class_2396): a registered kind of particle. */
public abstract class class_2396<T extends class_2394> {
    private final boolean field_11196;

    protected class_2396(boolean alwaysShow) { this.field_11196 = alwaysShow; }

    @Override public String toString() { return String.valueOf(class_7923.field_41180.method_10221(this)); }
}
