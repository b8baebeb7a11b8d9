// Stand-in for AdMob's mediation adapter class, which the app names as the key of its network extras.
package com.google.ads.mediation.admob;

/**
 * Empty here; the SDK's class is a working mediation adapter.
 */
public final class AdMobAdapter {
}
