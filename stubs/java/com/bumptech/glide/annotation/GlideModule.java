// Stand-in for Glide's @GlideModule annotation; no annotation processor reads it here.
package com.bumptech.glide.annotation;

/**
 * No glideName element here, unlike Glide's annotation.
 */
public @interface GlideModule {
}
