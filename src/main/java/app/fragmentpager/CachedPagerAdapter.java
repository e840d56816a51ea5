/*
 * Pager adapter that builds each page's fragment by class name from a PagerItemList entry. It
 * keeps a weak reference to every instantiated fragment, keyed by position. Page count, titles and
 * widths come straight from the list. instantiateItem records a reference after the superclass
 * returns the fragment, and destroyItem drops it before the superclass removes the page.
 */
package app.fragmentpager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.lang.ref.WeakReference;

import androidx.collection.SparseArrayCompat;

public final class CachedPagerAdapter extends FragmentStatePagerAdapter {

    public final PagerItemList items;
    public final SparseArrayCompat<WeakReference<Fragment>> fragmentRefs;

    public CachedPagerAdapter(FragmentManager fm, PagerItemList items) {
        // Behaviour 0 is FragmentStatePagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT.
        super(fm, 0);
        this.items = items;
        // The list size only sets the initial capacity. The map still grows if the list grows
        // later.
        fragmentRefs = new SparseArrayCompat(items.size());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).title;
    }

    @Override
    public float getPageWidth(int position) {
        // Unlike the fixed-width adapter, this honours each item's weight. A weight of 0.5 makes
        // the page half the pager width.
        return items.get(position).weight;
    }

    @Override
    public Fragment getItem(int position) {
        final PagerItem item = items.get(position);
        // The position is written into the item's own args bundle, so the same Bundle object is
        // reused and updated on every call for that item.
        item.args.putInt("FragmentPagerItem:Position", position);
        final Fragment fragment = Fragment.instantiate(
                items.context, item.className, item.args
        );
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Object ret = super.instantiateItem(container, position);
        final WeakReference<Fragment> ref = new WeakReference<>(
                (Fragment) ret
        );
        // Putting at a position already present replaces the earlier reference.
        fragmentRefs.put(position, ref);
        return ret;
    }
}
