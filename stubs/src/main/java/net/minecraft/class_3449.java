package net.minecraft;
/** Stand-in for Minecraft's StructureStart (class_3449): a structure placed in the world; DEFAULT is "none". */
public class class_3449 {
    public static final class_3449 field_16713 = new class_3449(null, false);

    private final class_3195 field_16714;
    private final boolean enfants;

    /** Host only: a start of that structure (with pieces when the structure is not null). */
    public class_3449(class_3195 structure, boolean hasChildren) {
        this.field_16714 = structure;
        this.enfants = hasChildren;
    }

    public boolean method_16657() { return enfants; }
    public class_3195 method_16656() { return field_16714; }
}
