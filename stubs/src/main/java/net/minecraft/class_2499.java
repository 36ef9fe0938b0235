package net.minecraft;
/** Stand-in for Minecraft's NbtList (class_2499): a list of NBT elements of one type. */

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> field_11550 = new ArrayList<>();

    public class_2499() {
    }

    public class_2487 method_10602(int index) {
        return index >= 0 && index < size() && get(index) instanceof class_2487 c ? c : new class_2487();
    }

    public String method_10608(int index) {
        return index >= 0 && index < size() ? get(index).method_10714() : "";
    }

    @Override public class_2520 get(int index) { return field_11550.get(index); }
    @Override public int size() { return field_11550.size(); }
    /**
     * This stub takes elements of any type, while the game's list throws when an element's type
     * differs from the type it holds.
     */
    @Override public void add(int index, class_2520 e) { field_11550.add(index, e); }

    @Override public byte method_10711() { return field_33259; }

    @Override
    public class_2499 method_10707() {
        class_2499 copie = new class_2499();
        for (class_2520 e : field_11550) copie.add(e.method_10707());
        return copie;
    }

    @Override public String method_10714() { return field_11550.toString(); }
}
