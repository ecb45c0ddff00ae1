package app.numbers;

/** Checks of a radix and of the digits written in it. */
abstract class RadixChecks {
    static int checkRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException(
                    "radix " + radix + " was not in valid range " + Character.MIN_RADIX + ".." + Character.MAX_RADIX);
        }
        return radix;
    }

    /** The value of the digit in the radix, or -1 when it is none. */
    static int digitOf(char c, int radix) {
        return Character.digit(c, radix);
    }
}
