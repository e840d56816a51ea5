/*
 * Keeps a set of non-null objects in a power-of-two array using open addressing with linear
 * probing. add hashes a key, mixes the high bits into the low ones and masks the result to a slot,
 * then walks forward until it finds the key or an empty slot. When the size reaches the threshold,
 * add rebuilds every entry into a table twice as large. removeAndShift handles deletion: the
 * caller finds the slot and passes it in with the mask and table, and the method closes the gap so
 * later probes still reach every key. The public fields are the state both methods read and
 * update.
 */
package app.exceptions;

public final class ObjectHashSet<T> {
    public T[] table;
    public int mask;
    public int threshold;
    public int size;


    public ObjectHashSet() {
        // This yields 16: 15 has 28 leading zeros and 1 << 4 is 16. That gives mask 15 and
        // threshold 12.
        int m = 1 << (32 - Integer.numberOfLeadingZeros(15));
        mask = m - 1;
        threshold = (int) (((float) m) * 0.75f);
        table = (T[]) new Object[m];
    }

    // Open addressing with linear probing; the table doubles at 75% load.
    public final void add(final Object k) {
        Object[] entries = this.table;
        int m = this.mask;
        // The key must be non-null because hashCode is called on it. A key equal to one already
        // present is ignored, so size counts distinct keys.
        int h = k.hashCode() * -1640531527;
        int pos = (h ^ (h >>> 16)) & m;
        Object curr = entries[pos];
        if (curr != null) {
            if (curr.equals(k)) {
                return;
            }

            while (true) {
                ++pos;
                pos &= m;
                curr = entries[pos];
                if (curr == null) {
                    break;
                }

                if (curr.equals(k)) {
                    return;
                }
            }
        }

        entries[pos] = (T) k;
        m = this.size + 1;
        this.size = m;
        if (m >= this.threshold) {
            Object[] oldTable = this.table;
            int old = oldTable.length;
            int newLen = old << 1;
            int newMask = newLen - 1;
            Object[] newTable = new Object[newLen];

            // The outer loop runs once per stored entry, and the inner loop walks old downward
            // past empty slots to the next entry, so every key is copied. With 16 slots, the
            // twelfth add moves 12 keys into 32 slots with threshold 24.
            while (m-- != 0) {
                while (true) {
                    --old;
                    Object currVal = oldTable[old];
                    if (currVal != null) {
                        int hash = currVal.hashCode() * -1640531527;
                        pos = (hash ^ (hash >>> 16)) & newMask;
                        if (newTable[pos] != null) {
                            do {
                                ++pos;
                                pos &= newMask;
                            } while (newTable[pos] != null);
                        }

                        newTable[pos] = oldTable[old];
                        break;
                    }
                }
            }

            this.mask = newMask;
            this.threshold = (int) ((float) newLen * 0.75f);
            this.table = (T[]) newTable;
        }

    }

    // Clears the slot at pos and shifts later entries of the probe chain back into it.
    public final void removeAndShift(int pos, int mask, final Object[] table) {
        --this.size;

        while (true) {
            int slot = pos + 1;
            while (true) {
                slot &= mask;
                Object currKey = table[slot];
                if (currKey == null) {
                    table[pos] = null;
                    return;
                }

                int h = currKey.hashCode() * -1640531527;
                int slot2 = (h ^ h >>> 16) & mask;
                // Example with mask 15: when slot 3 is cleared, a key at slot 4 whose home is 3
                // moves back and pos becomes 4. A key at slot 5 whose home is 5 stays, and an
                // empty slot 6 then clears slot 4.
                if (pos <= slot) {
                    if (pos >= slot2 || slot2 > slot) {
                        table[pos] = currKey;
                        pos = slot;
                        break;
                    }
                } else if (pos >= slot2 && slot2 > slot) {
                    table[pos] = currKey;
                    pos = slot;
                    break;
                }
                slot++;
            }
        }
    }
}
