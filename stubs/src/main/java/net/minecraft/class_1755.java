package net.minecraft;
/** Stand-in for Minecraft's BucketItem (class_1755): picks up or pours water at the block looked at. */
public class class_1755 extends class_1792 {
    private final class_3611 field_7905;

    public class_1755(class_3611 fluid, class_1792.class_1793 settings) {
        super(settings);
        this.field_7905 = fluid;
    }

    @Override public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        boolean vide = field_7905.method_15794();
        class_239 hr = user.method_5745(5.0, 0.0F, vide);
        if (hr.method_17783() != class_239.class_240.field_1332 || !(hr instanceof class_3965 bhr)) return class_1271.method_22430(stack);
        class_2338 pos = bhr.method_17777();
        if (vide) {
            class_3610 fluide = world.method_8320(pos).method_26227();
            // Drains any fluid, flowing or not, to air; Minecraft's empty bucket takes only source
            // blocks.
            if (fluide.method_15769()) return class_1271.method_22431(stack);
            world.method_8652(pos, class_2246.field_10124.method_9564(), 11);
            return class_1271.method_29237(echanger(stack, user, new class_1799(fluide.method_15772().method_15774())), world.method_8608());
        }
        class_2338 cible = pos.method_10093(bhr.method_17780());
        class_2680 la = world.method_8320(cible);
        if (!la.method_26215() && !la.method_45474()) return class_1271.method_22431(stack);
        world.method_8652(cible, field_7905.method_15785().method_15759(), 11);
        return class_1271.method_29237(echanger(stack, user, new class_1799(class_1802.field_8550)), world.method_8608());
    }

    /** ItemUsage.exchangeStack: one bucket becomes the other, extra ones go to the inventory. */
    private static class_1799 echanger(class_1799 stack, class_1657 user, class_1799 sortie) {
        // In creative mode the player gets nothing; when filling, Minecraft adds the filled bucket
        // if the inventory lacks one.
        if (user.method_7337()) return stack;
        stack.method_7934(1);
        if (stack.method_7960()) return sortie;
        user.method_31548().method_7398(sortie);
        return stack;
    }
}
