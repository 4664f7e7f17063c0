/*
 * Callback through which a font picker reports the chosen font's file name.
 */
package com.camera.forphone8.osstyle.filter.callback;

/**
 * Told which font was picked, as a file name under assets/fonts.
 */
public interface FontListener {
    void onFontSelected(String fontFileName);
}
