package net.minecraft;
/** Stand-in for Minecraft's ServerPlayerInteractionManager (class_3225): breaking, using blocks and items. */

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;

public class class_3225 {
    private final class_3222 field_14008;

    public class_3225(class_3222 player) {
        this.field_14008 = player;
    }

    /** BEFORE event, block onBreak, the block removed; its loot (survival) and what fell with it go to the breaker. */
    public boolean method_14266(class_2338 pos) {
        class_1937 world = field_14008.method_37908();
        class_2680 state = world.method_8320(pos);
        if (state.method_26215()) return false;
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, field_14008, pos, state, null)) return false;
        class_2248 block = state.method_26204();
        world.laches.clear();
        class_2680 casse = block.method_9576(world, pos, state, field_14008);
        boolean retire = world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        if (retire && !field_14008.method_7337()) world.laches.addAll(0, class_2248.butin(casse));
        for (class_1799 butin : world.laches) if (!butin.method_7960()) field_14008.method_31548().method_7398(butin);
        world.laches.clear();
        return retire;
    }

    /** UseBlockCallback, then the block's onUse (unless sneaking with an item), then the held item on the block. */
    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_1269 r = UseBlockCallback.EVENT.invoker().interact(player, world, hand, hit);
        if (r != class_1269.field_5811) return r;
        class_2338 pos = hit.method_17777();
        class_2680 state = world.method_8320(pos);
        boolean tientQuelqueChose = !player.method_5998(class_1268.field_5808).method_7960();
        if (!(player.method_21823() && tientQuelqueChose)) {
            class_1269 usage = state.method_55781(world, player, hit);
            if (usage.method_23665()) return usage;
        }
        if (!stack.method_7960() && stack.method_7909() instanceof class_1747 item) {
            return item.method_7712(new class_1750(player, hand, stack, hit));
        }
        return class_1269.field_5811;
    }

    /** UseItemCallback, then the item's use (buckets); the hand gets the resulting stack. */
    public class_1269 method_14256(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand) {
        class_1271<class_1799> r = UseItemCallback.EVENT.invoker().interact(player, world, hand);
        if (r.method_5467() != class_1269.field_5811) {
            if (r.method_5466() != stack) player.method_6122(hand, r.method_5466());
            return r.method_5467();
        }
        if (stack.method_7960()) return class_1269.field_5811;
        class_1271<class_1799> u = stack.method_7913(world, player, hand);
        if (u.method_5466() != stack) player.method_6122(hand, u.method_5466());
        return u.method_5467();
    }
}
