package com.velocitypowered.api.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in of Velocity's Subscribe: marks a method that receives the event it takes. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Subscribe {
}
