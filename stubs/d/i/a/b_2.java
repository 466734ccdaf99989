package d.i.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Replacement for a rate-prompt library: once the app was first launched enough days ago and
 * launched often enough, asks the user to rate it in the store, until rated or declined.
 */
public class b_2 {

    private static final String PREFERENCES = "rate_prompt";
    private static final String FIRST_LAUNCH = "first_launch";
    private static final String LAUNCHES = "launches";
    private static final String DONE = "done";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private static f_2 criteria;

    /** The criteria: days since the first launch and number of launches. */
    public static class f_2 {
        final int days;
        final int launches;

        public f_2(int days, int launches) {
            this.days = days;
            this.launches = launches;
        }
    }

    public static void e(f_2 f) {
        criteria = f;
    }

    /** Counts a launch and keeps the first launch's time. */
    public static void m(Context context) {
        SharedPreferences preferences = preferences(context);
        preferences.edit()
                .putLong(FIRST_LAUNCH, preferences.getLong(FIRST_LAUNCH, System.currentTimeMillis()))
                .putInt(LAUNCHES, preferences.getInt(LAUNCHES, 0) + 1)
                .apply();
    }

    /** Shows the prompt when the criteria are met and the user has neither rated nor declined. */
    public static void g(Activity activity) {
        SharedPreferences preferences = preferences(activity);
        long since = System.currentTimeMillis()
                - preferences.getLong(FIRST_LAUNCH, System.currentTimeMillis());
        if (preferences.getBoolean(DONE, false)
                || preferences.getInt(LAUNCHES, 0) < criteria.launches
                || since < criteria.days * DAY_MS) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, please take a moment to rate it.")
                .setPositiveButton("Rate It Now", (dialog, which) -> {
                    preferences.edit().putBoolean(DONE, true).apply();
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.getPackageName())));
                })
                .setNeutralButton("Remind Me Later", (dialog, which) -> preferences.edit()
                        .putLong(FIRST_LAUNCH, System.currentTimeMillis())
                        .putInt(LAUNCHES, 0)
                        .apply())
                .setNegativeButton("No, Thanks", (dialog, which) ->
                        preferences.edit().putBoolean(DONE, true).apply())
                .show();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
