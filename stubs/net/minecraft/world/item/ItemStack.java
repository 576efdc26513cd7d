// Stand-in for a game class.
package net.minecraft.world.item;

/**
 * hasFoil is just the given flag; the game's ItemStack derives it from the stack.
 */
public record ItemStack(boolean hasFoil) {}
