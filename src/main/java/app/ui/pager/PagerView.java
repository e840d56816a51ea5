/*
 * Adapts ViewPager's page-change callbacks to the app's own PageListener. The overload wraps a
 * PageListener in a ViewPager.OnPageChangeListener and forwards each callback with its arguments
 * reordered.
 */
package app.ui.pager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The app's ViewPager. Screens that follow its pages register a PageListener.
 */
public class PagerView extends ViewPager {

    public interface PageListener {
        void onPageScrolled(float positionOffset, int position);

        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }

    public PagerView(Context context) {
        super(context);
    }

    public PagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every call registers a fresh anonymous wrapper that is neither stored nor returned. Adding
     * the same PageListener twice therefore delivers every event to it twice, and no handle exists
     * for removeOnPageChangeListener.
     */
    public void addOnPageChangeListener(PageListener listener) {
        // Here the argument is an OnPageChangeListener, so this resolves to ViewPager's own
        // overload and does not recurse into this method.
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The offset comes first and the position second, the reverse of ViewPager's
                // order. positionOffsetPixels is dropped.
                listener.onPageScrolled(positionOffset, position);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }
}
