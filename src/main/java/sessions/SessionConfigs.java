/*
 * Holds five nullable session settings as an immutable value with field-by-field equality and a
 * matching hash. A null field means that setting is unset.
 */
package sessions;

import kotlin.jvm.internal.Intrinsics;

public final class SessionConfigs {
    public final Boolean sessionsEnabled;
    public final Double sessionSamplingRate;
    public final Integer sessionRestartTimeout;
    public final Integer cacheDuration;
    public final Long cacheUpdatedTime;

    public SessionConfigs(Boolean sessionsEnabled, Double sessionSamplingRate, Integer sessionRestartTimeout, Integer cacheDuration, Long cacheUpdatedTime) {
        this.sessionsEnabled = sessionsEnabled;
        this.sessionSamplingRate = sessionSamplingRate;
        this.sessionRestartTimeout = sessionRestartTimeout;
        this.cacheDuration = cacheDuration;
        this.cacheUpdatedTime = cacheUpdatedTime;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionConfigs)) {
            return false;
        }
        SessionConfigs configs = (SessionConfigs) other;
        return Intrinsics.areEqual(sessionsEnabled, configs.sessionsEnabled)
                && Intrinsics.areEqual(sessionSamplingRate, configs.sessionSamplingRate)
                && Intrinsics.areEqual(sessionRestartTimeout, configs.sessionRestartTimeout)
                && Intrinsics.areEqual(cacheDuration, configs.cacheDuration)
                && Intrinsics.areEqual(cacheUpdatedTime, configs.cacheUpdatedTime);
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with a multiplier of 31, and a null field adds 0. For example,
        // when every field is null the hash is 0. Equal configs always hash alike.
        int result = sessionsEnabled == null ? 0 : sessionsEnabled.hashCode();
        result = result * 31 + (sessionSamplingRate == null ? 0 : sessionSamplingRate.hashCode());
        result = result * 31 + (sessionRestartTimeout == null ? 0 : sessionRestartTimeout.hashCode());
        result = result * 31 + (cacheDuration == null ? 0 : cacheDuration.hashCode());
        return result * 31 + (cacheUpdatedTime == null ? 0 : cacheUpdatedTime.hashCode());
    }

    @Override
    public final String toString() {
        // Each field prints as its value or "null", in declaration order.
        return "SessionConfigs(sessionEnabled=" + sessionsEnabled + ", sessionSamplingRate=" + sessionSamplingRate + ", sessionRestartTimeout=" + sessionRestartTimeout + ", cacheDuration=" + cacheDuration + ", cacheUpdatedTime=" + cacheUpdatedTime + ")";
    }
}
