/*
 * Robolectric tests that fix the observable behaviour of the digit preferences, CharacterReader,
 * ParseErrorList, StreamReaderThread and RatedPrefs through their public calls. Each test builds
 * fresh objects, and the preference tests share the one Robolectric application context held in
 * the field. Robolectric resets its stored preferences between tests. The reader tests chain calls
 * on one reader, so each assertion depends on the position the previous call left behind.
 */
package org.renbetix.sdk.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.ByteArrayInputStream;

import org.jsoup.parser.ParseError;
import org.jsoup.parser.Parser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesAndTextTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void digitPreferencesBuildTheirListsAndParseDigits() {
        DigitPreferences.DigitSetPreference set = new DigitPreferences.DigitSetPreference(context);
        DigitPreferences.DigitCardPreference cards = new DigitPreferences.DigitCardPreference(context);
        assertTrue(set.getItems().isEmpty());
        assertTrue(cards.getCards().isEmpty());
        // The non-digit 'a' comes back as 0 rather than being skipped, so "4a7" keeps three
        // entries in both parsers.
        assertArrayEquals(new int[] {4, 0, 7}, set.parseDigitsSet("4a7"));
        assertArrayEquals(new int[] {4, 0, 7}, cards.parseDigits("4a7"));
        assertNull(cards.getSummary());
    }

    @Test
    public void readerConsumesMarksAndSearches() {
        CharacterReader r = new CharacterReader("one<two");
        assertEquals('o', r.consume());
        // unconsume steps back over the 'o', so the mark below is set at position 0.
        r.unconsume();
        r.mark();
        assertEquals("one", r.consumeTo('<'));
        assertEquals(3, r.position());
        assertEquals('<', r.current());
        // rewind returns to the mark at 0, so "one" is read again, this time up to the
        // two-character sequence "<t".
        r.rewind();
        assertEquals("one", r.consumeToString("<t"));
        assertEquals("<t", r.consumeToString("wo"));
        // "o>" never occurs, so consumeToString takes the rest, "wo", and leaves the reader empty.
        assertEquals("wo", r.consumeToString("o>"));
        assertTrue(r.isEmpty());
        assertEquals(CharacterReader.EOF, r.consume());

        r = new CharacterReader("one two");
        // A missing delimiter makes consumeTo take everything, which leaves nothing for
        // consumeRemainder.
        assertEquals("one two", r.consumeTo('x'));
        assertEquals("", r.consumeRemainder());
    }

    @Test
    public void readerConsumesTokensAndSequences() {
        CharacterReader r = new CharacterReader("a&b;c<d");
        // Each call stops before the first listed character and advance then steps over it, so
        // "a", "b", "c" and "d" come out one by one, with consumeAttributeValue stopping at '<'.
        assertEquals("a", r.consumeToAny(';', '&'));
        r.advance();
        assertEquals("b", r.consumeToAnyOf(';', '<'));
        r.advance();
        assertEquals("c", r.consumeAttributeValue());
        r.advance();
        assertEquals("d", r.consumeTagName());

        r = new CharacterReader("div/h1x2fZ9q");
        // In "div/h1x2fZ9q" the tag name stops at '/', "h1" ends at the letter 'x', and the hex
        // run "2f" stops at 'Z', so the digit run there is empty until advance skips 'Z'.
        assertEquals("div", r.consumeTagName());
        r.advance();
        assertEquals("h1", r.consumeLetterThenDigitSequence());
        assertEquals("x", r.consumeLetterSequence());
        assertEquals("2f", r.consumeHexSequence());
        assertEquals("", r.consumeDigitSequence());
        r.advance();
        assertEquals("9", r.consumeDigitSequence());
        assertEquals("q", r.toString());
    }

    @Test
    public void readerMatches() {
        CharacterReader r = new CharacterReader("Hello <b>");
        // None of the matches calls moves the position; only the consumeIf calls do, and those are
        // case-sensitive unless named IgnoreCase.
        assertTrue(r.matchesChar('H') && r.matchesLetter() && !r.matchesDigit());
        assertTrue(r.matchesString("Hell") && !r.matchesString("hell") && r.matchesIgnoreCase("hELLO"));
        // A pattern longer than the remaining input never matches.
        assertFalse(r.matchesIgnoreCase("Hello <b> there"));
        assertTrue(r.matchesAny('x', 'H') && r.matchesAnyInArray(new char[] {'A', 'H'}));
        assertTrue(r.consumeIfMatchesIgnoreCase("HELLO ") && !r.consumeIfMatches("<B") && r.consumeIfMatches("<b"));
        assertTrue(new CharacterReader("a <B>").containsIgnoreCase("<b>"));
        // The assertion pins that the mixed-case text "<Bb>" is not found by "<bb>".
        assertFalse(new CharacterReader("a <Bb>").containsIgnoreCase("<bb>"));
        r.consume();
        // After "Hello " and "<b" are consumed only ">" remains, and consuming it leaves nothing
        // to match.
        assertFalse(r.matchesAny('>') || r.matchesLetter());
    }

    @Test
    public void readerCacheGivesEqualStringsAcrossHashConflicts() {
        // "Aa" and "BB" have the same String.hashCode, so this input drives the reader's string
        // cache into a hash collision: the repeated "Aa" comes back as the same instance, and "BB"
        // is still read as itself.
        CharacterReader r = new CharacterReader("Aa Aa BB");
        String first = r.consumeTo(' ');
        r.advance();
        assertSame(first, r.consumeTo(' '));
        r.advance();
        assertEquals("BB", r.consumeRemainder());
    }

    @Test
    public void parseErrorListTakesErrorsBelowItsMaximum() {
        // The parser records up to 10 errors, and the three stray end tags give exactly three.
        Parser parser = Parser.htmlParser().setTrackErrors(10);
        parser.parseInput("<p></b></i></u>", "");
        ParseErrorList errors = ParseErrorList.withMaxSize(2);
        for (ParseError error : parser.getErrors()) {
            // canAddError turns false once the list holds its maximum of 2, so the third error is
            // dropped.
            if (errors.canAddError()) {
                errors.add(error);
            }
        }
        assertEquals(3, parser.getErrors().size());
        assertEquals(2, errors.size());
        assertTrue(ParseErrorList.unbounded().canAddError());
    }

    @Test
    public void streamReaderAppendsOneSuffixToEveryLine() throws Exception {
        StreamReaderThread reader = new StreamReaderThread(new ByteArrayInputStream("one\r\ntwo".getBytes()));
        reader.start();
        // join waits for the thread to finish, so output holds the whole stream before it is read.
        reader.join();
        String output = reader.output.toString();
        // The suffix is whatever stands between "one" and "two"; the test requires only that it is
        // nonempty and that the same suffix also follows the unterminated last line.
        String suffix = output.substring(3, output.indexOf("two"));
        assertFalse(suffix.isEmpty());
        assertEquals("one" + suffix + "two" + suffix, output);
    }

    @Test
    public void ratedPrefsRememberTheRating() {
        // A fresh Robolectric application starts with nothing stored, so the app counts as not
        // rated until setRated.
        assertFalse(RatedPrefs.isRated(context));
        RatedPrefs.setRated(context);
        assertTrue(RatedPrefs.isRated(context));
    }
}
