// Stand-in for a game class: the server end of a player's connection, keeping what it was sent.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ServerGamePacketListenerImpl {
    public final List<CustomPacketPayload> received = new ArrayList<>();
    private final ServerPlayer player;
    private final boolean modded;

    public ServerGamePacketListenerImpl(ServerPlayer player, boolean modded) {
        this.player = player;
        this.modded = modded;
    }

    public boolean hasChannel(CustomPacketPayload.Type<?> type) {
        return modded && PayloadRegistrar.isRegistered(type);
    }

    /**
     * Nothing is encoded or sent: a copy is kept in received and, when this is the local player,
     * handled at once by the client.
     */
    public void send(CustomPacketPayload payload) {
        CustomPacketPayload copy = PayloadRegistrar.copy(payload);
        received.add(copy);
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player != null && minecraft.player.getUUID().equals(player.getUUID())) {
            PayloadRegistrar.handle(copy, minecraft.player);
        }
    }

    public void handleCustomPayload(CustomPacketPayload payload) {
        PayloadRegistrar.handle(PayloadRegistrar.copy(payload), player);
    }
}
