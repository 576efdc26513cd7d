/*
 * Client-side glue between rendering and per-tick state. Each avatar render state is tagged with
 * its entity UUID, so code that only sees the render state can look up that player's settings.
 * Each client tick advances the settings sync and the damage visibility tracker, or clears both
 * when no level is loaded.
 */
package com.pz.armorFade.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.ClientAvatarEntity;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.world.entity.Avatar;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.renderstate.AvatarRenderStateModifier;
import net.neoforged.neoforge.client.renderstate.RegisterRenderStateModifiersEvent;

public final class ArmorFadeClientEvents {
    private ArmorFadeClientEvents() {}

    public static void registerRenderStateModifiers(RegisterRenderStateModifiersEvent event) {
        event.registerAvatarEntityModifier(new AvatarRenderStateModifier() {
            @Override
            public <T extends Avatar & ClientAvatarEntity> void accept(T avatar, AvatarRenderState renderState) {
                // ArmorFadeDamageVisibility.getPlayerId reads this value back under the same key.
                renderState.setRenderData(ArmorFadeDamageVisibility.PLAYER_UUID, avatar.getUUID());
            }
        });
    }

    public static void onClientTick(ClientTickEvent.Post ignoredEvent) {
        ClientLevel level = Minecraft.getInstance().level;
        // With no level loaded, both stores are cleared so that data from a previous world or
        // server does not carry over into the next one.
        if (level == null) {
            ArmorFadeDamageVisibility.reset();
            ArmorFadeClientSync.reset();
            return;
        }
        // The sync step runs before the damage step, and both run only while a level exists.
        ArmorFadeClientSync.tick();
        ArmorFadeDamageVisibility.tick(level);
    }
}
