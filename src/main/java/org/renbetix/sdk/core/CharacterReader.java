/*
 * Cursor over a fixed character array for scanning markup text. Its peek, match, consume and scan
 * methods all read and move one shared position, and mark/rewind save and restore it. Consuming
 * methods return the skipped text through cacheString, which reuses String objects of up to 12
 * chars from a 512-slot table indexed by hash. Reads at or past the end yield EOF instead of
 * throwing, but the position is never clamped, so consume and advance can push it beyond length.
 */
package org.renbetix.sdk.core;

import java.util.Arrays;
import java.util.Locale;

import org.jsoup.helper.Validate;

public final class CharacterReader {
    /**
     * (char) -1 is the char U+FFFF, so a real U+FFFF in the input cannot be told apart from end of
     * input through current or consume.
     */
    static final char EOF = (char) -1;

    private final char[] input;
    private final int length;
    private int pos = 0;
    /**
     * Only one saved position exists; a second mark overwrites the first, so marks do not nest.
     */
    private int markPos = 0;

    /**
     * The length must stay a power of two, because cacheString masks the hash with length - 1 to
     * pick a slot.
     */
    private final String[] stringCache = new String[512]; // holds recently used short strings

    public CharacterReader(String input) {
        Validate.notNull(input);
        this.input = input.toCharArray();
        this.length = this.input.length;
    }

    /**
     * @return the current read position
     */
    public int position() {
        return pos;
    }

    boolean isEmpty() {
        return pos >= length;
    }
    char current() {
        return pos >= length ? EOF : input[pos];
    }
    char consume() {
        // Returns EOF at or past the end yet still advances pos, so one unconsume always undoes
        // one consume.
        char val = pos >= length ? EOF : input[pos];
        pos++;
        return val;
    }
    void unconsume() {
        // There is no lower bound check; callers must only undo a move they made.
        pos--;
    }

    void advance() {
        pos++;
    }

    void mark() {
        markPos = pos;
    }

    void rewind() {
        pos = markPos;
    }

    /**
     * Returns the number of characters between the current position and the next instance of the input char
     * @param c scan target
     * @return offset between current position and next instance of target. -1 if not found.
     */
    int indexOfChar(char c) {
        // The result is relative to pos, not an absolute index: for input a=b with pos 0,
        // searching for '=' gives 1.
        for (int i = pos; i < length; i++) {
            if (c == input[i])
                return i - pos;
        }
        return -1;
    }

    /** Returns the number of characters between the current position and the next instance of the input sequence */
    int indexOfSequence(CharSequence seq) {
        // seq must be non-empty, since charAt(0) is read unconditionally.
        char startChar = seq.charAt(0);
        // The inner while jumps offset straight to the next start char; after a failed candidate,
        // the for loop's offset++ moves past it.
        for (int offset = pos; offset < length; offset++) {
            // scan to first instance of startchar:
            if (startChar != input[offset])
                while(++offset < length && startChar != input[offset])
                    ; // empty
            int i = offset + 1;
            // last is one past the final candidate index, and last <= length keeps the compare
            // inside the array. For input xxabc, pos 0 and seq ab: offset reaches 2, i is 3, last
            // is 4, input[3] is b, so i reaches last and 2 is returned.
            int last = i + seq.length() -1;
            if (offset < length && last <= length) {
                for (int j = 1; i < last && seq.charAt(j) == input[i]; i++, j++)
                    ; // empty
                if (i == last) // found full sequence
                    return offset - pos;
            }
        }
        return -1;
    }

    /**
     * Reads characters up to the specified character into the buffer and advances the pos
     * @param c the char to read to
     * @return The content up to the specified character, trimming the buffer.
     */
    String consumeTo(char c) {
        // pos stops on c itself, leaving c unconsumed; when c is absent, the whole rest is
        // returned and pos ends at length.
        int offset = indexOfChar(c);
        if (offset != -1) {
            String consumed = cacheString(pos, offset);
            pos += offset;
            return consumed;
        } else {
            return consumeRemainder();
        }
    }

