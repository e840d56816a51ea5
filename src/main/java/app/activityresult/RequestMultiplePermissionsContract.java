/*
 * Turns an array of permission names into a request-permissions intent and turns the answer back
 * into a map from each permission to whether it was granted. getSynchronousResult runs before any
 * launch. It answers at once when nothing is asked for or when everything is already held, and
 * otherwise returns null so that the intent from createIntent is sent. parseResult then reads the
 * names and grant codes from the returned extras.
 */
package app.activityresult;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestMultiplePermissionsContract extends ActivityResultContract<String[], Map<String, Boolean>> {

    @Override
    public final Intent createIntent(ComponentActivity context, Object o) {
        // The input is cast from Object, so an argument that is not a String[] throws
        // ClassCastException before the null checks run.
        String[] input = (String[]) o;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        Intent putExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
        Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
        return putExtra;
    }

    @Override
    public final ActivityResultContract.SynchronousResult getSynchronousResult(ComponentActivity context, Object o) {
        String[] input = (String[]) o;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        int length = input.length;
        boolean allGranted = true;
        // An empty request skips to the empty-map result at the end, so nothing is launched.
        if (!(length == 0)) {
            for (String str : input) {
                // 0 is PackageManager.PERMISSION_GRANTED; the first permission not held ends the
                // scan, because one missing permission is enough to need the launch.
                if (!(ContextCompat.checkSelfPermission(context, str) == 0)) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                // The capacity is floored at 16, so a request for 3 permissions still gets a map
                // of capacity 16; insertion order follows the input array.
                int mapCapacity = MapsKt.mapCapacity(input.length);
                if (mapCapacity < 16) {
                    mapCapacity = 16;
                }
                LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity);
                for (String str : input) {
                    linkedHashMap.put(str, Boolean.TRUE);
                }
                return new SynchronousResult(linkedHashMap);
            }
            // A null result tells the caller to launch the intent.
            return null;
        }
        return new SynchronousResult(MapsKt.emptyMap());
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        // -1 is Activity.RESULT_OK; any other code, or a missing intent, gives an empty map.
        if ((resultCode != -1 || intent == null)) {
            return MapsKt.emptyMap();
        }
        String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (grantResults == null) {
            return MapsKt.emptyMap();
        }
        ArrayList arrayList = new ArrayList(grantResults.length);
        // Each grant code becomes true only when it equals 0, keeping the same order as the
        // returned array.
        for (int i : grantResults) {
            arrayList.add(Boolean.valueOf(i == 0));
        }
        if (permissions == null) {
            return MapsKt.emptyMap();
        }
        // zip pairs the non-null names with the results by position and stops at the shorter list,
        // so 3 names with 2 results give a 2-entry map; a repeated name keeps its last pairing.
        return MapsKt.toMap(CollectionsKt.zip(ArraysKt.filterNotNull(permissions), arrayList));
    }
}
