/*
 * Appends the formatted value followed by the separator. For example, pattern "0.00", value 3 and
 * ", " append "3.00, ".
 */
package app.listeners;

import java.text.DecimalFormat;

public final class DecimalFormatUtil {
    public static void appendFormatted(DecimalFormat format, long value, StringBuilder builder, String separator) {
        builder.append(format.format(value));
        builder.append(separator);
    }
}
