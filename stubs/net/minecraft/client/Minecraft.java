// Stand-in for a game class.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.AbstractClientPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public ClientLevel level;
    public AbstractClientPlayer player;
    public ClientPacketListener connection;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the field even with no player, whereas the game's getConnection gives null when
     * player is null.
     */
    public ClientPacketListener getConnection() {
        return connection;
    }
}
