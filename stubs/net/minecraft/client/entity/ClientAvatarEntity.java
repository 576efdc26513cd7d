// Stand-in for a game class.
package net.minecraft.client.entity;

public interface ClientAvatarEntity {}
