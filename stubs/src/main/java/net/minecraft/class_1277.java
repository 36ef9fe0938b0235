package net.minecraft;
/** Stand-in for Minecraft's SimpleInventory (class_1277): slots in a list; addStack really merges. */

public class class_1277 implements class_1263 {
    public final class_2371<class_1799> field_5828;

    public class_1277(int size) {
        this.field_5828 = class_2371.method_10213(size, class_1799.field_8037);
    }

    public class_2371<class_1799> method_54454() { return field_5828; }

    @Override public int method_5439() { return field_5828.size(); }

    @Override public boolean method_5442() {
        for (class_1799 s : field_5828) if (!s.method_7960()) return false;
        return true;
    }

    @Override public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < field_5828.size() ? field_5828.get(slot) : class_1799.field_8037;
    }

    @Override public void method_5447(int slot, class_1799 stack) {
        field_5828.set(slot, stack);
        if (!stack.method_7960() && stack.method_7947() > method_58350(stack)) stack.method_7939(method_58350(stack));
        method_5431();
    }

    /** Adds a stack: first onto matching stacks, then into empty slots; returns what did not fit. */
    public class_1799 method_5491(class_1799 stack) {
        if (stack.method_7960()) return class_1799.field_8037;
        class_1799 reste = stack.method_7972();
        method_20634(reste);
        if (reste.method_7960()) return class_1799.field_8037;
        method_20633(reste);
        return reste.method_7960() ? class_1799.field_8037 : reste;
    }

    private void method_20634(class_1799 stack) {
        for (int i = 0; i < field_5828.size() && !stack.method_7960(); i++) {
            class_1799 s = method_5438(i);
            if (class_1799.method_31577(s, stack)) method_20632(stack, s);
        }
    }

    private void method_20633(class_1799 stack) {
        // Spreads the rest over several empty slots, each up to the max count; SimpleInventory
        // puts all of it into the first empty slot.
        for (int i = 0; i < field_5828.size() && !stack.method_7960(); i++) {
            if (method_5438(i).method_7960()) {
                int n = Math.min(stack.method_7947(), method_58350(stack));
                method_5447(i, stack.method_46651(n));
                stack.method_7934(n);
            }
        }
    }

    private void method_20632(class_1799 source, class_1799 target) {
        int max = method_58350(target);
        int n = Math.min(source.method_7947(), max - target.method_7947());
        if (n > 0) {
            target.method_7933(n);
            source.method_7934(n);
            method_5431();
        }
    }

    /**
     * Does nothing, where SimpleInventory's markDirty tells its registered listeners of the
     * change.
     */
    @Override public void method_5431() {}

}
