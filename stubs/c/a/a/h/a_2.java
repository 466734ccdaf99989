package c.a.a.h;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;

/**
 * Replacement for a crash-restart library: after an uncaught exception the app starts again at a
 * given activity, unless the previous crash came less than a given time before.
 * Builder a_3: b() a new one; c(int) the least time in ms between two crashes for a restart;
 * d(Class) the activity to restart at; e(boolean) whether to show the error's details, which this
 * replacement never shows; a() applies.
 */
public class a_2 {

    private static final String PREFERENCES = "crash_restart";
    private static final String LAST_CRASH = "last_crash";

    public static class a_3 {

        private int minTimeBetweenCrashes;
        private Class<?> restartActivity;

        public static a_3 b() {
            return new a_3();
        }

        public void c(int minTimeBetweenCrashesMs) {
            minTimeBetweenCrashes = minTimeBetweenCrashesMs;
        }

        public void d(Class<?> restartActivityClass) {
            restartActivity = restartActivityClass;
        }

        public void e(boolean showErrorDetails) {
        }

        public void a() {
            Application application = ActivityThread.currentApplication();
            Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            int minTime = minTimeBetweenCrashes;
            Class<?> activity = restartActivity;
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
                SharedPreferences preferences =
                        application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
                long now = System.currentTimeMillis();
                long lastCrash = preferences.getLong(LAST_CRASH, 0);
                preferences.edit().putLong(LAST_CRASH, now).commit();
                if (now - lastCrash < minTime) {
                    if (previous != null) {
                        previous.uncaughtException(thread, error);
                    }
                    return;
                }
                application.startActivity(new Intent(application, activity)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                Process.killProcess(Process.myPid());
            });
        }
    }
}
