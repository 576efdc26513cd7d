// Stand-in for a game class.
package net.minecraft.client.renderer.entity.state;

public class HumanoidRenderState {}
