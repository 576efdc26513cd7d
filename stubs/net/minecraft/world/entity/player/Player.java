// Stand-in for a game class.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.entity.Avatar;

public abstract class Player extends Avatar {
    protected Player(UUID uuid) {
        super(uuid);
    }
}