    String consumeToString(String seq) {
        // Same contract as consumeTo, but the search is for a whole sequence, which stays
        // unconsumed.
        int offset = indexOfSequence(seq);
        if (offset != -1) {
            String consumed = cacheString(pos, offset);
            pos += offset;
            return consumed;
        } else {
            return consumeRemainder();
        }
    }

    String consumeToAny(final char... seq) {
        int start = pos;
        // remaining is the total length, not the count still left; the locals only hold fields for
        // the loop.
        final int remaining = length;
        final char[] val = input;

		// The labelled break leaves both loops at the first char equal to any char in seq, with
		// pos resting on it.
		consume: while (pos < remaining) {
			for (char c : seq) {
				if (val[pos] == c) {
					break consume;
				}
			}
			pos++;
		}

        return pos > start ? cacheString(start, pos - start) : "";
    }

	String consumeToAnyOf(char... chars) {
        int start = pos;
        final int remaining = length;
        final char[] val = input;

        while (pos < remaining) {
            // binarySearch needs chars sorted ascending; with an unsorted array a stop char can be
            // missed and the scan runs on past it.
            if (Arrays.binarySearch(chars, val[pos]) >= 0) {
                break;
            }
			pos++;
		}

        return pos > start ? cacheString(start, pos - start) : "";
    }

    String consumeAttributeValue() {
        int start = pos;
        final int remaining = length;
        final char[] val = input;

        while (pos < remaining) {
            char c = val[pos];
            // Stops before '&', a null char or '<', leaving that char unconsumed.
            final char[] specials = {'&', '\0', '<'};
            boolean match = false;
            for (final char special : specials) {
                if (c == special) {
                    match = true;
                    break;
                }
            }

            if (match) break;
            else pos++;
        }

        return pos > start ? cacheString(start, pos - start) : "";
    }

    String consumeTagName() {
        int start = pos;
        final int remaining = length;
        final char[] val = input;

        while (pos < remaining) {
            char c = val[pos];
            // Whitespace, '>', '/' or a null char ends the name, and that terminator stays
            // unconsumed.
            final char[] specials = {'\t', '\n', '\r', '\f', ' ', '>', '/', '\0'};
            boolean match = false;
            for (final char special : specials) {
                if (c == special) {
                    match = true;
                    break;
                }
            }

            if (match) break;
            else pos++;
        }

        return pos > start ? cacheString(start, pos - start) : "";
    }

    /**
     * Read the contents of the queue up until EOF. Leaves the queue at empty, and the position at the end of the input.
     * @return the unconsumed string
     */
    String consumeRemainder() {
        String remainder = cacheString(pos, length - pos);
        pos = length;
        return remainder;
    }

