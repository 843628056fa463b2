/* Stand-in for the mediation SDK's formatted logging helpers. */
package logs;

import java.util.Arrays;

import logging.LogCategory;

public final class LogUtils {
    private LogUtils() {
    }

    public static String formatAndLog(Object[] args, int count, String format, LogCategory category) {
        String message = String.format(format, Arrays.copyOf(args, count));
        category.log(message);
        return message;
    }

    public static void logFormat(Object[] args, int count, String format, LogCategory category) {
        formatAndLog(args, count, format, category);
    }

    public static void logFormatted(Object[] args, int count, String format, LogCategory category) {
        formatAndLog(args, count, format, category);
    }

    public static void logFormattedError(Object[] args, int count, String format, LogCategory category) {
        category.error(String.format(format, Arrays.copyOf(args, count)));
    }
}
