package app.device;

/**
 * Process-wide results of the tablet checks. They are filled on first use and not recomputed.
 */
public final class ScreenSizeCache {
    public static Boolean isTabletCache;
    public static Boolean isSwDp600Cache;
}
