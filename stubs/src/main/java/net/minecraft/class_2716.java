package net.minecraft;
/** Stand-in for Minecraft's EntitiesDestroyS2CPacket (class_2716): entities disappear for the client. */

public class class_2716 implements class_2596<Object> {
    private final int[] field_33690;

    public class_2716(int... entityIds) {
        this.field_33690 = entityIds.clone();
    }

    /** Host: the ids (the game returns an IntList, method_36548). */
    public int[] ids() { return field_33690.clone(); }
}
