/*
 * Wraps StringBuilder creation in a static factory that seeds the builder with text.
 */
package app.support.text.util;

public final class StringBuilders {

    /**
     * A new builder that starts with the given text.
     */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
