/*
 * Encodes and decodes values in an Android Parcel, framing each field as a size int, a key int and
 * then the payload. On writes, markField back-fills the previous field's size before starting the
 * next field, so the last field needs one more writeMarkedSize call. On reads, seekField hops from
 * header to header between startPosition and endPosition, and the read methods then consume the
 * payload at the parcel's current position.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

import lookup.LookupMap;

public final class ParcelStreamCodec extends ParcelEncoder {
  public final Parcel parcel;
  public final int startPosition, endPosition;
  public final String indent;
  public final SparseIntArray positions = new SparseIntArray();
  /**
   * readPosition is the offset of the next unread field header, markedKey is the field whose size
   * is still pending (-1 for none), and nextKey is the key of the last header read (-1 before
   * any).
   */
  public int readPosition, markedKey = -1, nextKey = -1;

  public ParcelStreamCodec(Parcel parcel) {
    this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new LookupMap<>(), new LookupMap<>(),
        new LookupMap<>());
  }

  public ParcelStreamCodec(Parcel parcel, int startPosition, int endPosition, String indent,
      LookupMap<String, Method> readMethods, LookupMap<String, Method> writeMethods,
      LookupMap<String, Class> classes) {
    super(readMethods, writeMethods, classes);
    this.parcel = parcel;
    this.startPosition = startPosition;
    this.endPosition = endPosition;
    readPosition = startPosition;
    this.indent = indent;
  }

  /**
   * The child codec starts at the parcel's current position. Its end is this codec's readPosition
   * once seeking has moved it, and otherwise the parent's end. It shares the lookup maps and
   * indents two more spaces.
   */
  @Override public final ParcelStreamCodec createSubParcel() {
    return new ParcelStreamCodec(parcel, parcel.dataPosition(),
        readPosition == startPosition ? endPosition : readPosition, indent + "  ",
        readMethods, writeMethods, classes);
  }

  @Override public final boolean readBoolean() {
    return parcel.readInt() != 0;
  }

  @Override public final byte[] readByteArray() {
    // A length of -1, which writeByteArray writes for null, is read back as null.
    int size = parcel.readInt();
    if (size < 0) {
      return null;
    }

    byte[] array = new byte[size];
    parcel.readByteArray(array);
    return array;
  }

  @Override public final CharSequence readCharSequence() {
    return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
  }

  // Walks the field headers (size, key) until the requested field is reached or passed.
  @Override public final boolean seekField(int field) {
    while (readPosition < endPosition) {
      if (nextKey == field) {
        return true;
      }
      // Keys are compared as decimal strings, so 10 sorts before 2. Seeking 2 while at key 10
      // keeps going, and seeking 10 while at key 2 returns false. The starting -1 never stops a
      // seek for a non-negative key.
      if (String.valueOf(nextKey).compareTo(String.valueOf(field)) > 0) {
        return false;
      }

      // Each pass reads the header at readPosition, records its key and moves readPosition past
      // the field, leaving the parcel on the payload. For example, size 12 and key 3 at offset 100
      // give nextKey 3 and readPosition 112.
      parcel.setDataPosition(readPosition);
      int size = parcel.readInt();
      nextKey = parcel.readInt();
      readPosition += size;
    }
    // Once the range end is reached, this is true only if the last header read carries the
    // requested key.
    return nextKey == field;
  }

  @Override public final int readInt() {
    return parcel.readInt();
  }

  @Override public final <T extends Parcelable> T readParcelable() {
    return parcel.readParcelable(ParcelStreamCodec.class.getClassLoader());
  }

  @Override public final String readString() {
    return parcel.readString();
  }

  @Override public final void markField(int key) {
    // Closes the previous field first, then records where this header starts and writes a 0 size
    // placeholder followed by the key.
    writeMarkedSize();
    markedKey = key;
    positions.put(key, parcel.dataPosition());
    writeInt(0);
    writeInt(key);
  }

  @Override public final void writeBoolean(boolean value) {
    parcel.writeInt(value ? 1 : 0);
  }

  @Override public final void writeByteArray(byte[] bytes) {
    if (bytes != null) {
      int size = bytes.length;
      parcel.writeInt(size);
      parcel.writeByteArray(bytes);
    } else {
      parcel.writeInt(-1);
    }
  }

  @Override public final void writeCharSequence(CharSequence value) {
    TextUtils.writeToParcel(value, parcel, 0);
  }

  @Override public final void writeInt(int value) {
    parcel.writeInt(value);
  }

  @Override public final void writeParcelable(Parcelable p) {
    parcel.writeParcelable(p, 0);
  }

  @Override public final void writeString(String value) {
    parcel.writeString(value);
  }

  // Back-fills the size placeholder written for the previously marked field.
  public final void writeMarkedSize() {
    // position is the start of the header, so the stored size covers the size int, the key int and
    // the payload. A header at 40 with the parcel at 56 gets 16, and the position then returns to
    // 56 so writing can continue.
    if (markedKey >= 0) {
      int size;
      int position = positions.get(markedKey);
      size = parcel.dataPosition();
      parcel.setDataPosition(position);
      parcel.writeInt(size - position);
      parcel.setDataPosition(size);
    }
  }
}
