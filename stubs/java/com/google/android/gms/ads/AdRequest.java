// Stand-in for the AdMob SDK's AdRequest: keeps the network extras that the app adds.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    private final Class<?> adapterClass;
    private final Bundle networkExtras;

    private AdRequest(Builder builder) {
        adapterClass = builder.adapterClass;
        networkExtras = builder.networkExtras;
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return adapterClass == this.adapterClass ? networkExtras : null;
    }

    public static class Builder {
        private Class<?> adapterClass;
        private Bundle networkExtras;

        /**
         * A second call replaces the first here; the SDK keeps one bundle per adapter class.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            this.adapterClass = adapterClass;
            this.networkExtras = networkExtras;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
