// Stand-in for a Mixin class.
package org.spongepowered.asm.mixin;

public @interface Mixin {
    Class<?>[] value();
}
