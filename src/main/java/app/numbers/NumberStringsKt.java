package app.numbers;

import runtime.RuntimeChecks;

abstract class NumberStringsKt extends NumberStringsBase {
    public static Long parseDecimalLong(String str) {
        RuntimeChecks.requireParameter(str, "<this>");
        return parseLongRadix(str, 10);
    }

    public static final Long parseLongRadix(String str, int radix) {
        RuntimeChecks.requireParameter(str, "<this>");
        RadixChecks.checkRadix(radix);
        int length = str.length();
        boolean isNegative = false;
        char firstChar;
        if (length == 0) {
            return null;
        }
        int i = 0;
        firstChar = str.charAt(0);
        long limit = -9223372036854775807L;
        if (RuntimeChecks.compare(firstChar, 48) < 0) {
            if (length == 1) {
                return null;
            }
            if (firstChar != '-') {
                if (firstChar == '+') {
                    i = 1;
                } else {
                    return null;
                }
            } else {
                limit = Long.MIN_VALUE;
                isNegative = true;
                i = 1;
            }
        }
        // The value is accumulated as a negative number so that Long.MIN_VALUE fits.
        long result = 0;
        // Long.MIN_VALUE / 36, the bound for the largest radix
        long limitBeforeMultiply = -256204778801521550L;
        while (i < length) {
            int digit = RadixChecks.digitOf(str.charAt(i), radix);
            if (digit < 0) {
                return null;
            }
            if (result < limitBeforeMultiply) {
                if (limitBeforeMultiply != -256204778801521550L) {
                    return null;
                }
                limitBeforeMultiply = limit / radix;
                if (result < limitBeforeMultiply) {
                    return null;
                }
            }
            result *= radix;
            long digitValue = digit;
            if (result < limit + digitValue) {
                return null;
            }
            i += 1;
            result -= digitValue;
        }
        if (isNegative) {
            return Long.valueOf(result);
        }
        return Long.valueOf(-result);
    }
}
