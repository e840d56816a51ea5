/*
 * Wraps text for display inside a paragraph of known direction using Unicode bidi marks.
 * getEntryDirection and getExitDirection scan the text forward or backward through a
 * DirectionalityEstimator, tracking embedding levels, to find the direction that governs its start
 * or end. unicodeWrap takes the text's own direction from a heuristic and adds a mark before the
 * text. It wraps the text in an embedding when that direction differs from the context, then adds
 * a mark after it.
 */
package text.bidi;

import android.text.SpannableStringBuilder;


public final class BidiFormatter {
    public static final String LRM;
    public static final BidiFormatter LTR;
    public static final String RLM;
    public static final BidiFormatter RTL;
    public final TextDirectionHeuristics.TextDirectionHeuristic defaultHeuristic;
    public final int flags;
    public final boolean isRtl;

    public static final class DirectionalityEstimator {
        public static final byte[] DIR_TYPE_CACHE;
        public char lastChar;
        public final int length;
        public int pos;
        public final CharSequence text;

        static {
            // The directionality of each char below U+0700 is computed once here; later lookups
            // use this table for those chars and ask Character for the rest.
            byte[] cache = new byte[1792];
            DIR_TYPE_CACHE = cache;
            for (int i = 0; i < 1792; ++i) {
                DirectionalityEstimator.DIR_TYPE_CACHE[i] = Character.getDirectionality(i);
            }
        }

        public DirectionalityEstimator(CharSequence charSequence) {
            this.text = charSequence;
            this.length = charSequence.length();
        }

        /**
         * Steps pos back one code point and returns its directionality; pos must be above 0, which
         * the callers' loops ensure.
         */
        public final byte previousDirectionality() {
            int index = this.pos - 1;
            CharSequence text = this.text;
            if (Character.isLowSurrogate(this.lastChar = text.charAt(index))) {
                int codePoint = Character.codePointBefore(text, this.pos);
                this.pos -= Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            }
            this.pos--;
            char lastChar = this.lastChar;
            return lastChar < '\u0700' ? DIR_TYPE_CACHE[lastChar] : Character.getDirectionality(lastChar);
        }
    }

    static {
        // LRM and RLM are the invisible left-to-right and right-to-left marks; both shared
        // formatters use flag 2, which turns on the entry mark in unicodeWrap.
        TextDirectionHeuristics.DefaultHeuristic textDirectionHeuristicCompat = TextDirectionHeuristics.FIRST_STRONG_LTR;
        LRM = Character.toString('\u200e');
        RLM = Character.toString('\u200f');
        LTR = new BidiFormatter(false, 2, textDirectionHeuristicCompat);
        RTL = new BidiFormatter(true, 2, textDirectionHeuristicCompat);
    }

    public BidiFormatter(boolean isRtl, int flags, TextDirectionHeuristics.DefaultHeuristic defaultHeuristic) {
        this.isRtl = isRtl;
        this.flags = flags;
        this.defaultHeuristic = defaultHeuristic;
    }

    // Returns 1 for right-to-left, -1 for left-to-right and 0 when no direction is found.
    public static int getEntryDirection(CharSequence charSequence) {
        DirectionalityEstimator directionalityEstimator = new DirectionalityEstimator(charSequence);
        int result = 0;
        directionalityEstimator.pos = 0;
        int firstEmbeddingLevel = 0;
        int embeddingDirection = 0;
        int embeddingLevel = 0;
        // At level 0 a strong char returns at once and other chars keep the scan going; inside an
        // embedding the first char that is neither boundary-neutral nor an embedding code records
        // the level and ends the loop.
        while (directionalityEstimator.pos < directionalityEstimator.length && firstEmbeddingLevel == 0) {
            byte directionality;
            if (Character.isHighSurrogate(directionalityEstimator.lastChar = directionalityEstimator.text.charAt(directionalityEstimator.pos))) {
                int codePoint = Character.codePointAt(directionalityEstimator.text, directionalityEstimator.pos);
                directionalityEstimator.pos += Character.charCount(codePoint);
                directionality = Character.getDirectionality(codePoint);
            } else {
                ++directionalityEstimator.pos;
                char lastChar = directionalityEstimator.lastChar;
                directionality = lastChar < '\u0700' ? DirectionalityEstimator.DIR_TYPE_CACHE[lastChar] : Character.getDirectionality(lastChar);
            }
            if (directionality != 0) {
                if (directionality != 1 && directionality != 2) {
                    if (directionality == 9) continue;
                    switch (directionality) {
                        case 14:
                        case 15: {
                            // LRE and LRO open a left-to-right level, RLE and RLO below open a
                            // right-to-left one, and PDF closes the latest and clears the
                            // remembered direction.
                            ++embeddingLevel;
                            embeddingDirection = -1;
                            continue;
                        }
                        case 16:
                        case 17: {
                            ++embeddingLevel;
                            embeddingDirection = 1;
                            continue;
                        }
                        case 18: {
                            --embeddingLevel;
                            embeddingDirection = 0;
                            continue;
                        }
                        default:
                            break;
                    }
                } else if (embeddingLevel == 0) {
                    return 1;
                }
            } else if (embeddingLevel == 0) {
                return -1;
            }
            firstEmbeddingLevel = embeddingLevel;
        }
        if (firstEmbeddingLevel == 0) {
            return result;
        }
        // An opener seen with no PDF after it governs the first char inside the embedding.
        if (embeddingDirection != 0) {
            return embeddingDirection;
        }
        // Otherwise walks back to the opener of the recorded level. Example: for RLE LRE PDF x the
        // forward scan stops at x with level 1 and direction 0; backward, PDF raises the level to
        // 2, LRE lowers it to 1, and RLE matches level 1, so 1 is returned.
        while (directionalityEstimator.pos > 0) {
            switch (directionalityEstimator.previousDirectionality()) {
                case 14:
                case 15: {
                    if (firstEmbeddingLevel == embeddingLevel) {
                        return -1;
                    }
                    --embeddingLevel;
                    continue;
                }
                case 16:
                case 17: {
                    if (firstEmbeddingLevel == embeddingLevel) {
                        return 1;
                    }
                    --embeddingLevel;
                    continue;
                }
                case 18: {
                    ++embeddingLevel;
                }
            }
        }
        return result;
    }

