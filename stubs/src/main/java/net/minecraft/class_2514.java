package net.minecraft;
/** Stand-in for Minecraft's AbstractNbtNumber (class_2514): the numeric NBT values. */

public abstract class class_2514 implements class_2520 {
    protected abstract Number method_10702();

    public int method_10701() { return method_10702().intValue(); }
    public byte method_10698() { return method_10702().byteValue(); }
    public float method_10700() { return method_10702().floatValue(); }

    @Override public class_2520 method_10707() { return this; }
    @Override public String method_10714() { return String.valueOf(method_10702()); }
    @Override public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((class_2514) o).method_10702().equals(method_10702());
    }
    @Override public int hashCode() { return method_10702().hashCode(); }
    /**
     * This stub gives the plain number text, without the suffix that the game's SNBT form adds.
     */
    @Override public String toString() { return method_10714(); }
}
