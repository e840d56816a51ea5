package app.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.cardview.widget.CardView$a;

import com.google.android.gms.internal.measurement.f_2;
import com.google.android.gms.internal.measurement.h;
import com.google.android.gms.internal.measurement.i_2;
import com.google.android.gms.internal.measurement.j_2;
import com.google.android.gms.internal.measurement.l_2;
import com.google.android.gms.internal.measurement.o;
import com.google.android.gms.internal.measurement.p_2;
import com.google.android.gms.internal.measurement.r4_2;
import com.google.android.gms.internal.measurement.ra_2;
import com.google.android.gms.internal.measurement.t_2;
import com.google.android.gms.internal.measurement.v3_2;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.helion.R;

import cardview.CardViewDelegate;
import cardview.RoundRectDrawable;
import cardview.ShadowConstants;

import app.util.collections.ArrayAsList;
import app.util.collections.ArrayUtilsKt;
import app.util.collections.EmptyList;

import app.di3.ComponentContainer;
import app.di3.ComponentInvoker;

import coroutines.Continuation;

import datetime.DateUtils;

import app.support.HtmlFormat;

import html.HtmlBuilder;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import packages.PackageUtils;

import permissions.AppOpsHelper;
import permissions.PermissionUtils;

import providers.Provider2;

import ranges.LongRange;

import net.lorralin.Reducer;

import results.AnalyticsFactory;
import results.AnalyticsResult;
import results.Converter;

import app.fields.HashCombiner;

import time.TimeUnit2;

import timing.Timer;

