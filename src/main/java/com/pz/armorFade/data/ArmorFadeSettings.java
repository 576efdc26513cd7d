/*
 * Pairs the four-slot armor settings with an integer tick count. Like the armor record, it offers
 * a snapshot from client config, a clamp and a byte codec. The network layer stores and relays it
 * per player.
 */
package com.pz.armorFade.data;

import com.pz.armorFade.ClientConfig;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * Best-effort shared configuration.
 */
public record ArmorFadeSettings(ArmorConfig armor, int damageRestoreTicks) {

    /**
     * 1200 ticks, which is sixty seconds at twenty ticks per second. This is the upper clamp bound
     * for damageRestoreTicks.
     */
    private static final int MAX_DAMAGE_RESTORE_TICKS = 20 * 60;

    public static final ArmorFadeSettings FULLY_VISIBLE = new ArmorFadeSettings(ArmorConfig.FULLY_VISIBLE, 0);

    /**
     * Armor fields are written first and then the tick count. VAR_INT keeps small non-negative
     * counts to one or two bytes.
     */
    public static final StreamCodec<ByteBuf, ArmorFadeSettings> STREAM_CODEC = StreamCodec.composite(
            ArmorConfig.STREAM_CODEC, ArmorFadeSettings::armor,
            ByteBufCodecs.VAR_INT, ArmorFadeSettings::damageRestoreTicks,
            ArmorFadeSettings::new);

    public static ArmorFadeSettings fromClientConfig() {
        return new ArmorFadeSettings(
                ArmorConfig.fromClientConfig(),
                ClientConfig.DAMAGE_RESTORE_TICKS.get());
    }

    /**
     * Clamps the tick count to 0..1200: for example -5 becomes 0, 5000 becomes 1200 and 300 stays
     * 300.
     */
    public ArmorFadeSettings sanitized() {
        return new ArmorFadeSettings(
                armor.sanitized(),
                Math.max(0, Math.min(MAX_DAMAGE_RESTORE_TICKS, damageRestoreTicks)));
    }
}
