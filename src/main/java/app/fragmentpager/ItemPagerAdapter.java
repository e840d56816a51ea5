package app.fragmentpager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.k0_2;
import androidx.fragment.app.q0_2;

import java.lang.ref.WeakReference;

import app.collection.IntSparseArray;
import app.util.DimensionUtils;

/**
 * Tracks its fragments by position through weak references, so this map never keeps a fragment
 * alive.
 */
public final class ItemPagerAdapter extends k0_2 {

    public final PagerItemList items;
    public final IntSparseArray<WeakReference<Fragment>> fragmentRefs;

    public ItemPagerAdapter(FragmentManager fm, PagerItemList items) {
        super(fm);
        this.items = items;
        fragmentRefs = new IntSparseArray(items.size());
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        final IntSparseArray<WeakReference<Fragment>> fragmentRefs = this.fragmentRefs;
        // Searches the first size keys for position. A negative result means nothing is recorded
        // for it, so there is nothing to clear.
        final int index = DimensionUtils.binarySearch(
                fragmentRefs.size, position, fragmentRefs.keys
        );
        if (index >= 0) {
            final Object ref = fragmentRefs.values[index];
            // Marks the slot deleted and flags compaction instead of shifting the arrays. A slot
            // that is already deleted is left alone.
            if (ref != IntSparseArray.DELETED) {
                fragmentRefs.values[index] = IntSparseArray.DELETED;
                fragmentRefs.garbage = true;
            }
        }
        super.a(container, position, object);
    }

    @Override
    public int c() {
        return items.size();
    }

    @Override
    public CharSequence d(int position) {
        return items.get(position).title;
    }

    @Override
    public float e(int position) {
        // Always 1, matching the weight every PagerItem gets.
        return 1.0f;
    }

    @Override
    public Object f(ViewGroup container, int position) {
        if (d == null) {
            d = new androidx.fragment.app.a_2(b);
        }

        // The position doubles as the item id, so the tag follows the position, not the item.
        final long itemId = position;

        // Do we already have this fragment?
        String name ="android:switcher:" + container.getId() + ":" + itemId;
        Fragment fragment = b.D(name);
        if (fragment != null) {
            d.b(new q0_2.a_2(fragment, 7));
        } else {
            final PagerItem item = items.get(position);
            // Overwrites the position in the item's own args before each instantiation.
            item.args.putInt("FragmentPagerItem:Position", position);
            fragment = Fragment.instantiate(
                    items.context, item.className, item.args
            );
            // Same tag as the lookup above, so a later call finds this fragment again.
            d.h(container.getId(), fragment, "android:switcher:" + container.getId() + ":" + itemId, 1);
        }

        if (fragment != e) {
            fragment.setMenuVisibility(false);
            if (c == 1) {
                d.k(fragment, androidx.lifecycle.i_2.b_2.STARTED);
            } else {
                fragment.setUserVisibleHint(false);
            }
        }

        final WeakReference<Fragment> ref = new WeakReference<>(fragment);
        // Replaces any earlier entry for this position with the fragment just returned.
        fragmentRefs.put(position, ref);

        return fragment;
    }
}
