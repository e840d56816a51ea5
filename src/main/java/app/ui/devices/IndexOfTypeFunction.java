/*
 * Maps a DeviceTypeItem to the position of its typeKey in the adapter's supportedTypes, read on
 * each call, giving -1 for an unknown key; the adapter sorts its items by this number.
 */
package app.ui.devices;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IndexOfTypeFunction extends Lambda implements Function1 {
    public final DeviceTypeAdapter adapter;

    public IndexOfTypeFunction(DeviceTypeAdapter deviceTypeAdapter) {
        super(1);
        this.adapter = deviceTypeAdapter;
    }

    @Override
    public final Object invoke(Object obj) {
        DeviceTypeItem deviceTypeItem = (DeviceTypeItem) obj;
        Intrinsics.checkNotNullParameter(deviceTypeItem, "v");
        return Integer.valueOf(this.adapter.supportedTypes.indexOf(deviceTypeItem.typeKey));
    }
}
