/*
 * Callback through which an emoji picker hands back the chosen emoji's asset path.
 */
package com.camera.forphone8.osstyle.filter.callback;

/**
 * Told which emoji was picked; path is its asset path, tag is not used by the pickers ("").
 */
public interface EmojiListener {
    void onEmojiSelected(String tag, String path);
}
