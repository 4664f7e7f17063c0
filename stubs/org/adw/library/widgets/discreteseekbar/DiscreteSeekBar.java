// Stand-in for the DiscreteSeekBar library (not served by Maven Central): a plain SeekBar with its progress listener.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A plain SeekBar here, with no bubble showing the value while dragging, which the library's
 * DiscreteSeekBar shows.
 */
public class DiscreteSeekBar extends SeekBar {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    public DiscreteSeekBar(Context context) {
        super(context);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressChangeListener(final OnProgressChangeListener listener) {
        setOnSeekBarChangeListener(listener == null ? null : new OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar s, int value, boolean fromUser) {
                listener.onProgressChanged(DiscreteSeekBar.this, value, fromUser);
            }
            @Override public void onStartTrackingTouch(SeekBar s) {
                listener.onStartTrackingTouch(DiscreteSeekBar.this);
            }
            @Override public void onStopTrackingTouch(SeekBar s) {
                listener.onStopTrackingTouch(DiscreteSeekBar.this);
            }
        });
    }
}
