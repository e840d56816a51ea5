/*
 * The same Consumer adapter over a different Kotlin function; each accepted value is passed on and
 * the return value is discarded.
 */
package app.tariff2;

import com.fenlerel.solarmangerenduser.ui.main.settings.tariffsettingsnew.widget.ItemReplacer;

import java.util.function.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TariffSettingsConsumerD implements Consumer {
    public final Function1 handler;

    public TariffSettingsConsumerD(ItemReplacer handler) {
        this.handler = handler;
    }

    @Override
    public final void accept(Object value) {
        // Rejects a null handler before the call.
        Intrinsics.checkNotNullParameter(this.handler, "$tmp0");
        this.handler.invoke(value);
    }
}
