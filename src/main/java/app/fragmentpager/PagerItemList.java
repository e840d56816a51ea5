package app.fragmentpager;

import android.content.Context;

import java.util.ArrayList;

/**
 * An ArrayList implementation which keeps a reference to a {@link Context}.
 */
public final class PagerItemList extends ArrayList<PagerItem> {
    /**
     * Context the adapters pass to Fragment.instantiate; it is held as long as the list.
     */
    public final Context context;

    public PagerItemList(Context context) {
        this.context = context;
    }
}
