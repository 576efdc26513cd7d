/*
 * Groups one settings record per armor piece into a single value that can be read from the local
 * client config, clamped, sent over the network and looked up by equipment slot. Config reading
 * and the codec both go through the four parts in the same fixed order: helmet, chestplate,
 * leggings, boots. The per-slot clamping is done by PartialArmorConfig, so this record only passes
 * each call on to its four parts.
 */
package com.pz.armorFade.data;

import com.pz.armorFade.ClientConfig;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.EquipmentSlot;

/**
 * Immutable armor settings carried by both config snapshots and network payloads.
 */
public record ArmorConfig(
        PartialArmorConfig helmet,
        PartialArmorConfig chestplate,
        PartialArmorConfig leggings,
        PartialArmorConfig boots) {

    /**
     * Default value in which every slot is at 100 opacity, visible and glowing;
     * ArmorFadeSettings.FULLY_VISIBLE builds on it.
     */
    public static final ArmorConfig FULLY_VISIBLE = new ArmorConfig(
            PartialArmorConfig.FULLY_VISIBLE,
            PartialArmorConfig.FULLY_VISIBLE,
            PartialArmorConfig.FULLY_VISIBLE,
            PartialArmorConfig.FULLY_VISIBLE);

    /**
     * The order of the getter pairs sets the byte layout, helmet first and boots last. Reordering
     * them changes the wire format, and peers on channel version "1" would then misread each
     * other's slots.
     */
    public static final StreamCodec<ByteBuf, ArmorConfig> STREAM_CODEC = StreamCodec.composite(
            PartialArmorConfig.STREAM_CODEC, ArmorConfig::helmet,
            PartialArmorConfig.STREAM_CODEC, ArmorConfig::chestplate,
            PartialArmorConfig.STREAM_CODEC, ArmorConfig::leggings,
            PartialArmorConfig.STREAM_CODEC, ArmorConfig::boots,
            ArmorConfig::new);

    /**
     * Reads twelve config values, three per slot, when called, so the result is a snapshot that
     * later config edits do not change. Nothing is clamped here, so call sanitized() before
     * relying on the opacity range.
     */
    public static ArmorConfig fromClientConfig() {
        return new ArmorConfig(
                new PartialArmorConfig(
                        ClientConfig.HELMET_OPACITY.get(),
                        ClientConfig.HELMET_VISIBLE.get(),
                        ClientConfig.HELMET_ENCHANT_GLOW.get()),
                new PartialArmorConfig(
                        ClientConfig.CHESTPLATE_OPACITY.get(),
                        ClientConfig.CHESTPLATE_VISIBLE.get(),
                        ClientConfig.CHESTPLATE_ENCHANT_GLOW.get()),
                new PartialArmorConfig(
                        ClientConfig.LEGGINGS_OPACITY.get(),
                        ClientConfig.LEGGINGS_VISIBLE.get(),
                        ClientConfig.LEGGINGS_ENCHANT_GLOW.get()),
                new PartialArmorConfig(
                        ClientConfig.BOOTS_OPACITY.get(),
                        ClientConfig.BOOTS_VISIBLE.get(),
                        ClientConfig.BOOTS_ENCHANT_GLOW.get()));
    }

    /**
     * Returns a new instance in which only opacity is clamped to 0..100 in each slot; the visible
     * and glow flags pass through unchanged.
     */
    public ArmorConfig sanitized() {
        return new ArmorConfig(
                helmet.sanitized(),
                chestplate.sanitized(),
                leggings.sanitized(),
                boots.sanitized());
    }

    /**
     * Only HEAD, CHEST, LEGS and FEET map to a part. Any other slot, such as MAINHAND, throws
     * IllegalArgumentException, so callers must limit themselves to armor slots.
     */
    public PartialArmorConfig forSlot(EquipmentSlot slot) {
        return switch (slot) {
            case HEAD -> helmet;
            case CHEST -> chestplate;
            case LEGS -> leggings;
            case FEET -> boots;
            default -> throw new IllegalArgumentException("Unsupported armor slot: " + slot);
        };
    }
}
