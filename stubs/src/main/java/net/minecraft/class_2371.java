package net.minecraft;
/** Stand-in for Minecraft's DefaultedList (class_2371): a list (often fixed-size) refusing nulls. */

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> field_11115;
    private final E field_11116;

    protected class_2371(List<E> delegate, E initialElement) { this.field_11115 = delegate; this.field_11116 = initialElement; }

    @SuppressWarnings("unchecked")
    public static <E> class_2371<E> method_10213(int size, E defaultValue) {
        Objects.requireNonNull(defaultValue);
        Object[] t = new Object[size];
        Arrays.fill(t, defaultValue);
        return new class_2371<>(Arrays.asList((E[]) t), defaultValue);
    }

    @Override public E get(int index) { return field_11115.get(index); }
    @Override public E set(int index, E e) { return field_11115.set(index, Objects.requireNonNull(e)); }
    /**
     * clear and add are not overridden, so clear throws UnsupportedOperationException on a
     * fixed-size list. The game's list instead refills every slot with the default element.
     */
    @Override public int size() { return field_11115.size(); }
}
