/*
 * Orders personalization modes by ascending order() value; Kotlin's compareValues puts null first,
 * and a non-IPersonalizationMode argument fails the cast.
 */
package app.field;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class PersonalizationModeComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((IPersonalizationMode) obj).order(), ((IPersonalizationMode) obj2).order());
    }

}
