/*
 * Wraps each renderArmorPiece call: the start hook loads the settings for the state's player and
 * slot and cancels the call for a hidden piece, and the return hook clears them so no piece's
 * settings leak into later draws.
 */
package com.pz.armorFade.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pz.armorFade.client.ArmorFadeArmorPiece;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HumanoidArmorLayer.class)
public class HumanoidArmorLayerMixin {
    @Inject(method = "renderArmorPiece", at = @At("HEAD"), cancellable = true)
    public void armorFade$beginPiece(PoseStack poseStack, SubmitNodeCollector collector, ItemStack item,
            EquipmentSlot slot, int packedLight, HumanoidRenderState state, CallbackInfo callback) {
        // A call cancelled here returns at once, so the RETURN hook does not run; begin keeps no
        // config for a hidden piece.
        if (!ArmorFadeArmorPiece.begin(state, slot)) {
            callback.cancel();
        }
    }

    @Inject(method = "renderArmorPiece", at = @At("RETURN"))
    public void armorFade$endPiece(CallbackInfo callback) {
        ArmorFadeArmorPiece.end();
    }
}
