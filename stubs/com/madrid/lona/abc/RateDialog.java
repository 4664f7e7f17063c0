// Stand-in for the com.madrid.lona.abc rate dialog (not served by Maven Central): asks to rate the app on every n-th back press.
package com.madrid.lona.abc;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class RateDialog {

    private final Context context;
    private int numberShow = 1;

    private RateDialog(Context context) {
        this.context = context;
    }

    public static RateDialog build(Context context) {
        return new RateDialog(context);
    }

    public RateDialog setNumberShow(int n) {
        numberShow = Math.max(1, n);
        return this;
    }

    /** Counts this call; on every n-th one shows the dialog and returns true. */
    public boolean showRate() {
        SharedPreferences prefs = context.getSharedPreferences("rate_dialog", Context.MODE_PRIVATE);
        int count = prefs.getInt("count", 0) + 1;
        prefs.edit().putInt("count", count).apply();
        if (count % numberShow != 0) return false;
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, please take a moment to rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + context.getPackageName())));
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                })
                .setNegativeButton("Later", null)
                .show();
        return true;
    }
}
