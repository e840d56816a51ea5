/*
 * Static helpers for the app's UI text and Kotlin-style collections. Most methods wrap a string in
 * an HTML font tag whose colour comes from a colour resource, or from which OEM is current, for
 * later HTML rendering. Other methods build or normalize lists, search a view tree for an id,
 * format a watt value and strip typed text from an edit. The shared AppUtils instances serve as
 * sentinels; LazyValue compares against UNINITIALIZED by identity.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.helion.R;

import app.util.collections.ArrayUtilsKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AppUtils {

    public static String htmlBlackBold(Context context, String text) {
        // The resource colour is an ARGB int. Masking with 0xFFFFFF drops the alpha byte, and %06X
        // zero-pads to six hex digits, so 0xFF1A2B3C becomes "#1A2B3C". Every colour helper below
        // builds its tag the same way.
        return "<font color=" + String.format("#%06X", Integer.valueOf(context.getResources().getColor(R.color.base_black) & 0xFFFFFF)) + "><b>" + text + "</b></font>";
    }

    public static String htmlPvConsumption(Context context, String text) {
        return "<font color=" + String.format("#%06X", Integer.valueOf(context.getResources().getColor(R.color.pv_consumption_color) & 0xFFFFFF)) + ">" + text + "</font>";
    }
    public static String sensorStatusHtml(Context context, String text) {
        return "<font color=" + String.format("#%06X", Integer.valueOf(context.getResources().getColor(R.color.sensor_status_text_color) & 0xFFFFFF)) + ">" + text + "</font>";
    }

    public static String sensorStatusBoldHtml(Context context, String text) {
        return "<font color=" + String.format("#%06X", Integer.valueOf(context.getResources().getColor(R.color.sensor_status_text_color) & 0xFFFFFF)) + "><b>" + text + "</b></font>";
    }

    /**
     * Always returns a new mutable ArrayList, unlike listOf, whose result may be fixed-size.
     */
    public static final ArrayList arrayListOf(Object... elements) {
        return elements.length == 0 ? new ArrayList() : new ArrayList(Arrays.asList(elements));
    }

    // Sentinel marking a lazy value that has not been computed yet.
    public static final AppUtils UNINITIALIZED = new AppUtils();
    public static final AppUtils instanceB = new AppUtils();
    public static final AppUtils instanceC = new AppUtils();
    public static final AppUtils instanceD = new AppUtils();
    /**
     * One shared zero-length array, which has no elements to modify.
     */
    public static final kotlin.coroutines.Continuation[] EMPTY_CONTINUATIONS = new kotlin.coroutines.Continuation[0];

    public AppUtils() {}

    /**
     * Lists of size 0 or 1 are swapped for the library's empty list or an immutable singleton.
     * Larger lists are returned as the same object. A null list throws on size().
     */
    public static final List normalizeList(List list) {
        int size = list.size();
        if (size != 0) {
            if (size == 1) {
                return singletonListOf((Object)list.get((int)0));
            }
        } else {
            return CollectionsKt.emptyList();
        }
        return list;
    }


    /**
     * A negative count means an int counter wrapped past Integer.MAX_VALUE.
     */
    public static void checkCountOverflow(int i) {
        if (i < 0) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * The min test runs first, so if min > max any value below min yields min and any other value
     * yields max.
     */
    public static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }


    /**
     * Searches only the children, never the passed view itself. Each child's findViewById checks
     * that child and its descendants, and the first match in child-index order wins. A
     * non-ViewGroup gives null.
     */
    public static View findViewByIdDeep(View view, int id) {
        View foundView;
        if (!(view instanceof ViewGroup)) {
            return null;
        } else {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                foundView = childAt.findViewById(id);
                if (foundView != null) {
                    return foundView;
                }
            }
            return null;
        }
    }

    /**
     * At 1000 or more, the German integer format groups digits with "." (12345.6 gives "12.346").
     * With z false the dots become apostrophes, giving "12'346W". Smaller and negative values are
     * only rounded, so 999.6 gives "1000W" with no grouping.
     */
    public static String getDisplayUnit(double d, boolean z) {
        if (d >= 1000.0d) {
            String format = NumberFormat.getIntegerInstance(Locale.GERMANY).format(d);
            return z ? format + "W" : format.replace(".", "'") + "W";
        }
        return String.format("%sW", new DecimalFormat("#").format((long) Math.round(d)));
    }


    public static final List singletonListOf(Object element) {
        List singletonList = Collections.singletonList(element);
        // Fails fast with a Kotlin null-check error if the platform call ever returned null.
        Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(element)");
        return singletonList;
    }


    public static final List listOf(Object... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // An empty array maps to the library's shared empty list rather than a new wrapper.
        return elements.length > 0 ? ArrayUtilsKt.asFixedSizeList(elements) : CollectionsKt.emptyList();
    }

    // The text without the count characters typed at start, or without its last character when
    // nothing was typed or the edit replaced the whole text.
    public static String withoutTypedText(CharSequence s, int start, int count) {
        // Example: "abcd" with start 1 and count 2 gives "a" + "d" = "ad", and count 0 gives
        // "abc". An empty text reaches substring(0, -1) and throws
        // StringIndexOutOfBoundsException.
        String text = s.toString();
        return count > 0 && count < text.length()
                ? text.substring(0, start) + text.substring(start + count)
                : text.substring(0, text.length() - 1);
    }

    public static String boldHtml(String text) {
        return "<b>" + text + "</b>";
    }

    /**
     * The colour is chosen by which OEM is current. The first matching check wins, and any other
     * OEM gets the last colour.
     */
    public static String oemColoredHtml(String text) {
        StringBuilder sb;
        if (Oem.EZEE.isCurrent()) {
            sb = new StringBuilder("<font color=\"#00975F\">");
        } else if (Oem.HOME_ENERGY_CONNECT.isCurrent()) {
            sb = new StringBuilder("<font color=\"#00925B\">");
        } else {
            sb = new StringBuilder("<font color=\"#4CCD37\">");
        }
        return sb.append(text).append("</font>").toString();
    }

    public static String color5E6774BoldHtml(Context context, String text) {
        return "<font color=" + String.format("#%06X", Integer.valueOf(context.getResources().getColor(R.color.color_5E6774) & 0xFFFFFF)) + "><b>" + text + "</b></font>";
    }


    public static String invitedUsersActiveHtml(Context context, String text) {
        return "<font color=" + String.format("#%06X", Integer.valueOf(context.getResources().getColor(R.color.invited_users_status_active) & 0xFFFFFF)) + ">" + text + "</font>";
    }

    public static String valueHtml(Context context, String text) {
        return "<font color=" + String.format("#%06X", Integer.valueOf(context.getResources().getColor(R.color.value_color) & 0xFFFFFF)) + ">" + text + "</font>";
    }

    public static String gridConsumptionHtml(Context context, String text) {
        return "<font color=" + String.format("#%06X", Integer.valueOf(context.getResources().getColor(R.color.grid_consumption_color) & 0xFFFFFF)) + ">" + text + "</font>";
    }

    public static String color5E6774Html(Context context, String text) {
        return "<font color=" + String.format("#%06X", Integer.valueOf(context.getResources().getColor(R.color.color_5E6774) & 0xFFFFFF)) + ">" + text + "</font>";
    }

    public static String sensorStatusTextBoldHtml(Context context, String text) {
        return "<font color=" + String.format("#%06X", Integer.valueOf(context.getResources().getColor(R.color.sensor_status_text_color) & 0xFFFFFF)) + "><b>" + text + "</b></font>";
    }


}
