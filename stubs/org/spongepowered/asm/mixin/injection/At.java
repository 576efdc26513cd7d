// Stand-in for a Mixin class.
package org.spongepowered.asm.mixin.injection;

public @interface At {
    String value();

    String target() default "";

    int ordinal() default -1;
}
