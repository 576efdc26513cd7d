/*
 * Holds per-player armor fade settings on the client. Each tick the local config is read,
 * sanitized and stored under the local player's UUID. It is sent to the server only when it
 * differs from what was last sent. Other players' settings arrive in clientbound payloads and are
 * dropped by removal payloads. Lookups return FULLY_VISIBLE for a null or unknown player, while
 * the local player always gets the live config. reset clears the map and the last-sent marker, so
 * the settings are sent again once a player and channel are present.
 */
package com.pz.armorFade.client;

import com.pz.armorFade.data.ArmorFadeSettings;
import com.pz.armorFade.data.PartialArmorConfig;
import com.pz.armorFade.network.payload.ClientboundArmorConfigPayload;
import com.pz.armorFade.network.payload.ClientboundArmorConfigRemovalPayload;
import com.pz.armorFade.network.payload.ServerboundArmorConfigPayload;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.EquipmentSlot;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jspecify.annotations.Nullable;

public final class ArmorFadeClientSync {
    /**
     * Keyed by player UUID. Every entry is stored in sanitized form, whether it comes from the
     * local config or from the server.
     */
    private static final Map<UUID, ArmorFadeSettings> PLAYER_SETTINGS = new ConcurrentHashMap<>();
    /**
     * Null means nothing has been sent yet. Because equals(null) is false, the first tick with a
     * usable channel always sends.
     */
    private static @Nullable ArmorFadeSettings lastSentSettings;

    private ArmorFadeClientSync() {}

    public static void registerPayloadHandlers(RegisterClientPayloadHandlersEvent event) {
        event.register(ClientboundArmorConfigPayload.TYPE, ArmorFadeClientSync::handleConfigSync);
        event.register(ClientboundArmorConfigRemovalPayload.TYPE, ArmorFadeClientSync::handleConfigRemoval);
    }

    public static void tick() {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null) {
            reset();
            return;
        }

        ClientPacketListener connection = minecraft.getConnection();
        // Skips when there is no connection or the server lacks the channel. lastSentSettings is
        // left untouched, so a send happens as soon as the channel becomes available.
        if (connection == null || !connection.hasChannel(ServerboundArmorConfigPayload.TYPE)) {
            return;
        }

        // Rebuilt every tick, so edits made in the config screen are picked up on the next tick.
        ArmorFadeSettings settings = ArmorFadeSettings.fromClientConfig().sanitized();
        PLAYER_SETTINGS.put(minecraft.player.getUUID(), settings);

        // Only send to the server when the local settings have changed
        if (!settings.equals(lastSentSettings)) {
            ClientPacketDistributor.sendToServer(new ServerboundArmorConfigPayload(settings));
            lastSentSettings = settings;
        }
    }

    public static void reset() {
        PLAYER_SETTINGS.clear();
        lastSentSettings = null;
    }

    public static PartialArmorConfig getConfig(@Nullable UUID playerId, EquipmentSlot slot) {
        // For example, a remote player whose settings never arrived gets the FULLY_VISIBLE slot
        // config.
        return getSettings(playerId).armor().forSlot(slot);
    }

    public static int getDamageRestoreTicks(@Nullable UUID playerId) {
        return getSettings(playerId).damageRestoreTicks();
    }

    private static ArmorFadeSettings getSettings(@Nullable UUID playerId) {
        if (playerId == null) {
            return ArmorFadeSettings.FULLY_VISIBLE;
        }

        Minecraft minecraft = Minecraft.getInstance();
        // The local player bypasses the map and reads the config directly, which also works when
        // the server has no channel.
        if (minecraft.player != null && playerId.equals(minecraft.player.getUUID())) {
            return ArmorFadeSettings.fromClientConfig().sanitized();
        }

        return PLAYER_SETTINGS.getOrDefault(playerId, ArmorFadeSettings.FULLY_VISIBLE);
    }

    private static void handleConfigSync(ClientboundArmorConfigPayload payload, IPayloadContext ignoredContext) {
        // Incoming settings are sanitized again, so they meet the same bounds as the local
        // settings.
        PLAYER_SETTINGS.put(payload.playerId(), payload.settings().sanitized());
    }

    private static void handleConfigRemoval(
            ClientboundArmorConfigRemovalPayload payload,
            IPayloadContext ignoredContext
    ) {
        // Removing an id that is absent does nothing.
        PLAYER_SETTINGS.remove(payload.playerId());
    }
}
