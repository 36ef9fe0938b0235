package net.minecraft;
/** Stand-in for Minecraft's DefaultedRegistry (class_7922): unknown ids give the default entry. */
public class class_7922<T> extends class_2378<T> {
    private final class_2960 defaut;

    /** Host only: an empty registry whose default entry will be registered under defaultId. */
    public class_7922(class_5321<? extends class_2378<T>> key, class_2960 defaultId) {
        super(key);
        this.defaut = defaultId;
    }

    @Override public class_2960 method_10221(T value) {
        class_2960 id = super.method_10221(value);
        return id != null ? id : defaut;
    }

    @Override public T method_10223(class_2960 id) {
        T v = super.method_10223(id);
        return v != null ? v : super.method_10223(defaut);
    }
}
