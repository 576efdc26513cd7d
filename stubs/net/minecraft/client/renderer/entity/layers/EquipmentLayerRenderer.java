// Stand-in for a game class.
package net.minecraft.client.renderer.entity.layers;

public class EquipmentLayerRenderer {}
