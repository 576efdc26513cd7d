// Stand-in for a NeoForge class: keeps codecs and handlers, and delivers through them.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload.Type;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private static final Map<Type<?>, StreamCodec<RegistryFriendlyByteBuf, ?>> CODECS = new HashMap<>();
    private static final Map<Type<?>, IPayloadHandler<?>> HANDLERS = new HashMap<>();

    public PayloadRegistrar optional() {
        // This returns the same registrar unchanged, while NeoForge returns a copy that marks the
        // payloads registered through it optional.
        return this;
    }

    public <T extends CustomPacketPayload> void playToServer(Type<T> type,
            StreamCodec<RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        // A second registration of the same type silently overwrites the first here, where
        // NeoForge rejects duplicates.
        CODECS.put(type, codec);
        HANDLERS.put(type, handler);
    }

    public <T extends CustomPacketPayload> void playToClient(Type<T> type,
            StreamCodec<RegistryFriendlyByteBuf, T> codec) {
        CODECS.put(type, codec);
    }

    public static void registerHandler(Type<?> type, IPayloadHandler<?> handler) {
        HANDLERS.put(type, handler);
    }

    public static boolean isRegistered(Type<?> type) {
        return CODECS.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public static CustomPacketPayload copy(CustomPacketPayload payload) {
        StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload> codec =
                (StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) CODECS.get(payload.type());
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        codec.encode(buffer, payload);
        return codec.decode(buffer);
    }

    @SuppressWarnings("unchecked")
    public static void handle(CustomPacketPayload payload, Player player) {
        ((IPayloadHandler<CustomPacketPayload>) HANDLERS.get(payload.type())).handle(payload, () -> player);
    }
}
