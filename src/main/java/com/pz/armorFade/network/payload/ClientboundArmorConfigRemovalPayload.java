/*
 * Server-to-client notice that a player's stored settings were dropped at logout. It carries only
 * that player's UUID, for receivers to match against earlier sync payloads.
 */
package com.pz.armorFade.network.payload;

import com.pz.armorFade.ArmorFade;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ClientboundArmorConfigRemovalPayload(UUID playerId) implements CustomPacketPayload {

    /**
     * The "armor_config_remove" path must differ from the sync path so that both can be registered
     * as separate payload types.
     */
    public static final CustomPacketPayload.Type<ClientboundArmorConfigRemovalPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath(ArmorFade.MODID, "armor_config_remove"));

    /**
     * The whole payload is just the UUID written by UUIDUtil's codec; it has no settings field.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ClientboundArmorConfigRemovalPayload> STREAM_CODEC =
            StreamCodec.composite(
                    UUIDUtil.STREAM_CODEC, ClientboundArmorConfigRemovalPayload::playerId,
                    ClientboundArmorConfigRemovalPayload::new);

    /**
     * Returns TYPE, which is used for the hasChannel check before broadcasting.
     */
    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
