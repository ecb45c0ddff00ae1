package runtime;

/** Checks that the library code makes at run time. */
public abstract class RuntimeChecks {
    public static void requireParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    /** The sign of a - b. */
    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }
}
