/*
 * Singleton holder whose simple class name OaidTask uses as a log tag.
 */
package app.ids;

public final class LogTag {
    public static final LogTag instance = new LogTag();
}
