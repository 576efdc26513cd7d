/*
 * Runs the mod inside the example host: before each test a fresh session starts with a local
 * client player and a second modded player. Tests then upload that player's settings, advance
 * client ticks, and check relayed payloads, stored configs, forced visibility after damage and
 * what the two mixins produce for each slot. The mod load, the client options, the Minecraft
 * singleton and the server outlive a test, so startSession resets them.
 */
package com.pz.armorFade;

import static com.pz.armorFade.client.ArmorFadeClientSync.getConfig;
import static com.pz.armorFade.client.ArmorFadeDamageVisibility.shouldForceVisible;
import static example.ArmorFadeExample.*;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import com.electronwill.nightconfig.core.Config;
import com.pz.armorFade.data.ArmorConfig;
import com.pz.armorFade.data.ArmorFadeSettings;
import com.pz.armorFade.data.PartialArmorConfig;
import com.pz.armorFade.mixin.EquipmentLayerRendererMixin;
import com.pz.armorFade.mixin.HumanoidArmorLayerMixin;
import com.pz.armorFade.network.payload.ClientboundArmorConfigPayload;
import com.pz.armorFade.network.payload.ClientboundArmorConfigRemovalPayload;
import com.pz.armorFade.network.payload.ServerboundArmorConfigPayload;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class ArmorFadeTest {
    private static final PartialArmorConfig FULL = PartialArmorConfig.FULLY_VISIBLE;

    private MinecraftServer server;
    private ServerPlayer local;
    private ServerPlayer other;
    private AbstractClientPlayer otherClient;

    @BeforeEach
    void startSession() {
        load();
        // A fresh empty in-memory config replaces whatever an earlier test set on the client
        // options.
        ClientConfig.SPEC.acceptConfig(Config.inMemory());
        // Stop the old server first, then tick once with no level so the client drops settings
        // kept from the last test, as the first test shows it does on leaving a world.
        stopServer();
        Minecraft.getInstance().level = null;
        tick(1);
        server = startServer();
        local = join(server, UUID.randomUUID(), true);
        enterWorld(local);
        other = join(server, UUID.randomUUID(), true);
        // The other player's client-side copy joins the local level, where ticks can see its hurt
        // and death times.
        otherClient = new AbstractClientPlayer(other.getUUID());
        Minecraft.getInstance().level.players().add(otherClient);
    }

    /**
     * Acts as the other player's client: the settings go to the server as a serverbound payload,
     * with boots fixed fully visible.
     */
    private void upload(PartialArmorConfig helmet, PartialArmorConfig chest, PartialArmorConfig legs, int restoreTicks) {
        other.connection.handleCustomPayload(new ServerboundArmorConfigPayload(
                new ArmorFadeSettings(new ArmorConfig(helmet, chest, legs, FULL), restoreTicks)));
    }

    @Test
    void clientUploadsWhenItsSettingsChangeAndForgetsTheWorldItLeaves() {
        upload(FULL, new PartialArmorConfig(20, true, false), FULL, 100);
        otherClient.hurtTime = 10;
        tick(2);
        ClientConfig.BOOTS_VISIBLE.set(false);
        tick(2);
        assertEquals(3, other.connection.received.size());
        // Leaving the world: after one tick the client has dropped received settings and hurt
        // timers, so the other player counts as fully visible again.
        Minecraft.getInstance().level = null;
        tick(1);
        assertEquals(FULL, getConfig(other.getUUID(), CHEST));
        assertFalse(shouldForceVisible(other.getUUID()));
        enterWorld(local);
        // A listener with no server end reports no mod channel, like a server without the mod, and
        // the tick must still not throw.
        Minecraft.getInstance().connection = new ClientPacketListener(null);
        assertDoesNotThrow(() -> tick(1));
        enterWorld(local);
        tick(1);
        assertEquals(4, other.connection.received.size());
    }

    @Test
    void serverSanitizesStoresAndRelaysToModdedPlayers() {
        upload(new PartialArmorConfig(150, true, true), new PartialArmorConfig(-5, false, true), FULL, 5000);
        // Opacity 150 is relayed as FULL, -5 as 0, and 5000 restore ticks as 1200.
        var relayed = List.of(new ClientboundArmorConfigPayload(other.getUUID(), new ArmorFadeSettings(
                new ArmorConfig(FULL, new PartialArmorConfig(0, false, true), FULL, FULL), 1200)));
        assertEquals(relayed, local.connection.received);
        ServerPlayer joined = join(server, UUID.randomUUID(), true);
        ServerPlayer vanilla = join(server, UUID.randomUUID(), false);
        // A modded player joining later gets the stored settings; one without the mod gets
        // nothing, checked below.
        assertEquals(relayed, joined.connection.received);
        leave(server, other);
        // Index 1 because index 0 holds the settings sent when it joined.
        assertEquals(new ClientboundArmorConfigRemovalPayload(other.getUUID()), joined.connection.received.get(1));
        assertEquals(List.of(), vanilla.connection.received);

        // Settings stored on a server don't carry over to a new server after a stop.
        upload(FULL, FULL, FULL, 0);
        stopServer();
        assertEquals(List.of(), join(startServer(), UUID.randomUUID(), true).connection.received);
    }

    @Test
    void clientDrawsReceivedLocalOrFullyVisibleSettingsAndOffersTheConfigScreen() {
        assertInstanceOf(ConfigurationScreen.class,
                CONTAINER.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(CONTAINER, null));
        upload(FULL, new PartialArmorConfig(20, true, false), FULL, 0);
        ClientConfig.CHESTPLATE_OPACITY.set(70);
        // The other player's chest comes from its upload, the local player's from the local client
        // option, and unknown or null ids get FULL.
        assertEquals(20, getConfig(other.getUUID(), CHEST).opacity());
        assertEquals(70, getConfig(local.getUUID(), CHEST).opacity());
        assertEquals(FULL, getConfig(UUID.randomUUID(), CHEST));
        assertEquals(FULL, getConfig(null, CHEST));
        leave(server, other);
        assertEquals(FULL, getConfig(other.getUUID(), CHEST));
    }

    @Test
    void hurtPlayerIsForcedVisibleForItsRestoreTicks() {
        upload(FULL, FULL, FULL, 3);
        // Built once before the ticks, yet its answer changes below, so shouldForceVisible reads
        // the current timer through the state rather than a copy taken here.
        AvatarRenderState state = renderState(otherClient);
        otherClient.hurtTime = 10;
        tick(1);
        otherClient.hurtTime = 0;
        // With 3 restore ticks the player is still forced two ticks after the hurt tick and
        // released on the third.
        tick(2);
        assertTrue(shouldForceVisible(state));
        tick(1);
        assertFalse(shouldForceVisible(state));

        otherClient.hurtTime = 10;
        // A player with a nonzero death time is not forced visible even while hurt.
        otherClient.deathTime = 1;
        tick(1);
        assertFalse(shouldForceVisible(state));
        otherClient.deathTime = 0;
        // Zero restore ticks turn forcing off although hurtTime is still 10.
        upload(FULL, FULL, FULL, 0);
        tick(1);
        assertFalse(shouldForceVisible(state));
    }

    @Test
    void armorIsDrawnAsThePlayerChoseUnlessForcedVisible() {
        // Arguments are opacity, visibility and enchantment glow: head hidden, chest at half
        // opacity, legs opaque without glint.
        upload(new PartialArmorConfig(100, false, true), new PartialArmorConfig(50, true, true),
                new PartialArmorConfig(100, true, false), 20);
        AvatarRenderState state = renderState(otherClient);
        assertNull(draw(state, HEAD));
        // Half opacity gives the translucent type and alpha 0x80 over white.
        assertEquals(List.of(RenderTypes.armorTranslucent(null), 0x80FFFFFF, true), draw(state, CHEST));
        assertEquals(List.of(RenderTypes.armorCutoutNoCull(null), -1, false), draw(state, LEGS));

        // Once hurt, every slot, the hidden head included, draws as the game would: cutout,
        // untinted, with glint.
        otherClient.hurtTime = 10;
        tick(1);
        for (EquipmentSlot slot : List.of(HEAD, CHEST, LEGS)) {
            assertEquals(List.of(RenderTypes.armorCutoutNoCull(null), -1, true), draw(state, slot));
        }
    }

    /**
     * Runs the hooks in the game's order (start hook, the three renderer hooks, return hook) and
     * returns null for a cancelled piece; the foil item isolates the glint setting.
     */
    private static List<Object> draw(AvatarRenderState state, EquipmentSlot slot) {
        HumanoidArmorLayerMixin layer = new HumanoidArmorLayerMixin();
        EquipmentLayerRendererMixin renderer = new EquipmentLayerRendererMixin();
        CallbackInfo callback = new CallbackInfo();
        layer.armorFade$beginPiece(null, null, null, slot, 0, state, callback);
        if (callback.isCancelled()) {
            return null;
        }
        List<Object> drawn = List.of(
                renderer.armorFade$renderType(null), renderer.armorFade$color(-1), renderer.armorFade$glint(new ItemStack(true)));
        layer.armorFade$endPiece(callback);
        return drawn;
    }
}
