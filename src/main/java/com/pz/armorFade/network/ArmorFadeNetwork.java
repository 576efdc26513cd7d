/*
 * Keeps each player's uploaded settings on the server, keyed by UUID, and relays them to connected
 * clients that have the matching channel. When a client uploads, handleUpload clamps the settings,
 * replaces the stored entry and broadcasts a sync payload. A player who logs in receives every
 * stored entry. On logout the entry is removed and a removal is broadcast, and when the server
 * stops the map is cleared. Channels are registered as optional, and every send first checks
 * hasChannel, so connections without these payloads are skipped rather than sent to.
 */
package com.pz.armorFade.network;

import com.pz.armorFade.data.ArmorFadeSettings;
import com.pz.armorFade.network.payload.ClientboundArmorConfigPayload;
import com.pz.armorFade.network.payload.ClientboundArmorConfigRemovalPayload;
import com.pz.armorFade.network.payload.ServerboundArmorConfigPayload;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class ArmorFadeNetwork {

    /**
     * Shared by every handler below. As a ConcurrentHashMap it can be iterated in onPlayerLoggedIn
     * while entries are put or removed without throwing ConcurrentModificationException.
     */
    private static final Map<UUID, ArmorFadeSettings> SERVER_SETTINGS = new ConcurrentHashMap<>();

    private ArmorFadeNetwork() {
    }

    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Both sides must use network version "1". With optional(), a connection that lacks these
        // payloads is not refused.
        PayloadRegistrar registrar = event.registrar("1").optional();
        registrar.playToServer(
                ServerboundArmorConfigPayload.TYPE,
                ServerboundArmorConfigPayload.STREAM_CODEC,
                ArmorFadeNetwork::handleUpload);
        // Both clientbound types are registered here with a codec only; no handler is attached in
        // this method.
        registrar.playToClient(
                ClientboundArmorConfigPayload.TYPE,
                ClientboundArmorConfigPayload.STREAM_CODEC);
        registrar.playToClient(
                ClientboundArmorConfigRemovalPayload.TYPE,
                ClientboundArmorConfigRemovalPayload.STREAM_CODEC);
    }

    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // Sends one sync payload per stored entry, so a player who joins late still learns the
        // settings of players who uploaded earlier.
        SERVER_SETTINGS.forEach((playerId, settings) ->
                sendToPlayerIfSupported(player, new ClientboundArmorConfigPayload(playerId, settings)));
    }

    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        UUID playerId = player.getUUID();
        // Broadcasts only when an entry existed, so players who never uploaded produce no removal
        // packet.
        if (SERVER_SETTINGS.remove(playerId) != null) {
            broadcastToSupported(new ClientboundArmorConfigRemovalPayload(playerId));
        }
    }

    /**
     * The map is static and outlives a single server run in the same JVM, so it is emptied here to
     * keep old entries out of the next run.
     */
    public static void onServerStopped(ServerStoppedEvent event) {
        SERVER_SETTINGS.clear();
    }

    private static void handleUpload(ServerboundArmorConfigPayload payload, IPayloadContext context) {
        if (!(context.player() instanceof ServerPlayer player)) {
            return;
        }

        UUID playerId = player.getUUID();
        // Settings are clamped before they are stored and broadcast, so every client receives
        // values in range whatever the uploader sent. A new upload replaces the previous entry,
        // and the uploader also receives the broadcast.
        ArmorFadeSettings settings = payload.settings().sanitized();
        SERVER_SETTINGS.put(playerId, settings);
        broadcastToSupported(new ClientboundArmorConfigPayload(playerId, settings));
    }

    private static void broadcastToSupported(CustomPacketPayload payload) {
        // Without a running server there is no player list to send to, so the method returns
        // quietly.
        if (ServerLifecycleHooks.getCurrentServer() == null) {
            return;
        }

        for (ServerPlayer player : ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayers()) {
            sendToPlayerIfSupported(player, payload);
        }
    }

    private static void sendToPlayerIfSupported(ServerPlayer player, CustomPacketPayload payload) {
        // Skips players whose connection does not have this payload's channel, such as clients
        // without these payloads registered.
        if (player.connection.hasChannel(payload.type())) {
            PacketDistributor.sendToPlayer(player, payload);
        }
    }
}
