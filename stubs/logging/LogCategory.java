/* Stand-in for the mediation SDK's log categories; every line goes to android.util.Log. */
package logging;

import android.util.Log;

public enum LogCategory {
    ADAPTER_API,
    INTERNAL;

    public void log(String message) {
        Log.d(name(), message);
    }

    public void error(String message) {
        Log.e(name(), message);
    }

    public void logCall() {
        log(caller());
    }

    public void verbose() {
        log(caller());
    }

    public void verbose(String message) {
        log(message);
    }

    public void trace() {
        log(caller());
    }

    public void info(String message) {
        log(message);
    }

    public void logMessage(String message) {
        log(message);
    }

    public void logError(String message) {
        error(message);
    }

    private static String caller() {
        StackTraceElement element = new Throwable().getStackTrace()[2];
        return element.getClassName() + "." + element.getMethodName();
    }
}
