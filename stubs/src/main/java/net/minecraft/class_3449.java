package net.minecraft;
/** Stand-in for Minecraft's StructureStart (class_3449): a structure placed in the world; DEFAULT is "none". */
public class class_3449 {
    public static final class_3449 field_16713 = new class_3449(null);

    private final class_3195 structure;

    /** Host: a start of that structure (null: DEFAULT, without pieces). */
    public class_3449(class_3195 structure) { this.structure = structure; }

    public boolean method_16657() { return structure != null; }
    public class_3195 method_16656() { return structure; }
}
