/*
 * A closed set of screen states for choosing a license. Loading, idle and error are shared
 * singletons, and only the loaded state carries data: the list of licenses to show.
 */
package com.fenlerel.solarmangerenduser.ui.main.changelicense;

import com.fenlerel.solarmangerenduser.data.model.local.payments.License;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class ChooseLicenseState {

    public static final class LoadingState extends ChooseLicenseState {
        public static final LoadingState INSTANCE = new LoadingState();
    }

    public static final class LoadedState extends ChooseLicenseState {
        public final List<License> licenses;

        /**
         * The list is null-checked and kept by reference, not copied.
         */
        public LoadedState(List<License> list) {
            Intrinsics.checkNotNullParameter(list, "licenseList");
            this.licenses = list;
        }
    }

    public static final class ErrorState extends ChooseLicenseState {
        public static final ErrorState INSTANCE = new ErrorState();
    }

    public static final class IdleState extends ChooseLicenseState {
        public static final IdleState INSTANCE = new IdleState();
    }
}
