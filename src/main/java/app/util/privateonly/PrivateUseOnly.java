/*
 * Holds two private static methods; each throws UnsupportedOperationException on every call,
 * whatever argument it receives.
 */
package app.util.privateonly;

public final class PrivateUseOnly {
    private static void usePrivately(Object value) {
        throw new UnsupportedOperationException("This function can only be used privately");
    }

    private static void usePrivatelyOther(Object value) {
        throw new UnsupportedOperationException("This function can only be used privately");
    }
}
