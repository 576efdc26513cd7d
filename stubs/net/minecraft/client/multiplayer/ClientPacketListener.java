// Stand-in for a game class: the client end of the connection, without a server end for a vanilla server.
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ClientPacketListener {
    private final ServerGamePacketListenerImpl server;

    public ClientPacketListener(ServerGamePacketListenerImpl server) {
        this.server = server;
    }

    public boolean hasChannel(CustomPacketPayload.Type<?> type) {
        return server != null && PayloadRegistrar.isRegistered(type);
    }

    /**
     * Calls the server handler directly; the game sends over the network.
     */
    public void send(CustomPacketPayload payload) {
        server.handleCustomPayload(payload);
    }
}