    String consumeLetterSequence() {
        int start = pos;
        while (pos < length) {
            char c = input[pos];
            // The ASCII ranges are a fast path before Character.isLetter, which also accepts
            // letters outside Latin.
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || Character.isLetter(c))
                pos++;
            else
                break;
        }
        // Gives an empty string and leaves pos unchanged when the current char is not a letter.
        return cacheString(start, pos - start);
    }

    String consumeLetterThenDigitSequence() {
        int start = pos;
        while (pos < length) {
            char c = input[pos];
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || Character.isLetter(c))
                pos++;
            else
                break;
        }
        // Digits are taken only after the letters, so ab12c yields ab12 and 12ab yields an empty
        // string.
        while (!isEmpty()) {
            char c = input[pos];
            if (c >= '0' && c <= '9')
                pos++;
            else
                break;
        }

        return cacheString(start, pos - start);
    }

    String consumeHexSequence() {
        int start = pos;
        while (pos < length) {
            char c = input[pos];
            // No 0x prefix is accepted; for 1aG the result is 1a and pos stops on G.
            if ((c >= '0' && c <= '9') || (c >= 'A' && c <= 'F') || (c >= 'a' && c <= 'f'))
                pos++;
            else
                break;
        }
        return cacheString(start, pos - start);
    }

    String consumeDigitSequence() {
        int start = pos;
        while (pos < length) {
            char c = input[pos];
            if (c >= '0' && c <= '9')
                pos++;
            else
                break;
        }
        return cacheString(start, pos - start);
    }

    boolean matchesChar(char c) {
        return !isEmpty() && input[pos] == c;

    }

    boolean matchesString(String seq) {
        int scanLength = seq.length();
        // A sequence longer than the rest of the input cannot match, and this check also keeps pos
        // + offset inside the array.
        if (scanLength > length - pos)
            return false;

        for (int offset = 0; offset < scanLength; offset++)
            if (seq.charAt(offset) != input[pos+offset])
                return false;
        return true;
    }

    boolean matchesIgnoreCase(String seq) {
        int scanLength = seq.length();
        if (scanLength > length - pos)
                return false;

        for (int offset = 0; offset < scanLength; offset++) {
            // Upper-cased chars are compared, so DIV matches div at pos.
            char upScan = Character.toUpperCase(seq.charAt(offset));
            char upTarget = Character.toUpperCase(input[pos + offset]);
            if (upScan != upTarget)
                return false;
        }
        return true;
    }
    boolean matchesAny(char... seq) {
        if (isEmpty())
            return false;

        char c = input[pos];
        for (char seek : seq) {
            if (seek == c)
                return true;
        }
        return false;
    }

	boolean matchesAnyInArray(char[] seq) {
		if (isEmpty()) {
			return false;
		}
		char c = input[pos];
		// seq must be sorted ascending for binarySearch.
		return Arrays.binarySearch(seq, c) >= 0;
	}

    boolean matchesLetter() {
        if (isEmpty())
            return false;
        char c = input[pos];
        return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || Character.isLetter(c);
    }

    boolean matchesDigit() {
        if (isEmpty())
            return false;
        char c = input[pos];
        return (c >= '0' && c <= '9');
    }

    boolean consumeIfMatches(String sequence) {
        if (matchesString(sequence)) {
            // Advances only on a full match; a failed match leaves pos where it was.
            pos += sequence.length();
            return true;
        }
        return false;
    }

    boolean consumeIfMatchesIgnoreCase(String sequence) {
        if(matchesIgnoreCase(sequence)) {
        	pos += sequence.length();
        	return true;
        }
        return false;
    }

    boolean containsIgnoreCase(String seq) {
        // only finds consistent case.
        String loScan = seq.toLowerCase(Locale.ENGLISH);
        String hiScan = seq.toUpperCase(Locale.ENGLISH);
        // For Head the input must contain head or HEAD; Head itself in the input is not found.
        return (indexOfSequence(loScan) > -1) || (indexOfSequence(hiScan) > -1);
    }

    @Override
    public String toString() {
        // Text from pos to the end; pos does not move.
        return new String(input, pos, length - pos);
    }

    /** 
        Caches short strings, as a flywheel against GC overhead with creating many identical strings.
     */
    private String cacheString(final int start, final int count) {
        // Strings over 12 chars skip the cache and are always new objects.
        final char[] val = input;
        final String[] cache = stringCache;

         // limit (no cache):
        if (count > 12)
             return new String(val, start, count);

         // calculate hash:
         int hash = 0;
         int offset = start;
         for (int i = 0; i < count; i++) {
              // The same polynomial as String.hashCode, computed over the array slice without
              // building a String first.
              hash = 31 * hash + val[offset++];
         }

         // get from cache
         final int index = hash & cache.length - 1;
         String cached = cache[index];

         if (cached == null) { // miss, add
             cached = new String(val, start, count);
             cache[index] = cached;
         } else { // hashcode hit, check equality
             if (cacheMatches(start, count, cached)) { // hit
                 return cached;
             } else { // hashcode conflict
                 // A different string in the slot is replaced, so each slot holds the latest text
                 // that hashed to it.
                 cached = new String(val, start, count);
                 cache[index] = cached; // update the cache
             }
         }

         return cached;
     }

     /** Check if the value of the provided range equals the string. */
     boolean cacheMatches(int start, int count, String cached) {
         // Checks the length first, then compares the slice with the cached string char by char.
         if (count == cached.length()) {
             char[] one = input;
             int i = start;
             int j = 0;
             while (count-- != 0) {
                 if (one[i++] != cached.charAt(j++))
                     return false;
             } return true;
         }
         return false;
     }
}
