/*
 * Parcelable contract for a personalization mode that can be reordered. It has a fixed index, a
 * settable order, an active flag, and visible and restricted flags that can both be set.
 */
package com.fenlerel.solarmangerenduser.data.model.local.interfaces;

import android.os.Parcelable;

public interface IPersonalizationMode extends Parcelable {

    int index();

    int order();

    void setOrder(int newOrder);

    boolean isActive();

    boolean isVisible();

    boolean isRestricted();

    void setRestricted(boolean restricted);

    void setVisibility(boolean visible);
}
