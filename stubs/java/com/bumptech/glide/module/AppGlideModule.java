// Stand-in for Glide's AppGlideModule, the base of the app's Glide module.
package com.bumptech.glide.module;

/**
 * Empty here; Glide's class has applyOptions and isManifestParsingEnabled.
 */
public abstract class AppGlideModule {
}
