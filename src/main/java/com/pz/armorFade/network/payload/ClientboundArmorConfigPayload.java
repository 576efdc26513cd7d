/*
 * Server-to-client message that names a player by UUID and carries that player's clamped settings.
 * ArmorFadeNetwork sends it after each upload and to players as they log in. The UUID comes first
 * on the wire and the settings follow.
 */
package com.pz.armorFade.network.payload;

import com.pz.armorFade.ArmorFade;
import com.pz.armorFade.data.ArmorFadeSettings;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ClientboundArmorConfigPayload(UUID playerId, ArmorFadeSettings settings) implements CustomPacketPayload {

    /**
     * The "armor_config_sync" path under the mod id identifies this channel. hasChannel checks
     * against this TYPE.
     */
    public static final CustomPacketPayload.Type<ClientboundArmorConfigPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath(ArmorFade.MODID, "armor_config_sync"));

    /**
     * Works on a RegistryFriendlyByteBuf because that class is a ByteBuf, so the ByteBuf-based
     * settings codec fits inside it.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ClientboundArmorConfigPayload> STREAM_CODEC =
            StreamCodec.composite(
                    UUIDUtil.STREAM_CODEC, ClientboundArmorConfigPayload::playerId,
                    ArmorFadeSettings.STREAM_CODEC, ClientboundArmorConfigPayload::settings,
                    ClientboundArmorConfigPayload::new);

    /**
     * Returns the shared TYPE, which sendToPlayerIfSupported checks against the player's channels.
     */
    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
