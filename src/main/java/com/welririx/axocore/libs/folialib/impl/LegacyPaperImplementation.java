/*
 * Paper scheduler variant that reuses the legacy Spigot implementation, passing FoliaLib upward.
 */
package com.welririx.axocore.libs.folialib.impl;

import com.welririx.axocore.libs.folialib.FoliaLib;

public class LegacyPaperImplementation extends LegacySpigotImplementation {
    public LegacyPaperImplementation(FoliaLib foliaLib) {
        super(foliaLib);
    }
}
