// Stand-in for a game class.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.entity.ClientAvatarEntity;
import net.minecraft.world.entity.player.Player;

public class AbstractClientPlayer extends Player implements ClientAvatarEntity {
    /**
     * Takes only a UUID; the game's constructor takes the client level and a game profile.
     */
    public AbstractClientPlayer(UUID uuid) {
        super(uuid);
    }
}
