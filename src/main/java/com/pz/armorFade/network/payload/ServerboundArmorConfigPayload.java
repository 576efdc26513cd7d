/*
 * Client-to-server message that carries only the sender's settings. It has no UUID, because
 * handleUpload keys the stored entry by the player attached to the sending connection. The server
 * clamps the values on arrival rather than trusting them.
 */
package com.pz.armorFade.network.payload;

import com.pz.armorFade.ArmorFade;
import com.pz.armorFade.data.ArmorFadeSettings;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ServerboundArmorConfigPayload(ArmorFadeSettings settings) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<ServerboundArmorConfigPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath(ArmorFade.MODID, "armor_config_upload"));

    /**
     * The layout is the settings codec alone, so it matches the settings part of the clientbound
     * sync payload.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ServerboundArmorConfigPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ArmorFadeSettings.STREAM_CODEC, ServerboundArmorConfigPayload::settings,
                    ServerboundArmorConfigPayload::new);

    /**
     * Returns TYPE, which registerPayloads binds to the handleUpload handler.
     */
    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
