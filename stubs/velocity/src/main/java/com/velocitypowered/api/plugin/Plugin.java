package com.velocitypowered.api.plugin;

/** Stand-in of Velocity's Plugin annotation, which velocity-plugin.json mirrors. */
public @interface Plugin {
    String id();

    String name() default "";

    String version() default "";

    String[] authors() default {};
}
