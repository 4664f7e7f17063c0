// Stand-in for the com.madrid.lona.abc ad service (not served by Maven Central): shows no ads.
package com.madrid.lona.abc;

import android.app.Activity;

public class AFC {
    public static void add(Activity activity) {
    }
}
