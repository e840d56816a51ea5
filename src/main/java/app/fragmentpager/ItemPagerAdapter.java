/*
 * Pager adapter over a PagerItemList that creates each page's fragment by class name, passing the
 * item's args with its position added. It tracks instantiated fragments through weak references
 * keyed by position. It extends FragmentPagerAdapter through its single-argument constructor, and
 * every page gets full width regardless of the item's weight.
 */
package app.fragmentpager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.lang.ref.WeakReference;

import androidx.collection.SparseArrayCompat;

public final class ItemPagerAdapter extends FragmentPagerAdapter {

    public final PagerItemList items;
    public final SparseArrayCompat<WeakReference<Fragment>> fragmentHolder;

    public ItemPagerAdapter(FragmentManager fm, PagerItemList items) {
        super(fm);
        this.items = items;
        fragmentHolder = new SparseArrayCompat(items.size());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The reference is dropped before the superclass detaches the fragment, so fragmentHolder
        // stops pointing at a page the pager no longer shows.
        fragmentHolder.remove(position);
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
        // Fixed at 1.0, so PagerItem.weight has no effect with this adapter.
        return 1.0f;
    }

    @Override
    public Fragment getItem(int position) {
        final PagerItem item = items.get(position);
        // The position is stored under "FragmentPagerItem:Position" in the item's shared bundle
        // before the fragment is created with it as arguments.
        item.args.putInt("FragmentPagerItem:Position", position);
        return Fragment.instantiate(
                items.context, item.className, item.args
        );
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass finds the fragment by the tag "android:switcher:<container id>:<position>"
        // and builds it through getItem only when it is not there yet.
        final Fragment fragment = (Fragment) super.instantiateItem(container, position);

        final WeakReference<Fragment> ref = new WeakReference<>(fragment);
        // A weak reference lets the map hold the fragment without keeping it alive on its own.
        fragmentHolder.put(position, ref);

        return fragment;
    }
}
