// Stand-in for a game class.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl connection;

    /**
     * The game takes the server, level and profile here; this stub takes a flag for whether the
     * client has the mod's channels.
     */
    public ServerPlayer(UUID uuid, boolean modded) {
        super(uuid);
        connection = new ServerGamePacketListenerImpl(this, modded);
    }
}
