/*
 * A one-argument function run on each item of a list. The item that equals oldItem (a null-safe
 * equals) takes newItem's price, tariff and start time, while its identity and other fields stay
 * as they are. It changes the item in place and returns Unit, so replaceItem runs it through
 * stream peek, and the collected list holds the altered objects.
 */
package com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettingsnew.widget;

import com.fenlerel.solarmangerenduser.data.model.local.TariffSettingsItemModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemReplacer extends Lambda implements Function1 {
    public final TariffSettingsItemModel oldItem;

    public final TariffSettingsItemModel newItem;

    public ItemReplacer(TariffSettingsItemModel oldItem, TariffSettingsItemModel newItem) {
        super(1);
        this.oldItem = oldItem;
        this.newItem = newItem;
    }

    @Override
    public final Object invoke(Object obj) {
        TariffSettingsItemModel tariffSettingsItemModel = (TariffSettingsItemModel) obj;
        Intrinsics.checkNotNullParameter(tariffSettingsItemModel, "item");
        if (Intrinsics.areEqual(tariffSettingsItemModel, this.oldItem)) {
            TariffSettingsItemModel newItem = this.newItem;
            tariffSettingsItemModel.setPrice(newItem.getPrice());
            tariffSettingsItemModel.setTariff(newItem.getTariff());
            tariffSettingsItemModel.setFrom(newItem.getFrom());
        }
        return Unit.INSTANCE;
    }
}
