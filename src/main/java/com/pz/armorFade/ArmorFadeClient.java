/*
 * Client-only entry point for the same mod id; it is loaded only on the physical client. The
 * constructor registers the render state modifier and the clientbound payload handlers on the mod
 * bus, and the per-tick update on the game bus. It also exposes NeoForge's generic configuration
 * screen, which is built from the registered config specs.
 */
package com.pz.armorFade;

import com.pz.armorFade.client.ArmorFadeClientEvents;
import com.pz.armorFade.client.ArmorFadeClientSync;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = ArmorFade.MODID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = ArmorFade.MODID, value = Dist.CLIENT)
public class ArmorFadeClient {
    public ArmorFadeClient(IEventBus modEventBus, ModContainer container) {
        modEventBus.addListener(ArmorFadeClientEvents::registerRenderStateModifiers);
        modEventBus.addListener(ArmorFadeClientSync::registerPayloadHandlers);
        NeoForge.EVENT_BUS.addListener(ArmorFadeClientEvents::onClientTick);
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent ignoredEvent) {}
}
