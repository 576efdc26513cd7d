// Stand-in for a game class.
package net.minecraft.client.gui.screens;

public class Screen {}
