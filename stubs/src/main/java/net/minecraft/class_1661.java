package net.minecraft;
/** Stand-in for Minecraft's PlayerInventory (class_1661): 36 main slots (0-8 the hotbar). */
public class class_1661 implements class_1263 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public int field_7545;
    public final class_1657 field_7546;

    public class_1661(class_1657 player) { this.field_7546 = player; }

    public class_1799 method_7391() {
        return field_7545 >= 0 && field_7545 < 9 ? field_7547.get(field_7545) : class_1799.field_8037;
    }

    @Override public int method_5439() { return field_7547.size(); }

    @Override public boolean method_5442() {
        for (class_1799 s : field_7547) if (!s.method_7960()) return false;
        return true;
    }

    @Override public class_1799 method_5438(int slot) { return slot >= 0 && slot < field_7547.size() ? field_7547.get(slot) : class_1799.field_8037; }

    @Override public void method_5447(int slot, class_1799 stack) { field_7547.set(slot, stack); }

    /** Into the inventory (matching stacks first, then empty slots), the rest dropped at the player's feet (here: announced and lost). */
    public void method_7398(class_1799 stack) {
        // Merges in slot order only; Minecraft first tops up the selected and off-hand stacks.
        for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
            class_1799 s = field_7547.get(i);
            if (class_1799.method_31577(s, stack)) {
                int n = Math.min(stack.method_7947(), method_58350(s) - s.method_7947());
                if (n > 0) { s.method_7933(n); stack.method_7934(n); }
            }
        }
        for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
            if (field_7547.get(i).method_7960()) {
                int n = Math.min(stack.method_7947(), method_58350(stack));
                field_7547.set(i, stack.method_46651(n));
                stack.method_7934(n);
            }
        }
        if (!stack.method_7960() && field_7546 instanceof class_3222 sp) sp.imprimer("lache " + stack);
    }

    /**
     * Counts no change, where PlayerInventory's markDirty bumps its change counter.
     */
    @Override public void method_5431() {}
}
