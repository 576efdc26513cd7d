/*
 * Holds one armor slot's opacity as a percentage plus visible and enchant-glow flags. It can clamp
 * the opacity or turn it into a 0..1 alpha.
 */
package com.pz.armorFade.data;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * Settings for a single armor slot.
 */
public record PartialArmorConfig(int opacity, boolean visible, boolean enchantGlow) {

    public static final PartialArmorConfig FULLY_VISIBLE = new PartialArmorConfig(100, true, true);

    /**
     * Wire order is opacity as a VarInt, then visible, then enchantGlow, each flag taking one
     * boolean byte.
     */
    public static final StreamCodec<ByteBuf, PartialArmorConfig> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, PartialArmorConfig::opacity,
            ByteBufCodecs.BOOL, PartialArmorConfig::visible,
            ByteBufCodecs.BOOL, PartialArmorConfig::enchantGlow,
            PartialArmorConfig::new);

    public PartialArmorConfig sanitized() {
        return new PartialArmorConfig(Math.max(0, Math.min(100, opacity)), visible, enchantGlow);
    }

    /**
     * Clamps again on its own, so an instance that was never sanitized still gives an alpha in
     * range. For example, opacity 150 gives 1.0, 40 gives 0.4 and -10 gives 0.0.
     */
    public float alpha() {
        int clampedOpacity = Math.max(0, Math.min(100, opacity));
        return clampedOpacity / 100.0f;
    }
}
