package net.minecraft;
/** Stand-in for Minecraft's ItemStack (class_1799): an item, a count and data components. */

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 field_8038;
    private int field_8031;
    private final Map<class_9331<?>, Object> composants = new LinkedHashMap<>();

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.field_8038 = item == null ? null : item.method_8389();
        this.field_8031 = count;
    }

    public boolean method_7960() {
        return this == field_8037 || field_8038 == null || field_8038 == class_1802.field_8162 || field_8031 <= 0;
    }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : field_8038; }
    public boolean method_31574(class_1792 item) { return method_7909() == item; }
    public int method_7947() { return method_7960() ? 0 : field_8031; }
    public void method_7939(int count) { this.field_8031 = count; }
    public void method_7933(int n) { method_7939(field_8031 + n); }
    public void method_7934(int n) { method_7933(-n); }
    public int method_7914() { return method_7909().method_7882(); }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 c = new class_1799(field_8038, field_8031);
        c.composants.putAll(composants);
        return c;
    }

    public class_1799 method_46651(int count) {
        class_1799 c = method_7972();
        if (c != field_8037) c.method_7939(count);
        return c;
    }

    /** ItemStack.use: the item's use in the air. */
    public class_1271<class_1799> method_7913(class_1937 world, class_1657 user, class_1268 hand) {
        return method_7909().method_7836(world, user, hand);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        if (this == field_8037) throw new UnsupportedOperationException("EMPTY stack");
        return (T) (value == null ? composants.remove(type) : composants.put(type, value));
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) { return (T) composants.get(type); }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        if (a.method_7960() || b.method_7960()) return a.method_7960() && b.method_7960();
        return a.method_7909() == b.method_7909() && a.composants.equals(b.composants);
    }

    /** encode: id, count, custom name, lore (as plain strings) and custom data. */
    public class_2520 method_57358(class_7225.class_7874 registries) {
        if (method_7960()) throw new IllegalStateException("Cannot encode empty ItemStack");
        class_2487 c = new class_2487();
        // Writes the custom name, lore and custom data as top-level keys, with names and lore
        // lines as plain strings. The game's codec instead nests components under a components
        // compound keyed by registry id and keeps text styles. Any other component on the stack is
        // not written.
        c.method_10582("id", class_7923.field_41178.method_10221(field_8038).toString());
        c.method_10569("count", field_8031);
        class_2561 nom = method_57824(class_9334.field_49631);
        if (nom != null) c.method_10582("custom_name", nom.getString());
        class_9290 lore = method_57824(class_9334.field_49632);
        if (lore != null) {
            class_2499 l = new class_2499();
            for (class_2561 t : lore.lines()) l.add(class_2519.method_23256(t.getString()));
            c.method_10566("lore", l);
        }
        class_9279 data = method_57824(class_9334.field_49628);
        if (data != null) c.method_10566("custom_data", data.method_57461());
        return c;
    }

    public static Optional<class_1799> method_57360(class_7225.class_7874 registries, class_2520 nbt) {
        if (!(nbt instanceof class_2487 c)) return Optional.empty();
        class_2960 id = class_2960.method_12829(c.method_10558("id"));
        if (id == null || !class_7923.field_41178.method_10250(id)) return Optional.empty();
        class_1799 s = new class_1799(class_7923.field_41178.method_10223(id), c.method_10545("count") ? c.method_10550("count") : 1);
        if (s.method_7960()) return Optional.empty();
        // Reads only this flat layout, so names and lore come back unstyled, and stacks saved in
        // the game's components format load without their components.
        if (c.method_10545("custom_name")) s.method_57379(class_9334.field_49631, class_2561.method_43470(c.method_10558("custom_name")));
        if (c.method_10545("lore")) {
            class_2499 l = c.method_10554("lore", 8);
            List<class_2561> lignes = new ArrayList<>();
            for (int i = 0; i < l.size(); i++) lignes.add(class_2561.method_43470(l.method_10608(i)));
            s.method_57379(class_9334.field_49632, new class_9290(lignes));
        }
        if (c.method_10545("custom_data")) s.method_57379(class_9334.field_49628, class_9279.method_57456(c.method_10562("custom_data")));
        return Optional.of(s);
    }

    @Override public String toString() { return method_7947() + " " + method_7909(); }
}
