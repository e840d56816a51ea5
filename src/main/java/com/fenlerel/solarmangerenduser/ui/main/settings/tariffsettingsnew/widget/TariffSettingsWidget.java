/*
 * A horizontal strip of tariff blocks that together span hours 0 to 24, each block as wide as its
 * hours allow. Adding, replacing and the adapter's removal callback all go through updateItems.
 * updateItems sorts the items and derives each block's hours from consecutive start times;
 * adjustWidths then turns hours into pixel widths before the list goes to TariffSettingsAdapter.
 * paddingDp, itemCount and minWidthCount are state shared by these steps, and only updateItems
 * sets paddingDp, so later calls reuse the last padding. After an add, remove or replace, the
 * listener hears onAllDaysCovered when exactly 7 items are held, and onPartialDays otherwise.
 */
package com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettingsnew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tariff.DayType;
import tariffsettings.TariffItemComparator;
import app.tariffs.TariffSettingsAdapter;

import com.fenlerel.solarmangerenduser.data.model.local.TariffSettingsItemModel;
import com.fenlerel.solarmangerenduser.helion.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The widget acts as the adapter's listener, set in the constructor, so selections and removals in
 * the list come back here.
 */
public final class TariffSettingsWidget extends ConstraintLayout implements TariffSettingsAdapter.Listener {
    public static final int DEFAULT_FLAG = 0;
    public TariffSettingsAdapter adapter;
    /**
     * The item count from the last updateItems call. adjustWidths reserves a 3 dp gap for each of
     * these items, even when it lays out only a subset.
     */
    public int itemCount;
    public DayType tariffType;
    /**
     * The number of blocks already pinned at the minimum width. adjustWidths adds to it while
     * recursing and subtracts that much space; updateItems resets it to 0 before each layout.
     */
    public int minWidthCount;
    /**
     * The padding in dp subtracted from the screen width; a value of exactly 56 also tells the
     * adapter the day is fully covered.
     */
    public float paddingDp;
    public RecyclerView tariffSettingsRv;
    public TariffSettingsListener listener;

    public TariffSettingsWidget(Context context, AttributeSet attributeSet)
    {
        this(context, attributeSet, 0);
    }

    public TariffSettingsWidget(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        View inflatedView = inflate(getContext(), R.layout.widget_tariff_settings, this);
        View findViewById = inflatedView.findViewById(R.id.tariff_settings_widget_rv);

        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tariff_settings_widget_rv)");

