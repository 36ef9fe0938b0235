package net.minecraft;
/** Stand-in for Minecraft's AbstractBlock (class_4970) and its Settings (class_2251): the overridable block behaviour. */
public abstract class class_4970 {
    protected final class_2251 field_23155;

    protected class_4970(class_2251 settings) { this.field_23155 = settings; }

    public abstract class_1792 method_8389();

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1081(0, 0, 0, 1, 1, 1);
    }

    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState,
            class_1936 world, class_2338 pos, class_2338 neighborPos) {
        return state;
    }

    /**
     * Empty here; the game's AbstractBlock removes the block entity when a state that has one is
     * replaced by another block.
     */
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {}

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    protected boolean method_9616(class_2680 state, class_1750 context) {
        class_1799 stack = context.method_8041();
        return state.method_45474() && (stack.method_7960() || !stack.method_31574(method_8389()));
    }

    protected class_2680 method_9598(class_2680 state, class_2470 rotation) { return state; }
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) { return state; }
    protected class_3610 method_9545(class_2680 state) { return class_3612.field_15906.method_15785(); }

    /** Stand-in for AbstractBlock.AbstractBlockState: what a block state answers, asked to its block. */
    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, java.util.Map<class_2769<?>, Comparable<?>> entries) { super(block, entries); }

        protected abstract class_2680 method_26233();

        public class_2248 method_26204() { return field_24739; }
        public boolean method_27852(class_2248 block) { return field_24739 == block; }
        public boolean method_26164(class_6862<class_2248> tag) { return class_7923.field_41175.estDans(field_24739, tag); }
        public boolean method_26215() { return field_24739.field_23155.field_23180; }
        public boolean method_45474() { return field_24739.field_23155.field_44630; }

        public boolean method_26166(class_1750 ctx) { return field_24739.method_9616(method_26233(), ctx); }
        public class_2680 method_26186(class_2470 rotation) { return field_24739.method_9598(method_26233(), rotation); }
        public class_3610 method_26227() { return field_24739.method_9545(method_26233()); }

        public class_2680 method_26191(class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
            return field_24739.method_9559(method_26233(), direction, neighborState, world, pos, neighborPos);
        }

        public void method_26197(class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
            field_24739.method_9536(method_26233(), world, pos, newState, moved);
        }

        public class_1269 method_55781(class_1937 world, class_1657 player, class_3965 hit) {
            return field_24739.method_55766(method_26233(), world, hit.method_17777(), player, hit);
        }
    }

    /** Stand-in for AbstractBlock.Settings. */
    public static class class_2251 {
        boolean field_44630;
        boolean field_23180;

        public static class_2251 method_9637() { return new class_2251(); }
        /**
         * The strength is ignored here; the game's Settings.strength sets both hardness and blast
         * resistance to it.
         */
        public class_2251 method_9632(float strength) { return this; }
        public class_2251 method_51371() { field_44630 = true; return this; }
        public class_2251 method_26250() { field_23180 = true; return this; }
    }
}
