package net.minecraft;
/** Stand-in for Minecraft's DoubleBlockHalf (class_2756): the half of a two-block-high block. */
public enum class_2756 {
    field_12609("upper"), field_12607("lower");

    private final String nom;

    class_2756(String nom) { this.nom = nom; }

    @Override public String toString() { return nom; }
}
