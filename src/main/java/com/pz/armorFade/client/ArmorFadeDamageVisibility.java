/*
 * Tracks on the client which players have armor forced visible after taking damage. A private tick
 * counter advances once per client tick. Each living player with a positive hurtTime gets a
 * deadline of the current tick plus that player's restore ticks, and entries are removed once the
 * counter reaches their deadline. Render code reads the player's UUID back from the render state
 * through PLAYER_UUID and asks whether forced visibility still applies.
 */
package com.pz.armorFade.client;

import com.pz.armorFade.ArmorFade;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.util.context.ContextKey;

import org.jspecify.annotations.Nullable;

public final class ArmorFadeDamageVisibility {
    /**
     * The key under which ArmorFadeClientEvents stores each avatar's UUID in its render state.
     */
    public static final ContextKey<UUID> PLAYER_UUID = new ContextKey<>(
            Identifier.fromNamespaceAndPath(ArmorFade.MODID, "player_uuid")
    );

    /**
     * Maps each player to the first tick at which forced visibility ends, so the deadline itself
     * is exclusive.
     */
    private static final Map<UUID, Long> forcedVisibleUntilTicks = new HashMap<>();
    private static long clientTick;

    private ArmorFadeDamageVisibility() {}

    public static void tick(ClientLevel level) {
        // The counter is incremented before marking. For example, if it reaches 100 and restore is
        // 60, the deadline is 160: the player stays visible through tick 159, and the entry is
        // removed at tick 160.
        clientTick++;
        for (AbstractClientPlayer player : level.players()) {
            // Because hurtTime stays positive for several ticks, the deadline is refreshed on each
            // of them, so the countdown effectively runs from the last such tick. Dying players
            // are excluded.
            if (player.hurtTime > 0 && player.deathTime <= 0) {
                markDamaged(player.getUUID());
            }
        }

        Iterator<Map.Entry<UUID, Long>> iterator = forcedVisibleUntilTicks.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getValue() <= clientTick) {
                iterator.remove();
            }
        }
    }

    public static void reset() {
        forcedVisibleUntilTicks.clear();
        clientTick = 0;
    }

    public static void markDamaged(UUID playerId) {
        int restoreTicks = ArmorFadeClientSync.getDamageRestoreTicks(playerId);
        // A restore value of zero or less disables forced visibility and also drops any deadline
        // already pending for that player.
        if (restoreTicks <= 0) {
            forcedVisibleUntilTicks.remove(playerId);
            return;
        }

        forcedVisibleUntilTicks.put(playerId, clientTick + restoreTicks);
    }

    /**
     * Accepts any render state. One that is not an avatar state, or carries no UUID, yields false.
     */
    public static boolean shouldForceVisible(Object state) {
        return shouldForceVisible(getPlayerId(state));
    }

    public static boolean shouldForceVisible(@Nullable UUID playerId) {
        if (playerId == null) {
            return false;
        }

        Long forcedVisibleUntilTick = forcedVisibleUntilTicks.get(playerId);
        // The strict comparison matches the removal test in tick, so an entry at its deadline is
        // no longer forced visible.
        return forcedVisibleUntilTick != null && forcedVisibleUntilTick > clientTick;
    }

    public static @Nullable UUID getPlayerId(Object state) {
        if (state instanceof AvatarRenderState avatarState) {
            return avatarState.getRenderData(PLAYER_UUID);
        }

        return null;
    }
}
