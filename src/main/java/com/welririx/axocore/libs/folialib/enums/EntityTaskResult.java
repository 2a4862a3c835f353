package com.welririx.axocore.libs.folialib.enums;

/**
 * Result from a wrapped task targeted at an {@link org.bukkit.entity.Entity}.
 *
 */
public enum EntityTaskResult {
    /**
     * Constants other than SUCCESS say whether the entity or its scheduler was retired.
     */
    SUCCESS,
    ENTITY_RETIRED,
    SCHEDULER_RETIRED;
}
