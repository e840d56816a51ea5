/*
 * Defines the data objects behind each widget: an abstract header type holding id, name, hidden
 * flag, two sequence numbers and four identifying strings, one nested final subclass per widget
 * kind, and a small mode value type. Each subclass constructor passes the header up to the base
 * and then stores its own copies of the same header values next to the widget payload. A model
 * crosses process or component boundaries as a Parcel: writeToParcel emits a fixed sequence of
 * primitives and strings, and the matching CREATOR reads that same sequence back into the
 * constructor, so the two sides must change together. Nullable boxed numbers and booleans travel
 * as a 0/1 presence int followed by the value only when present. Each subclass's equals and
 * hashCode cover its own mutable hidden flag and sequence numbers, so reordering or hiding a
 * widget changes its identity in hashed collections.
 */
package app.settings2;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import app.field.SelectableValue;
import app.support.StateMappings;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.api.response.config.ConfigApiResponse;
import com.fenlerel.solarmangerenduser.data.model.local.DynamicPricesModel;
import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowData;
import com.fenlerel.solarmangerenduser.data.model.local.Prediction;
import com.fenlerel.solarmangerenduser.data.model.local.config.WaterHeaterSelectConfig;
import com.fenlerel.solarmangerenduser.data.model.local.config.WaterHeaterSettingConfig;
import com.fenlerel.solarmangerenduser.data.model.local.realtime.WelneFenWidgetModel;
import com.fenlerel.solarmangerenduser.ui.widget.heatpump.HeatPumpField;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Base for the widget models below. It holds the header every widget shares: id, name, hidden flag,
 * the two sequence numbers, userId, type, sensorType and sensorId. Parcelable is declared here,
 * but each subclass supplies describeContents, writeToParcel and its own CREATOR. Every subclass
 * shown also redeclares the header fields and sets both copies from the same arguments, so the two
 * copies agree only until a subclass setter or field write runs.
 */
public abstract class WidgetModel implements Parcelable {

    /**
     * Non-null by annotation only, since the constructor stores whatever it is given. Subclasses
     * that declare their own id field hide this one, so code that reads model.id through a
     * WidgetModel-typed reference gets this copy while getId() dispatches to the subclass copy.
     * AskomaModel and HomeApplianceModel store modelId instead and leave this field visible, and
     * TwoCarsModel hides it with a list.
     */
    @NonNull
    public final String id;
    @Nullable
    public final String name;

    /**
     * Every subclass shown overrides this except TwoCarsModel, where it keeps returning this
     * field, which holds the first element of the id list that TwoCarsModel passed up at
     * construction.
     */
    @NonNull
    public String getId() {
        return id;
    }

    /**
     * Dispatches like getId: TwoCarsModel does not override it, so there it returns the first name
     * captured at construction, and a later change to the first element of that name list is not
     * reflected here.
     */
    @Nullable
    public String getName() {
        return name;
    }

    /**
     * Final here, but every subclass redeclares hidden as a plain, mutable public field.
     * isHidden() in each subclass reads that subclass copy. A change made to it after
     * construction never reaches this base value.
     */
    public final boolean hidden;
    /**
     * The two sequence numbers are the only mutable base fields. Each subclass redeclares both and
     * reads its own copies in its getters, equals, hashCode and writeToParcel, so this base value
     * matters only to code that reads the field directly through a WidgetModel reference.
     */
    public int sequenceNumber;
    public int sequenceNumberLandscape;

    /**
     * Every subclass hashCode calls userId.hashCode() and type.hashCode() on its own copies
     * without a null check, so passing null here despite the annotation makes hashCode throw
     * NullPointerException on the resulting model.
     */
    @NonNull
    public final String userId;
    @NonNull
    public final String type;
    /**
     * Nullable, and every parcel layout in this document writes sensorType and sensorId with
     * writeString, which carries null through as null, so these four header strings need no
     * presence flag.
     */
    @Nullable
    public final String sensorType;
    @Nullable
    public final String sensorId;

    @Nullable
    public String getSensorId() {
        return sensorId;
    }

