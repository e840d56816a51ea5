/*
 * Decides whether text reads right to left. Each DefaultHeuristic pairs an optional algorithm with
 * a fixed fallback direction. LTR and RTL have no algorithm and return their fixed direction.
 * FIRST_STRONG_LTR and FIRST_STRONG_RTL run FirstStrongAlgorithm and fall back to the fixed
 * direction when it finds no strong character. isRtl(text, length) checks its arguments before
 * choosing.
 */
package text.bidi;


public final class TextDirectionHeuristics {
    public static final DefaultHeuristic FIRST_STRONG_LTR;
    public static final DefaultHeuristic FIRST_STRONG_RTL;
    public static final DefaultHeuristic LTR;
    public static final DefaultHeuristic RTL;

    static {
        FirstStrongAlgorithm firstStrongAlgorithm;
        LTR = new DefaultHeuristic(null, false);
        RTL = new DefaultHeuristic(null, true);
        // Both first-strong heuristics share the one algorithm instance, which keeps no state.
        FIRST_STRONG_LTR = new DefaultHeuristic(firstStrongAlgorithm = FirstStrongAlgorithm.INSTANCE, false);
        FIRST_STRONG_RTL = new DefaultHeuristic(firstStrongAlgorithm, true);
    }

    public static final class DefaultHeuristic
    extends TextDirectionHeuristic {
        public final boolean rtl;

        public DefaultHeuristic(FirstStrongAlgorithm firstStrongAlgorithm, boolean rtl) {
            super(firstStrongAlgorithm);
            this.rtl = rtl;
        }

        @Override
        public final boolean isRtl() {
            return this.rtl;
        }
    }

    public static final class FirstStrongAlgorithm
    implements TextDirectionAlgorithm {
        public static final FirstStrongAlgorithm INSTANCE = new FirstStrongAlgorithm();

        // Returns 0 for right-to-left, 1 for left-to-right and 2 when no strong character is found.
        @Override
        public final int analyze(CharSequence charSequence, int length) {
            length += 0;
            int result = 2;
            int index = 0;
            // Stops at the first char giving 0 or 1. Example: for "12 abc" the digits and the
            // space give 2, then 'a' gives 1, so 1 is returned.
            while (index < length && result == 2) {
                // Reads one char at a time, so each half of a surrogate pair is judged alone.
                byte by = Character.getDirectionality(charSequence.charAt(index));
                DefaultHeuristic defaultHeuristic = LTR;
                // L, LRE and LRO give 1; R, AL, RLE and RLO give 0; a boundary-neutral char keeps
                // the current result; every other class gives 2.
                result = by != 0 ? (by != 1 && by != 2 ? (by != 9 ? (by != 14 && by != 15) ? (by != 16 && by != 17 ? 2 : 0) : 1 : result) : 0) : 1;
                ++index;
            }
            return result;
        }
    }

    public static interface TextDirectionAlgorithm {
        public int analyze(CharSequence text, int length);
    }

    public static abstract class TextDirectionHeuristic {
        public final TextDirectionAlgorithm algorithm;

        public TextDirectionHeuristic(FirstStrongAlgorithm firstStrongAlgorithm) {
            this.algorithm = firstStrongAlgorithm;
        }

        public final boolean isRtl(CharSequence charSequence, int length) {
            // length must lie in 0..text length; null text or a length outside that range throws
            // IllegalArgumentException, as "abc" with length 4 does.
            if (charSequence != null && length >= 0 && charSequence.length() - length >= 0) {
                TextDirectionAlgorithm textDirectionAlgorithm = this.algorithm;
                if (textDirectionAlgorithm == null) {
                    return this.isRtl();
                }
                int result = textDirectionAlgorithm.analyze(charSequence, length);
                // 0 means right to left and 1 left to right; 2 falls back to the heuristic's fixed
                // direction.
                if (result != 0) {
                    if (result != 1) {
                        return this.isRtl();
                    }
                    return false;
                }
                return true;
            }
            throw new IllegalArgumentException();
        }

        public abstract boolean isRtl();
    }

}
