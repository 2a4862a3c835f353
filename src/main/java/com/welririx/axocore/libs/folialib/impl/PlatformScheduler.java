package com.welririx.axocore.libs.folialib.impl;

/**
 * Interface utilized by FoliaLib's implementations for scheduling tasks.
 */
public interface PlatformScheduler extends ServerImplementation {

}
