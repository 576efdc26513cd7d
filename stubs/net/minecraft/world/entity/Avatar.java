// Stand-in for a game class.
package net.minecraft.world.entity;

import java.util.UUID;

public abstract class Avatar {
    public int hurtTime;
    public int deathTime;
    private final UUID uuid;

    /**
     * The game's entities get a random UUID that can be reset later; here it is fixed at
     * construction.
     */
    protected Avatar(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUUID() {
        return uuid;
    }
}
