// Stand-in for an obfuscated click-animation library class (not served by Maven Central): a short press-and-release scale of the view.
package com.b.a;

import android.view.View;

public class p {
    private final View view;

    public p(View view) {
        this.view = view;
    }

    public void a() {
        view.animate().scaleX(0.85f).scaleY(0.85f).setDuration(80).withEndAction(new Runnable() {
            @Override public void run() {
                view.animate().scaleX(1f).scaleY(1f).setDuration(80);
            }
        });
    }
}
