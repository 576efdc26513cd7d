// Stand-in for a NeoForge class.
package net.neoforged.neoforge.client.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPacketDistributor {
    private ClientPacketDistributor() {}

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        // Only the first payload is sent here, while NeoForge also sends the extra payloads.
        Minecraft.getInstance().getConnection().send(payload);
    }
}
