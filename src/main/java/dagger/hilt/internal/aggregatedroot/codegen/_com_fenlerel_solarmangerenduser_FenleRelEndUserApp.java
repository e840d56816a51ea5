package dagger.hilt.internal.aggregatedroot.codegen;

import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.internal.aggregatedroot.AggregatedRoot;

/**
 * Marks FenleRelEndUserApp as the Hilt application root whose component collects the installed
 * modules and entry points.
 */
@AggregatedRoot(
    root = "com.fenlerel.solarmangerenduser.FenleRelEndUserApp",
    originatingRoot = "com.fenlerel.solarmangerenduser.FenleRelEndUserApp",
    originatingRootPackage = "com.fenlerel.solarmangerenduser",
    originatingRootSimpleNames = "FenleRelEndUserApp",
    rootSimpleNames = "FenleRelEndUserApp",
    rootAnnotation = HiltAndroidApp.class,
    rootPackage = "com.fenlerel.solarmangerenduser"
)
public class _com_fenlerel_solarmangerenduser_FenleRelEndUserApp {
}
