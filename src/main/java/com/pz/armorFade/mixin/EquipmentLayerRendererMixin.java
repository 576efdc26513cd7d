/*
 * Changes three calls inside EquipmentLayerRenderer.renderLayers to follow the piece begun by
 * HumanoidArmorLayerMixin: a translucent render type below full opacity, the piece's alpha in the
 * first submitted model's color, and glint only where the piece allows it.
 */
package com.pz.armorFade.mixin;

import com.pz.armorFade.client.ArmorFadeArmorPiece;

import net.minecraft.client.renderer.entity.layers.EquipmentLayerRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(EquipmentLayerRenderer.class)
public class EquipmentLayerRendererMixin {
    @Redirect(method = "renderLayers", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/rendertype/"
            + "RenderTypes;armorCutoutNoCull(Lnet/minecraft/resources/Identifier;)"
            + "Lnet/minecraft/client/renderer/rendertype/RenderType;"))
    public RenderType armorFade$renderType(Identifier texture) {
        // Below opacity 100 the translucent type is needed so the alpha set by armorFade$color
        // blends; otherwise the original cutout type is kept.
        return ArmorFadeArmorPiece.translucent()
                ? RenderTypes.armorTranslucent(texture)
                : RenderTypes.armorCutoutNoCull(texture);
    }

    /**
     * ordinal 0 limits this to the first submitModel call in renderLayers; index 6 is its color
     * argument.
     */
    @ModifyArg(method = "renderLayers", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/renderer/OrderedSubmitNodeCollector;submitModel", ordinal = 0), index = 6)
    public int armorFade$color(int color) {
        return ArmorFadeArmorPiece.color(color);
    }

    @Redirect(method = "renderLayers", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;hasFoil()Z"))
    public boolean armorFade$glint(ItemStack item) {
        // hasFoil is checked first, so an item without foil gets no glint whatever the setting.
        return item.hasFoil() && ArmorFadeArmorPiece.glint();
    }
}
