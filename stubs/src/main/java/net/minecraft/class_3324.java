package net.minecraft;
/** Stand-in for Minecraft's PlayerManager (class_3324): the connected players. */

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class class_3324 {
    private final List<class_3222> field_14351 = new ArrayList<>();

    /**
     * Returns an unmodifiable copy; the game's PlayerManager returns its live player list.
     */
    public List<class_3222> method_14571() { return Collections.unmodifiableList(new ArrayList<>(field_14351)); }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 p : field_14351) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    public class_3222 method_14566(String name) {
        for (class_3222 p : field_14351) if (p.method_7334().getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    /** Host: a player joins. */
    public void ajouter(class_3222 player) { field_14351.add(player); }

    /** Host: a player leaves. */
    public void retirer(class_3222 player) { field_14351.remove(player); }
}
