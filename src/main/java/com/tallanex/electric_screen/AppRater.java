/*
 * Tracks launches in the private preference file "electric_screen_rate" and shows a rating dialog
 * on every call unless the "dontshowagain" flag is set. The launch count and first-launch time are
 * stored but do not affect whether the dialog appears. The dialog's buttons share the caller's
 * editor and the static activity; each one dismisses the dialog and finishes that activity. "Rate
 * now" and "No, thanks" set the flag, so later calls to app_launched return false at once.
 */
package com.tallanex.electric_screen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppRater {
    private static Activity mActivity ;
    /**
     * Returns true when the dialog was shown and false when the flag suppressed it; the activity
     * is kept statically so the button listeners can finish it later.
     */
    public static boolean app_launched(Context mContext, Activity activity) {
        mActivity = activity;

        SharedPreferences prefs = mContext.getSharedPreferences("electric_screen_rate", Context.MODE_PRIVATE);
        // Checking if user already clicked on "rate now" button, if yes, no need to show the app rating dialog
        if (prefs.getBoolean("dontshowagain", false)) {
            return false;
        }
        SharedPreferences.Editor editor = prefs.edit();
        // Count this launch.
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);

        // A stored value of 0 means no first-launch time yet, so the current time is recorded once
        // and kept on later launches.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }
        // Showing the dialog does not wait for a click, so the commit below saves the count and
        // date first; button clicks later commit the same editor again with the flag added.
        showRateDialog(mContext, editor);
        // Store the launch data in SharedPreferences.
        editor.commit();
        return true;
    }

    // Function to show app rating dialog
    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {

        final Dialog dialog = new Dialog(mContext);
        dialog.setTitle("Did you like the app?");

        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(mContext);
        tv.setText("Request you to leave us a 5 star feedback! Take a moment to rate it. Thank you!");
        tv.setWidth(240);
        tv.setPadding(4, 0, 4, 0);
        ll.addView(tv);

        Button b1 = new Button(mContext);
        b1.setText("Rate now");
        b1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Opens the store listing through a market URI.
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.tallanex.electric_screen")));
                        editor.putBoolean("dontshowagain", true);
                        editor.commit();
                        dialog.dismiss();
                        mActivity.finish();
                    }
                });
        ll.addView(b1);

        Button b2 = new Button(mContext);
        b2.setText("Remind me later");
        b2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                        mActivity.finish();
                    }
                });
        ll.addView(b2);

        Button b3 = new Button(mContext);
        b3.setText("No, thanks");
        b3.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Guards against a null editor before writing the flag.
                        if (editor != null) {
                            editor.putBoolean("dontshowagain", true);
                            editor.commit();
                        }
                        dialog.dismiss();
                        mActivity.finish();
                    }
                });
        ll.addView(b3);

        dialog.setContentView(ll);
        dialog.show();
    }
}
