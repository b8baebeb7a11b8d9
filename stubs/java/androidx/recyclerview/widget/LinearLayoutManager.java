// Stand-in for AndroidX's LinearLayoutManager: the stand-in RecyclerView always lays its items out
// in a vertical line.
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Not a LayoutManager here; AndroidX's class extends RecyclerView.LayoutManager and defaults to
 * vertical.
 */
public class LinearLayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
