package com.norralor.home.mixin;

import com.norralor.home.DynastyHomeMod;
import com.norralor.home.HomeConfig;
import com.norralor.home.HomeService;

import java.util.List;
import java.util.Objects;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2674;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Empêche un piston d'agir entre une parcelle protégée et l'extérieur
 * (option {@code protectionEnvironnement}). Hook sur
 * {@code PistonHandler.calculatePush} : la poussée est refusée si un bloc
 * déplacé, sa case d'arrivée ou un bloc cassé n'est pas dans la même
 * protection que le piston.
 */
@Mixin(class_2674.class)
public abstract class PistonHandlerMixin {

    @Shadow @Final private class_1937 field_12249;
    @Shadow @Final private class_2338 field_12250;
    @Shadow @Final private class_2350 field_12243;
    @Shadow @Final private List<class_2338> field_12245;
    @Shadow @Final private List<class_2338> field_12246;

    @Inject(method = "calculatePush", at = @At("RETURN"), cancellable = true)
    private void dynastyHome$proteger(CallbackInfoReturnable<Boolean> cir) {
        // Injected at RETURN and only for an accepted push, so this can refuse a push but never
        // allow one.
        if (!cir.getReturnValueZ()) return;
        HomeService s = DynastyHomeMod.service();
        if (s == null || field_12249.method_8608() || !HomeConfig.get().protectionEnvironnement) return;
        // May be null. Then every moved, arriving or broken block must also lie outside all
        // protections, since Objects.equals(null, null) is true.
        String piston = s.cleProtection(field_12249, field_12250);

        for (class_2338 p : field_12245) {
            // Each moved block must share the piston's key both where it stands and one step along
            // field_12243.
            if (Objects.equals(piston, s.cleProtection(field_12249, p))
                    && Objects.equals(piston, s.cleProtection(field_12249, p.method_10093(field_12243)))) continue;
            cir.setReturnValue(false);
            return;
        }
        // Blocks in field_12246 are checked only at their current position.
        for (class_2338 p : field_12246) {
            if (!Objects.equals(piston, s.cleProtection(field_12249, p))) {
                cir.setReturnValue(false);
                return;
            }
        }
    }
}
