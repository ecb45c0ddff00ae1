package app.numbers;

/** The base of the parsing helpers in this package. */
abstract class NumberStringsBase {
}