    @Nullable
    public String getSensorType() {
        return sensorType;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public int getSequenceNumberLandscape() {
        return sequenceNumberLandscape;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Every subclass shown overrides this and its landscape twin to write only its own field, so
     * on those objects this body never runs. The base sequenceNumber keeps the constructor value,
     * and code that reads that field directly instead of calling getSequenceNumber sees the stale
     * number after any reorder.
     */
    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public void setSequenceNumberLandscape(int sequenceNumberLandscape) {
        this.sequenceNumberLandscape = sequenceNumberLandscape;
    }

    public String getType() {
        return type;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    /**
     * Assigns without validation or copying. Each subclass calls it first, as Java requires of a
     * super call, and then assigns the same header arguments again to its own fields. The only
     * shown caller that passes values differing from its own fields is TwoCarsModel, which passes
     * the first elements of its id and name lists.
     */
    public WidgetModel(@NonNull String id, @Nullable String name, boolean isHidden, int sequenceNumber, int sequenceNumberLandscape, @NonNull String userId, @NonNull String type, @Nullable String sensorType, @Nullable String sensorId) {
        this.id = id;
        this.name = name;
        this.hidden = isHidden;
        this.sequenceNumber = sequenceNumber;
        this.sequenceNumberLandscape = sequenceNumberLandscape;
        this.userId = userId;
        this.type = type;
        this.sensorType = sensorType;
        this.sensorId = sensorId;
    }

    /**
     * Chart widget carrying seven series: two lists of BarEntry and five of Entry. The
     * lists are kept by reference, not copied. A caller that mutates one after construction
     * changes what this model parcels, compares and hashes.
     */
    public static final class ChartModel extends WidgetModel implements Parcelable {
        /**
         * Takes the header, the seven series and isRestricted in the same order that writeToParcel
         * emits them, which lets CREATOR feed its reads straight into this call. No list is
         * checked for null, yet writeToParcel calls size() and hashCode calls hashCode() on every
         * one, so a null list throws NullPointerException the first time the model is parcelled or
         * hashed.
         */
        public ChartModel(@NonNull String mId, @Nullable String mName, boolean isHidden, int sequenceNumber, int sequenceNumberLandscape, @NonNull List<? extends BarEntry> productionValues, @NonNull List<? extends BarEntry> consumptionImportValues, @NonNull List<? extends Entry> productionTodayValues, @NonNull List<? extends Entry> consumptionTodayValues, @NonNull List<? extends Entry> totalSocValues, @NonNull List<? extends Entry> batteryChargingValues, @NonNull List<? extends Entry> batteryDisChargingValues, boolean isRestricted, @NonNull String userId, @NonNull String type, @Nullable String sensorType, @Nullable String sensorId) {
            super(mId, mName, isHidden, sequenceNumber, sequenceNumberLandscape, userId, type, sensorType, sensorId);
            this.id = mId;
            this.name = mName;
            this.hidden = isHidden;
            this.sequenceNumber = sequenceNumber;
            this.sequenceNumberLandscape = sequenceNumberLandscape;
            this.productionValues = productionValues;
            this.consumptionImportValues = consumptionImportValues;
            this.productionTodayValues = productionTodayValues;
            this.consumptionTodayValues = consumptionTodayValues;
            this.totalSocValues = totalSocValues;
            this.batteryChargingValues = batteryChargingValues; this.batteryDisChargingValues = batteryDisChargingValues;
            this.isRestricted = isRestricted;
            this.userId = userId;
            this.type = type;
            this.sensorType = sensorType;
            this.sensorId = sensorId;
        }

        @NonNull
        public final String id;
        @Nullable
        public final String name;
        /**
         * Public and mutable, unlike the final base copy. equals and hashCode include it, so
         * flipping it on a model already stored as a HashMap key or HashSet element leaves that
         * entry filed under its old hash, where lookups no longer find it. The two sequence
         * numbers below and their setters behave the same way.
         */
        public boolean hidden;
        public int sequenceNumber;
        public int sequenceNumberLandscape;
        /**
         * The wildcard element type lets the field accept a list of BarEntry or of any BarEntry
         * subtype, but the compiler refuses any add through this field other than null. Because
         * the field is not final, any caller may still replace the whole list.
         */
        @NonNull
        public List<? extends BarEntry> productionValues;
        @NonNull
        public List<? extends Entry> productionTodayValues;
        @NonNull
        public List<? extends BarEntry> consumptionImportValues;
        @NonNull
        public List<? extends Entry> consumptionTodayValues;
        @NonNull
        public List<? extends Entry> totalSocValues;
        @NonNull
        public List<? extends Entry> batteryChargingValues;
        @NonNull
        public List<? extends Entry> batteryDisChargingValues;
        /**
         * Final, unlike the series fields. It is parcelled as 0/1 right after the seventh list and
         * read back with != 0, so any nonzero int restores true.
         */
        public final boolean isRestricted;
        @NonNull
        public final String userId;
        @NonNull
        public final String type;
        @Nullable
        public final String sensorType;
        @Nullable
        public final String sensorId;

        @Override
        public final String getId() {
            return id;
        }

        @Override
        public final String getName() {
            return name;
        }

        @Override
        public final String getSensorId() {
            return sensorId;
        }

        @Override
        public final String getSensorType() {
            return sensorType;
        }

        /**
         * Returning 0 declares that the parcel content holds no file descriptors, which is the
         * value every model in this document reports.
         */
        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final int getSequenceNumber() {
            return sequenceNumber;
        }

        @Override
        public final int getSequenceNumberLandscape() {
            return sequenceNumberLandscape;
        }

        @Override
        public final boolean isHidden() {
            return hidden;
        }

        @Override
        public final String getType() {
            return type;
        }

        @Override
        public final String getUserId() {
            return userId;
        }

        /**
         * Writes only this class's field. getSequenceNumber, equals, hashCode, toString and
         * writeToParcel all read that same field, so they stay consistent with one another after
         * the call while the base field keeps its constructor value.
         */
        @Override
        public final void setSequenceNumber(int sequenceNumber) {
            this.sequenceNumber = sequenceNumber;
        }

        @Override
        public final void setSequenceNumberLandscape(int sequenceNumberLandscape) {
            this.sequenceNumberLandscape = sequenceNumberLandscape;
        }

        /**
         * Parcel layout, in order: id, name, hidden flag as 0/1, both sequence numbers, the seven
         * lists, isRestricted as 0/1, userId, type, sensorType and sensorId. Each list is a count
         * followed by that many writeParcelable records. CREATOR reads in exactly this order, so
         * any added or moved field has to change on both sides together.
         */
        @Override
        public final void writeToParcel(@NotNull Parcel out, int i) {
            out.writeString(id);
            out.writeString(name);
            out.writeInt(hidden ? 1 : 0);
            out.writeInt(sequenceNumber);
            out.writeInt(sequenceNumberLandscape);
            // The count goes first so the reader knows how many records follow. For a list of
            // three entries this writes 3 and then three tagged records, and readItemsChartEntry
            // loops exactly three times. An empty list writes only the 0 count and no records.
            out.writeInt(productionValues.size());
            for (Parcelable value : productionValues) {
                // writeParcelable writes each entry's class name first, so a null entry or a
                // subclass of BarEntry survives the round trip. The loop variable is typed
                // Parcelable, so this compiles only while BarEntry and Entry implement
                // Parcelable.
                out.writeParcelable(value, i);
            }
            out.writeInt(consumptionImportValues.size());
            for (Parcelable value : consumptionImportValues) {
                out.writeParcelable(value, i);
            }
            out.writeInt(productionTodayValues.size());
            for (Parcelable value : productionTodayValues) {
                out.writeParcelable(value, i);
            }
            out.writeInt(consumptionTodayValues.size());
            for (Parcelable value : consumptionTodayValues) {
                out.writeParcelable(value, i);
            }
            out.writeInt(totalSocValues.size());
            for (Parcelable value : totalSocValues) {
                out.writeParcelable(value, i);
            }
            out.writeInt(batteryChargingValues.size());
            for (Parcelable value : batteryChargingValues) {
                out.writeParcelable(value, i);
            }
            out.writeInt(batteryDisChargingValues.size());
            for (Parcelable value : batteryDisChargingValues) {
                out.writeParcelable(value, i);
            }

            // isRestricted follows the last list, so any change in how a list is written shifts
            // the position this int is read from, and CREATOR would read part of a list as the
            // flag.
            out.writeInt(isRestricted ? 1 : 0);
            out.writeString(userId);
            out.writeString(type);
            out.writeString(sensorType);
            out.writeString(sensorId);
        }

        public static final Parcelable.Creator<ChartModel> CREATOR = new Parcelable.Creator<ChartModel>() {
            public ChartModel createFromParcel(Parcel in) {
                // Java evaluates constructor arguments left to right, so these inline reads
                // consume the parcel in the order writeToParcel wrote it: two strings, the hidden
                // flag, two ints, two BarEntry lists, five Entry lists, the restriction flag, then
                // four strings. Swapping two arguments of the same type would still compile and
                // would silently swap the values.
                return new ChartModel(
                    in.readString(),
                    in.readString(),
                    in.readInt() != 0,
                    in.readInt(),
                    in.readInt(),
                    readItemsChartEntry(in),
                    readItemsChartEntry(in),
                    readItemsChartEntry2(in),
                    readItemsChartEntry2(in),
                    readItemsChartEntry2(in),
                    readItemsChartEntry2(in),
                    readItemsChartEntry2(in),
                    in.readInt() != 0,
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString()
                );
            }

            // Returns a typed array of the requested length whose slots all start null, as the
            // Parcelable.Creator contract asks.
            public ChartModel[] newArray(int size) {
                return new ChartModel[size];
            }
        };

        /**
         * Reads one Entry list as writeToParcel wrote it: a count, then that many readParcelable
         * records. A count of 0 gives an empty list, and a negative count makes the ArrayList
         * constructor throw IllegalArgumentException before the loop starts. CREATOR calls this
         * five times, after the two BarEntry reads.
         */
        @NonNull
        private static List<Entry> readItemsChartEntry2(Parcel in) {
            int size = in.readInt();
            List<Entry> items = new ArrayList<>(size);
            for (int i = 0; i != size; ++i) {
                // ChartModel's class loader resolves the recorded class name. The result is cast
                // to Entry on assignment, so a record of another class throws
                // ClassCastException here.
                final Entry value = in.readParcelable(ChartModel.class.getClassLoader());
                items.add(value);
            }
            return items;
        }

        /**
         * Same shape as readItemsChartEntry2 but the target is BarEntry, and CREATOR uses it only
         * for the first two series, matching productionValues and consumptionImportValues in write
         * order.
         */
        @NonNull
        private static List<BarEntry> readItemsChartEntry(Parcel in) {
            int size = in.readInt();
            List<BarEntry> items = new ArrayList<>(size);
            // With a non-negative count, the loop condition i != size runs exactly size times, the
            // same as i < size would. A negative count never reaches the loop because the capacity
            // argument above already threw.
            for (int i = 0; i != size; ++i) {
                final BarEntry value = in.readParcelable(ChartModel.class.getClassLoader());
                items.add(value);
            }
            return items;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            // ChartModel is final, so this instanceof test admits only ChartModel objects, which
            // keeps equals symmetric. A null argument fails instanceof and returns false.
            if (!(o instanceof ChartModel)) return false;

            ChartModel model = (ChartModel) o;

            // Only this class's fields are compared. The hidden base copies are not consulted, so
            // two models compare by the values their getters would report.
            if (!Objects.equals(id, model.id)) return false;
            if (!Objects.equals(name, model.name)) return false;
            if (hidden != model.hidden) return false;
            if (sequenceNumber != model.sequenceNumber) return false;
            if (sequenceNumberLandscape != model.sequenceNumberLandscape) return false;
            // List equality goes element by element in order and delegates to each entry's equals.
            // Two lists holding the same entries in a different order therefore compare unequal,
            // and so do the models holding them.
            if (!Objects.equals(productionValues, model.productionValues)) return false;
            if (!Objects.equals(consumptionImportValues, model.consumptionImportValues)) return false;
            if (!Objects.equals(productionTodayValues, model.productionTodayValues)) return false;
            if (!Objects.equals(consumptionTodayValues, model.consumptionTodayValues)) return false;
            if (!Objects.equals(totalSocValues, model.totalSocValues)) return false;
            if (!Objects.equals(batteryChargingValues, model.batteryChargingValues)) return false;
            if (!Objects.equals(batteryDisChargingValues, model.batteryDisChargingValues)) return false;
            if (isRestricted != model.isRestricted) return false;
            if (!Objects.equals(userId, model.userId)) return false;
            if (!Objects.equals(type, model.type)) return false;
            if (!Objects.equals(sensorType, model.sensorType)) return false;
            return Objects.equals(sensorId, model.sensorId);
        }

        @Override
        public final int hashCode() {
            // Starts from id and folds each field in with the 31 multiplier, letting int
            // arithmetic wrap silently on overflow. Worked example: an id of "a" hashes to 97, a
            // null name adds 0 giving 31 * 97 = 3007, and hidden = true then gives 31 * 3007 + 1 =
            // 93218. A null id throws NullPointerException on this first line.
            int result = id.hashCode();
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (hidden ? 1 : 0);
            result = 31 * result + sequenceNumber;
            result = 31 * result + sequenceNumberLandscape;
            // List.hashCode folds element hashes in the same 31-based way, so the model's hash
            // changes whenever any series gains, loses or reorders entries, even when the change
            // is made through another reference to the same list.
            result = 31 * result + productionValues.hashCode();
            result = 31 * result + consumptionImportValues.hashCode();
            result = 31 * result + productionTodayValues.hashCode();
            result = 31 * result + consumptionTodayValues.hashCode();
            result = 31 * result + totalSocValues.hashCode();
            result = 31 * result + batteryChargingValues.hashCode();
            result = 31 * result + batteryDisChargingValues.hashCode();
            result = 31 * result + (isRestricted ? 1 : 0);
            result = 31 * result + userId.hashCode();
            result = 31 * result + type.hashCode();
            result = 31 * result + (sensorType != null ? sensorType.hashCode() : 0);
            result = 31 * result + (sensorId != null ? sensorId.hashCode() : 0);
            return result;
        }

        @Override
        public final String toString() {
            // Labels differ from the field names, printing id as mId, name as mName and hidden as
            // isHidden. Each list prints through its own toString, so a model with long series
            // produces a long string.
            return "ChartModel(" +
                "mId=" + id +
                ", mName=" + name +
                ", isHidden=" + hidden +
                ", sequenceNumber=" + sequenceNumber +
                ", sequenceNumberLandscape=" + sequenceNumberLandscape +
                ", productionValues=" + productionValues +
                ", consumptionImportValues=" + consumptionImportValues +
                ", productionTodayValues=" + productionTodayValues +
                ", consumptionTodayValues=" + consumptionTodayValues +
                ", totalSocValues=" + totalSocValues +
                ", batteryChargingValues=" + batteryChargingValues +
                ", batteryDisChargingValues=" + batteryDisChargingValues +
                ", isRestricted=" + isRestricted +
                ", userId=" + userId +
                ", type=" + type +
                ", sensorType=" + sensorType +
                ", sensorId=" + sensorId +
                ')';
        }
    }

    /**
     * Widget that carries a PowerFlowData and a PieData, either of which may be null, alongside
     * the header and an isRestricted flag. The two payload objects cross the parcel through Java
     * serialization and through the tagged writeValue route, not through a CREATOR of their own.
     */
    public static final class CurrentFlowModel extends WidgetModel implements Parcelable {

        /**
         * Same header handling as the other models. powerFlowData and pieData are stored by
         * reference, so later changes to those objects show up in this model's equals, hashCode
         * and next parcel.
         */
        public CurrentFlowModel(@NonNull String mId, @Nullable String mName, boolean isHidden, int sequenceNumber, int sequenceNumberLandscape, @Nullable PowerFlowData powerFlowData, @Nullable PieData pieData, boolean isRestricted, @NonNull String userId, @NonNull String type, @Nullable String sensorType, @Nullable String sensorId) {
            super(mId, mName, isHidden, sequenceNumber, sequenceNumberLandscape, userId, type, sensorType, sensorId);
            this.id = mId;
            this.name = mName;
            this.hidden = isHidden;
            this.sequenceNumber = sequenceNumber;
            this.sequenceNumberLandscape = sequenceNumberLandscape;
            this.powerFlowData = powerFlowData;
            this.pieData = pieData;
            this.isRestricted = isRestricted;
            this.userId = userId;
            this.type = type;
            this.sensorType = sensorType;
            this.sensorId = sensorId;
        }

        @NonNull
        public final String id;
        @Nullable
        public final String name;
        public boolean hidden;
        public int sequenceNumber;
        public int sequenceNumberLandscape;
        @Nullable
        public final PowerFlowData powerFlowData;
        /**
         * Not final, unlike powerFlowData, so it can be replaced after construction. equals and
         * hashCode read the current value, so a replacement changes both and has the same effect
         * on hashed collections as flipping the hidden flag.
         */
        @Nullable
        public PieData pieData;
        public final boolean isRestricted;
        @NonNull
        public final String userId;
        @NonNull
        public final String type;
        @Nullable
        public final String sensorType;
        @Nullable
        public final String sensorId;

        @Override
        public final String getId() {
            return id;
        }

        @Override
        public final String getName() {
            return name;
        }

        @Override
        public final String getSensorId() {
            return sensorId;
        }

        @Override
        public final String getSensorType() {
            return sensorType;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final int getSequenceNumber() {
            return sequenceNumber;
        }

        @Override
        public final int getSequenceNumberLandscape() {
            return sequenceNumberLandscape;
        }

        @Override
        public final boolean isHidden() {
            return hidden;
        }

        @Override
        public final String getType() {
            return type;
        }

        @Override
        public final String getUserId() {
            return userId;
        }

        @Override
        public final void setSequenceNumber(int sequenceNumber) {
            this.sequenceNumber = sequenceNumber;
        }

        @Override
        public final void setSequenceNumberLandscape(int sequenceNumberLandscape) {
            this.sequenceNumberLandscape = sequenceNumberLandscape;
        }

        @Override
        public final void writeToParcel(@NotNull Parcel out, int i) {
            out.writeString(id);
            out.writeString(name);
            out.writeInt(hidden ? 1 : 0);
            out.writeInt(sequenceNumber);
            out.writeInt(sequenceNumberLandscape);
            // writeSerializable accepts null and records it, so readSerializable hands back null.
            // A non-null value goes through Java object serialization, so every object reachable
            // from it must be serializable or the write throws.
            out.writeSerializable(powerFlowData);
            // writeValue writes a type tag ahead of the value, and readValue uses that tag to
            // choose the decoder. A null pieData is written as a null tag and read back as null. A
            // value of a type writeValue cannot encode makes it throw here, at write time.
            out.writeValue(pieData);
            out.writeInt(isRestricted ? 1 : 0);
            out.writeString(userId);
            out.writeString(type);
            out.writeString(sensorType);
            out.writeString(sensorId);
        }

        public static final Parcelable.Creator<CurrentFlowModel> CREATOR = new Parcelable.Creator<CurrentFlowModel>() {
            public CurrentFlowModel createFromParcel(Parcel in) {
                // The two casts assume the parcel holds what writeToParcel wrote: a serialized
                // PowerFlowData or null in the sixth position and a tagged PieData or null in the
                // seventh. Anything else throws ClassCastException when the cast runs.
                return new CurrentFlowModel(
                    in.readString(),
                    in.readString(),
                    in.readInt() != 0,
                    in.readInt(),
                    in.readInt(),
                    (PowerFlowData) in.readSerializable(),
                    (PieData) in.readValue(CurrentFlowModel.class.getClassLoader()),
                    in.readInt() != 0,
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString()
                );
            }

            public CurrentFlowModel[] newArray(int size) {
                return new CurrentFlowModel[size];
            }
        };

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof CurrentFlowModel)) return false;

            CurrentFlowModel model = (CurrentFlowModel) o;

            if (!Objects.equals(id, model.id)) return false;
            if (!Objects.equals(name, model.name)) return false;
            if (hidden != model.hidden) return false;
            if (sequenceNumber != model.sequenceNumber) return false;
            if (sequenceNumberLandscape != model.sequenceNumberLandscape) return false;
            // The payload objects are compared through Objects.equals, which treats two nulls as
            // equal, a null against a non-null as unequal, and otherwise calls the left object's
            // equals.
            if (!Objects.equals(powerFlowData, model.powerFlowData)) return false;
            if (!Objects.equals(pieData, model.pieData)) return false;
            if (isRestricted != model.isRestricted) return false;
            if (!Objects.equals(userId, model.userId)) return false;
            if (!Objects.equals(type, model.type)) return false;
            if (!Objects.equals(sensorType, model.sensorType)) return false;
            return Objects.equals(sensorId, model.sensorId);
        }

        @Override
        public final int hashCode() {
            int result = id.hashCode();
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (hidden ? 1 : 0);
            result = 31 * result + sequenceNumber;
            result = 31 * result + sequenceNumberLandscape;
            // A null payload contributes 0 to the fold, so a model with no powerFlowData hashes
            // the same as one whose powerFlowData happened to hash to 0. equals still tells them
            // apart.
            result = 31 * result + (powerFlowData != null ? powerFlowData.hashCode() : 0);
            result = 31 * result + (pieData != null ? pieData.hashCode() : 0);
            result = 31 * result + (isRestricted ? 1 : 0);
            result = 31 * result + userId.hashCode();
            result = 31 * result + type.hashCode();
            result = 31 * result + (sensorType != null ? sensorType.hashCode() : 0);
            result = 31 * result + (sensorId != null ? sensorId.hashCode() : 0);
            return result;
        }

        @Override
        public final String toString() {
            return "CurrentFlowModel(" +
                "mId=" + id +
                ", mName=" + name +
                ", isHidden=" + hidden +
                ", sequenceNumber=" + sequenceNumber +
                ", sequenceNumberLandscape=" + sequenceNumberLandscape +
                ", powerFlowData=" + powerFlowData +
                ", pieData=" + pieData +
                ", isRestricted=" + isRestricted +
                ", userId=" + userId +
                ", type=" + type +
                ", sensorType=" + sensorType +
                ", sensorId=" + sensorId +
                ')';
        }
    }

    /**
     * Widget for a battery: a batteryType string, a mutable chargingModeCode, an optional
     * currentSoc, four optional doubles, the language and a list of selectable charging modes. The
     * optional numbers are parcelled as presence flag plus value and read back through
     * readIntegerOptional and readDoubleOptional.
     */
    public static final class BatteryModel extends WidgetModel implements Parcelable {

        @NonNull
        public final String id;
        @Nullable
        public final String name;
        @NonNull
        public final String batteryType;
        /**
         * Mutable, unlike most payload fields here. It is parcelled right after batteryType and
         * included in equals and hashCode, so changing it changes the model's identity.
         */
        public int chargingModeCode;
        @Nullable
        public final Integer currentSoc;
        @Nullable
        public final Double currentConsumption;
        @Nullable
        public final Double consumedForLast24h;
        @Nullable
        public final Double chargedForLast24h;
        @Nullable
        public final Double dischargedForLast24h;
        @NonNull
        public final AppLang lang;
        /**
         * Declared as List, but the constructor accepts only ArrayList, and CREATOR supplies the
         * ArrayList that readItems builds.
         */
        @NonNull
        public final List<SelectableValue> chargingModes;
        public boolean hidden;
        public int sequenceNumber;
        public int sequenceNumberLandscape;
        @NonNull
        public final String userId;
        @NonNull
        public final String type;
        @Nullable
        public final String sensorType;
        @Nullable
        public final String sensorId;

        /**
         * Unlike ChartModel, the hidden flag and the sequence numbers come after the payload here.
         * writeToParcel and CREATOR follow this same order, so the layout differs from class to
         * class and each parcel can be read only with its own CREATOR.
         */
        public BatteryModel(@NonNull String mId, @Nullable String mName, @NonNull String batteryType, int chargingModeCode, @Nullable Integer currentSoc, @Nullable Double currentConsumption, @Nullable Double consumedForLast24h, @Nullable Double chargedForLast24h, @Nullable Double dischargedForLast24h, @NonNull AppLang lang, @NonNull ArrayList<SelectableValue> chargingModes, boolean isHidden, int sequenceNumber, int sequenceNumberLandscape, @NonNull String userId, @NonNull String type, @Nullable String sensorType, @Nullable String sensorId) {
            super(mId, mName, isHidden, sequenceNumber, sequenceNumberLandscape, userId, type, sensorType, sensorId);
            this.id = mId;
            this.name = mName;
            this.batteryType = batteryType;
            this.chargingModeCode = chargingModeCode;
            this.currentSoc = currentSoc;
            this.currentConsumption = currentConsumption;
            this.consumedForLast24h = consumedForLast24h;
            this.chargedForLast24h = chargedForLast24h;
            this.dischargedForLast24h = dischargedForLast24h;
            this.lang = lang;
            this.chargingModes = chargingModes;
            this.hidden = isHidden;
            this.sequenceNumber = sequenceNumber;
            this.sequenceNumberLandscape = sequenceNumberLandscape;
            this.userId = userId;
            this.type = type;
            this.sensorType = sensorType;
            this.sensorId = sensorId;
        }

        @Override
        public final String getId() {
            return id;
        }

        @Override
        public final String getName() {
            return name;
        }

        @Override
        public final String getSensorId() {
            return sensorId;
        }

        @Override
        public final String getSensorType() {
            return sensorType;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final int getSequenceNumber() {
            return sequenceNumber;
        }

        @Override
        public final int getSequenceNumberLandscape() {
            return sequenceNumberLandscape;
        }

        @Override
        public final boolean isHidden() {
            return hidden;
        }

        @Override
        public final String getType() {
            return type;
        }

        @Override
        public final String getUserId() {
            return userId;
        }

        @Override
        public final void setSequenceNumber(int sequenceNumber) {
            this.sequenceNumber = sequenceNumber;
        }

        @Override
        public final void setSequenceNumberLandscape(int sequenceNumberLandscape) {
            this.sequenceNumberLandscape = sequenceNumberLandscape;
        }

        @Override
        public final void writeToParcel(@NotNull Parcel out, int i) {
            out.writeString(id);
            out.writeString(name);
            out.writeString(batteryType);
            out.writeInt(chargingModeCode);
            // The presence flag comes first. For currentSoc = 57 this writes 1 and then 57. For
            // null it writes a lone 0, and readIntegerOptional then returns null without reading a
            // second int.
            if (currentSoc == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                out.writeInt(currentSoc);
            }

            // The four Double fields reuse the same scheme with writeDouble for the value. Each
            // one pairs with a readDoubleOptional call in CREATOR, and the calls run in this same
            // order.
            if (currentConsumption == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                out.writeDouble(currentConsumption);
            }

            if (consumedForLast24h == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                out.writeDouble(consumedForLast24h);
            }

            if (chargedForLast24h == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                out.writeDouble(chargedForLast24h);
            }

            if (dischargedForLast24h == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                out.writeDouble(dischargedForLast24h);
            }
            // The enum travels by its constant name. CREATOR's AppLang.valueOf accepts only an
            // exact constant name, throwing IllegalArgumentException for any other string and
            // NullPointerException for null.
            out.writeString(lang.name());

            // Each SelectableValue writes itself inline with no class tag, so readItems has to
            // rebuild every entry through SelectableValue.CREATOR. The count written first tells
            // it how many to read. An instance of a SelectableValue subclass, if any exist, would
            // come back as the base type.
            out.writeInt(chargingModes.size());
            for (SelectableValue chargingMode : chargingModes) {
                chargingMode.writeToParcel(out, i);
            }
            out.writeInt(hidden ? 1 : 0);
            out.writeInt(sequenceNumber);
            out.writeInt(sequenceNumberLandscape);
            out.writeString(userId);
            out.writeString(type);
            out.writeString(sensorType);
            out.writeString(sensorId);
        }

        /**
         * Any nonzero flag counts as present, not only 1, so the reader accepts exactly what
         * writeToParcel writes. A 0 flag returns null and leaves the parcel positioned at the next
         * field.
         */
        @Nullable
        private static Integer readIntegerOptional(Parcel in) {
            int hasValue = in.readInt();
            if (hasValue == 0) {
                return null;
            } else {
                return in.readInt();
            }
        }

        /**
         * Same contract as readIntegerOptional for doubles. The value read is boxed into a Double
         * on return.
         */
        @Nullable
        private static Double readDoubleOptional(Parcel in) {
            int hasValue = in.readInt();
            if (hasValue == 0) {
                return null;
            } else {
                return in.readDouble();
            }
        }

        /**
         * Returns an ArrayList because the constructor parameter is ArrayList. The count must be
         * non-negative, or the capacity argument throws IllegalArgumentException before any entry
         * is read.
         */
        @NonNull
        private static ArrayList<SelectableValue> readItems(Parcel in) {
            final int size = in.readInt();
            final ArrayList<SelectableValue> items = new ArrayList<>(size);
            for (int i = 0; i != size; ++i) {
                items.add(SelectableValue.CREATOR.createFromParcel(in));
            }
            return items;
        }

        public static final Parcelable.Creator<BatteryModel> CREATOR = new Parcelable.Creator<BatteryModel>() {
            public BatteryModel createFromParcel(Parcel in) {

                // Arguments are read left to right in exactly writeToParcel's order. The four
                // readDoubleOptional calls fill currentConsumption, consumedForLast24h,
                // chargedForLast24h and dischargedForLast24h, in that order.
                return new BatteryModel(
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt(),
                    readIntegerOptional(in),
                    readDoubleOptional(in),
                    readDoubleOptional(in),
                    readDoubleOptional(in),
                    readDoubleOptional(in),
                    AppLang.valueOf(in.readString()),
                    readItems(in),
                    in.readInt() != 0,
                    in.readInt(),
                    in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString()
                );
            }

            public BatteryModel[] newArray(int size) {
                return new BatteryModel[size];
            }
        };


        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof BatteryModel)) return false;

            BatteryModel that = (BatteryModel) o;

            if (!Objects.equals(id, that.id)) return false;
            if (!Objects.equals(name, that.name)) return false;
            if (!Objects.equals(batteryType, that.batteryType)) return false;
            if (chargingModeCode != that.chargingModeCode) return false;
            if (!Objects.equals(currentSoc, that.currentSoc))
                return false;
            if (!Objects.equals(currentConsumption, that.currentConsumption))
                return false;
            if (!Objects.equals(consumedForLast24h, that.consumedForLast24h))
                return false;
            if (!Objects.equals(chargedForLast24h, that.chargedForLast24h))
                return false;
            if (!Objects.equals(dischargedForLast24h, that.dischargedForLast24h))
                return false;
            // lang is an enum, so comparing with != is exact: each constant exists once, and a
            // null on one side only compares unequal to a non-null on the other.
            if (lang != that.lang) return false;
            if (!Objects.equals(chargingModes, that.chargingModes)) return false;
            if (hidden != that.hidden) return false;
            if (sequenceNumber != that.sequenceNumber) return false;
            if (sequenceNumberLandscape != that.sequenceNumberLandscape) return false;
            if (!Objects.equals(userId, that.userId)) return false;
            if (!Objects.equals(type, that.type)) return false;
            if (!Objects.equals(sensorType, that.sensorType)) return false;
            return Objects.equals(sensorId, that.sensorId);
        }

        @Override
        public final int hashCode() {
            int result = id.hashCode();
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + batteryType.hashCode();
            result = 31 * result + chargingModeCode;
            result = 31 * result + (currentSoc != null ? currentSoc.hashCode() : 0);
            result = 31 * result + (currentConsumption != null ? currentConsumption.hashCode() : 0);
            result = 31 * result + (consumedForLast24h != null ? consumedForLast24h.hashCode() : 0);
            result = 31 * result + (chargedForLast24h != null ? chargedForLast24h.hashCode() : 0);
            result = 31 * result + (dischargedForLast24h != null ? dischargedForLast24h.hashCode() : 0);
            // Enum hashCode is Object's identity hash for the constant, so it is stable within one
            // process but can differ between runs. This model's hash is therefore consistent only
            // in memory and must not be stored or sent.
            result = 31 * result + lang.hashCode();
            result = 31 * result + chargingModes.hashCode();
            result = 31 * result + (hidden ? 1 : 0);
            result = 31 * result + sequenceNumber;
            result = 31 * result + sequenceNumberLandscape;
            result = 31 * result + userId.hashCode();
            result = 31 * result + type.hashCode();
            result = 31 * result + (sensorType != null ? sensorType.hashCode() : 0);
            result = 31 * result + (sensorId != null ? sensorId.hashCode() : 0);
            return result;
        }

