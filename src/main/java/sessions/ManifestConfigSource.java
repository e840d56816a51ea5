/*
 * Reads session settings from the application's manifest meta-data, loaded once in the
 * constructor. Each getter returns null when its key is absent, which tells the caller the setting
 * is unset. refresh returns at once without reloading anything.
 */
package sessions;

import android.content.Context;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ManifestConfigSource implements SessionConfigSource {
    public final Bundle metaData;

    public ManifestConfigSource(Context context) {
        try {
            // The flag 128 is PackageManager.GET_META_DATA; without it, the metaData bundle is not
            // filled in.
            Bundle appMetaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            // A null bundle is replaced by Bundle.EMPTY so the getters never need a null check.
            this.metaData = appMetaData == null ? Bundle.EMPTY : appMetaData;
        } catch (Throwable e) {
            // The lookup can throw a checked exception, and rethrow propagates it unchanged
            // without wrapping or declaring it.
            throw rethrow(e);
        }
    }

    @Override
    public final Boolean getSessionEnabled() {
        Bundle bundle = this.metaData;
        // The key check is needed because getBoolean returns false for a missing key, which would
        // hide the difference between unset and disabled.
        if (bundle.containsKey("firebase_sessions_enabled")) {
            return Boolean.valueOf(bundle.getBoolean("firebase_sessions_enabled"));
        }
        return null;
    }

    @Override
    public final uf.a_2 getSessionRestartTimeout() {
        Bundle bundle = this.metaData;
        if (bundle.containsKey("firebase_sessions_sessions_restart_timeout")) {
            // The stored integer is paired with the SECONDS unit constant.
            return new uf.a_2(cf.j_2.F(bundle.getInt("firebase_sessions_sessions_restart_timeout"), uf.c_2.SECONDS));
        }
        return null;
    }

    @Override
    public final Double getSamplingRate() {
        Bundle bundle = this.metaData;
        // Without this check, getDouble would return 0.0 for a missing key and look like a real
        // sampling rate.
        if (bundle.containsKey("firebase_sessions_sampling_rate")) {
            return Double.valueOf(bundle.getDouble("firebase_sessions_sampling_rate"));
        }
        return null;
    }

    @Override
    public final Object refresh(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
