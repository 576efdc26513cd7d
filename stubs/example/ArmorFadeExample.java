// The start: plays the host's part (FML and the game) for ArmorFade in a short integrated-server session.
package example;

import com.pz.armorFade.ArmorFade;
import com.pz.armorFade.ArmorFadeClient;
import com.pz.armorFade.client.ArmorFadeClientSync;
import com.pz.armorFade.client.ArmorFadeDamageVisibility;
import com.pz.armorFade.data.ArmorConfig;
import com.pz.armorFade.data.ArmorFadeSettings;
import com.pz.armorFade.data.PartialArmorConfig;
import com.pz.armorFade.network.payload.ServerboundArmorConfigPayload;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;
import net.neoforged.neoforge.client.renderstate.AvatarRenderStateModifier;
import net.neoforged.neoforge.client.renderstate.RegisterRenderStateModifiersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class ArmorFadeExample {
    public static final ModContainer CONTAINER = new ModContainer(ArmorFade.MODID);
    public static final RegisterRenderStateModifiersEvent RENDER_STATE_MODIFIERS =
            new RegisterRenderStateModifiersEvent();
    private static final List<EquipmentSlot> ARMOR_SLOTS =
            List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET);
    private static boolean loaded;

    private ArmorFadeExample() {}

    public static void main(String[] args) {
        load();
        MinecraftServer server = startServer();
        ServerPlayer local = join(server, UUID.randomUUID(), true);
        AbstractClientPlayer localClient = enterWorld(local);
        ServerPlayer other = join(server, UUID.randomUUID(), true);
        PartialArmorConfig faded = new PartialArmorConfig(30, true, false);
        other.connection.handleCustomPayload(new ServerboundArmorConfigPayload(new ArmorFadeSettings(
                new ArmorConfig(new PartialArmorConfig(100, false, true), faded, faded, PartialArmorConfig.FULLY_VISIBLE),
                40)));
        tick(3);
        localClient.hurtTime = 10;
        tick(1);
        localClient.hurtTime = 0;
        tick(5);
        leave(server, other);
        stopServer();

        for (ServerPlayer player : List.of(local, other)) {
            AvatarRenderState state = renderState(new AbstractClientPlayer(player.getUUID()));
            System.out.println("player " + player.getUUID()
                    + ", forced visible: " + ArmorFadeDamageVisibility.shouldForceVisible(state));
            for (EquipmentSlot slot : ARMOR_SLOTS) {
                System.out.println("  " + slot + ": "
                        + ArmorFadeClientSync.getConfig(ArmorFadeDamageVisibility.getPlayerId(state), slot));
            }
            player.connection.received.forEach(payload -> System.out.println("  received " + payload));
        }
    }

    public static void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        IEventBus modBus = BusBuilder.builder().build();
        new ArmorFade(modBus, CONTAINER);
        new ArmorFadeClient(modBus, CONTAINER);
        modBus.register(ArmorFadeClient.class);
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterClientPayloadHandlersEvent());
        modBus.post(RENDER_STATE_MODIFIERS);
    }

    public static MinecraftServer startServer() {
        MinecraftServer server = new MinecraftServer();
        ServerLifecycleHooks.currentServer = server;
        // This ServerStartingEvent carries no server, whereas NeoForge's event holds the starting
        // server.
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());
        return server;
    }

    public static void stopServer() {
        ServerLifecycleHooks.currentServer = null;
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent());
    }

    public static ServerPlayer join(MinecraftServer server, UUID id, boolean modded) {
        ServerPlayer player = new ServerPlayer(id, modded);
        server.getPlayerList().getPlayers().add(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public static void leave(MinecraftServer server, ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        server.getPlayerList().getPlayers().remove(player);
    }

    public static AbstractClientPlayer enterWorld(ServerPlayer local) {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.level = new ClientLevel();
        minecraft.player = new AbstractClientPlayer(local.getUUID());
        minecraft.connection = new ClientPacketListener(local.connection);
        minecraft.level.players().add(minecraft.player);
        return minecraft.player;
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Each simulated tick posts only ClientTickEvent.Post, while the game posts
            // ClientTickEvent.Pre before it on every client tick.
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        }
    }

    public static AvatarRenderState renderState(AbstractClientPlayer player) {
        AvatarRenderState state = new AvatarRenderState();
        // The state gets only what registered avatar modifiers set; the game's own extraction of
        // the entity into its render state does not run.
        for (AvatarRenderStateModifier modifier : RENDER_STATE_MODIFIERS.avatarModifiers) {
            modifier.accept(player, state);
        }
        return state;
    }
}
