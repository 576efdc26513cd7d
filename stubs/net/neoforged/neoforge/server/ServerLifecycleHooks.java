// Stand-in for a NeoForge class.
package net.neoforged.neoforge.server;

import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleHooks {
    /**
     * This field is public and set by hand here, while NeoForge fills it as a server starts and
     * clears it once the server stops.
     */
    public static MinecraftServer currentServer;

    private ServerLifecycleHooks() {}

    public static MinecraftServer getCurrentServer() {
        return currentServer;
    }
}