        tariffSettingsRv = (RecyclerView) findViewById;
        // The adapter is created here, with this widget as its listener, so it exists before any
        // update method reads it.
        adapter = new TariffSettingsAdapter();
        adapter.setListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tariffSettingsRv.setLayoutManager(layoutManager);
        tariffSettingsRv.setAdapter(adapter);
    }

    /**
     * The minimum block width in pixels: the screen width less 150 px, split into 24 slots with
     * integer division, then multiplied by 3.5. On a 1080 px screen, 930 / 24 = 38, which gives
     * 133 px.
     */
    private float getMinWidthItem() {
        return ((getContext().getResources().getDisplayMetrics().widthPixels - 150) / 24) * 3.5f;
    }

    public final List<TariffSettingsItemModel> getItems() {
        return adapter.getItems();
    }

    @Override
    public final void onItemSelected(TariffSettingsItemModel tariffSettingsItemModel, ArrayList<TariffSettingsItemModel> arrayList) {
        if (this.listener != null) {
            this.listener.onItemChanged(tariffSettingsItemModel, this.tariffType, arrayList);
        }
    }

    /**
     * The counterpart of addItem: the remaining blocks are laid out again, then the listener hears
     * whether all 7 are still there.
     */
    @Override
    public final void onItemRemoved(TariffSettingsItemModel tariffSettingsItemModel, ArrayList<TariffSettingsItemModel> remaining) {
        this.minWidthCount = 0;
        // Unlike addItem, this passes false for updateSettings.
        updateItems(remaining, paddingDp, false);
        if (remaining.size() == 7) {
            if (this.listener != null) {
                this.listener.onAllDaysCovered();
            }
        } else if (this.listener != null) {
            this.listener.onPartialDays();
        }
    }

    /**
     * The new item is appended to a copy of the adapter's list, and updateItems sorts it into
     * place, so the append position doesn't matter; a duplicate is added like any other item.
     */
    public final void addItem(TariffSettingsItemModel item, boolean smartTabIsActive) {
        this.minWidthCount = 0;
        List<TariffSettingsItemModel> items = adapter.getItems();
        ArrayList<TariffSettingsItemModel> arrayList = new ArrayList<>(items);
        arrayList.add(item);
        updateItems(arrayList, paddingDp, smartTabIsActive);
        if (arrayList.size() == 7) {
            if (this.listener != null) {
                this.listener.onAllDaysCovered();
            }
        } else if (this.listener != null) {
            this.listener.onPartialDays();
        }
    }

    /**
     * Computes width as pixels per hour: the screen width less the padding, a 3 dp gap for each of
     * itemCount and the space of pinned blocks, divided by the hours of the given items. Any block
     * that would fall below the minimum is pinned at it, and the rest are laid out again in the
     * remaining space. Each round pins at least one block, so the recursion ends.
     */
    public final void adjustWidths(List<TariffSettingsItemModel> items) {
        boolean shouldAdjust;
        float minWidthItem = getMinWidthItem();
        int totalInterval = 0;
        for (TariffSettingsItemModel t : items) {
            totalInterval += t.getTimeInterval();
        }
        // Example with a 1080 px screen at density 1, padding 56, blocks of 1 and 23 hours and a
        // minimum of 133 px. Width is (1080 − 56 − 6) / 24 ≈ 42.4, so the 1-hour block is pinned
        // at 133. The 23-hour block then gets (1080 − 56 − 6 − 133) / 23 × 23 = 885 px.
        float width = (getContext().getResources().getDisplayMetrics().widthPixels -
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp, getResources().getDisplayMetrics()) -
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, getResources().getDisplayMetrics()) * itemCount -
                minWidthCount * getMinWidthItem()) / totalInterval;

        // This pass only detects whether any block falls below the minimum; the pinning is done
        // below.
        Iterator<TariffSettingsItemModel> iterator = items.iterator();
        for (; ; ) {
            if (!iterator.hasNext()) {
                shouldAdjust = false;
                break;
            }
            int interval = iterator.next().getTimeInterval();
            if (interval * width < minWidthItem) {
                shouldAdjust = true;
                break;
            }
        }
        if (shouldAdjust) {
            // items below the minimum width get it fixed, the rest are laid out again
            ArrayList<TariffSettingsItemModel> smallItems = new ArrayList<>();
            for (TariffSettingsItemModel model : items) {
                if (model.getTimeInterval() * width < minWidthItem) {
                    model.setWidth(minWidthItem);
                    minWidthCount++;
                } else
                    smallItems.add(model);
            }
            adjustWidths(smallItems);
        } else {
            // No block falls below the minimum, so each gets its hours times the pixels per hour.
            for (TariffSettingsItemModel model : items) {
                model.setWidth(model.getTimeInterval() * width);

            }
        }
    }

    /**
     * sortedWith returns a new list that holds the same item objects, so hours and widths are
     * written onto the caller's items.
     */
    public final void updateItems(List<? extends TariffSettingsItemModel> items, float paddingDp, boolean updateSettings) {
        Intrinsics.checkNotNullParameter(items, "items");
        minWidthCount = 0;
        Display display = tariffSettingsRv.getDisplay();
        if (display != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            tariffSettingsRv.getDisplay().getRealMetrics(displayMetrics);
        }
        itemCount = items.size();
        this.paddingDp = paddingDp;
        List<TariffSettingsItemModel> sortedTariffSettingsItems = CollectionsKt.sortedWith(items, new TariffItemComparator());
        // Only a padding of exactly 56 dp marks full coverage; updateTariffPrice repeats this
        // test.
        boolean fullCoverage = this.paddingDp == 56.0f;
        int index = 0;
        for (TariffSettingsItemModel t : sortedTariffSettingsItems) {
            // Each block runs from its start hour to the next block's start hour, and the last
            // block runs to 24. Sorted starts "00:00", "06:00" and "22:00" give 6, 16 and 2 hours.
            // A start that parseHour can't read counts as hour 0.
            t.setTimeInterval((index + 1 < sortedTariffSettingsItems.size() ? TimeParser.parseHour(sortedTariffSettingsItems.get(index + 1).getFrom()) : 24) -
                    TimeParser.parseHour(t.getFrom()));
            index++;
        }
        // Widths are set before the list reaches the adapter, so it binds blocks with their final
        // sizes.
        adjustWidths(sortedTariffSettingsItems);
        adapter.setItems(sortedTariffSettingsItems, fullCoverage, updateSettings);
    }

    /**
     * Only prices change, so hours, widths and the coverage callbacks are left alone; an empty
     * adapter list leaves everything unchanged.
     */
    public final void updateTariffPrice(String tariff, Float price, boolean smartTabIsActive) {
        int i;
        boolean notEmpty = !adapter.getItems().isEmpty();
        if (notEmpty) {
            if (paddingDp == 56.0f) {
                i = 1;
            } else {
                i = 0;
            }
            Stream<TariffSettingsItemModel> stream = adapter.getItems().stream();
            TariffPriceUpdater priceUpdater = new TariffPriceUpdater(tariff, price);
            // peek runs TariffPriceUpdater on each item as the stream is collected, changing the
            // items in place; the collected list holds the same objects in the same order.
            List<TariffSettingsItemModel> collect = stream.peek(priceUpdater::invoke).collect(Collectors.toList());
            Intrinsics.checkNotNullExpressionValue(collect, "tariff: String, price: F\u2026lect(Collectors.toList())");
            adapter.setItems(collect, i != 0, smartTabIsActive);
        }
    }

    /**
     * After newItem's fields are copied onto the item equal to oldItem, the list is laid out
     * again, because a new start hour changes the hours of that block and its neighbour. The
     * coverage callback fires even for an empty list, which gives onPartialDays.
     */
    public final void replaceItem(final TariffSettingsItemModel newItem, TariffSettingsItemModel oldItem, boolean smartTabIsActive) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        this.minWidthCount = 0;
        List<TariffSettingsItemModel> items = adapter.getItems();
        List<TariffSettingsItemModel> collect;
        if (!items.isEmpty()) {
            Stream<TariffSettingsItemModel> stream = items.stream();
            ItemReplacer itemReplacer = new ItemReplacer(oldItem, newItem);
            collect = stream.peek(itemReplacer::invoke).collect(Collectors.toList());
            Intrinsics.checkNotNullExpressionValue(collect, "newItem: TariffSettingsI\u2026lect(Collectors.toList())");
            updateItems(collect, paddingDp, smartTabIsActive);
        }
        // items is the list read before the replacement; replacing keeps the count, so 7 still
        // means all covered.
        if (items.size() == 7) {
            if (this.listener != null) {
                this.listener.onAllDaysCovered();
            }
        } else if (this.listener != null) {
            this.listener.onPartialDays();
        }
    }

    /**
     * onItemChanged carries a selection from the adapter; the other two callbacks report, after an
     * add, remove or replace, whether exactly 7 items are held.
     */
    public interface TariffSettingsListener {
        void onAllDaysCovered();

        void onItemChanged(TariffSettingsItemModel tariffSettingsItemModel, DayType dayType, ArrayList<TariffSettingsItemModel> arrayList);

        void onPartialDays();
    }

    public static final class TimeParser {
        /**
         * Reads the hour before the first colon, so "08:30" gives 8. Null, "8", and "08:" (its
         * empty tail is dropped, leaving one part) all give 0. A non-numeric first part such as
         * "ab:cd" makes parseInt throw NumberFormatException.
         */
        public static int parseHour(String s) {
            if (s != null) {
                List<String> parts = new Regex(":").split(s, 0);
                Collection<String> nonEmptyParts = CollectionsKt.emptyList();
                // drop the trailing empty parts
                if (!parts.isEmpty()) {
                    ListIterator<String> iterator = parts.listIterator(parts.size());
                    while (iterator.hasPrevious()) {
                        if (iterator.previous().length() != 0) {
                            // After previous(), nextIndex is the index of the last non-empty part,
                            // so take keeps everything up to and including it.
                            nonEmptyParts = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                            break;
                        }
                    }
                }
                String[] strArr = nonEmptyParts.toArray(new String[0]);
                // At least two parts must remain, meaning a colon followed by something non-empty.
                if (strArr.length >= 2) {
                    return Integer.parseInt(strArr[0]);
                }
            }
            return 0;
        }
    }
}
