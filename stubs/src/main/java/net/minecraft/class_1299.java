package net.minecraft;
/** Stand-in for Minecraft's EntityType (class_1299): an id and a factory creating fresh entities. */

public class class_1299<T extends class_1297> {
    public static final class_1299<class_8113.class_8123> field_42457 =
            new class_1299<>("minecraft:text_display", class_8113.class_8123::new);

    private final String id;
    private final class_4049<T> factory;

    /** Host: a type with its id and factory (the game builds them through EntityType.Builder). */
    public class_1299(String id, class_4049<T> factory) {
        this.id = id;
        this.factory = factory;
    }

    public T method_5883(class_1937 world) {
        return factory.create(this, world);
    }

    @Override public String toString() { return id; }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
