/*
 * Saved view state that carries the parent's saved state plus a map of Bundles keyed by string, so
 * several parts can each store their own Bundle under a name. writeToParcel writes the superclass
 * state, the entry count, all keys as a string array, and then all Bundles as a typed array. The
 * Parcel constructor reads them back in that same order and pairs keys with Bundles by index.
 * CREATOR is how the platform rebuilds an instance.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import androidx.collection.SimpleArrayMap;

public final class ExtendableSavedState extends AbsSavedState {
   public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Creator();
   public final SimpleArrayMap<String, Bundle> states;

   /**
    * Both arrays are pre-sized to the stored count because readStringArray and readTypedArray fill
    * a supplied array whose length must match what was written. A count of 0 leaves the map empty.
    */
   public ExtendableSavedState(Parcel parcel, ClassLoader loader) {
      super(parcel, loader);
      int size = parcel.readInt();
      String[] keys = new String[size];
      parcel.readStringArray(keys);
      Bundle[] bundles = new Bundle[size];
      parcel.readTypedArray(bundles, Bundle.CREATOR);
      this.states = new SimpleArrayMap<>(size);

      for(int i = 0; i < size; ++i) {
         this.states.put(keys[i], bundles[i]);
      }

   }

   /**
    * Used when saving: starts with an empty map that callers fill before the state is parcelled.
    */
   public ExtendableSavedState(Parcelable superState) {
      super(superState);
      this.states = new SimpleArrayMap<>();
   }

   @Override
   public String toString() {
      String hash = Integer.toHexString(System.identityHashCode(this));
      StringBuilder builder = new StringBuilder();
      builder.append("ExtendableSavedState{");
      builder.append(hash);
      builder.append(" states=");
      builder.append(this.states);
      builder.append("}");
      return builder.toString();
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // The superclass state must come first, because the Parcel constructor lets the superclass
      // read before it reads the count.
      parcel.writeParcelable(this.getSuperState(), flags);
      SimpleArrayMap<String, Bundle> states = this.states;
      int size = states.size();
      parcel.writeInt(size);
      String[] keys = new String[size];
      Bundle[] bundles = new Bundle[size];

      // keyAt and valueAt use the same index, so keys[i] and bundles[i] stay a matched pair.
      for(int i = 0; i < size; ++i) {
         keys[i] = states.keyAt(i);
         bundles[i] = states.valueAt(i);
      }

      parcel.writeStringArray(keys);
      parcel.writeTypedArray(bundles, 0);
   }

   private static final class Creator implements Parcelable.ClassLoaderCreator {
      private Creator() {
      }

      @Override
      public Object createFromParcel(Parcel parcel) {
         // With no loader given, a null ClassLoader is passed on to the superclass.
         return new ExtendableSavedState(parcel, (ClassLoader)null);
      }

      @Override
      public Object createFromParcel(Parcel parcel, ClassLoader loader) {
         return new ExtendableSavedState(parcel, loader);
      }

      @Override
      public Object[] newArray(int size) {
         return new ExtendableSavedState[size];
      }
   }
}
