// Stand-in for a game class.
package net.minecraft.client.renderer;

public interface SubmitNodeCollector {}
