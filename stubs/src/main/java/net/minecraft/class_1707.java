package net.minecraft;
/** Stand-in for Minecraft's GenericContainerScreenHandler (class_1707): rows of 9 slots over an inventory. */
public class class_1707 extends class_1703 {
    private final class_1263 field_7806;
    private final int field_17495;

    /** Host only: a handler of that many rows (real constructor also takes the screen type). */
    public class_1707(int syncId, class_1661 playerInventory, class_1263 inventory, int rows) {
        this.field_7806 = inventory;
        this.field_17495 = rows;
    }

    public static class_1707 method_19245(int syncId, class_1661 playerInventory, class_1263 inventory) {
        return new class_1707(syncId, playerInventory, inventory, 3);
    }

    public static class_1707 method_19247(int syncId, class_1661 playerInventory, class_1263 inventory) {
        return new class_1707(syncId, playerInventory, inventory, 6);
    }

    public class_1263 method_7629() { return field_7806; }
    public int method_17388() { return field_17495; }

    @Override public void method_7595(class_1657 player) {
        super.method_7595(player);
        field_7806.method_5432(player);
    }
}
