// Stand-in for a game class.
package com.mojang.blaze3d.vertex;

public class PoseStack {}
