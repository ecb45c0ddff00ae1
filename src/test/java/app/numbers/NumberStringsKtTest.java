/*
 * Pins how NumberStringsKt parses decimal and any-radix text to a Long with an optional sign. It
 * returns null for empty text, a bare sign, a stray character or space, and values outside the
 * long range. It throws IllegalArgumentException for a radix outside 2..36, and
 * NullPointerException naming parameter <this> for null text.
 */
package app.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class NumberStringsKtTest {

    @Test
    public void parsesSignsAndTheLimitsOfLong() {
        assertEquals(Long.valueOf(123), NumberStringsKt.parseDecimalLong("123"));
        assertEquals(Long.valueOf(42), NumberStringsKt.parseDecimalLong("+42"));
        assertEquals(Long.valueOf(-7), NumberStringsKt.parseDecimalLong("-7"));
        assertEquals(Long.valueOf(Long.MAX_VALUE), NumberStringsKt.parseDecimalLong("9223372036854775807"));
        assertEquals(Long.valueOf(Long.MIN_VALUE), NumberStringsKt.parseDecimalLong("-9223372036854775808"));
        assertEquals(Long.valueOf(255), NumberStringsKt.parseLongRadix("ff", 16));
        assertEquals(Long.valueOf(-35), NumberStringsKt.parseLongRadix("-z", 36));
        // These binary digits are 2^63. That value fits only when negated, as Long.MIN_VALUE.
        assertEquals(Long.valueOf(Long.MIN_VALUE),
                NumberStringsKt.parseLongRadix("-1000000000000000000000000000000000000000000000000000000000000000", 2));
    }

    @Test
    public void givesNullForWhatIsNotALong() {
        // 9223372036854775808 is MAX_VALUE + 1 and -9223372036854775809 is MIN_VALUE - 1, so each
        // lies one step outside the range.
        for (String text : new String[]{"", "-", "+", "12a", " 1", "9223372036854775808",
                "-9223372036854775809", "99999999999999999999"}) {
            assertNull(text, NumberStringsKt.parseDecimalLong(text));
        }
        // 2 is not a binary digit.
        assertNull(NumberStringsKt.parseLongRadix("2", 2));
        // Hex 8000000000000000 is 2^63, one more than MAX_VALUE, so without a minus sign it gives
        // null.
        assertNull(NumberStringsKt.parseLongRadix("8000000000000000", 16));
    }

    @Test
    public void rejectsABadRadixAndNull() {
        assertThrows(IllegalArgumentException.class, () -> NumberStringsKt.parseLongRadix("1", 1));
        assertThrows(IllegalArgumentException.class, () -> NumberStringsKt.parseLongRadix("1", 37));
        NullPointerException e = assertThrows(NullPointerException.class, () -> NumberStringsKt.parseDecimalLong(null));
        // The message has the format that RuntimeChecks.requireParameter builds.
        assertEquals("Parameter specified as non-null is null: parameter <this>", e.getMessage());
    }
}
