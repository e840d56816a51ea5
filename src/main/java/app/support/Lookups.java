/*
 * Static helpers: string building, a read-only map copy, forced NullPointerException throws, two
 * service iterators that each hold one fixed kotlinx coroutines Android implementation, and
 * lookups that turn small int codes into names.
 */
package app.support;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceConfigurationError;


public final class Lookups {
    /**
     * Builds a new array on every call, so callers may change the result without affecting later
     * calls.
     */
    public static int[] intHashes() {
        return new int[]{1, 2, 3, 4, 5, 6, 7, 8};
    }

    public static String concatStringInt(String str, int number) {
        return new StringBuilder(str).append(number).toString();
    }

    public static StringBuilder buildStringBuilder(String prefix, int number, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix);
    }

    /**
     * Any Throwable raised while creating the instance is rethrown as ServiceConfigurationError,
     * the error type java.util.ServiceLoader reports, keeping the cause and message.
     */
    public static Iterator loadHandlerServices() {
        try {
            return Arrays.asList(new kotlinx.coroutines.internal.MainDispatcherFactory[]{new kotlinx.coroutines.android.AndroidDispatcherFactory()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    /**
     * Copying first means later changes to the argument do not show through the returned view.
     */
    public static Map unmodifiableCopy(HashMap hashMap) {
        return Collections.unmodifiableMap(new HashMap(hashMap));
    }

    public static void requireNonNullLogged(int flag) {
        if (flag == 0) {
            NullPointerException nullPointerException = new NullPointerException();
            throw nullPointerException;
        }
    }

    /**
     * Ignores its arguments; throw null raises a NullPointerException on every call.
     */
    public static void abortWithNull(Object obj, int first, int second, int third) {
        throw null;
    }

    public static Iterator loadProviderServices() {
        try {
            return Arrays.asList(new kotlinx.coroutines.CoroutineExceptionHandler[]{new kotlinx.coroutines.android.AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    /**
     * Unknown codes yield the four-letter string "null", not a null reference; for example 3 gives
     * "QUEUED" and 0 gives "null".
     */
    public static String requestStateName(int state) {
        return state == 1 ? "IDLE" : state == 2 ? "QUEUING" : state == 3 ? "QUEUED" : state == 4 ? "RUNNING" : "null";
    }

    public static String changeTypeName(int changeType) {
        return changeType == 1 ? "NONE" : changeType == 2 ? "ADDING" : changeType == 3 ? "REMOVING" : "null";
    }

    public static String stageName(int stage) {
        return stage == 1 ? "INITIALIZE" : stage == 2 ? "RESOURCE_CACHE" : stage == 3 ? "DATA_CACHE" : stage == 4 ? "SOURCE" : stage == 5 ? "ENCODE" : stage == 6 ? "FINISHED" : "null";
    }
}