        @Override
        public final String toString() {
            // The labels mType, mLang, chargedForLast24hours and dischargedForLast24hours do not
            // match the field names batteryType, lang, chargedForLast24h and dischargedForLast24h.
            // Searching logs by field name will miss these.
            return "BatteryModel(" +
                "mId=" + id +
                ", mName=" + name +
                ", mType=" + batteryType +
                ", chargingModeCode=" + chargingModeCode +
                ", currentSoc=" + currentSoc +
                ", currentConsumption=" + currentConsumption +
                ", consumedForLast24h=" + consumedForLast24h +
                ", chargedForLast24hours=" + chargedForLast24h +
                ", dischargedForLast24hours=" + dischargedForLast24h +
                ", mLang=" + lang +
                ", chargingModes=" + chargingModes +
                ", isHidden=" + hidden +
                ", sequenceNumber=" + sequenceNumber +
                ", sequenceNumberLandscape=" + sequenceNumberLandscape +
                ", userId=" + userId +
                ", type=" + type +
                ", sensorType=" + sensorType +
                ", sensorId=" + sensorId +
                ')';
        }
    }

    /**
     * Widget for one car, with two final int readings, socValue and distanceValue, besides the
     * header. Unlike ChartModel and BatteryModel, the payload is parcelled last, after the four
     * header strings.
     */
    public static final class CarModel extends WidgetModel implements Parcelable {

        @NonNull
        public final String id;
        @Nullable
        public final String name;
        public boolean hidden;
        public int sequenceNumber;
        public int sequenceNumberLandscape;
        @NonNull
        public final String userId;
        @NonNull
        public final String type;
        @Nullable
        public final String sensorType;
        @Nullable
        public final String sensorId;
        public final int socValue;
        public final int distanceValue;

        /**
         * Parameter order matches the parcel order, and socValue and distanceValue come last in
         * both, so CREATOR can pass its reads through unchanged.
         */
        public CarModel(@NonNull String mId, @Nullable String mName, boolean isHidden, int sequenceNumber, int sequenceNumberLandscape, @NonNull String userId, @NonNull String type, @Nullable String sensorType, @Nullable String sensorId, int socValue, int distanceValue) {
            super(mId, mName, isHidden, sequenceNumber, sequenceNumberLandscape, userId, type, sensorType, sensorId);
            this.id = mId;
            this.name = mName;
            this.hidden = isHidden;
            this.sequenceNumber = sequenceNumber;
            this.sequenceNumberLandscape = sequenceNumberLandscape;
            this.socValue = socValue;
            this.distanceValue = distanceValue;
            this.userId = userId;
            this.type = type;
            this.sensorType = sensorType;
            this.sensorId = sensorId;
        }

        @Override
        public final String getId() {
            return id;
        }

        @Override
        public final String getName() {
            return name;
        }

        @Override
        public final String getSensorId() {
            return sensorId;
        }

        @Override
        public final String getSensorType() {
            return sensorType;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final int getSequenceNumber() {
            return sequenceNumber;
        }

        @Override
        public final int getSequenceNumberLandscape() {
            return sequenceNumberLandscape;
        }

        @Override
        public final boolean isHidden() {
            return hidden;
        }

        @Override
        public final String getType() {
            return type;
        }

        @Override
        public final String getUserId() {
            return userId;
        }

        @Override
        public final void setSequenceNumber(int sequenceNumber) {
            this.sequenceNumber = sequenceNumber;
        }

        @Override
        public final void setSequenceNumberLandscape(int sequenceNumberLandscape) {
            this.sequenceNumberLandscape = sequenceNumberLandscape;
        }

        @Override
        public final void writeToParcel(@NotNull Parcel out, int i) {
            out.writeString(id);
            out.writeString(name);
            out.writeInt(hidden ? 1 : 0);
            out.writeInt(sequenceNumber);
            out.writeInt(sequenceNumberLandscape);
            out.writeString(userId);
            out.writeString(type);
            out.writeString(sensorType);
            out.writeString(sensorId);
            // The two readings come last, so CREATOR's final two readInt calls fill socValue and
            // distanceValue, in that order.
            out.writeInt(socValue);
            out.writeInt(distanceValue);
        }

        public static final Parcelable.Creator<CarModel> CREATOR = new Parcelable.Creator<CarModel>() {
            public CarModel createFromParcel(Parcel in) {
                // Eleven arguments in write order. A nonzero third int restores hidden as true,
                // and the four strings that follow fill userId, type, sensorType and sensorId
                // before the two readings.
                return new CarModel(
                    in.readString(),
                    in.readString(),
                    in.readInt() != 0 ,
                    in.readInt(),
                    in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt(),
                    in.readInt()
                );
            }

            public CarModel[] newArray(int size) {
                return new CarModel[size];
            }
        };


        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof CarModel)) return false;

            CarModel model = (CarModel) o;

            if (!Objects.equals(id, model.id)) return false;
            if (!Objects.equals(name, model.name)) return false;
            if (hidden != model.hidden) return false;
            if (sequenceNumber != model.sequenceNumber) return false;
            if (sequenceNumberLandscape != model.sequenceNumberLandscape) return false;
            if (!Objects.equals(userId, model.userId)) return false;
            if (!Objects.equals(type, model.type)) return false;
            if (!Objects.equals(sensorType, model.sensorType)) return false;
            if (!Objects.equals(sensorId, model.sensorId)) return false;
            // The two readings are compared as plain ints and are also the last two terms folded
            // into hashCode, so equal models always hash alike.
            if (socValue != model.socValue) return false;
            return distanceValue == model.distanceValue;
        }

        @Override
        public final int hashCode() {
            int result = id.hashCode();
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (hidden ? 1 : 0);
            result = 31 * result + sequenceNumber;
            result = 31 * result + sequenceNumberLandscape;
            result = 31 * result + userId.hashCode();
            result = 31 * result + type.hashCode();
            result = 31 * result + (sensorType != null ? sensorType.hashCode() : 0);
            result = 31 * result + (sensorId != null ? sensorId.hashCode() : 0);
            result = 31 * result + socValue;
            result = 31 * result + distanceValue;
            return result;
        }

        @Override
        public final String toString() {
            return "CarModel(" +
                "mId=" + id +
                ", mName=" + name +
                ", isHidden=" + hidden +
                ", sequenceNumber=" + sequenceNumber +
                ", sequenceNumberLandscape=" + sequenceNumberLandscape +
                ", userId=" + userId +
                ", type=" + type +
                ", sensorType=" + sensorType +
                ", sensorId=" + sensorId +
                ", socValue=" + socValue +
                ", distanceValue=" + distanceValue +
                ')';
        }
    }

    /**
     * Widget for a car charger: settingsType and constantCurrentSettings as mutable ints, an
     * optional switchState, two final doubles, and four mutable optional charge-target fields that
     * follow the header strings in the parcel. The doubles are compared with Double.compare and
     * hashed with Double.hashCode, which agree with each other, so equals and hashCode stay
     * consistent even for NaN and signed zero.
     */
    public static final class CarChargerModel extends WidgetModel implements Parcelable {

        /**
         * The parameters mCurrentPower and mConsumptionLast24H are stored in currentPower and
         * consumptionLast24H. The four charge-target values come last, matching the tail of the
         * parcel.
         */
        public CarChargerModel(@NonNull String mId, @Nullable String mName, int settingsType, int constantCurrentSettings, @Nullable Integer switchState, double mCurrentPower, double mConsumptionLast24H, boolean isHidden, int sequenceNumber, int sequenceNumberLandscape, @NonNull String userId, @NonNull String type, @Nullable String sensorType, @Nullable String sensorId, @Nullable String minimumChargeTargetTime, @Nullable Integer minimumChargeTargetAmount, @Nullable Integer chargingTargetSoc, @Nullable String chargingTargetSocDateTime) {
            super(mId, mName, isHidden, sequenceNumber, sequenceNumberLandscape, userId, type, sensorType,  sensorId);
            this.id = mId;
            this.name = mName;
            this.settingsType = settingsType;
            this.constantCurrentSettings = constantCurrentSettings;
            this.switchState = switchState;
            this.currentPower = mCurrentPower;
            this.consumptionLast24H = mConsumptionLast24H;
            this.hidden = isHidden;
            this.sequenceNumber = sequenceNumber;
            this.sequenceNumberLandscape = sequenceNumberLandscape;
            this.userId = userId;
            this.type = type;
            this.sensorType = sensorType;
            this.sensorId = sensorId;
            this.minimumChargeTargetTime = minimumChargeTargetTime;
            this.minimumChargeTargetAmount = minimumChargeTargetAmount;
            this.chargingTargetSoc = chargingTargetSoc;
            this.chargingTargetSocDateTime = chargingTargetSocDateTime;
        }

        @NonNull
        public final String id;

        @Nullable
        public final String name;

        /**
         * settingsType and constantCurrentSettings are mutable and included in equals and
         * hashCode, so assigning either one changes the model's hash.
         */
        public int settingsType;

        public int constantCurrentSettings;

        @Nullable
        public final Integer switchState;

        public final double currentPower;

        public final double consumptionLast24H;

        public boolean hidden;
        public int sequenceNumber;
        public int sequenceNumberLandscape;
        @NonNull
        public final String userId;
        @NonNull
        public final String type;
        @Nullable
        public final String sensorType;
        @Nullable
        public final String sensorId;

        /**
         * The four charge-target fields are public and mutable. Changing any of them changes
         * equals, hashCode and the next parcel written, and each of them may be null.
         */
        @Nullable
        public String minimumChargeTargetTime;
        @Nullable
        public Integer minimumChargeTargetAmount;
        @Nullable
        public Integer chargingTargetSoc;
        @Nullable
        public String chargingTargetSocDateTime;

        @Override
        public final String getId() {
            return id;
        }

        @Override
        public final String getName() {
            return name;
        }

        @Override
        public final String getSensorId() {
            return sensorId;
        }

        @Override
        public final String getSensorType() {
            return sensorType;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final int getSequenceNumber() {
            return sequenceNumber;
        }

        @Override
        public final int getSequenceNumberLandscape() {
            return sequenceNumberLandscape;
        }

        @Override
        public final boolean isHidden() {
            return hidden;
        }

        @Override
        public final String getType() {
            return type;
        }

        @Override
        public final String getUserId() {
            return userId;
        }

        @Override
        public final void setSequenceNumber(int sequenceNumber) {
            this.sequenceNumber = sequenceNumber;
        }

        @Override
        public final void setSequenceNumberLandscape(int sequenceNumberLandscape) {
            this.sequenceNumberLandscape = sequenceNumberLandscape;
        }

        /**
         * Layout: id, name, settingsType, constantCurrentSettings, the switchState pair, two
         * doubles, hidden flag, both sequence numbers, the four header strings,
         * minimumChargeTargetTime, the amount pair, the target-SoC pair, and
         * chargingTargetSocDateTime.
         */
        @Override
        public final void writeToParcel(@NotNull Parcel out, int flags) {
            out.writeString(id);
            out.writeString(name);
            out.writeInt(settingsType);
            out.writeInt(constantCurrentSettings);
            // Presence flag and value, as in BatteryModel. CREATOR reads this pair into a local
            // before the constructor call so that the flag is checked first.
            if (switchState == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                out.writeInt(switchState);
            }
            out.writeDouble(currentPower);
            out.writeDouble(consumptionLast24H);
            out.writeInt(hidden ? 1 : 0);
            out.writeInt(sequenceNumber);
            out.writeInt(sequenceNumberLandscape);
            out.writeString(userId);
            out.writeString(type);
            out.writeString(sensorType);
            out.writeString(sensorId);
            out.writeString(minimumChargeTargetTime);
            if (minimumChargeTargetAmount == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                out.writeInt(minimumChargeTargetAmount);
            }
            // The if and else branches are the other way round from the blocks above, but the
            // bytes are the same: 1 and then the value when present, a lone 0 when absent.
            if (chargingTargetSoc != null) {
                out.writeInt(1);
                out.writeInt(chargingTargetSoc);
            } else {
                out.writeInt(0);
            }
            out.writeString(chargingTargetSocDateTime);
        }

        public static final Parcelable.Creator<CarChargerModel> CREATOR = new Parcelable.Creator<CarChargerModel>() {
            public CarChargerModel createFromParcel(Parcel in) {
                String mId, mName;
                int settingsType, constantCurrentSettings;

                // The leading fields are read into locals one statement at a time, which fixes
                // their order explicitly. The remaining fields are then read inside the
                // constructor call in argument order.
                mId = in.readString();
                mName = in.readString();
                settingsType = in.readInt();
                constantCurrentSettings = in.readInt();
                // A conditional between null and an int has type Integer, so the int is boxed and
                // null stays null with no unboxing NullPointerException. With a 0 flag the second
                // readInt is never evaluated, matching the writer, which wrote no value.
                Integer switchValue = in.readInt() == 0 ? null : in.readInt();
                // The inline reads continue in write order: two doubles, the hidden flag, two
                // sequence numbers, the four header strings, minimumChargeTargetTime, the two
                // optional Integers as flag and value pairs, and finally
                // chargingTargetSocDateTime.
                return new CarChargerModel(
                    mId, mName,
                    settingsType,
                    constantCurrentSettings,
                    switchValue,
                    in.readDouble(),
                    in.readDouble(),
                    in.readInt() != 0,
                    in.readInt(),
                    in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? null : in.readInt(),
                    in.readInt() == 0 ? null : in.readInt(),
                    in.readString()
                );
            }

            public CarChargerModel[] newArray(int size) {
                return new CarChargerModel[size];
            }
        };


        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof CarChargerModel)) return false;
            CarChargerModel that = (CarChargerModel) o;
            if (!Objects.equals(id, that.id)) return false;
            if (!Objects.equals(name, that.name)) return false;
            if (settingsType != that.settingsType) return false;
            if (constantCurrentSettings != that.constantCurrentSettings) return false;
            if (!Objects.equals(switchState, that.switchState)) return false;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
            // which matches how Double.hashCode treats these values in hashCode below.
            if (Double.compare(currentPower, that.currentPower) != 0) return false;
            if (Double.compare(consumptionLast24H, that.consumptionLast24H) != 0) return false;
            if (hidden != that.hidden) return false;
            if (sequenceNumber != that.sequenceNumber) return false;
            if (sequenceNumberLandscape != that.sequenceNumberLandscape) return false;
            if (!Objects.equals(userId, that.userId)) return false;
            if (!Objects.equals(type, that.type)) return false;
            if (!Objects.equals(sensorType, that.sensorType)) return false;
            if (!Objects.equals(sensorId, that.sensorId)) return false;
            if (!Objects.equals(minimumChargeTargetTime, that.minimumChargeTargetTime))
                return false;
            if (!Objects.equals(minimumChargeTargetAmount, that.minimumChargeTargetAmount))
                return false;
            if (!Objects.equals(chargingTargetSoc, that.chargingTargetSoc)) return false;
            return Objects.equals(chargingTargetSocDateTime, that.chargingTargetSocDateTime);
        }

        @Override
        public final int hashCode() {
            int result = id.hashCode();
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + settingsType;
            result = 31 * result + constantCurrentSettings;
            result = 31 * result + (switchState != null ? switchState.hashCode() : 0);
            // Double.valueOf(x).hashCode() folds the 64 IEEE bits into 32. For example, 0.0
            // contributes 0, while -0.0 has only the sign bit set and contributes
            // Integer.MIN_VALUE, -2147483648. This is consistent with equals, which also tells the
            // two zeros apart.
            result = 31 * result + Double.valueOf(currentPower).hashCode();
            result = 31 * result + Double.valueOf(consumptionLast24H).hashCode();
            result = 31 * result + (hidden ? 1 : 0);
            result = 31 * result + sequenceNumber;
            result = 31 * result + sequenceNumberLandscape;
            result = 31 * result + userId.hashCode();
            result = 31 * result + type.hashCode();
            result = 31 * result + (sensorType != null ? sensorType.hashCode() : 0);
            result = 31 * result + (sensorId != null ? sensorId.hashCode() : 0);
            result = 31 * result + (minimumChargeTargetTime != null ? minimumChargeTargetTime.hashCode() : 0);
            result = 31 * result + (minimumChargeTargetAmount != null ? minimumChargeTargetAmount.hashCode() : 0);
            result = 31 * result + (chargingTargetSoc != null ? chargingTargetSoc.hashCode() : 0);
            result = 31 * result + (chargingTargetSocDateTime != null ? chargingTargetSocDateTime.hashCode() : 0);
            return result;
        }

        @Override
        public final String toString() {
            return "CarChargerModel(" +
                "mId=" + id +
                ", mName=" + name +
                ", mSettingsType=" + settingsType +
                ", mConstantCurrentSettings=" + constantCurrentSettings +
                ", mSwitchState=" + switchState +
                ", mCurrentPower=" + currentPower +
                ", mConsumptionLast24H=" + consumptionLast24H +
                ", isHidden=" + hidden +
                ", sequenceNumber=" + sequenceNumber +
                ", sequenceNumberLandscape=" + sequenceNumberLandscape +
                ", userId=" + userId +
                ", type=" + type +
                ", sensorType=" + sensorType +
                ", sensorId=" + sensorId +
                ", minimumChargeQuantityTargetTime=" + minimumChargeTargetTime +
                ", minimumChargeQuantityTargetAmount=" + minimumChargeTargetAmount +
                ", chargingTargetSoc=" + chargingTargetSoc +
                ", chargingTargetSocDateTime=" + chargingTargetSocDateTime +
                ')';
        }
    }

    /**
     * Widget for a charger with charged and discharged last-24h doubles, charging and discharging
     * limits, an Integer values list and a sliderType, plus the two optional charge-target fields
     * also seen in CarChargerModel.
     */
    public static final class BidDirectionalChargerModel extends WidgetModel implements Parcelable {

        @NonNull
        public final String id;
        @Nullable
        public final String name;
        public int settingsType;
        public final double currentPower;
        public final double consumptionLast24HCharged;
        public final double consumptionLast24HDischarged;
        public int dischargingLimit;
        public int chargingLimit;
        public int constantCurrentSetting;
        public boolean hidden;
        public int sequenceNumber;
        public int sequenceNumberLandscape;
        /**
         * Kept by reference. writeToParcel unboxes each element through writeInt, so a null
         * element throws NullPointerException at write time, and CREATOR always rebuilds the list
         * without nulls.
         */
        @NonNull
        public final ArrayList<Integer> values;
        @NonNull
        public final String sliderType;
        @NonNull
        public final String userId;
        @NonNull
        public final String type;
        @Nullable
        public final String sensorType;
        @Nullable
        public final String sensorId;

        @Nullable
        public String minimumChargeTargetTime;
        @Nullable
        public Integer minimumChargeTargetAmount;

        /**
         * Parameter order matches the parcel order, except that the values list is read in a loop
         * before the call and passed in as a local.
         */
        public BidDirectionalChargerModel(@NonNull String mId, @Nullable String mName, int settingsType, double mCurrentPower, double mConsumptionLast24HCharged, double mConsumptionLast24HDischarged, int mDischargingLimit, int mChargingLimit, int constantCurrentSetting, boolean isHidden, int sequenceNumber, int sequenceNumberLandscape, @NonNull ArrayList<Integer> values, @NonNull String sliderType, @NonNull String userId, @NonNull String type, @Nullable String sensorType, @Nullable String sensorId, @Nullable String minimumChargeTargetTime, @Nullable Integer minimumChargeTargetAmount) {
            super(mId, mName, isHidden, sequenceNumber, sequenceNumberLandscape, userId, type, sensorType, sensorId);
            this.id = mId;
            this.name = mName;
            this.settingsType = settingsType;
            this.currentPower = mCurrentPower;
            this.consumptionLast24HCharged = mConsumptionLast24HCharged;
            this.consumptionLast24HDischarged = mConsumptionLast24HDischarged;
            this.dischargingLimit = mDischargingLimit;
            this.chargingLimit = mChargingLimit;
            this.constantCurrentSetting = constantCurrentSetting;
            this.hidden = isHidden;
            this.sequenceNumber = sequenceNumber;
            this.sequenceNumberLandscape = sequenceNumberLandscape;
            this.values = values;
            this.sliderType = sliderType;
            this.userId = userId;
            this.type = type;
            this.sensorType = sensorType;
            this.sensorId = sensorId;
            this.minimumChargeTargetTime = minimumChargeTargetTime;
            this.minimumChargeTargetAmount = minimumChargeTargetAmount;
        }

        @Override
        public final String getId() {
            return id;
        }

        @Override
        public final String getName() {
            return name;
        }

        @Override
        public final String getSensorId() {
            return sensorId;
        }

        @Override
        public final String getSensorType() {
            return sensorType;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final int getSequenceNumber() {
            return sequenceNumber;
        }

        @Override
        public final int getSequenceNumberLandscape() {
            return sequenceNumberLandscape;
        }

        @Override
        public final boolean isHidden() {
            return hidden;
        }

        @Override
        public final String getType() {
            return type;
        }

        @Override
        public final String getUserId() {
            return userId;
        }

        @Override
        public final void setSequenceNumber(int sequenceNumber) {
            this.sequenceNumber = sequenceNumber;
        }

        @Override
        public final void setSequenceNumberLandscape(int sequenceNumberLandscape) {
            this.sequenceNumberLandscape = sequenceNumberLandscape;
        }

        /**
         * Layout: id, name, settingsType, three doubles, the three int limits and settings,
         * hidden flag, both sequence numbers, the values list, sliderType, the four header strings,
         * minimumChargeTargetTime, and the amount as a flag/value pair.
         */
        @Override
        public final void writeToParcel(@NotNull Parcel out, int flags) {
            out.writeString(id);
            out.writeString(name);
            out.writeInt(settingsType);
            out.writeDouble(currentPower);
            out.writeDouble(consumptionLast24HCharged);
            out.writeDouble(consumptionLast24HDischarged);
            out.writeInt(dischargingLimit);
            out.writeInt(chargingLimit);
            out.writeInt(constantCurrentSetting);
            out.writeInt(hidden ? 1 : 0);
            out.writeInt(sequenceNumber);
            out.writeInt(sequenceNumberLandscape);
            // The count is written first, then each value as a bare int. For [10, 20] this writes
            // 2, 10, 20, and CREATOR rebuilds an ArrayList holding the same two values.
            out.writeInt(values.size());
            for (Integer value : values) {
                out.writeInt(value);
            }
            out.writeString(sliderType);
            out.writeString(userId);
            out.writeString(type);
            out.writeString(sensorType);
            out.writeString(sensorId);
            out.writeString(minimumChargeTargetTime);
            // Only the amount gets a presence flag. The time before it is a String, for which
            // writeString already carries null.
            if (minimumChargeTargetAmount == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                out.writeInt(minimumChargeTargetAmount);
            }
        }

        public static final Parcelable.Creator<BidDirectionalChargerModel> CREATOR = new Parcelable.Creator<BidDirectionalChargerModel>() {
            public BidDirectionalChargerModel createFromParcel(Parcel in) {
                String mId, mName;
                int settingsType;
                double mCurrentPower, mConsumptionLast24HCharged, mConsumptionLast24HDischarged;
                int mDischargingLimit, mChargingLimit, constantCurrentSetting;

                // Every fixed field ahead of the list is read into a local, so the values loop can
                // run before the constructor call. The strings that follow the list in the parcel
                // are then read inside that call, in order.
                mId = in.readString();
                mName = in.readString();
                settingsType = in.readInt();
                mCurrentPower = in.readDouble();
                mConsumptionLast24HCharged = in.readDouble();
                mConsumptionLast24HDischarged = in.readDouble();
                mDischargingLimit = in.readInt();
                mChargingLimit = in.readInt();
                constantCurrentSetting = in.readInt();
                boolean isHidden = in.readInt() != 0;
                int sequenceNumber = in.readInt();
                int sequenceNumberLandscape = in.readInt();

                // A count of 0 yields an empty list. A negative count makes the ArrayList
                // constructor throw IllegalArgumentException, so a parcel misaligned at this point
                // fails here instead of reading garbage values.
                int size = in.readInt();
                final ArrayList<Integer> items = new ArrayList<>(size);
                for (int i = 0; i != size; ++i) {
                    final Integer value = in.readInt();
                    items.add(value);
                }

                // Six readString calls follow the list: sliderType, userId, type, sensorType,
                // sensorId and minimumChargeTargetTime. The final conditional reads the optional
                // amount as a flag and value pair.
                return new BidDirectionalChargerModel(
                    mId, mName,
                    settingsType,
                    mCurrentPower,
                    mConsumptionLast24HCharged,
                    mConsumptionLast24HDischarged,
                    mDischargingLimit,
                    mChargingLimit,
                    constantCurrentSetting,
                    isHidden,
                    sequenceNumber,
                    sequenceNumberLandscape,
                    items,
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? null : in.readInt()
                );
            }

            public BidDirectionalChargerModel[] newArray(int size) {
                return new BidDirectionalChargerModel[size];
            }
        };


        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof BidDirectionalChargerModel)) return false;
            BidDirectionalChargerModel that = (BidDirectionalChargerModel) o;
            if (!Objects.equals(id, that.id)) return false;
            if (!Objects.equals(name, that.name)) return false;
            if (settingsType != that.settingsType) return false;
            // The arguments to Double.compare come in the order that(other), this, the reverse of
            // CarChargerModel, but only a nonzero result is tested, so the outcome is the same.
            if (Double.compare(that.currentPower, currentPower) != 0) return false;
            if (Double.compare(that.consumptionLast24HCharged, consumptionLast24HCharged) != 0) return false;
            if (Double.compare(that.consumptionLast24HDischarged, consumptionLast24HDischarged) != 0)
                return false;
            if (dischargingLimit != that.dischargingLimit) return false;
            if (chargingLimit != that.chargingLimit) return false;
            if (constantCurrentSetting != that.constantCurrentSetting) return false;
            if (hidden != that.hidden) return false;
            if (sequenceNumber != that.sequenceNumber) return false;
            if (sequenceNumberLandscape != that.sequenceNumberLandscape) return false;
            if (!Objects.equals(values, that.values)) return false;
            if (!Objects.equals(sliderType, that.sliderType)) return false;
            if (!Objects.equals(userId, that.userId)) return false;
            if (!Objects.equals(type, that.type)) return false;
            if (!Objects.equals(sensorType, that.sensorType)) return false;
            if (!Objects.equals(sensorId, that.sensorId)) return false;
            if (!Objects.equals(minimumChargeTargetTime, that.minimumChargeTargetTime))
                return false;
            return Objects.equals(minimumChargeTargetAmount, that.minimumChargeTargetAmount);
        }

        @Override
        public final int hashCode() {
            int result;
            long temp;
            result = id.hashCode();
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + settingsType;
            // The hand-written fold equals Double.hashCode. For example, 1.0 has the bit pattern
            // 0x3FF0000000000000, and its high word XOR its low word gives 0x3FF00000, which is
            // 1072693248.
            temp = Double.doubleToLongBits(currentPower);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            temp = Double.doubleToLongBits(consumptionLast24HCharged);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            temp = Double.doubleToLongBits(consumptionLast24HDischarged);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            result = 31 * result + dischargingLimit;
            result = 31 * result + chargingLimit;
            result = 31 * result + constantCurrentSetting;
            result = 31 * result + (hidden ? 1 : 0);
            result = 31 * result + sequenceNumber;
            result = 31 * result + sequenceNumberLandscape;
            result = 31 * result + values.hashCode();
            result = 31 * result + sliderType.hashCode();
            result = 31 * result + userId.hashCode();
            result = 31 * result + type.hashCode();
            result = 31 * result + (sensorType != null ? sensorType.hashCode() : 0);
            result = 31 * result + (sensorId != null ? sensorId.hashCode() : 0);
            result = 31 * result + (minimumChargeTargetTime != null ? minimumChargeTargetTime.hashCode() : 0);
            result = 31 * result + (minimumChargeTargetAmount != null ? minimumChargeTargetAmount.hashCode() : 0);
            return result;
        }

        @Override
        public final String toString() {
            return "BidDirectionalChargerModel(" +
                "mId=" + id +
                ", mName=" + name +
                ", mSettingsType=" + settingsType +
                ", mCurrentPower=" + currentPower +
                ", mConsumptionLast24HCharged=" + consumptionLast24HCharged +
                ", mConsumptionLast24HDischarged=" + consumptionLast24HDischarged +
                ", mDischargingLimit=" + dischargingLimit +
                ", mChargingLimit=" + chargingLimit +
                ", mConstantCurrentSetting=" + constantCurrentSetting +
                ", isHidden=" + hidden +
                ", sequenceNumber=" + sequenceNumber +
                ", sequenceNumberLandscape=" + sequenceNumberLandscape +
                ", mValues=" + values +
                ", mSliderType=" + sliderType +
                ", userId=" + userId +
                ", type=" + type +
                ", sensorType=" + sensorType +
                ", sensorId=" + sensorId +
                ", minimumChargeQuantityTargetTime=" + minimumChargeTargetTime +
                ", minimumChargeQuantityTargetAmount=" + minimumChargeTargetAmount +
                ')';
        }
    }

    /**
     * Widget for a heat pump: pumpType, mutable optional settingsType and settingsName, an
     * optional state, an optional list of HeatPumpField, a serialized ConfigApiResponse, the
     * language, selectable charging modes and a three-state nightDropRestricted.
     */
    public static final class HeatPumpModel extends WidgetModel implements Parcelable {

        @NonNull
        public final String id;

        @Nullable
        public final String name;

        @NonNull
        public final String pumpType;

        /**
         * settingsType and settingsName are the mutable payload fields. They take part in equals
         * and hashCode like the rest, and settingsType is parcelled as a flag and value pair.
         */
        @Nullable
        public Integer settingsType;

        @Nullable
        public String settingsName;

        @Nullable
        public final Integer state;

        /**
         * Null and empty are distinct here. The parcel writes a presence flag before the count, so
         * an empty list comes back empty and null comes back null.
         */
        @Nullable
        public final List<HeatPumpField> fields;

        /**
         * Crosses the parcel through writeSerializable, so it must be serializable along with
         * everything it references. Its equals and hashCode decide whether two models with
         * separately built configs compare equal.
         */
        @Nullable
        public final ConfigApiResponse config;

        @NonNull
        public final AppLang lang;

        @NonNull
        public final List<SelectableValue> chargingModes;
        /**
         * Three states: null, false and true. The parcel keeps all three by writing a presence
         * flag and then the value as 0 or 1.
         */
        @Nullable
        public final Boolean nightDropRestricted;

        public boolean hidden;
        public int sequenceNumber;
        public int sequenceNumberLandscape;
        @NonNull
        public final String userId;
        @NonNull
        public final String type;
        @Nullable
        public final String sensorType;
        @Nullable
        public final String sensorId;

        /**
         * Accepts ArrayList for fields and chargingModes and stores them in List-typed fields. The
         * parameter mType fills pumpType, while type is the header string passed up to the base.
         */
        public HeatPumpModel(@NonNull String mId, @Nullable String mName, @NonNull String mType, @Nullable Integer settingsType, @Nullable String settingsName, @Nullable Integer state, @Nullable ArrayList<HeatPumpField> fields, @Nullable ConfigApiResponse config, @NonNull AppLang lang, @NonNull ArrayList<SelectableValue> chargingModes, @Nullable Boolean nightDropRestricted, boolean isHidden, int sequenceNumber, int sequenceNumberLandscape, @NonNull String userId, @NonNull String type, @Nullable String sensorType, @Nullable String sensorId) {
            super(mId, mName, isHidden, sequenceNumber, sequenceNumberLandscape, userId, type, sensorType, sensorId);
            this.id = mId;
            this.name = mName;
            this.pumpType = mType;
            this.settingsType = settingsType;
            this.settingsName = settingsName;
            this.state = state;
            this.fields = fields;
            this.config = config;
            this.lang = lang;
            this.chargingModes = chargingModes;
            this.nightDropRestricted = nightDropRestricted;
            this.hidden = isHidden;
            this.sequenceNumber = sequenceNumber;
            this.sequenceNumberLandscape = sequenceNumberLandscape;
            this.userId = userId;
            this.type = type;
            this.sensorType = sensorType;
            this.sensorId = sensorId;
        }

        @Override
        public final String getId() {
            return id;
        }

        @Override
        public final String getName() {
            return name;
        }

        @Override
        public final String getSensorId() {
            return sensorId;
        }

        @Override
        public final String getSensorType() {
            return sensorType;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final int getSequenceNumber() {
            return sequenceNumber;
        }

        @Override
        public final int getSequenceNumberLandscape() {
            return sequenceNumberLandscape;
        }

        @Override
        public final boolean isHidden() {
            return hidden;
        }

        @Override
        public final String getType() {
            return type;
        }

        @Override
        public final String getUserId() {
            return userId;
        }

        @Override
        public final void setSequenceNumber(int sequenceNumber) {
            this.sequenceNumber = sequenceNumber;
        }

        @Override
        public final void setSequenceNumberLandscape(int sequenceNumberLandscape) {
            this.sequenceNumberLandscape = sequenceNumberLandscape;
        }

        /**
         * Layout: id, name, pumpType, the settingsType pair, settingsName, the state pair, the
         * fields block, config, lang, the modes list, the nightDropRestricted block, hidden flag,
         * both sequence numbers and the four header strings.
         */
        @Override
        public final void writeToParcel(@NotNull Parcel out, int flags) {
            out.writeString(id);
            out.writeString(name);
            out.writeString(pumpType);
            if (settingsType == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                out.writeInt(settingsType);
            }
            out.writeString(settingsName);
            if (state == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                out.writeInt(state);
            }
            // The fields block has three shapes: null writes 0; an empty list writes 1 then 0; a
            // list of n writes 1, n and then n inline HeatPumpField records with no class tags.
            if (fields == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                out.writeInt(fields.size());
                for (HeatPumpField field : fields) {
                    field.writeToParcel(out, flags);
                }
            }
            out.writeSerializable(config);

            out.writeString(lang.name());

            out.writeInt(chargingModes.size());
            for (SelectableValue chargingMode : chargingModes) {
                chargingMode.writeToParcel(out, flags);
            }

            // null writes 0, false writes 1 then 0, and true writes 1 then 1. CREATOR's matching
            // conditional rebuilds the same three states.
            if (nightDropRestricted == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                out.writeInt(nightDropRestricted ? 1 : 0);
            }

            out.writeInt(hidden ? 1 : 0);
            out.writeInt(sequenceNumber);
            out.writeInt(sequenceNumberLandscape);
            out.writeString(userId);
            out.writeString(type);
            out.writeString(sensorType);
            out.writeString(sensorId);
        }

        /**
         * Reads only the count and the records. The caller has already consumed the presence flag,
         * which is why CREATOR calls this only when that flag is nonzero.
         */
        @NonNull
        private static ArrayList<HeatPumpField> readHeatPumpFields(Parcel in) {
            final int size = in.readInt();
            final ArrayList<HeatPumpField> items = new ArrayList<>(size);
            for (int i = 0; i != size; ++i) {
                items.add(HeatPumpField.CREATOR.createFromParcel(in));
            }
            return items;
        }

        @NonNull
        private static ArrayList<SelectableValue> readItems(Parcel in) {
            final int size = in.readInt();
            final ArrayList<SelectableValue> items = new ArrayList<>(size);
            for (int i = 0; i != size; ++i) {
                items.add(SelectableValue.CREATOR.createFromParcel(in));
            }
            return items;
        }

        public static final Parcelable.Creator<HeatPumpModel> CREATOR = new Parcelable.Creator<HeatPumpModel>() {
            public HeatPumpModel createFromParcel(Parcel in) {
                // In write order. The fields conditional returns null or the rebuilt list. The
                // nightDropRestricted conditional mixes null with a boolean, so its type is
                // Boolean and false and true box cleanly.
                return new HeatPumpModel(
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? null : in.readInt(),
                    in.readString(),
                    in.readInt() == 0 ? null : in.readInt(),
                    in.readInt() == 0 ? null : readHeatPumpFields(in),
                    (ConfigApiResponse) in.readSerializable(),
                    AppLang.valueOf(in.readString()),
                    readItems(in),
                    in.readInt() == 0 ? null : in.readInt() != 0,
                    in.readInt() != 0,
                    in.readInt(),
                    in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString()
                );
            }

            public HeatPumpModel[] newArray(int size) {
                return new HeatPumpModel[size];
            }
        };


        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof HeatPumpModel)) return false;
            HeatPumpModel that = (HeatPumpModel) o;
            if (!Objects.equals(id, that.id)) return false;
            if (!Objects.equals(name, that.name)) return false;
            if (!Objects.equals(pumpType, that.pumpType)) return false;
            if (!Objects.equals(settingsType, that.settingsType)) return false;
            if (!Objects.equals(settingsName, that.settingsName)) return false;
            if (!Objects.equals(state, that.state)) return false;
            if (!Objects.equals(fields, that.fields)) return false;
            // Whether two models with equal-looking configs compare equal depends entirely on
            // ConfigApiResponse's own equals.
            if (!Objects.equals(config, that.config)) return false;
            if (lang != that.lang) return false;
            if (!Objects.equals(chargingModes, that.chargingModes)) return false;
            if (!Objects.equals(nightDropRestricted, that.nightDropRestricted))
                return false;
            if (hidden != that.hidden) return false;
            if (sequenceNumber != that.sequenceNumber) return false;
            if (sequenceNumberLandscape != that.sequenceNumberLandscape) return false;
            if (!Objects.equals(userId, that.userId)) return false;
            if (!Objects.equals(type, that.type)) return false;
            if (!Objects.equals(sensorType, that.sensorType)) return false;
            return Objects.equals(sensorId, that.sensorId);
        }

        @Override
        public final int hashCode() {
            int result = id.hashCode();
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + pumpType.hashCode();
            result = 31 * result + (settingsType != null ? settingsType.hashCode() : 0);
            result = 31 * result + (settingsName != null ? settingsName.hashCode() : 0);
            result = 31 * result + (state != null ? state.hashCode() : 0);
            result = 31 * result + (fields != null ? fields.hashCode() : 0);
            result = 31 * result + (config != null ? config.hashCode() : 0);
            result = 31 * result + lang.hashCode();
            result = 31 * result + chargingModes.hashCode();
            result = 31 * result + (nightDropRestricted != null ? nightDropRestricted.hashCode() : 0);
            result = 31 * result + (hidden ? 1 : 0);
            result = 31 * result + sequenceNumber;
            result = 31 * result + sequenceNumberLandscape;
            result = 31 * result + userId.hashCode();
            result = 31 * result + type.hashCode();
            result = 31 * result + (sensorType != null ? sensorType.hashCode() : 0);
            result = 31 * result + (sensorId != null ? sensorId.hashCode() : 0);
            return result;
        }

        @Override
        public final String toString() {
            return "HeatPumpModel(" +
                "mId=" + id +
                ", mName=" + name +
                ", mType=" + pumpType +
                ", mSettingsType=" + settingsType +
                ", mSettingsName=" + settingsName +
                ", mState=" + state +
                ", mFields=" + fields +
                ", mConfig=" + config +
                ", mLang=" + lang +
                ", chargingModes=" + chargingModes +
                ", isNightDropRestricted=" + nightDropRestricted +
                ", isHidden=" + hidden +
                ", sequenceNumber=" + sequenceNumber +
                ", sequenceNumberLandscape=" + sequenceNumberLandscape +
                ", userId=" + userId +
                ", type=" + type +
                ", sensorType=" + sensorType +
                ", sensorId=" + sensorId +
                ')';
        }
    }

    /**
     * Widget holding a list of WelneFenWidgetModel entries plus the language. Its toString
     * labels it WelneFenModel.
     */
    public static final class WelneFenModel2 extends WidgetModel implements Parcelable {

        @NonNull
        public final String id;
        @Nullable
        public final String name;
        public boolean hidden;
        public int sequenceNumber;
        public int sequenceNumberLandscape;
        /**
         * Kept by reference with a wildcard element type, so the field accepts a list of any
         * WelneFenWidgetModel subtype, and no element other than null can be added through it.
         */
        @NonNull
        public final List<? extends WelneFenWidgetModel> welneFen;
        @NonNull
        public final AppLang lang;
        @NonNull
        public final String userId;
        @NonNull
        public final String type;
        @Nullable
        public final String sensorType;
        @Nullable
        public final String sensorId;

        /**
         * Same header handling as the other models. The list and lang are stored as given, and the
         * parcel writes them between the sequence numbers and the header strings.
         */
        public WelneFenModel2(@NonNull String mId, @Nullable String mName, boolean isHidden, int sequenceNumber, int sequenceNumberLandscape, @NonNull List<? extends WelneFenWidgetModel> welneFen, @NonNull AppLang lang, @NonNull String userId, @NonNull String type, @Nullable String sensorType, @Nullable String sensorId) {
            super(mId, mName, isHidden, sequenceNumber, sequenceNumberLandscape, userId, type, sensorType, sensorId);
            this.id = mId;
            this.name = mName;
            this.hidden = isHidden;
            this.sequenceNumber = sequenceNumber;
            this.sequenceNumberLandscape = sequenceNumberLandscape;
            this.welneFen = welneFen;
            this.lang = lang;
            this.userId = userId;
            this.type = type;
            this.sensorType = sensorType;
            this.sensorId = sensorId;
        }

        @Override
        public final String getId() {
            return id;
        }

        @Override
        public final String getName() {
            return name;
        }

        @Override
        public final String getSensorId() {
            return sensorId;
        }

        @Override
        public final String getSensorType() {
            return sensorType;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final int getSequenceNumber() {
            return sequenceNumber;
        }

        @Override
        public final int getSequenceNumberLandscape() {
            return sequenceNumberLandscape;
        }

        @Override
        public final boolean isHidden() {
            return hidden;
        }

        @Override
        public final String getType() {
            return type;
        }

        @Override
        public final String getUserId() {
            return userId;
        }

        @Override
        public final void setSequenceNumber(int sequenceNumber) {
            this.sequenceNumber = sequenceNumber;
        }

        @Override
        public final void setSequenceNumberLandscape(int sequenceNumberLandscape) {
            this.sequenceNumberLandscape = sequenceNumberLandscape;
        }

        /**
         * Layout: id, name, hidden flag, both sequence numbers, the entry count, each entry through
         * writeValue, lang by name, then the four header strings.
         */
        @Override
        public final void writeToParcel(@NotNull Parcel out, int flags) {
            out.writeString(id);
            out.writeString(name);
            out.writeInt(hidden ? 1 : 0);
            out.writeInt(sequenceNumber);
            out.writeInt(sequenceNumberLandscape);
            out.writeInt(welneFen.size());
            // The loop variable is typed Object so that it accepts the wildcard elements.
            // writeValue then chooses the encoding from each element's runtime type and tags it,
            // and readItems relies on that tag.
            for (Object entry : welneFen) {
                out.writeValue(entry);
            }
            out.writeString(lang.name());
            out.writeString(userId);
            out.writeString(type);
            out.writeString(sensorType);
            out.writeString(sensorId);
        }

        /**
         * readValue rebuilds each entry from its tag with this class's loader. The cast to
         * WelneFenWidgetModel throws ClassCastException if a tagged value of another type appears,
         * and a null entry passes the cast and is added as null.
         */
        @NonNull
        private static List<WelneFenWidgetModel> readItems(Parcel in) {
            final int size = in.readInt();
            final List<WelneFenWidgetModel> items = new ArrayList<>(size);
            for (int i = 0; i != size; ++i) {
                final WelneFenWidgetModel value = (WelneFenWidgetModel) in.readValue(WelneFenModel2.class.getClassLoader());
                items.add(value);
            }
            return items;
        }

        public static final Parcelable.Creator<WelneFenModel2> CREATOR = new Parcelable.Creator<WelneFenModel2>() {
            public WelneFenModel2 createFromParcel(Parcel in) {
                // Eleven arguments in write order. The list is read before lang because
                // writeToParcel wrote the entries ahead of the language name.
                return new WelneFenModel2(
                    in.readString(),
                    in.readString(),
                    in.readInt() != 0,
                    in.readInt(),
                    in.readInt(),
                    readItems(in),
                    AppLang.valueOf(in.readString()),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString()
                );
            }

            public WelneFenModel2[] newArray(int size) {
                return new WelneFenModel2[size];
            }
        };

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof WelneFenModel2)) return false;

            WelneFenModel2 model = (WelneFenModel2) o;

            if (!Objects.equals(id, model.id)) return false;
            if (!Objects.equals(name, model.name)) return false;
            if (hidden != model.hidden) return false;
            if (sequenceNumber != model.sequenceNumber) return false;
            if (sequenceNumberLandscape != model.sequenceNumberLandscape) return false;
            // List equality delegates to the entries' equals, element by element in order.
            if (!Objects.equals(welneFen, model.welneFen)) return false;
            if (lang != model.lang) return false;
            if (!Objects.equals(userId, model.userId)) return false;
            if (!Objects.equals(type, model.type)) return false;
            if (!Objects.equals(sensorType, model.sensorType)) return false;
            return Objects.equals(sensorId, model.sensorId);
        }

        @Override
        public final int hashCode() {
            int result = id.hashCode();
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (hidden ? 1 : 0);
            result = 31 * result + sequenceNumber;
            result = 31 * result + sequenceNumberLandscape;
            result = 31 * result + welneFen.hashCode();
            result = 31 * result + lang.hashCode();
            result = 31 * result + userId.hashCode();
            result = 31 * result + type.hashCode();
            result = 31 * result + (sensorType != null ? sensorType.hashCode() : 0);
            result = 31 * result + (sensorId != null ? sensorId.hashCode() : 0);
            return result;
        }

        @Override
        public final String toString() {
            return "WelneFenModel(" +
                "mId=" + id +
                ", mName=" + name +
                ", isHidden=" + hidden +
                ", sequenceNumber=" + sequenceNumber +
                ", sequenceNumberLandscape=" + sequenceNumberLandscape +
                ", welneFen=" + welneFen +
                ", lang=" + lang +
                ", userId=" + userId +
                ", type=" + type +
                ", sensorType=" + sensorType +
                ", sensorId=" + sensorId +
                ')';
        }
    }

    /**
     * Widget for a line chart of prices, holding an optional DynamicPricesModel with the header.
     * The prices object is parcelled inline behind a presence flag instead of through a tagged
     * write.
     */
    public static final class DynamicPriceLineChartModel extends WidgetModel implements Parcelable {

        @NonNull
        public final String id;
        @Nullable
        public final String name;
        public boolean hidden;
        public int sequenceNumber;
        public int sequenceNumberLandscape;
        @Nullable
        public final DynamicPricesModel prices;
        @NonNull
        public final String userId;
        @NonNull
        public final String type;
        @Nullable
        public final String sensorType;
        @Nullable
        public final String sensorId;

        /**
         * The parameter named model is stored in the field prices. It is assigned last, after the
         * header copies, with no effect on behaviour because nothing here reads it during
         * construction.
         */
        public DynamicPriceLineChartModel(
            @NonNull String mId,
            @Nullable String mName,
            boolean isHidden,
            int sequenceNumber,
            int sequenceNumberLandscape,
            @Nullable DynamicPricesModel model,
            @NonNull String userId,
            @NonNull String type,
            @Nullable String sensorType,
            @Nullable String sensorId
        ) {
            super(mId, mName, isHidden, sequenceNumber, sequenceNumberLandscape, userId, type, sensorType, sensorId);
            this.id = mId;
            this.name = mName;
            this.hidden = isHidden;
            this.sequenceNumber = sequenceNumber;
            this.sequenceNumberLandscape = sequenceNumberLandscape;
            this.userId = userId;
            this.type = type;
            this.sensorType = sensorType;
            this.sensorId = sensorId;
            this.prices = model;
        }

        @Override
        public final String getId() {
            return id;
        }

        @Override
        public final String getName() {
            return name;
        }

        @Override
        public final String getSensorId() {
            return sensorId;
        }

        @Override
        public final String getSensorType() {
            return sensorType;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final int getSequenceNumber() {
            return sequenceNumber;
        }

        @Override
        public final int getSequenceNumberLandscape() {
            return sequenceNumberLandscape;
        }

        @Override
        public final boolean isHidden() {
            return hidden;
        }

        @Override
        public final String getType() {
            return type;
        }

        @Override
        public final String getUserId() {
            return userId;
        }

        @Override
        public final void setSequenceNumber(int sequenceNumber) {
            this.sequenceNumber = sequenceNumber;
        }

        @Override
        public final void setSequenceNumberLandscape(int sequenceNumberLandscape) {
            this.sequenceNumberLandscape = sequenceNumberLandscape;
        }

        @Override
        public final void writeToParcel(@NotNull Parcel out, int flags) {
            out.writeString(id);
            out.writeString(name);
            out.writeInt(hidden ? 1 : 0);
            out.writeInt(sequenceNumber);
            out.writeInt(sequenceNumberLandscape);
            // Writes a presence flag and then the nested object inline with no class tag, so the
            // reader must know its type. CREATOR uses DynamicPricesModel.CREATOR for exactly that
            // reason.
            if (this.prices == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                this.prices.writeToParcel(out, flags);
            }
            out.writeString(userId);
            out.writeString(type);
            out.writeString(sensorType);
            out.writeString(sensorId);
        }

        public static final Creator<DynamicPriceLineChartModel> CREATOR = new Creator<DynamicPriceLineChartModel>() {
            @Override
            public DynamicPriceLineChartModel createFromParcel(Parcel in) {
                // The sixth argument reads the flag and, only when it is nonzero, rebuilds the
                // prices through DynamicPricesModel.CREATOR. Otherwise it passes null and leaves
                // the header strings next in line.
                return new DynamicPriceLineChartModel(
                    in.readString(),
                    in.readString(),
                    in.readInt() != 0,
                    in.readInt(),
                    in.readInt(),
                    in.readInt() != 0 ? DynamicPricesModel.CREATOR.createFromParcel(in) : null,
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString()
                );
            }

            @Override
            public DynamicPriceLineChartModel[] newArray(int size) {
                return new DynamicPriceLineChartModel[size];
            }
        };

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof DynamicPriceLineChartModel)) return false;

            DynamicPriceLineChartModel model = (DynamicPriceLineChartModel) o;

            if (!Objects.equals(id, model.id)) return false;
            if (!Objects.equals(name, model.name)) return false;
            if (hidden != model.hidden) return false;
            if (sequenceNumber != model.sequenceNumber) return false;
            if (sequenceNumberLandscape != model.sequenceNumberLandscape) return false;
            if (!Objects.equals(this.prices, model.prices)) return false;
            if (!Objects.equals(userId, model.userId)) return false;
            if (!Objects.equals(type, model.type)) return false;
            if (!Objects.equals(sensorType, model.sensorType)) return false;
            return Objects.equals(sensorId, model.sensorId);
        }

        @Override
        public final int hashCode() {
            int result = id.hashCode();
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (hidden ? 1 : 0);
            result = 31 * result + sequenceNumber;
            result = 31 * result + sequenceNumberLandscape;
            // A null prices contributes 0. Otherwise the hash depends on DynamicPricesModel's own
            // hashCode.
            result = 31 * result + (this.prices != null ? this.prices.hashCode() : 0);
            result = 31 * result + userId.hashCode();
            result = 31 * result + type.hashCode();
            result = 31 * result + (sensorType != null ? sensorType.hashCode() : 0);
            result = 31 * result + (sensorId != null ? sensorId.hashCode() : 0);
            return result;
        }

        @Override
        public final String toString() {
            // The prices field is printed under the label values, so a log line shows values= for
            // what the code calls prices.
            return "DynamicPriceLineChartModel(" +
                "mId=" + id +
                ", mName=" + name +
                ", isHidden=" + hidden +
                ", sequenceNumber=" + sequenceNumber +
                ", sequenceNumberLandscape=" + sequenceNumberLandscape +
                ", values=" + prices +
                ", userId=" + userId +
                ", type=" + type +
                ", sensorType=" + sensorType +
                ", sensorId=" + sensorId +
                ')';
        }
    }

    /**
     * Widget for two cars, holding parallel lists: ids, names, socValue and distanceValue. Index i
     * of each list is taken to belong to the same car, but nothing here checks that the lists have
     * matching lengths.
     */
    public static final class TwoCarsModel extends WidgetModel implements Parcelable {

        /**
         * id and name are lists here and hide the base String fields. This class does not override
         * getId or getName, so those return the first element of each list, as passed to the base
         * constructor.
         */
        @NonNull
        public final List<String> id;
        @NonNull
        public final List<String> name;

        public boolean hidden;
        public int sequenceNumber;
        public int sequenceNumberLandscape;
        @NonNull
        public final String userId;
        @NonNull
        public final String type;
        @Nullable
        public final String sensorType;
        @Nullable
        public final String sensorId;

        /**
         * Neither list carries a nullness annotation, but writeToParcel calls size() on both and
         * hashCode calls hashCode() on both, so a null list throws NullPointerException there.
         */
        public final List<Integer> socValue;
        public final List<Integer> distanceValue;

        /**
         * The super call runs before any field is set and reads id.get(0) and name.get(0). Both
         * lists must therefore hold at least one element, or List.get throws
         * IndexOutOfBoundsException and no model is built.
         */
        public TwoCarsModel(@NonNull List<String> id, @NonNull List<String> name, boolean isHidden, int sequenceNumber, int sequenceNumberLandscape, @NonNull String userId, @NonNull String type, @Nullable String sensorType, @Nullable String sensorId, List<Integer> socValue, List<Integer> distanceValue) {
            super(id.get(0), name.get(0), isHidden, sequenceNumber, sequenceNumberLandscape, userId, type, sensorType, sensorId);
            this.id = id;
            this.name = name;
            this.hidden = isHidden;
            this.sequenceNumber = sequenceNumber;
            this.sequenceNumberLandscape = sequenceNumberLandscape;
            this.userId = userId;
            this.type = type;
            this.sensorType = sensorType;
            this.sensorId = sensorId;
            this.socValue = socValue;
            this.distanceValue = distanceValue;
        }

        @Override
        public final String getSensorId() {
            return sensorId;
        }

        @Override
        public final String getSensorType() {
            return sensorType;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final int getSequenceNumber() {
            return sequenceNumber;
        }

        @Override
        public final int getSequenceNumberLandscape() {
            return sequenceNumberLandscape;
        }

        @Override
        public final boolean isHidden() {
            return hidden;
        }

        @Override
        public final String getType() {
            return type;
        }

        @Override
        public final String getUserId() {
            return userId;
        }

        @Override
        public final void setSequenceNumber(int sequenceNumber) {
            this.sequenceNumber = sequenceNumber;
        }

        @Override
        public final void setSequenceNumberLandscape(int sequenceNumberLandscape) {
            this.sequenceNumberLandscape = sequenceNumberLandscape;
        }

        @Override
        public final void writeToParcel(@NotNull Parcel out, int flags) {
            // writeStringList writes the element count followed by each string, null elements
            // included. createStringArrayList in CREATOR reverses this into a fresh ArrayList.
            out.writeStringList(id);
            out.writeStringList(name);
            out.writeInt(hidden ? 1 : 0);
            out.writeInt(sequenceNumber);
            out.writeInt(sequenceNumberLandscape);
            out.writeString(userId);
            out.writeString(type);
            out.writeString(sensorType);
            out.writeString(sensorId);

            // Each integer list is written as a count followed by bare ints. For socValue [80, 45]
            // this writes 2, 80, 45. Unboxing a null element throws NullPointerException here.
            out.writeInt(socValue.size());
            for (Integer value : socValue) {
                out.writeInt(value);
            }
            out.writeInt(distanceValue.size());
            for (Integer value : distanceValue) {
                out.writeInt(value);
            }
        }

        /**
         * Reads one count-prefixed int list. CREATOR calls it twice, first for socValue and then
         * for distanceValue, matching the write order. A negative count throws from the ArrayList
         * capacity argument.
         */
        @NonNull
        private static List<Integer> readIntegerList(Parcel in) {
            int valueCount = in.readInt();
            List<Integer> socIntegers = new ArrayList<>(valueCount);
            for (int i = 0; i != valueCount; ++i) {
                socIntegers.add(in.readInt());
            }
            return socIntegers;
        }

        public static final Parcelable.Creator<TwoCarsModel> CREATOR = new Parcelable.Creator<TwoCarsModel>() {
            public TwoCarsModel createFromParcel(Parcel in) {
                // The two string lists are read into locals ahead of the constructor call. If the
                // id list came back empty, the constructor's get(0) would throw.
                final ArrayList<String> id = in.createStringArrayList();
                final ArrayList<String> name = in.createStringArrayList();
                return new TwoCarsModel(
                    id,
                    name,
                    in.readInt() != 0,
                    in.readInt(),
                    in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    readIntegerList(in),
                    readIntegerList(in)
                );
            }

            public TwoCarsModel[] newArray(int size) {
                return new TwoCarsModel[size];
            }
        };

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof TwoCarsModel)) return false;

            TwoCarsModel model = (TwoCarsModel) o;

            if (!Objects.equals(id, model.id)) return false;
            if (!Objects.equals(name, model.name)) return false;
            if (hidden != model.hidden) return false;
            if (sequenceNumber != model.sequenceNumber) return false;
            if (sequenceNumberLandscape != model.sequenceNumberLandscape) return false;
            if (!Objects.equals(userId, model.userId)) return false;
            if (!Objects.equals(type, model.type)) return false;
            if (!Objects.equals(sensorType, model.sensorType)) return false;
            if (!Objects.equals(sensorId, model.sensorId)) return false;
            if (!Objects.equals(socValue, model.socValue)) return false;
            return Objects.equals(distanceValue, model.distanceValue);
        }

        @Override
        public final int hashCode() {
            // name is folded in without a null check, unlike the String-named models, because it
            // is a non-null list here. List.hashCode then covers every name in order.
            int result = id.hashCode();
            result = 31 * result + name.hashCode();
            result = 31 * result + (hidden ? 1 : 0);
            result = 31 * result + sequenceNumber;
            result = 31 * result + sequenceNumberLandscape;
            result = 31 * result + userId.hashCode();
            result = 31 * result + type.hashCode();
            result = 31 * result + (sensorType != null ? sensorType.hashCode() : 0);
            result = 31 * result + (sensorId != null ? sensorId.hashCode() : 0);
            result = 31 * result + socValue.hashCode();
            result = 31 * result + distanceValue.hashCode();
            return result;
        }

        @Override
        public final String toString() {
            // Unlike the other models, it labels the lists id and name rather than mId and mName,
            // and it prints each list through its own toString.
            return "TwoCarsModel(" +
                "id=" + id +
                ", name=" + name +
                ", isHidden=" + hidden +
                ", sequenceNumber=" + sequenceNumber +
                ", sequenceNumberLandscape=" + sequenceNumberLandscape +
                ", userId=" + userId +
                ", type=" + type +
                ", sensorType=" + sensorType +
                ", sensorId=" + sensorId +
                ", socValue=" + socValue +
                ", distanceValue=" + distanceValue +
                ')';
        }
    }

    /**
     * Widget for a water heater identified as AskomaModel: final power and consumption doubles, a
     * heat-mode flag, a mutable heaterStep, optional temperatures, a state int, three mutable
     * status strings and water-heater mode data including a parcelable modesConfig. Two
     * constructors share one body, and the shorter one leaves all three statuses null.
     */
    public static final class AskomaModel extends WidgetModel implements Parcelable {
        /**
         * Stored as modelId instead of shadowing id, so through this class's type the id field
         * resolves to the base copy, which holds the same value. getId returns modelId.
         */
        @NonNull
        public final String modelId;
        @Nullable
        public final String modelName;

        public final double currentPower;
        public final double consumption;
        public final boolean heatModeAuto;

        /**
         * heaterStep is mutable and takes part in equals and hashCode, so assigning it has the
         * same effect on hashed collections as changing the hidden flag.
         */
        public int heaterStep;

        /**
         * Null and empty are distinct. The parcel writes a presence flag before the count, and
         * readItemsDouble returns null only when that flag is 0.
         */
        @Nullable
        public final List<Double> temperatures;

        /**
         * 0 marks an absent state throughout: the parcel writes no key for it, hashCode adds 0,
         * and toString passes it to StateMappings.publishedTempName.
         */
        public final int state;

        public boolean hidden;
        public int sequenceNumber;
        public int sequenceNumberLandscape;

        /**
         * The three statuses are mutable and nullable. The shorter constructor sets all of them to
         * null, and all three travel through writeString, which carries null.
         */
        @Nullable
        public String status1;
        @Nullable
        public String status2;
        @Nullable
        public String status3;

        @NonNull
        public final String waterHeaterModeName;

        /**
         * A mutable optional Integer, parcelled as a flag and value pair. It is separate from
         * waterHeaterModeName, which is a required String.
         */
        @Nullable
        public Integer waterHeaterMode;

        @NonNull
        public final List<SelectableValue> waterHeaterModes;

        @Nullable
        public final WaterHeaterSelectConfig modesConfig;

        @NonNull
        public final String userId;
        @NonNull
        public final String type;
        @Nullable
        public final String sensorType;
        @Nullable
        public final String sensorId;

        /**
         * A convenience form without the three status strings. It delegates to the full
         * constructor with null, null, null in their place and accepts only an ArrayList of modes.
         */
        public AskomaModel(@NonNull String mId, @Nullable String mName, double mCurrentPower, double mConsumption, boolean heatModeAuto, int heaterStep, @Nullable List<Double> temperatures, int mState,
                           boolean isHidden, int sequenceNumber, int sequenceNumberLandscape, @NonNull String waterHeaterModeName, @Nullable Integer waterHeaterMode,
                           @NonNull ArrayList<SelectableValue> waterHeaterModes, @Nullable WaterHeaterSelectConfig modesConfig,
                           @NonNull String userId, @NonNull String type, @Nullable String sensorType, @Nullable String sensorId) {
            this(mId, mName, mCurrentPower, mConsumption, heatModeAuto, heaterStep, temperatures, mState, isHidden, sequenceNumber, sequenceNumberLandscape,
                null, null, null, waterHeaterModeName, waterHeaterMode, waterHeaterModes, modesConfig, userId, type, sensorType, sensorId);
        }

        /**
         * The full constructor, and the one CREATOR reaches with its 22 arguments. It stores the
         * lists and modesConfig by reference.
         */
        public AskomaModel(@NonNull String mId, @Nullable String mName, double mCurrentPower, double mConsumption, boolean heatModeAuto, int heaterStep, @Nullable List<Double> temperatures, int mState,
                           boolean isHidden, int sequenceNumber, int sequenceNumberLandscape, @Nullable String status1, @Nullable String status2,
                           @Nullable String status3, @NonNull String waterHeaterModeName, @Nullable Integer waterHeaterMode,
                           @NonNull List<SelectableValue> waterHeaterModes, @Nullable WaterHeaterSelectConfig modesConfig,
                           @NonNull String userId, @NonNull String type, @Nullable String sensorType, @Nullable String sensorId) {
            super(mId, mName, isHidden, sequenceNumber, sequenceNumberLandscape, userId, type, sensorType, sensorId);
            this.modelId = mId;
            this.modelName = mName;
            this.currentPower = mCurrentPower;
            this.consumption = mConsumption;
            this.heatModeAuto = heatModeAuto;
            this.heaterStep = heaterStep;
            this.temperatures = temperatures;
            this.state = mState;
            this.hidden = isHidden;
            this.sequenceNumber = sequenceNumber;
            this.sequenceNumberLandscape = sequenceNumberLandscape;
            this.status1 = status1;
            this.status2 = status2;
            this.status3 = status3;
            this.waterHeaterModeName = waterHeaterModeName;
            this.waterHeaterMode = waterHeaterMode;
            this.waterHeaterModes = waterHeaterModes;
            this.modesConfig = modesConfig;
            this.userId = userId;
            this.type = type;
            this.sensorType = sensorType;
            this.sensorId = sensorId;
        }

        @Override
        public final String getId() {
            return modelId;
        }

        @Override
        public final String getName() {
            return modelName;
        }

        @Override
        public final String getSensorId() {
            return sensorId;
        }

        @Override
        public final String getSensorType() {
            return sensorType;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final int getSequenceNumber() {
            return sequenceNumber;
        }

        @Override
        public final int getSequenceNumberLandscape() {
            return sequenceNumberLandscape;
        }

        @Override
        public final boolean isHidden() {
            return hidden;
        }

        @Override
        public final String getType() {
            return type;
        }

        @Override
        public final String getUserId() {
            return userId;
        }

        @Override
        public final void setSequenceNumber(int sequenceNumber) {
            this.sequenceNumber = sequenceNumber;
        }

        @Override
        public final void setSequenceNumberLandscape(int sequenceNumberLandscape) {
            this.sequenceNumberLandscape = sequenceNumberLandscape;
        }

        @Override
        public final void writeToParcel(@NotNull Parcel out, int flags) {
            out.writeString(modelId);
            out.writeString(modelName);
            out.writeDouble(currentPower);
            out.writeDouble(consumption);
            out.writeInt(heatModeAuto ? 1 : 0);
            out.writeInt(heaterStep);
            // The temperatures block has three shapes: null writes 0; an empty list writes 1 then
            // 0; a list of n writes 1, n and then n doubles. Unboxing a null element throws
            // NullPointerException.
            if (temperatures == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                out.writeInt(temperatures.size());
                for (Double tt : temperatures) {
                    out.writeDouble(tt);
                }
            }
            // A state of 0 is treated as absent, and only a 0 flag is written for it. Any other
            // state is written as a 1 flag plus the key string from StateMappings.requirePublishedTempName. CREATOR
            // turns that key back with StateMappings.publishedTempValue, so the round trip holds only
            // while those two agree for every state value in use.
            if (state == 0) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                out.writeString(StateMappings.requirePublishedTempName(state));
            }
            out.writeInt(hidden ? 1 : 0);
            out.writeInt(sequenceNumber);
            out.writeInt(sequenceNumberLandscape);
            out.writeString(status1);
            out.writeString(status2);
            out.writeString(status3);
            out.writeString(waterHeaterModeName);
            if (waterHeaterMode == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                out.writeInt(waterHeaterMode);
            }
            out.writeInt(waterHeaterModes.size());
            for (SelectableValue waterHeaterMode : waterHeaterModes) {
                waterHeaterMode.writeToParcel(out, flags);
            }
            // writeParcelable records modesConfig's class name before its contents and handles
            // null, so CREATOR can rebuild it with readParcelable and no explicit type.
            out.writeParcelable(modesConfig, flags);
            out.writeString(userId);
            out.writeString(type);
            out.writeString(sensorType);
            out.writeString(sensorId);
        }

        /**
         * Unlike readHeatPumpFields, this helper reads the presence flag itself, so CREATOR calls
         * it directly in the temperatures position.
         */
        @Nullable
        private static List<Double> readItemsDouble(Parcel in) {
            if (in.readInt() == 0) return null;
            final int size = in.readInt();
            final List<Double> items = new ArrayList<>(size);
            for (int i = 0; i != size; ++i) {

                final Double value = in.readDouble();
                items.add(value);
            }
            return items;
        }

        @NonNull
        private static ArrayList<SelectableValue> readItems(Parcel in) {
            final int size = in.readInt();
            final ArrayList<SelectableValue> items = new ArrayList<>(size);
            for (int i = 0; i != size; ++i) {
                items.add(SelectableValue.CREATOR.createFromParcel(in));
            }
            return items;
        }

        public static final Parcelable.Creator<AskomaModel> CREATOR = new Parcelable.Creator<AskomaModel>() {
            public AskomaModel createFromParcel(Parcel in) {

                // In write order. The state argument yields 0 for a 0 flag, and otherwise turns
                // the following string back into an int through StateMappings.publishedTempValue.
                // readParcelable infers WaterHeaterSelectConfig from the parameter type and throws
                // ClassCastException for a record of another class.
                return new AskomaModel(
                    in.readString(),
                    in.readString(),
                    in.readDouble(),
                    in.readDouble(),
                    in.readInt() != 0,
                    in.readInt(),
                    readItemsDouble(in),
                    in.readInt() == 0 ? 0 : StateMappings.publishedTempValue(in.readString()),
                    in.readInt() != 0,
                    in.readInt(),
                    in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? null : in.readInt(),
                    readItems(in),
                    in.readParcelable(AskomaModel.class.getClassLoader()),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString()
                );
            }

            public AskomaModel[] newArray(int size) {
                return new AskomaModel[size];
            }
        };


        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof AskomaModel)) return false;

            AskomaModel that = (AskomaModel) o;

            if (!Objects.equals(modelId, that.modelId)) return false;
            if (!Objects.equals(modelName, that.modelName)) return false;
            // The doubles are compared with Double.compare, so NaN matches NaN and the two zeros
            // differ, consistent with the bit fold in hashCode.
            if (Double.compare(that.currentPower, currentPower) != 0) return false;
            if (Double.compare(that.consumption, consumption) != 0) return false;
            if (heatModeAuto != that.heatModeAuto) return false;
            if (heaterStep != that.heaterStep) return false;
            if (!Objects.equals(temperatures, that.temperatures)) return false;
            if (state != that.state) return false;
            if (hidden != that.hidden) return false;
            if (sequenceNumber != that.sequenceNumber) return false;
            if (sequenceNumberLandscape != that.sequenceNumberLandscape) return false;
            if (!Objects.equals(status1, that.status1)) return false;
            if (!Objects.equals(status2, that.status2)) return false;
            if (!Objects.equals(status3, that.status3)) return false;
            if (!Objects.equals(waterHeaterModeName, that.waterHeaterModeName)) return false;
            if (!Objects.equals(waterHeaterMode, that.waterHeaterMode))
                return false;
            if (!Objects.equals(waterHeaterModes, that.waterHeaterModes)) return false;
            if (!Objects.equals(modesConfig, that.modesConfig))
                return false;
            if (!Objects.equals(userId, that.userId)) return false;
            if (!Objects.equals(type, that.type)) return false;
            if (!Objects.equals(sensorType, that.sensorType)) return false;
            return Objects.equals(sensorId, that.sensorId);
        }

        @Override
        public final int hashCode() {
            int result = modelId.hashCode();
            // str is a scratch local reused for each nullable string, first modelName and later
            // status1 to status3, to keep the null check on one line.
            String str = modelName; result = 31 * result + (str != null ? str.hashCode() : 0);
            long temp;
            temp = Double.doubleToLongBits(currentPower);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            temp = Double.doubleToLongBits(consumption);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            result = 31 * result + (heatModeAuto ? 1 : 0);
            result = 31 * result + heaterStep;
            result = 31 * result + (temperatures != null ? temperatures.hashCode() : 0);
            // State 0 contributes 0. Any other state goes through Integer.hashCode before entering
            // the fold.
            result = 31 * result + (state != 0 ? Integer.hashCode(state) : 0);
            result = 31 * result + (hidden ? 1 : 0);
            result = 31 * result + sequenceNumber;
            result = 31 * result + sequenceNumberLandscape;
            str = status1; result = 31 * result + (str != null ? str.hashCode() : 0);
            str = status2; result = 31 * result + (str != null ? str.hashCode() : 0);
            str = status3; result = 31 * result + (str != null ? str.hashCode() : 0);
            result = 31 * result + waterHeaterModeName.hashCode();
            result = 31 * result + (waterHeaterMode != null ? waterHeaterMode.hashCode() : 0);
            result = 31 * result + (waterHeaterModes.hashCode());
            result = 31 * result + (modesConfig != null ? modesConfig.hashCode() : 0);
            result = 31 * result + userId.hashCode();
            result = 31 * result + type.hashCode();
            result = 31 * result + (sensorType != null ? sensorType.hashCode() : 0);
            result = 31 * result + (sensorId != null ? sensorId.hashCode() : 0);
            return result;
        }

        @Override
        public final String toString() {
            return "AskomaModel(" +
                "mId=" + modelId +
                ", mName=" + modelName +
                ", mCurrentPower=" + currentPower +
                ", mConsumption=" + consumption +
                ", mHeatModeAuto=" + heatModeAuto +
                ", mHeaterStep=" + heaterStep +
                ", mTemperatures=" + temperatures +
                ", mState=" + StateMappings.publishedTempName(state) +
                ", isHidden=" + hidden +
                ", sequenceNumber=" + sequenceNumber +
                ", sequenceNumberLandscape=" + sequenceNumberLandscape +
                ", status1=" + status1 +
                ", status2=" + status2 +
                ", status3=" + status3 +
                ", waterHeaterModeName=" + waterHeaterModeName +
                ", waterHeaterMode=" + waterHeaterMode +
                ", waterHeaterModes=" + waterHeaterModes +
                ", modesConfig=" + modesConfig +
                ", userId=" + userId +
                ", type=" + type +
                ", sensorType=" + sensorType +
                ", sensorId=" + sensorId +
                ')';
        }
    }

    /**
     * Widget for a home appliance: a mutable chargingTimes count, an optional runningTime string,
     * an optional operationMode and a mutable optional intelligentTime, alongside the header. The
     * id and name are stored as modelId and modelName.
     */
    public static final class HomeApplianceModel extends WidgetModel implements Parcelable {

        @NonNull
        public final String modelId;

        @Nullable
        public final String modelName;

        /**
         * Mutable and included in equals and hashCode. It is parcelled as a bare int right after
         * modelName.
         */
        public int chargingTimes;

        @Nullable
        public final String runningTime;

        @Nullable
        public final Integer operationMode;

        @Nullable
        public String intelligentTime;

        public boolean hidden;
        public int sequenceNumber;
        public int sequenceNumberLandscape;
        @NonNull
        public final String userId;
        @NonNull
        public final String type;
        @Nullable
        public final String sensorType;
        @Nullable
        public final String sensorId;

        /**
         * Parameter order matches the parcel order, so CREATOR passes its reads straight through.
         */
        public HomeApplianceModel(@NonNull String mId, @Nullable String mName, int chargingTimes, @Nullable String runningTime, @Nullable Integer operationMode, @Nullable String intelligentTime, boolean isHidden, int sequenceNumber, int sequenceNumberLandscape, @NonNull String userId, @NonNull String type, @Nullable String sensorType, @Nullable String sensorId) {
            super(mId, mName, isHidden, sequenceNumber, sequenceNumberLandscape, userId, type, sensorType, sensorId);
            this.modelId = mId;
            this.modelName = mName;
            this.chargingTimes = chargingTimes;
            this.runningTime = runningTime;
            this.operationMode = operationMode;
            this.intelligentTime = intelligentTime;
            this.hidden = isHidden;
            this.sequenceNumber = sequenceNumber;
            this.sequenceNumberLandscape = sequenceNumberLandscape;
            this.userId = userId;
            this.type = type;
            this.sensorType = sensorType;
            this.sensorId = sensorId;
        }

        @Override
        public final String getId() {
            return modelId;
        }

        @Override
        public final String getName() {
            return modelName;
        }

        @Override
        public final String getSensorId() {
            return sensorId;
        }

        @Override
        public final String getSensorType() {
            return sensorType;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final int getSequenceNumber() {
            return sequenceNumber;
        }

        @Override
        public final int getSequenceNumberLandscape() {
            return sequenceNumberLandscape;
        }

        @Override
        public final boolean isHidden() {
            return hidden;
        }

        @Override
        public final String getType() {
            return type;
        }

        @Override
        public final String getUserId() {
            return userId;
        }

        @Override
        public final void setSequenceNumber(int sequenceNumber) {
            this.sequenceNumber = sequenceNumber;
        }

        @Override
        public final void setSequenceNumberLandscape(int sequenceNumberLandscape) {
            this.sequenceNumberLandscape = sequenceNumberLandscape;
        }

        /**
         * Layout: modelId, modelName, chargingTimes, runningTime, the operationMode pair,
         * intelligentTime, hidden flag, both sequence numbers and the four header strings.
         */
        @Override
        public final void writeToParcel(@NotNull Parcel dest, int flags) {
            dest.writeString(modelId);
            dest.writeString(modelName);
            dest.writeInt(chargingTimes);

            dest.writeString(runningTime);

            // operationMode is the only boxed number here, so it is the only field with a presence
            // flag. The two optional strings rely on writeString to carry null.
            if (operationMode == null) {
                dest.writeInt(0);
            } else {
                dest.writeInt(1);
                dest.writeInt(operationMode);
            }

            dest.writeString(intelligentTime);
            dest.writeInt(hidden ? 1 : 0);
            dest.writeInt(sequenceNumber);
            dest.writeInt(sequenceNumberLandscape);
            dest.writeString(userId);
            dest.writeString(type);
            dest.writeString(sensorType);
            dest.writeString(sensorId);
        }

        public static final Parcelable.Creator<HomeApplianceModel> CREATOR = new Parcelable.Creator<HomeApplianceModel>() {
            public HomeApplianceModel createFromParcel(Parcel in) {

                // Thirteen arguments in write order. The fifth is the operationMode conditional,
                // which reads a value only after a nonzero flag.
                return new HomeApplianceModel(
                    in.readString(),
                    in.readString(),
                    in.readInt(),
                    in.readString(),
                    in.readInt() == 0 ? null : in.readInt(),
                    in.readString(),
                    in.readInt() != 0,
                    in.readInt(),
                    in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString()
                );
            }

            public HomeApplianceModel[] newArray(int size) {
                return new HomeApplianceModel[size];
            }
        };


        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof HomeApplianceModel)) return false;

            HomeApplianceModel model = (HomeApplianceModel) o;

            if (!Objects.equals(modelId, model.modelId)) return false;
            if (!Objects.equals(modelName, model.modelName)) return false;
            if (chargingTimes != model.chargingTimes) return false;
            if (!Objects.equals(runningTime, model.runningTime)) return false;
            if (!Objects.equals(operationMode, model.operationMode))
                return false;
            if (!Objects.equals(intelligentTime, model.intelligentTime))
                return false;
            if (hidden != model.hidden) return false;
            if (sequenceNumber != model.sequenceNumber) return false;
            if (sequenceNumberLandscape != model.sequenceNumberLandscape) return false;
            if (!Objects.equals(userId, model.userId)) return false;
            if (!Objects.equals(type, model.type)) return false;
            if (!Objects.equals(sensorType, model.sensorType)) return false;
            return Objects.equals(sensorId, model.sensorId);
        }

        @Override
        public final int hashCode() {
            // Folds modelId first, so a null modelId throws here. The other optional fields
            // contribute 0 when null.
            int result = modelId.hashCode();
            String str = modelName; result = 31 * result + (str != null ? str.hashCode() : 0);
            result = 31 * result + chargingTimes;
            result = 31 * result + (runningTime != null ? runningTime.hashCode() : 0);
            result = 31 * result + (operationMode != null ? operationMode.hashCode() : 0);
            result = 31 * result + (intelligentTime != null ? intelligentTime.hashCode() : 0);
            result = 31 * result + (hidden ? 1 : 0);
            result = 31 * result + sequenceNumber;
            result = 31 * result + sequenceNumberLandscape;
            result = 31 * result + userId.hashCode();
            result = 31 * result + type.hashCode();
            result = 31 * result + (sensorType != null ? sensorType.hashCode() : 0);
            result = 31 * result + (sensorId != null ? sensorId.hashCode() : 0);
            return result;
        }

        @Override
        public final String toString() {
            return "HomeApplianceModel(" +
                "mId=" + modelId +
                ", mName=" + modelName +
                ", mChargingTimes=" + chargingTimes +
                ", runningTime=" + runningTime +
                ", operationMode=" + operationMode +
                ", intelligentTime=" + intelligentTime +
                ", isHidden=" + hidden +
                ", sequenceNumber=" + sequenceNumber +
                ", sequenceNumberLandscape=" + sequenceNumberLandscape +
                ", userId=" + userId +
                ", type=" + type +
                ", sensorType=" + sensorType +
                ", sensorId=" + sensorId +
                ')';
        }
    }

    /**
     * Widget for a smart plug: a displayIndicator flag, a mutable settingsType, an optional
     * switchState and two final doubles. Its fields, parcel layout and CREATOR have the same shape
     * as SwitchesModel's, but the two types never compare equal.
     */
    public static final class SmartPlugModel extends WidgetModel implements Parcelable {

        @NonNull
        public final String id;

        @Nullable
        public final String name;

        /**
         * Final and parcelled as 0/1 right after the name. CREATOR turns any nonzero int back into
         * true.
         */
        public final boolean displayIndicator;

        public int settingsType;

        @Nullable
        public final Integer switchState;

        public final double currentPower;

        public final double consumptionLast24H;

        public boolean hidden;
        public int sequenceNumber;
        public int sequenceNumberLandscape;
        @NonNull
        public final String userId;
        @NonNull
        public final String type;
        @Nullable
        public final String sensorType;
        @Nullable
        public final String sensorId;

        /**
         * Parameter order matches the parcel order, and the two doubles are stored as currentPower
         * and consumptionLast24H.
         */
        public SmartPlugModel(@NonNull String mId, @Nullable String mName, boolean displayIndicator, int settingsType, @Nullable Integer switchState, double mCurrentPower, double mConsumptionLast24H, boolean isHidden, int sequenceNumber, int sequenceNumberLandscape, @NonNull String userId, @NonNull String type, @Nullable String sensorType, @Nullable String sensorId) {
            super(mId, mName, isHidden, sequenceNumber, sequenceNumberLandscape, userId, type, sensorType, sensorId);
            this.id = mId;
            this.name = mName;
            this.displayIndicator = displayIndicator;
            this.settingsType = settingsType;
            this.switchState = switchState;
            this.currentPower = mCurrentPower;
            this.consumptionLast24H = mConsumptionLast24H;
            this.hidden = isHidden;
            this.sequenceNumber = sequenceNumber;
            this.sequenceNumberLandscape = sequenceNumberLandscape;
            this.userId = userId;
            this.type = type;
            this.sensorType = sensorType;
            this.sensorId = sensorId;
        }

        @Override
        public final String getId() {
            return id;
        }

        @Override
        public final String getName() {
            return name;
        }

        @Override
        public final String getSensorId() {
            return sensorId;
        }

        @Override
        public final String getSensorType() {
            return sensorType;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final int getSequenceNumber() {
            return sequenceNumber;
        }

        @Override
        public final int getSequenceNumberLandscape() {
            return sequenceNumberLandscape;
        }

        @Override
        public final boolean isHidden() {
            return hidden;
        }

        @Override
        public final String getType() {
            return type;
        }

        @Override
        public final String getUserId() {
            return userId;
        }

        @Override
        public final void setSequenceNumber(int sequenceNumber) {
            this.sequenceNumber = sequenceNumber;
        }

        @Override
        public final void setSequenceNumberLandscape(int sequenceNumberLandscape) {
            this.sequenceNumberLandscape = sequenceNumberLandscape;
        }

        /**
         * Layout: id, name, displayIndicator as 0/1, settingsType, the switchState pair, two
         * doubles, hidden flag, both sequence numbers and the four header strings.
         */
        @Override
        public final void writeToParcel(@NotNull Parcel out, int flags) {
            out.writeString(id);
            out.writeString(name);
            out.writeInt(displayIndicator ? 1 : 0);
            out.writeInt(settingsType);
            if (switchState == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                out.writeInt(switchState);
            }
            out.writeDouble(currentPower);
            out.writeDouble(consumptionLast24H);
            out.writeInt(hidden ? 1 : 0);
            out.writeInt(sequenceNumber);
            out.writeInt(sequenceNumberLandscape);
            out.writeString(userId);
            out.writeString(type);
            out.writeString(sensorType);
            out.writeString(sensorId);
        }

        public static final Parcelable.Creator<SmartPlugModel> CREATOR = new Parcelable.Creator<SmartPlugModel>() {
            public SmartPlugModel createFromParcel(Parcel in) {
                // As in CarChargerModel, the fields ahead of the doubles are read into locals one
                // at a time, so the switchState flag is checked before its value is read.
                String mId, mName;
                boolean displayIndicator;
                int settingsType;

                mId = in.readString();
                mName = in.readString();
                displayIndicator = in.readInt() != 0;
                settingsType = in.readInt();
                Integer switchValue = in.readInt() == 0 ? null : in.readInt();
                return new SmartPlugModel(
                    mId, mName,
                    displayIndicator,
                    settingsType,
                    switchValue,
                    in.readDouble(),
                    in.readDouble(),
                    in.readInt() != 0,
                    in.readInt(),
                    in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString()
                );
            }

            public SmartPlugModel[] newArray(int size) {
                return new SmartPlugModel[size];
            }
        };

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            // instanceof SmartPlugModel rejects a SwitchesModel even when every field matches, so
            // the two widget kinds stay distinct in sets and maps even if their hashes coincide.
            if (!(o instanceof SmartPlugModel)) return false;

            SmartPlugModel model = (SmartPlugModel) o;

            if (!Objects.equals(id, model.id)) return false;
            if (!Objects.equals(name, model.name)) return false;
            if (displayIndicator != model.displayIndicator) return false;
            if (settingsType != model.settingsType) return false;
            if (!Objects.equals(switchState, model.switchState)) return false;
            if (Double.compare(currentPower, model.currentPower) != 0) return false;
            if (Double.compare(consumptionLast24H, model.consumptionLast24H) != 0) return false;
            if (hidden != model.hidden) return false;
            if (sequenceNumber != model.sequenceNumber) return false;
            if (sequenceNumberLandscape != model.sequenceNumberLandscape) return false;
            if (!Objects.equals(userId, model.userId)) return false;
            if (!Objects.equals(type, model.type)) return false;
            if (!Objects.equals(sensorType, model.sensorType)) return false;
            return Objects.equals(sensorId, model.sensorId);
        }

        @Override
        public final int hashCode() {
            int result = id.hashCode();
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (displayIndicator ? 1 : 0);
            result = 31 * result + settingsType;
            result = 31 * result + (switchState != null ? switchState.hashCode() : 0);
            // Double.hashCode matches the Double.compare tests in equals, so both treat NaN and
            // the signed zeros the same way.
            result = 31 * result + Double.valueOf(currentPower).hashCode();
            result = 31 * result + Double.valueOf(consumptionLast24H).hashCode();
            result = 31 * result + (hidden ? 1 : 0);
            result = 31 * result + sequenceNumber;
            result = 31 * result + sequenceNumberLandscape;
            result = 31 * result + userId.hashCode();
            result = 31 * result + type.hashCode();
            result = 31 * result + (sensorType != null ? sensorType.hashCode() : 0);
            result = 31 * result + (sensorId != null ? sensorId.hashCode() : 0);
            return result;
        }

        @Override
        public final String toString() {
            return "SmartPlugModel(" +
                "mId=" + id +
                ", mName=" + name +
                ", mDisplayIndicator=" + displayIndicator +
                ", mSettingsType=" + settingsType +
                ", mSwitchState=" + switchState +
                ", mCurrentPower=" + currentPower +
                ", mConsumptionLast24H=" + consumptionLast24H +
                ", isHidden=" + hidden +
                ", sequenceNumber=" + sequenceNumber +
                ", sequenceNumberLandscape=" + sequenceNumberLandscape +
                ", userId=" + userId +
                ", type=" + type +
                ", sensorType=" + sensorType +
                ", sensorId=" + sensorId +
                ')';
        }
    }

    /**
     * Widget for switches, with the same fields, parcel layout and CREATOR structure as
     * SmartPlugModel. Since the byte sequences have the same shape, only the CREATOR chosen to
     * read a parcel decides which of the two classes comes back.
     */
    public static final class SwitchesModel extends WidgetModel implements Parcelable {

        @NonNull
        public final String id;

        @Nullable
        public final String name;

        public final boolean displayIndicator;

        public int settingsType;

        @Nullable
        public final Integer switchState;

        public final double currentPower;

        public final double consumptionLast24H;

        public boolean hidden;
        public int sequenceNumber;
        public int sequenceNumberLandscape;
        @NonNull
        public final String userId;
        @NonNull
        public final String type;
        @Nullable
        public final String sensorType;
        @Nullable
        public final String sensorId;

        /**
         * Same parameter order as SmartPlugModel's constructor, matching the parcel order.
         */
        public SwitchesModel(@NonNull String mId, @Nullable String mName, boolean displayIndicator, int settingsType, @Nullable Integer switchState, double mCurrentPower, double mConsumptionLast24H, boolean isHidden, int sequenceNumber, int sequenceNumberLandscape, @NonNull String userId, @NonNull String type, @Nullable String sensorType, @Nullable String sensorId) {
            super(mId, mName, isHidden, sequenceNumber, sequenceNumberLandscape, userId, type, sensorType, sensorId);
            this.id = mId;
            this.name = mName;
            this.displayIndicator = displayIndicator;
            this.settingsType = settingsType;
            this.switchState = switchState;
            this.currentPower = mCurrentPower;
            this.consumptionLast24H = mConsumptionLast24H;
            this.hidden = isHidden;
            this.sequenceNumber = sequenceNumber;
            this.sequenceNumberLandscape = sequenceNumberLandscape;
            this.userId = userId;
            this.type = type;
            this.sensorType = sensorType;
            this.sensorId = sensorId;
        }

        @Override
        public final String getId() {
            return id;
        }

        @Override
        public final String getName() {
            return name;
        }

        @Override
        public final String getSensorId() {
            return sensorId;
        }

        @Override
        public final String getSensorType() {
            return sensorType;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final int getSequenceNumber() {
            return sequenceNumber;
        }

        @Override
        public final int getSequenceNumberLandscape() {
            return sequenceNumberLandscape;
        }

        @Override
        public final boolean isHidden() {
            return hidden;
        }

        @Override
        public final String getType() {
            return type;
        }

        @Override
        public final String getUserId() {
            return userId;
        }

        @Override
        public final void setSequenceNumber(int sequenceNumber) {
            this.sequenceNumber = sequenceNumber;
        }

        @Override
        public final void setSequenceNumberLandscape(int sequenceNumberLandscape) {
            this.sequenceNumberLandscape = sequenceNumberLandscape;
        }

        @Override
        public final void writeToParcel(@NotNull Parcel out, int flags) {
            out.writeString(id);
            out.writeString(name);
            out.writeInt(displayIndicator ? 1 : 0);
            out.writeInt(settingsType);
            if (switchState == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                out.writeInt(switchState);
            }
            out.writeDouble(currentPower);
            out.writeDouble(consumptionLast24H);
            out.writeInt(hidden ? 1 : 0);
            out.writeInt(sequenceNumber);
            out.writeInt(sequenceNumberLandscape);
            out.writeString(userId);
            out.writeString(type);
            out.writeString(sensorType);
            out.writeString(sensorId);
        }

        public static final Parcelable.Creator<SwitchesModel> CREATOR = new Parcelable.Creator<SwitchesModel>() {
            // Reads the same sequence as SmartPlugModel's CREATOR: id, name, displayIndicator,
            // settingsType and the switchState pair into locals, then the rest inline.
            public SwitchesModel createFromParcel(Parcel in) {
                String mId, mName;
                boolean displayIndicator;
                int settingsType;

                mId = in.readString();
                mName = in.readString();
                displayIndicator = in.readInt() != 0;
                settingsType = in.readInt();
                Integer switchValue = in.readInt() == 0 ? null : in.readInt();
                return new SwitchesModel(
                    mId, mName,
                    displayIndicator,
                    settingsType,
                    switchValue,
                    in.readDouble(),
                    in.readDouble(),
                    in.readInt() != 0,
                    in.readInt(),
                    in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString()
                );
            }

            public SwitchesModel[] newArray(int size) {
                return new SwitchesModel[size];
            }
        };

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            // Accepts only SwitchesModel, so a SmartPlugModel with identical fields compares
            // unequal.
            if (!(o instanceof SwitchesModel)) return false;

            SwitchesModel model = (SwitchesModel) o;

            if (!Objects.equals(id, model.id)) return false;
            if (!Objects.equals(name, model.name)) return false;
            if (displayIndicator != model.displayIndicator) return false;
            if (settingsType != model.settingsType) return false;
            if (!Objects.equals(switchState, model.switchState)) return false;
            if (Double.compare(currentPower, model.currentPower) != 0) return false;
            if (Double.compare(consumptionLast24H, model.consumptionLast24H) != 0) return false;
            if (hidden != model.hidden) return false;
            if (sequenceNumber != model.sequenceNumber) return false;
            if (sequenceNumberLandscape != model.sequenceNumberLandscape) return false;
            if (!Objects.equals(userId, model.userId)) return false;
            if (!Objects.equals(type, model.type)) return false;
            if (!Objects.equals(sensorType, model.sensorType)) return false;
            return Objects.equals(sensorId, model.sensorId);
        }

        @Override
        public final int hashCode() {
            int result = id.hashCode();
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (displayIndicator ? 1 : 0);
            result = 31 * result + settingsType;
            result = 31 * result + (switchState != null ? switchState.hashCode() : 0);
            result = 31 * result + Double.valueOf(currentPower).hashCode();
            result = 31 * result + Double.valueOf(consumptionLast24H).hashCode();
            result = 31 * result + (hidden ? 1 : 0);
            result = 31 * result + sequenceNumber;
            result = 31 * result + sequenceNumberLandscape;
            result = 31 * result + userId.hashCode();
            result = 31 * result + type.hashCode();
            result = 31 * result + (sensorType != null ? sensorType.hashCode() : 0);
            result = 31 * result + (sensorId != null ? sensorId.hashCode() : 0);
            return result;
        }

        @Override
        public final String toString() {
            return "SwitchesModel(" +
                "mId=" + id +
                ", mName=" + name +
                ", mDisplayIndicator=" + displayIndicator +
                ", mSettingsType=" + settingsType +
                ", mSwitchState=" + switchState +
                ", mCurrentPower=" + currentPower +
                ", mConsumptionLast24H=" + consumptionLast24H +
                ", isHidden=" + hidden +
                ", sequenceNumber=" + sequenceNumber +
                ", sequenceNumberLandscape=" + sequenceNumberLandscape +
                ", userId=" + userId +
                ", type=" + type +
                ", sensorType=" + sensorType +
                ", sensorId=" + sensorId +
                ')';
        }
    }

    /**
     * Widget for a water heater with power, consumption and temperature doubles, a mutable
     * heaterStep, slider data (sliderType, config, values, fieldToWrite, currentPercent,
     * dataInPercent, maxValue), optional temperatures, a state int and mode data. Two nested
     * parcelables go through writeParcelable, and the WaterHeaterMode goes inline behind a flag.
     */
    public static final class WaterHeaterModel extends WidgetModel implements Parcelable {

        @NonNull
        public final String id;
        @Nullable
        public final String name;
        public final double power;
        public final double consumption;
        public final double temperature;
        public int heaterStep;
        @NonNull
        public final String sliderType;
        /**
         * Parcelled with writeParcelable, so its class name travels with it. CREATOR rebuilds it
         * with readParcelable, inferring WaterHeaterSettingConfig from the constructor parameter.
         */
        @Nullable
        public final WaterHeaterSettingConfig config;
        @NonNull
        public final AppLang appLang;
        /**
         * Nullable, with null and empty kept distinct by a presence flag before the count.
         * Unboxing a null element during writing throws NullPointerException.
         */
        @Nullable
        public final ArrayList<Integer> values;
        @Nullable
        public final String fieldToWrite;
        @Nullable
        public final Integer currentPercent;
        /**
         * Three states: null, false and true. They travel as 0 for null, and as 1 followed by 0 or
         * 1 otherwise.
         */
        @Nullable
        public final Boolean dataInPercent;
        public boolean hidden;
        public int sequenceNumber;
        public int sequenceNumberLandscape;
        public final int maxValue;
        @Nullable
        public final List<Double> temperatures;
        /**
         * Same convention as AskomaModel.state: 0 travels as a lone flag and contributes 0 to
         * hashCode, and any other value travels as a key string.
         */
        public final int state;
        @Nullable
        public final WaterHeaterSelectConfig modesConfig;
        /**
         * Nullable and parcelled as a presence flag plus inline fields with no class tag. CREATOR
         * rebuilds it through WaterHeaterMode.CREATOR.
         */
        @Nullable
        public final WaterHeaterMode waterHeaterMode;
        @NonNull
        public final String waterHeaterType;
        @NonNull
        public final List<SelectableValue> waterHeaterModes;
        @NonNull
        public final String userId;
        @NonNull
        public final String type;
        @Nullable
        public final String sensorType;
        @Nullable
        public final String sensorId;

        /**
         * Twenty-seven parameters in exactly the parcel order, so CREATOR passes its reads
         * straight through. The lists and nested objects are stored by reference.
         */
        public WaterHeaterModel(@NonNull String mId, @Nullable String mName, double power, double consumption, double temperature, int heaterStep, @NonNull String sliderType,
                                @Nullable WaterHeaterSettingConfig config, @NonNull AppLang appLang, @Nullable ArrayList<Integer> values, @Nullable String fieldToWrite,
                                @Nullable Integer currentPercent, @Nullable Boolean dataInPercent, boolean isHidden, int sequenceNumber, int sequenceNumberLandscape,
                                int maxValue, @Nullable List<Double> temperatures, int state, @Nullable WaterHeaterSelectConfig modesConfig,
                                @Nullable WaterHeaterMode waterHeaterMode, @NonNull String waterHeaterType, @NonNull List<SelectableValue> waterHeaterModes,
                                @NonNull String userId, @NonNull String type, @Nullable String sensorType, @Nullable String sensorId) {
            super(mId, mName, isHidden, sequenceNumber, sequenceNumberLandscape, userId, type, sensorType, sensorId);
            this.id = mId;
            this.name = mName;
            this.power = power;
            this.consumption = consumption;
            this.temperature = temperature;
            this.heaterStep = heaterStep;
            this.sliderType = sliderType;
            this.config = config;
            this.appLang = appLang;
            this.values = values;
            this.fieldToWrite = fieldToWrite;
            this.currentPercent = currentPercent;
            this.dataInPercent = dataInPercent;
            this.hidden = isHidden;
            this.sequenceNumber = sequenceNumber;
            this.sequenceNumberLandscape = sequenceNumberLandscape;
            this.maxValue = maxValue;
            this.temperatures = temperatures;
            this.state = state;
            this.modesConfig = modesConfig;
            this.waterHeaterMode = waterHeaterMode;
            this.waterHeaterType = waterHeaterType;
            this.waterHeaterModes = waterHeaterModes;
            this.userId = userId;
            this.type = type;
            this.sensorType = sensorType;
            this.sensorId = sensorId;
        }

        @Override
        public final String getId() {
            return id;
        }

        @Override
        public final String getName() {
            return name;
        }

        @Override
        public final String getSensorId() {
            return sensorId;
        }

        @Override
        public final String getSensorType() {
            return sensorType;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final int getSequenceNumber() {
            return sequenceNumber;
        }

        @Override
        public final int getSequenceNumberLandscape() {
            return sequenceNumberLandscape;
        }

        @Override
        public final boolean isHidden() {
            return hidden;
        }

        @Override
        public final String getType() {
            return type;
        }

        @Override
        public final String getUserId() {
            return userId;
        }

        @Override
        public final void setSequenceNumber(int sequenceNumber) {
            this.sequenceNumber = sequenceNumber;
        }

        @Override
        public final void setSequenceNumberLandscape(int sequenceNumberLandscape) {
            this.sequenceNumberLandscape = sequenceNumberLandscape;
        }

        /**
         * Layout: id, name, power, consumption, temperature, heaterStep, sliderType, config,
         * appLang, the values block, fieldToWrite, the currentPercent pair, the dataInPercent
         * block, hidden flag, both sequence numbers, maxValue, the temperatures block, the state
         * block, modesConfig, the waterHeaterMode block, waterHeaterType, the modes list and the
         * four header strings.
         */
        @Override
        public final void writeToParcel(@NotNull Parcel out, int flags) {
            out.writeString(id);
            out.writeString(name);
            out.writeDouble(power);
            out.writeDouble(consumption);
            out.writeDouble(temperature);
            out.writeInt(heaterStep);
            out.writeString(sliderType);
            out.writeParcelable(config, flags);
            out.writeString(appLang.name());
            // The values block has three shapes: null writes 0; an empty list writes 1 then 0;
            // [30, 60] writes 1, 2, 30, 60. readItemsInteger reverses each shape.
            if (values == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                out.writeInt(values.size());
                for (Integer value : values) {
                    out.writeInt(value);
                }
            }
            out.writeString(fieldToWrite);
            if (currentPercent == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                out.writeInt(currentPercent);
            }
            if (dataInPercent == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                out.writeInt(dataInPercent ? 1 : 0);
            }
            out.writeInt(hidden ? 1 : 0);
            out.writeInt(sequenceNumber);
            out.writeInt(sequenceNumberLandscape);
            // maxValue sits between the sequence numbers and the temperatures block. Moving it on
            // one side only would shift every later read by one int.
            out.writeInt(maxValue);
            if (temperatures == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                out.writeInt(temperatures.size());
                for (Double tt : temperatures) {
                    out.writeDouble(tt);
                }
            }
            // Same scheme as AskomaModel: 0 writes a lone 0 flag, and any other state writes 1
            // plus StateMappings.requirePublishedTempName(state). CREATOR reads it back with
            // StateMappings.publishedTempValue.
            if (state == 0) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                out.writeString(StateMappings.requirePublishedTempName(state));
            }
            out.writeParcelable(modesConfig, flags);
            // Writes a presence flag and then mode and name inline. CREATOR's conditional checks
            // the flag before calling WaterHeaterMode.CREATOR, so a null mode consumes just the
            // one int.
            if (waterHeaterMode == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                waterHeaterMode.writeToParcel(out, flags);
            }
            out.writeString(waterHeaterType);
            out.writeInt(waterHeaterModes.size());
            for (SelectableValue mode : waterHeaterModes) {
                mode.writeToParcel(out, flags);
            }
            out.writeString(userId);
            out.writeString(type);
            out.writeString(sensorType);
            out.writeString(sensorId);
        }

        /**
         * Reads the presence flag itself and returns null for 0. Otherwise it reads a count and
         * that many bare ints into an ArrayList, which the constructor requires.
         */
        @Nullable
        private static ArrayList<Integer> readItemsInteger(Parcel in) {
            if (in.readInt() == 0) return null;
            final int size = in.readInt();
            final ArrayList<Integer> items = new ArrayList<>(size);
            for (int i = 0; i != size; ++i) {
                items.add(in.readInt());
            }
            return items;
        }

        /**
         * The double counterpart of readItemsInteger, used for temperatures. It returns null only
         * when the flag is 0, so an empty list survives as empty.
         */
        @Nullable
        private static List<Double> readItemsDouble(Parcel in) {
            if (in.readInt() == 0) return null;
            final int size = in.readInt();
            final List<Double> items = new ArrayList<>(size);
            for (int i = 0; i != size; ++i) {
                items.add(in.readDouble());
            }
            return items;
        }

        @NonNull
        private static ArrayList<SelectableValue> readItems(Parcel in) {
            final int size = in.readInt();
            final ArrayList<SelectableValue> items = new ArrayList<>(size);
            for (int i = 0; i != size; ++i) {
                items.add(SelectableValue.CREATOR.createFromParcel(in));
            }
            return items;
        }

        public static final Parcelable.Creator<WaterHeaterModel> CREATOR = new Parcelable.Creator<WaterHeaterModel>() {
            public WaterHeaterModel createFromParcel(Parcel in) {
                // In write order. The two readParcelable calls share this class's loader, and each
                // infers its target type from the constructor parameter, WaterHeaterSettingConfig
                // for the first and WaterHeaterSelectConfig for the second, so a record of another
                // class throws ClassCastException.
                return new WaterHeaterModel(
                    in.readString(),
                    in.readString(),
                    in.readDouble(),
                    in.readDouble(),
                    in.readDouble(),
                    in.readInt(),
                    in.readString(),
                    in.readParcelable(WaterHeaterModel.class.getClassLoader()),
                    AppLang.valueOf(in.readString()),
                    readItemsInteger(in),
                    in.readString(),
                    in.readInt() == 0 ? null : in.readInt(),
                    in.readInt() == 0 ? null : in.readInt() != 0,
                    in.readInt() != 0,
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    readItemsDouble(in),
                    in.readInt() == 0 ? 0 : StateMappings.publishedTempValue(in.readString()),
                    in.readParcelable(WaterHeaterModel.class.getClassLoader()),
                    in.readInt() != 0 ? WaterHeaterMode.CREATOR.createFromParcel(in) : null,
                    in.readString(),
                    readItems(in),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString()
                );
            }

            public WaterHeaterModel[] newArray(int size) {
                return new WaterHeaterModel[size];
            }
        };

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof WaterHeaterModel)) return false;

            WaterHeaterModel that = (WaterHeaterModel) o;

            if (!Objects.equals(id, that.id)) return false;
            if (!Objects.equals(name, that.name)) return false;
            if (Double.compare(power, that.power) != 0) return false;
            if (Double.compare(consumption, that.consumption) != 0) return false;
            if (Double.compare(temperature, that.temperature) != 0) return false;
            if (heaterStep != that.heaterStep) return false;
            if (!Objects.equals(sliderType, that.sliderType)) return false;
            if (!Objects.equals(config, that.config)) return false;
            if (appLang != that.appLang) return false;
            if (!Objects.equals(values, that.values)) return false;
            if (!Objects.equals(fieldToWrite, that.fieldToWrite)) return false;
            if (!Objects.equals(currentPercent, that.currentPercent)) return false;
            if (!Objects.equals(dataInPercent, that.dataInPercent)) return false;
            if (hidden != that.hidden) return false;
            if (sequenceNumber != that.sequenceNumber) return false;
            if (sequenceNumberLandscape != that.sequenceNumberLandscape) return false;
            if (maxValue != that.maxValue) return false;
            if (!Objects.equals(temperatures, that.temperatures)) return false;
            // state is compared as a plain int. hashCode gives 0 the same contribution as the
            // fold's neutral term, so the two stay consistent.
            if (state != that.state) return false;
            if (!Objects.equals(modesConfig, that.modesConfig)) return false;
            if (!Objects.equals(waterHeaterMode, that.waterHeaterMode)) return false;
            if (!Objects.equals(waterHeaterType, that.waterHeaterType)) return false;
            if (!Objects.equals(waterHeaterModes, that.waterHeaterModes)) return false;
            if (!Objects.equals(userId, that.userId)) return false;
            if (!Objects.equals(type, that.type)) return false;
            if (!Objects.equals(sensorType, that.sensorType)) return false;
            return Objects.equals(sensorId, that.sensorId);
        }

        @Override
        public final int hashCode() {
            int result = id.hashCode();
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + Double.valueOf(power).hashCode();
            result = 31 * result + Double.valueOf(consumption).hashCode();
            result = 31 * result + Double.valueOf(temperature).hashCode();
            result = 31 * result + heaterStep;
            result = 31 * result + sliderType.hashCode();
            result = 31 * result + (config != null ? config.hashCode() : 0);
            result = 31 * result + appLang.hashCode();
            result = 31 * result + (values != null ? values.hashCode() : 0);
            result = 31 * result + (fieldToWrite != null ? fieldToWrite.hashCode() : 0);
            result = 31 * result + (currentPercent != null ? currentPercent.hashCode() : 0);
            result = 31 * result + (dataInPercent != null ? dataInPercent.hashCode() : 0);
            result = 31 * result + (hidden ? 1 : 0);
            result = 31 * result + sequenceNumber;
            result = 31 * result + sequenceNumberLandscape;
            result = 31 * result + maxValue;
            result = 31 * result + (temperatures != null ? temperatures.hashCode() : 0);
            // State 0 contributes 0. Any other state is hashed through Integer.hashCode, as in
            // AskomaModel.
            result = 31 * result + (state != 0 ? Integer.hashCode(state) : 0);
            result = 31 * result + (modesConfig != null ? modesConfig.hashCode() : 0);
            result = 31 * result + (waterHeaterMode != null ? waterHeaterMode.hashCode() : 0);
            result = 31 * result + waterHeaterType.hashCode();
            result = 31 * result + waterHeaterModes.hashCode();
            result = 31 * result + userId.hashCode();
            result = 31 * result + type.hashCode();
            result = 31 * result + (sensorType != null ? sensorType.hashCode() : 0);
            result = 31 * result + (sensorId != null ? sensorId.hashCode() : 0);
            return result;
        }

        @Override
        public final String toString() {
            // The state is printed through StateMappings.publishedTempName instead of as a number,
            // and several labels carry an m prefix the fields lack, such as mPower and mValues.
            return "WaterHeaterModel(" +
                "mId=" + id +
                ", mName=" + name +
                ", mPower=" + power +
                ", mConsumption=" + consumption +
                ", mTemperature=" + temperature +
                ", mHeaterStep=" + heaterStep +
                ", sliderType=" + sliderType +
                ", mConfig=" + config +
                ", appLang=" + appLang +
                ", mValues=" + values +
                ", mFieldToWrite=" + fieldToWrite +
                ", mCurrentPercent=" + currentPercent +
                ", mDataInPercent=" + dataInPercent +
                ", isHidden=" + hidden +
                ", sequenceNumber=" + sequenceNumber +
                ", sequenceNumberLandscape=" + sequenceNumberLandscape +
                ", maxValue=" + maxValue +
                ", mTemperatures=" + temperatures +
                ", mState=" + StateMappings.publishedTempName(state) +
                ", mModesConfig=" + modesConfig +
                ", waterHeaterMode=" + waterHeaterMode +
                ", waterHeaterType=" + waterHeaterType +
                ", waterHeaterModes=" + waterHeaterModes +
                ", userId=" + userId +
                ", type=" + type +
                ", sensorType=" + sensorType +
                ", sensorId=" + sensorId +
                ')';
        }
    }

    /**
     * A small mutable pair of a mode int and an optional name, used as WaterHeaterModel's nested
     * waterHeaterMode. It is Parcelable on its own and is not a WidgetModel.
     */
    public static final class WaterHeaterMode implements Parcelable {

        /**
         * Both fields are public and mutable, and equals and hashCode depend on them, so changing
         * either after the object enters a hashed collection strands it under its old hash.
         */
        public int mode;
        @Nullable
        public String name;

        public WaterHeaterMode(int mode, @Nullable String name) {
            this.mode = mode;
            this.name = name;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(@NotNull Parcel out, int flags) {
            // The mode comes first and then the name. writeString carries a null name, so no
            // presence flag is needed.
            out.writeInt(mode);
            out.writeString(name);
        }

        public static final Parcelable.Creator<WaterHeaterMode> CREATOR = new Parcelable.Creator<WaterHeaterMode>() {
            public WaterHeaterMode createFromParcel(Parcel in) {
                // Argument order matches the write order: mode, then name.
                return new WaterHeaterMode(in.readInt(), in.readString());
            }

            public WaterHeaterMode[] newArray(int size) {
                return new WaterHeaterMode[size];
            }
        };

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof WaterHeaterMode)) return false;

            WaterHeaterMode that = (WaterHeaterMode) o;

            if (mode != that.mode) return false;
            return Objects.equals(name, that.name);
        }

        @Override
        public final int hashCode() {
            // Starts from the mode itself. For mode 2 and a null name the result is 31 * 2 + 0 =
            // 62.
            int result = mode;
            result = 31 * result + (name != null ? name.hashCode() : 0);
            return result;
        }

        @Override
        public final String toString() {
            return "WaterHeaterMode(" +
                "mode=" + mode +
                ", name=" + name +
                ')';
        }
    }

    /**
     * Widget holding a list of Prediction entries and the language, with the header. Entries are
     * parcelled through tagged writeValue and read back with readValue, as in WelneFenModel2.
     */
    public static final class PredictionModel extends WidgetModel implements Parcelable {

        /**
         * Same header handling as the other models. The prediction list and lang are stored as
         * given.
         */
        public PredictionModel(@NonNull String mId, @Nullable String mName, boolean isHidden, int sequenceNumber, int sequenceNumberLandscape, @NonNull List<? extends Prediction> prediction, @NonNull AppLang lang, @NonNull String userId, @NonNull String type, @Nullable String sensorType, @Nullable String sensorId) {
            super(mId, mName, isHidden, sequenceNumber, sequenceNumberLandscape, userId, type, sensorType, sensorId);
            this.id = mId;
            this.name = mName;
            this.hidden = isHidden;
            this.sequenceNumber = sequenceNumber;
            this.sequenceNumberLandscape = sequenceNumberLandscape;
            this.prediction = prediction;
            this.lang = lang;
            this.userId = userId;
            this.type = type;
            this.sensorType = sensorType;
            this.sensorId = sensorId;
        }

        @NonNull
        public final String id;
        @Nullable
        public final String name;
        public boolean hidden;
        public int sequenceNumber;
        public int sequenceNumberLandscape;
        /**
         * Kept by reference with a wildcard element type, so nothing but null can be added through
         * this field. List equality and hashing cover every entry in order.
         */
        @NotNull
        public final List<? extends Prediction> prediction;
        @NonNull
        public final AppLang lang;
        @NonNull
        public final String userId;
        @NonNull
        public final String type;
        @Nullable
        public final String sensorType;
        @Nullable
        public final String sensorId;

        @Override
        public final String getId() {
            return id;
        }

        @Override
        public final String getName() {
            return name;
        }

        @Override
        public final String getSensorId() {
            return sensorId;
        }

        @Override
        public final String getSensorType() {
            return sensorType;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final int getSequenceNumber() {
            return sequenceNumber;
        }

        @Override
        public final int getSequenceNumberLandscape() {
            return sequenceNumberLandscape;
        }

        @Override
        public final boolean isHidden() {
            return hidden;
        }

        @Override
        public final String getType() {
            return type;
        }

        @Override
        public final String getUserId() {
            return userId;
        }

        @Override
        public final void setSequenceNumber(int sequenceNumber) {
            this.sequenceNumber = sequenceNumber;
        }

        @Override
        public final void setSequenceNumberLandscape(int sequenceNumberLandscape) {
            this.sequenceNumberLandscape = sequenceNumberLandscape;
        }

        /**
         * Layout: id, name, hidden flag, both sequence numbers, the entry count, each entry through
         * writeValue, lang by name, then the four header strings.
         */
        @Override
        public final void writeToParcel(@NotNull Parcel out, int flags) {
            out.writeString(id);
            out.writeString(name);
            out.writeInt(hidden ? 1 : 0);
            out.writeInt(sequenceNumber);
            out.writeInt(sequenceNumberLandscape);
            // The count comes first so readItems knows how many tagged values to read. An empty
            // list writes only 0.
            out.writeInt(prediction.size());
            for (Object o : prediction) {
                // Same tagging as the obnofen list: writeValue records each entry's type. An
                // entry of a type it cannot encode throws at write time rather than at read time.
                out.writeValue(o);
            }
            out.writeString(lang.name());
            out.writeString(userId);
            out.writeString(type);
            out.writeString(sensorType);
            out.writeString(sensorId);
        }

        /**
         * Rebuilds each entry from its writeValue tag with this class's loader and casts it to
         * Prediction. A value of another type throws ClassCastException, and a null entry is added
         * as null.
         */
        @NonNull
        private static List<Prediction> readItems(Parcel in) {
            final int size = in.readInt();
            final List<Prediction> items = new ArrayList<>(size);
            for (int i = 0; i != size; ++i) {
                final Prediction value = (Prediction) in.readValue(PredictionModel.class.getClassLoader());
                items.add(value);
            }
            return items;
        }

        public static final Parcelable.Creator<PredictionModel> CREATOR = new Parcelable.Creator<PredictionModel>() {
            public PredictionModel createFromParcel(Parcel in) {
                // Eleven arguments in write order. The entries are read before lang, because the
                // language name follows the list in the parcel.
                return new PredictionModel(
                    in.readString(),
                    in.readString(),
                    in.readInt() != 0,
                    in.readInt(),
                    in.readInt(),
                    readItems(in),
                    AppLang.valueOf(in.readString()),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString()
                );
            }

            public PredictionModel[] newArray(int size) {
                return new PredictionModel[size];
            }
        };

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof PredictionModel)) return false;

            PredictionModel model = (PredictionModel) o;

            if (!Objects.equals(id, model.id)) return false;
            if (!Objects.equals(name, model.name)) return false;
            if (hidden != model.hidden) return false;
            if (sequenceNumber != model.sequenceNumber) return false;
            if (sequenceNumberLandscape != model.sequenceNumberLandscape) return false;
            // The prediction lists are compared element by element in order, so the same entries
            // in a different order make the models unequal.
            if (!Objects.equals(prediction, model.prediction)) return false;
            if (lang != model.lang) return false;
            if (!Objects.equals(userId, model.userId)) return false;
            if (!Objects.equals(type, model.type)) return false;
            if (!Objects.equals(sensorType, model.sensorType)) return false;
            return Objects.equals(sensorId, model.sensorId);

        }

        @Override
        public final int hashCode() {
            int result = id.hashCode();
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (hidden ? 1 : 0);
            result = 31 * result + sequenceNumber;
            result = 31 * result + sequenceNumberLandscape;
            result = 31 * result + prediction.hashCode();
            result = 31 * result + lang.hashCode();
            result = 31 * result + userId.hashCode();
            result = 31 * result + type.hashCode();
            result = 31 * result + (sensorType != null ? sensorType.hashCode() : 0);
            result = 31 * result + (sensorId != null ? sensorId.hashCode() : 0);
            return result;

        }

        @Override
        public final String toString() {
            return "PredictionModel(" +
                "mId=" + id +
                ", mName=" + name +
                ", isHidden=" + hidden +
                ", sequenceNumber=" + sequenceNumber +
                ", sequenceNumberLandscape=" + sequenceNumberLandscape +
                ", prediction=" + prediction +
                ", lang=" + lang +
                ", userId=" + userId +
                ", type=" + type +
                ", sensorType=" + sensorType +
                ", sensorId=" + sensorId +
                ')';
        }
    }
}
