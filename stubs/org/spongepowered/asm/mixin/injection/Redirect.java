// Stand-in for a Mixin class.
package org.spongepowered.asm.mixin.injection;

public @interface Redirect {
    String[] method();

    At at();
}
