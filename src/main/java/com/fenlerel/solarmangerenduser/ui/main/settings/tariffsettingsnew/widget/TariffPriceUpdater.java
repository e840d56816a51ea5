/*
 * A one-argument function run on each tariff item. Where the item's tariff equals the given string
 * (compared null-safely, so a null tariff matches items without one), the item's price is set in
 * place to the given Float, which may be null. Other items are left alone, and Unit is returned.
 */
package com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettingsnew.widget;

import com.fenlerel.solarmangerenduser.data.model.local.TariffSettingsItemModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TariffPriceUpdater extends Lambda implements Function1 {
    public final String tariff;

    public final Float price;

    public TariffPriceUpdater(String str, Float f) {
        super(1);
        this.tariff = str;
        this.price = f;
    }

    @Override
    public final Object invoke(Object obj) {
        TariffSettingsItemModel tariffSettingsItemModel = (TariffSettingsItemModel) obj;
        Intrinsics.checkNotNullParameter(tariffSettingsItemModel, "item");
        if (Intrinsics.areEqual(tariffSettingsItemModel.getTariff(), this.tariff)) {
            tariffSettingsItemModel.setPrice(this.price);
        }
        return Unit.INSTANCE;
    }
}
