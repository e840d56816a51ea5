/*
 * Describes one pager page: its title, width weight, fragment class name and argument bundle.
 * create builds one from a fragment class with an empty bundle.
 */
package app.fragmentpager;

import android.os.Bundle;

public final class PagerItem {
    public final CharSequence title;
    public final float weight;
    public final String className;
    public final Bundle args;

    public PagerItem(String title, String className, Bundle args) {
        this.title = title;
        // The weight is always 1, meaning full pager width, for items built through this
        // constructor.
        this.weight = 1.f;
        this.className = className;
        this.args = args;
    }

    public static PagerItem create(String line, Class type) {
        Bundle args = new Bundle();
        return new PagerItem(line, type.getName(), args);
    }
}
