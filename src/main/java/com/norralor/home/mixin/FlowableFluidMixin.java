package com.norralor.home.mixin;

import com.norralor.home.DynastyHomeMod;
import com.norralor.home.HomeConfig;
import com.norralor.home.HomeService;

import java.util.Objects;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3609;
import net.minecraft.class_3610;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Empêche eau et lave de déborder dans une parcelle protégée (option
 * {@code protectionEnvironnement}). On annule le flux quand la cible est
 * en zone protégée et que la source n'est pas dans la même protection —
 * l'eau qui coule de la parcelle vers l'extérieur n'est pas affectée.
 */
@Mixin(class_3609.class)
public abstract class FlowableFluidMixin {

    @Inject(method = "flow", at = @At("HEAD"), cancellable = true)
    private void dynastyHome$proteger(class_1936 access, class_2338 pos, class_2680 state,
                                      class_2350 dir, class_3610 fluidState, CallbackInfo ci) {
        if (!(access instanceof class_1937 world) || world.method_8608()) return;
        HomeService s = DynastyHomeMod.service();
        if (s == null || !HomeConfig.get().protectionEnvironnement) return;
        String cible = s.cleProtection(world, pos);
        // A target outside every protection is never blocked, so fluid may always leave a parcel.
        if (cible == null) return;
        // The cell at pos offset by dir.method_10153() is taken as the cell the fluid comes from.
        String source = s.cleProtection(world, pos.method_10093(dir.method_10153()));
        // A null source key means the fluid comes from outside, so it differs from the target key
        // and the flow is cancelled. Flow between two different protections is cancelled too; only
        // flow within one key goes on.
        if (!Objects.equals(cible, source)) ci.cancel();
    }
}