    // Returns 1 for right-to-left, -1 for left-to-right and 0 when no direction is found.
    public static int getExitDirection(CharSequence charSequence) {
        DirectionalityEstimator directionalityEstimator = new DirectionalityEstimator(charSequence);
        // Scans backward from the end: a strong char at level 0 returns at once, PDF raises the
        // level, and once a level is fixed in lastEmbeddingLevel only the opener at that level
        // decides.
        directionalityEstimator.pos = directionalityEstimator.length;
        int result = 0;
        int lastEmbeddingLevel = 0;
        scan: while (true) {
            int embeddingLevel = lastEmbeddingLevel;
            while (directionalityEstimator.pos > 0) {
                byte directionality = directionalityEstimator.previousDirectionality();
                if (directionality != 0) {
                    if (directionality != 1 && directionality != 2) {
                        if (directionality == 9) {
                            continue;
                        }
                        switch (directionality) {
                            case 14:
                            case 15: {
                                if (lastEmbeddingLevel == embeddingLevel) {
                                    return -1;
                                }
                                --embeddingLevel;
                                continue;
                            }
                            case 16:
                            case 17: {
                                if (lastEmbeddingLevel == embeddingLevel) {
                                    return 1;
                                }
                                --embeddingLevel;
                                continue;
                            }
                            case 18: {
                                ++embeddingLevel;
                                continue;
                            }
                            default: {
                                // While no level is fixed, the first neutral char met fixes the
                                // current level, which stays 0 outside any embedding.
                                if (lastEmbeddingLevel == 0) {
                                    break;
                                }
                                continue;
                            }
                        }
                    } else {
                        if (embeddingLevel == 0) {
                            return 1;
                        }
                        if (lastEmbeddingLevel != 0) {
                            continue;
                        }
                    }
                } else {
                    if (embeddingLevel == 0) {
                        return -1;
                    }
                    if (lastEmbeddingLevel != 0) {
                        continue;
                    }
                }
                lastEmbeddingLevel = embeddingLevel;
                // Restarts the inner loop with embeddingLevel reset to the fixed level and pos
                // unchanged. Example: for Latin text, RLE, a Hebrew word, PDF, the PDF raises the
                // level to 1, the last Hebrew letter fixes level 1, and RLE at that level returns
                // 1.
                continue scan;
            }
            return result;
        }
    }

    public final SpannableStringBuilder unicodeWrap(CharSequence charSequence, TextDirectionHeuristics.TextDirectionHeuristic heuristic) {
        if (charSequence == null) {
            return null;
        }
        int length = charSequence.length();
        // The text's own direction comes from the given heuristic over its full length.
        boolean textIsRtl = ((TextDirectionHeuristics.TextDirectionHeuristic) heuristic).isRtl(charSequence, length);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        boolean markEntry = (this.flags & 2) != 0;
        String mark = RLM;
        String lrm = LRM;
        boolean contextIsRtl = this.isRtl;
        if (markEntry) {
            // LTR and RTL have no algorithm, so startsRtl equals textIsRtl; the entry mark is LRM
            // in a left-to-right context when the text is or starts right-to-left, RLM in the
            // mirror case, else nothing.
            boolean startsRtl = (textIsRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR).isRtl(charSequence, charSequence.length());
            spannableStringBuilder.append(!contextIsRtl && (startsRtl || BidiFormatter.getEntryDirection(charSequence) == 1) ? lrm : contextIsRtl && (!startsRtl || BidiFormatter.getEntryDirection(charSequence) == -1) ? mark : "");
        }
        if (textIsRtl != contextIsRtl) {
            // Text whose direction differs from the context is opened with RLE or LRE and closed
            // with PDF, giving it its own embedding.
            spannableStringBuilder.append(textIsRtl ? '\u202b' : '\u202a');
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append('\u202c');
        } else {
            spannableStringBuilder.append(charSequence);
        }
        boolean endsRtl = (textIsRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR).isRtl(charSequence, charSequence.length());
        // The exit mark is chosen the same way and added whatever the flags. Example: the LTR
        // formatter with a Hebrew word and a first-strong heuristic yields LRM, RLE, the word,
        // PDF, LRM.
        if (!contextIsRtl && (endsRtl || BidiFormatter.getExitDirection(charSequence) == 1)) {
            mark = lrm;
        } else if (!contextIsRtl || endsRtl && BidiFormatter.getExitDirection(charSequence) != -1) {
            mark = "";
        }
        spannableStringBuilder.append(mark);
        return spannableStringBuilder;
    }
}
