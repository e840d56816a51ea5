package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

/**
 * Inflates a list item from its parent's context, after the null check the adapters make on the
 * parent they are given.
 */
public final class ViewInflater {

    private ViewInflater() {
    }

    public static View inflate(ViewGroup checked, String name, int layout, ViewGroup parent, boolean attachToRoot) {
        Intrinsics.checkNotNullParameter(checked, name);
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, attachToRoot);
    }
}
