/*
 * Keeps one armor piece's config in a static field from begin to end, where the equipment renderer
 * hooks read it; with none kept, as after end or for a forced-visible player, draws stay opaque,
 * untinted and glinting.
 */
package com.pz.armorFade.client;

import com.pz.armorFade.data.PartialArmorConfig;

import net.minecraft.world.entity.EquipmentSlot;

import org.jspecify.annotations.Nullable;

/**
 * Settings of the armor piece being drawn, from HumanoidArmorLayer to EquipmentLayerRenderer.
 */
public final class ArmorFadeArmorPiece {
    private static @Nullable PartialArmorConfig drawing;

    private ArmorFadeArmorPiece() {}

    public static boolean begin(Object state, EquipmentSlot slot) {
        // Clears a config left by an earlier piece before either early return.
        end();
        if (ArmorFadeDamageVisibility.shouldForceVisible(state)) {
            return true;
        }

        PartialArmorConfig config = ArmorFadeClientSync.getConfig(ArmorFadeDamageVisibility.getPlayerId(state), slot);
        if (config.visible()) {
            drawing = config;
        }
        return config.visible();
    }

    public static void end() {
        drawing = null;
    }

    public static boolean translucent() {
        return drawing != null && drawing.opacity() < 100;
    }

    public static int color(int color) {
        // With alpha 0.5, round(127.5) = 128 = 0x80 fills the top byte and the low 24 color bits
        // stay, so -1 becomes 0x80FFFFFF, as the test checks for opacity 50.
        return translucent() ? Math.round(drawing.alpha() * 255) << 24 | color & 0xFFFFFF : color;
    }

    public static boolean glint() {
        return drawing == null || drawing.enchantGlow();
    }
}
