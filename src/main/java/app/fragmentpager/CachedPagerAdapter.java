package app.fragmentpager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.o0_2;

import java.lang.ref.WeakReference;

import app.collection.IntSparseArray;
import app.util.DimensionUtils;

/**
 * Tracks its fragments by position through weak references, like ItemPagerAdapter.
 */
public final class CachedPagerAdapter extends o0_2 {

    public final PagerItemList items;
    public final IntSparseArray<WeakReference<Fragment>> fragmentRefs;

    public CachedPagerAdapter(FragmentManager fm, PagerItemList items) {
        super(fm, 0);
        this.items = items;
        fragmentRefs = new IntSparseArray(items.size());
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        final IntSparseArray<WeakReference<Fragment>> fragmentRefs = this.fragmentRefs;
        final int index = DimensionUtils.binarySearch(
                fragmentRefs.size, position, fragmentRefs.keys
        );
        if (index >= 0) {
            final Object ref = fragmentRefs.values[index];
            // Only a live slot is marked deleted and flagged for compaction; the key stays until
            // then.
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
        // Always 1 in practice, since PagerItem fixes weight at 1.
        return items.get(position).weight;
    }

    @Override
    public Fragment l(int position) {
        // Builds a new fragment on every call, after writing this position into the item's args.
        final PagerItem item = items.get(position);
        item.args.putInt("FragmentPagerItem:Position", position);
        final Fragment fragment = Fragment.instantiate(
                items.context, item.className, item.args
        );
        return fragment;
    }

    @Override
    public Object f(ViewGroup container, int position) {
        final Object ret = super.f(container, position);
        // The cast requires the superclass to return a Fragment here.
        final WeakReference<Fragment> ref = new WeakReference<>(
                (Fragment) ret
        );
        fragmentRefs.put(position, ref);
        return ret;
    }
}
