/*
 * Common entry point for the mod. The constructor wires networking into the NeoForge lifecycle and
 * registers the client config spec. Payload registration goes on the mod event bus, and player
 * login, logout and server-stopped handling goes on the game-wide NeoForge bus.
 */
package com.pz.armorFade;

import com.mojang.logging.LogUtils;
import com.pz.armorFade.network.ArmorFadeNetwork;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

import org.slf4j.Logger;

@Mod(ArmorFade.MODID)
public class ArmorFade {
    public static final String MODID = "armorfade";
    public static final Logger LOGGER = LogUtils.getLogger();

    public ArmorFade(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(ArmorFadeNetwork::registerPayloads);

        NeoForge.EVENT_BUS.addListener(ArmorFadeNetwork::onPlayerLoggedIn);
        NeoForge.EVENT_BUS.addListener(ArmorFadeNetwork::onPlayerLoggedOut);
        NeoForge.EVENT_BUS.addListener(ArmorFadeNetwork::onServerStopped);

        // Instance registration picks up the @SubscribeEvent methods declared on this object.
        NeoForge.EVENT_BUS.register(this);
        // This is a CLIENT config, so each client keeps its own values locally. They reach other
        // players only through the payloads sent by ArmorFadeClientSync.
        modContainer.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
    }

    private void commonSetup(FMLCommonSetupEvent ignoredEvent) {}

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent ignoredEvent) {}
}