import units.DimensionUtils;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class AppUtils implements Provider2, Logger, Reducer, Timer, Converter, ComponentInvoker {

    /**
     * Masking with 0xFFFFFF drops the alpha byte, so %06X always yields six digits. Example:
     * 0xFF112233 gives "#112233".
     */
    public static String htmlBlackBold(Context context, String text) {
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
     * Returns 0 when granted, -1 when the permission check fails or no package name can be found,
     * and -2 when the permission passes but its app op is not allowed. A permission with no app op
     * counts as granted.
     */
    public static int getModCount(Context context, String str) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        int callingUid = -1;
        if (context.checkPermission(str, myPid, myUid) != -1) {
            String permissionToOp = PermissionUtils.permissionToOp(str);
            if (permissionToOp != null) {
                if (packageName == null) {
                    String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
                    if (packagesForUid == null || packagesForUid.length <= 0) {
                        return callingUid;
                    }
                    packageName = packagesForUid[0];
                }
                int myUid2 = android.os.Process.myUid();
                String packageName2 = context.getPackageName();
                boolean z = myUid2 == myUid && PackageUtils.isSamePackage(packageName2, packageName);
                // On API 29+ for this same app, the calling uid is checked first. The app's own
                // uid with its op package name is checked only if that passes.
                if (z && Build.VERSION.SDK_INT >= 29) {
                    AppOpsManager appOpsManager = AppOpsHelper.getAppOpsManager(context);
                    callingUid = AppOpsHelper.unsafeCheckOp(appOpsManager, permissionToOp, Binder.getCallingUid(), packageName);
                    if (callingUid == 0) {
                        callingUid = AppOpsHelper.unsafeCheckOp(appOpsManager, permissionToOp, myUid, AppOpsHelper.getOpPackageName(context));
                    }
                } else {
                    callingUid = PermissionUtils.checkOp(PermissionUtils.getSystemService(context, AppOpsManager.class), permissionToOp, packageName);
                }
                if (callingUid != 0) {
                    return -2;
                }
            }
            callingUid = 0;
        }
        return callingUid;
    }

    /**
     * The ArrayList constructor copies the elements, so later changes to the list do not reach the
     * passed array.
     */
    public static final ArrayList arrayListOf(Object... elements) {
        return elements.length == 0 ? new ArrayList() : new ArrayList(new ArrayAsList(elements, true));
    }

    @Override
    public Object getAppInstanceId() {
        return ra_2.q.a().b();
    }

    public static final int[] NAME_ID_TAG_ATTRS = new int[]{
            android.R.attr.name,
            android.R.attr.id,
            android.R.attr.tag,
    };

    public static final int[] NAME_TAG_ATTRS = new int[]{
            android.R.attr.name,
            android.R.attr.tag,
    };

    public static final int[] COORDINATOR_ATTRS = new int[]{
            R.attr.keylines, R.attr.statusBarBackground
    };

    public static final int[] LAYOUT_BEHAVIOR_ATTRS = new int[]{
            android.R.attr.layout_gravity,
            R.attr.layout_anchor,
            R.attr.layout_anchorGravity,
            R.attr.layout_behavior,
            R.attr.layout_dodgeInsetEdges,
            R.attr.layout_insetEdge,
            R.attr.layout_keyline
    };
    // Sentinel marking a lazy value that has not been computed yet.
    public static final AppUtils UNINITIALIZED = new AppUtils();
    public static final AppUtils instanceB = new AppUtils();
    public static final AppUtils instanceC = new AppUtils();
    public static final AppUtils instanceD = new AppUtils();
    public static final Continuation[] EMPTY_CONTINUATIONS = new Continuation[0];

    public AppUtils() {}

    /**
     * Empty lists become the shared EmptyList and one-element lists a singleton copy. Longer lists
     * are returned as the same instance.
     */
    public static final List normalizeList(List list) {
        int size = list.size();
        if (size != 0) {
            if (size == 1) {
                return singletonListOf((Object)list.get((int)0));
            }
        } else {
            return EmptyList.INSTANCE;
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
    public static final long durationOfInt(int i, TimeUnit2 unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        long l;
        // For units at or below SECONDS, any int converts to nanoseconds within range:
        // Integer.MAX_VALUE seconds is about 2.1e18 ns. The value can therefore be shifted
        // directly without the range check.
        if (unit.compareTo(TimeUnit2.SECONDS) <= 0) {
            l = DimensionUtils.convert(i, unit, TimeUnit2.NANOSECONDS) << 1;
        } else {
            l = AppUtils.durationOfLong(i, unit);
        }
        return l;
    }

    // Keeps nanosecond precision while the value fits, otherwise falls back to milliseconds.
    public static final long durationOfLong(long j, TimeUnit2 timeUnit) {
        Intrinsics.checkNotNullParameter(timeUnit, "unit");
        TimeUnit2 timeUnit3 = TimeUnit2.NANOSECONDS;
        // The nanosecond limit expressed in the caller's unit, so the range test runs before any
        // conversion can overflow.
        long l1 = DimensionUtils.convert(4611686018426999999L, timeUnit3, timeUnit);
        LongRange longRange = new LongRange(-l1, l1);
        if (longRange.contains(j)) {
            return DimensionUtils.convert(j, timeUnit, timeUnit3) << 1;
        }
        TimeUnit2 timeUnit2 = TimeUnit2.MILLISECONDS;
        Intrinsics.checkNotNullParameter(timeUnit2, "targetUnit");
        return AppUtils.toRawDuration(DateUtils.roundToMillis(timeUnit2.javaUnit.convert(j, timeUnit.javaUnit)));
    }

    /**
     * A member that exists must be a j_2. A missing member is only allowed for "hasOwnProperty",
     * which checks the g() value of the evaluated first argument.
     */
    public static p_2 invokeObjectMember(final l_2 obj, final t_2 call, final v3_2 context, final ArrayList args) {
        final String functionName = call.p;
        if (obj.a(functionName)) {
            final p_2 property = obj.q(functionName);
            if (property instanceof j_2) {
                return ((j_2) property).b(context, args);
            }
            throw new IllegalArgumentException(String.format("%s is not a function", functionName));
        } else {
            if (!"hasOwnProperty".equals(functionName)) {
                throw new IllegalArgumentException(String.format("Object has no function %s", functionName));
            }
            r4_2.h("hasOwnProperty", args, 1);
            if (obj.a(context.c((p_2) args.get(0)).g())) {
                return p_2.i;
            }
            return p_2.j;
        }
    }


    public static boolean objectsEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    // Stops at the first callback result equal to stopValue; when keepValue is set, only matching results are stored.
    public static f_2 applyToArray(f_2 array, v3_2 context, o callback, Boolean stopValue, Boolean keepValue) {
        f_2 result = new f_2();
        Iterator iterator = array.z();
        while (iterator.hasNext()) {
            int index = (Integer) iterator.next();
            if (array.D(index)) {
                p_2[] callbackArgs = new p_2[3];
                callbackArgs[0] = array.u(index);
                Double position = (double) index;
                callbackArgs[1] = new i_2(position);
                callbackArgs[2] = array;
                p_2 value = callback.b(context, Arrays.asList(callbackArgs));
                // On a stop match, the results collected so far are returned and the matching
                // value is not stored.
                if (value.h().equals(stopValue)) {
                    return result;
                }
                if (keepValue != null && !value.h().equals(keepValue)) {
                    continue;
                }
                result.C(index, value);
            }
        }
        return result;
    }

    public static p_2 reduceArray(f_2 array, v3_2 context, ArrayList args, boolean forward) {
        r4_2.i("reduce", args, 1);
        r4_2.j("reduce", args, 2);
        p_2 callback = context.c((p_2) args.get(0));
        if (!(callback instanceof j_2)) {
            throw new IllegalArgumentException("Callback should be a method");
        }
        p_2 accumulator;
        if (args.size() == 2) {
            accumulator = context.c((p_2) args.get(1));
            if (accumulator instanceof h) {
                throw new IllegalArgumentException("Failed to parse initial value");
            }
        } else {
            // Without an initial value there must be at least one element to seed the accumulator.
            if (array.s() == 0) {
                throw new IllegalStateException("Empty array with no initial value error");
            }
            accumulator = null;
        }
        j_2 function = (j_2) callback;
        int size = array.s();
        int index;
        if (forward) {
            index = 0;
        } else {
            index = size - 1;
        }
        int step = -1;
        int end = forward ? size - 1 : 0;
        if (forward) {
            step = 1;
        }
        // Without an initial value, the element at the start index seeds the accumulator and is
        // not passed to the callback.
        if (accumulator == null) {
            accumulator = array.u(index);
            index += step;
        }
        // Works in both directions because step flips the sign. Forward over size 3 visits 0, 1,
        // 2; backward visits 2, 1, 0. With an initial value and an empty array the product is
        // negative, so the initial value is returned untouched.
        for (; (end - index) * step >= 0; index += step) {
            // Indices for which D is false are skipped, as are their callback calls.
            if (array.D(index)) {
                p_2[] callbackArgs = new p_2[4];
                callbackArgs[0] = accumulator;
                callbackArgs[1] = array.u(index);
                Double position = (double) index;
                callbackArgs[2] = new i_2(position);
                callbackArgs[3] = array;
                accumulator = function.b(context, Arrays.asList(callbackArgs));
                // An h result from the callback aborts the whole reduce instead of being carried
                // on.
                if (accumulator instanceof h) {
                    throw new IllegalStateException("Reduce operation failed");
                }
            }
        }
        return accumulator;
    }

    // Encodes a millisecond count; the low bit marks millisecond precision.
    public static final long toRawDuration(long j) {
        return (j << 1) + 1L;
    }
    /**
     * Only children are searched. A view that is not a ViewGroup yields null even if its own id
     * matches. The first match in child order is returned.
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
     * Values of 1000 and up are grouped in German style, e.g. 12345 gives "12.345". The separator
     * then becomes an apostrophe unless z is set: "12'345W". Lower values, including all
     * negatives, are rounded to whole watts: 12.6 gives "13W".
     */
    public static String getDisplayUnit(double d, boolean z) {
        if (d >= 1000.0d) {
            String format = NumberFormat.getIntegerInstance(Locale.GERMANY).format(d);
            return z ? HashCombiner.withUnit(format, "W") : format.replace(".", "'") + "W";
        }
        return String.format("%sW", new DecimalFormat("#").format((long) Math.round(d)));
    }


    public static final List singletonListOf(Object element) {
        List singletonList = Collections.singletonList(element);
        Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(element)");
        return singletonList;
    }


    /**
     * No elements gives the shared EmptyList instead of a new list.
     */
    public static final List listOf(Object... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return elements.length > 0 ? ArrayUtilsKt.asFixedSizeList(elements) : EmptyList.INSTANCE;
    }

    public static String boldHtml(String text) {
        return HtmlFormat.wrap("<b>", text, "</b>");
    }

    public static String oemColoredHtml(String text) {
        StringBuilder sb;
        // The first matching Oem wins; any other Oem gets the last color.
        if (Oem.EZEE.isCurrent()) {
            sb = new StringBuilder("<font color=\"#00975F\">");
        } else if (Oem.HOME_ENERGY_CONNECT.isCurrent()) {
            sb = new StringBuilder("<font color=\"#00925B\">");
        } else {
            sb = new StringBuilder("<font color=\"#4CCD37\">");
        }
        return HtmlBuilder.build(sb, text, "</font>");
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


    public static Field viewFlagsField;
    public static boolean viewFlagsFieldFetched;

    public void setCardElevation(CardViewDelegate delegate, float f) {
        CardView$a cardDelegate = (CardView$a) delegate;
        RoundRectDrawable roundRectDrawable = (RoundRectDrawable) cardDelegate.a;
        boolean useCompatPadding = cardDelegate.this$0.getUseCompatPadding();
        boolean preventCornerOverlap = cardDelegate.this$0.getPreventCornerOverlap();
        // Only updates and invalidates the drawable when a value changed. The padding below is
        // recomputed on every call regardless.
        if (f != roundRectDrawable.cornerRadius || roundRectDrawable.addPaddingForCorners != useCompatPadding || roundRectDrawable.preventCornerOverlap != preventCornerOverlap) {
            roundRectDrawable.cornerRadius = f;
            roundRectDrawable.addPaddingForCorners = useCompatPadding;
            roundRectDrawable.preventCornerOverlap = preventCornerOverlap;
            roundRectDrawable.setColor(null);
            roundRectDrawable.invalidateSelf();
        }
        updateCardPadding(cardDelegate);
    }

    /**
     * Clears the bits with value 4 and 8 (mask -13) in View.mViewFlags, then ORs in i. Any other
     * bits set in i are also written.
     */
    public void setViewFlags(View view, int i) {
        // Marked as fetched even when the lookup fails, so the reflection lookup runs at most
        // once. A missing field makes every later call do nothing.
        if (!viewFlagsFieldFetched) {
            try {
                Field declaredField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField = declaredField;
                declaredField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            viewFlagsFieldFetched = true;
        }
        Field field = viewFlagsField;
        if (field != null) {
            try {
                int i2 = field.getInt(view);
                viewFlagsField.setInt(view, i | (i2 & -13));
            } catch (IllegalAccessException e) {
            }
        }
    }


    /**
     * Without compat padding all four values are 0. Otherwise vertical padding uses 1.5 times the
     * corner radius. Example: radius 4 with no overlap prevention gives 4 and 6.
     */
    public void updateCardPadding(CardViewDelegate d) {
        CardView$a cardDelegate = (CardView$a) d;
        if (!cardDelegate.this$0.getUseCompatPadding()) {
            cardDelegate.a(0, 0, 0, 0);
            return;
        }
        Drawable background = cardDelegate.a;
        float f = ((RoundRectDrawable) background).cornerRadius;
        float f2 = ((RoundRectDrawable) background).maxShadowSize;
        CardView cardView = cardDelegate.this$0;
        float horizontal;
        // Preventing corner overlap adds the part of the shadow not covered by
        // ShadowConstants.cornerFactor.
        if (cardView.getPreventCornerOverlap()) {
            horizontal = (float) ((1.0 - ShadowConstants.cornerFactor) * f2 + f);
        } else {
            horizontal = f;
        }
        int ceil = (int) Math.ceil(horizontal);
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        float f4 = f * 1.5F;
        int ceil2 = (int) Math.ceil(preventCornerOverlap ? (float) ((1.0 - ShadowConstants.cornerFactor) * f2 + f4) : f4);
        cardDelegate.a(ceil, ceil2, ceil, ceil2);
    }

    /**
     * Returns the encoded duration form, e.g. 1000 ms elapsed gives 2_000_000_000.
     */
    @Override
    public long getElapsedMicros() {
        return AppUtils.durationOfLong(SystemClock.elapsedRealtime(), TimeUnit2.MILLISECONDS);
    }

    @Override
    public AnalyticsResult toAnalyticsResult(Object bundle) {
        Bundle extras = (Bundle) bundle;
        return AnalyticsFactory.create(extras != null && extras.containsKey("google.messenger") ? null : extras);
    }

    @Override
    public void logCrashlyticsEvent(Bundle bundle) {
        // The bundle is ignored; this only writes a debug line when that tag is loggable at debug
        // level.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }
    /**
     * Only millisecond resolution; the last three digits are always 0.
     */
    @Override
    public long currentTimeMicros() {
        return System.currentTimeMillis() * 1000L;
    }


    @Override
    public Object getComponentsFromRegistrar(ComponentContainer container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }
}
