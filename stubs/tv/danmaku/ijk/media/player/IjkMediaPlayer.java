// Stand-in for ijkplayer's IjkMediaPlayer (not served by Maven Central; the JieCao player calls it): hands on to android.media.MediaPlayer.
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.view.Surface;

import java.io.IOException;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {

    /**
     * Playback runs on android.media.MediaPlayer, so only formats it supports will play, unlike
     * ijkplayer, which decodes with its own FFmpeg-based native player.
     */
    private final MediaPlayer player = new MediaPlayer();
    private String dataSource;

    public IjkMediaPlayer() {
    }

    public long getCurrentPosition() { return player.getCurrentPosition(); }

    public String getDataSource() { return dataSource; }

    public long getDuration() { return player.getDuration(); }

    public boolean isPlaying() { return player.isPlaying(); }

    public void pause() { player.pause(); }

    public void prepareAsync() { player.prepareAsync(); }

    public void release() { player.release(); }

    public void reset() { player.reset(); }

    public void seekTo(long msec) { player.seekTo((int) msec); }

    public void setAudioStreamType(int streamType) { player.setAudioStreamType(streamType); }

    /** The headers are for network streams; the path is played as it is. */
    public void setDataSource(String path, Map<String, String> headers) throws IOException {
        dataSource = path;
        player.setDataSource(path);
    }

    public void setLooping(boolean looping) { player.setLooping(looping); }

    /** ijk codec/format options: MediaPlayer has none. */
    public void setOption(int category, String name, long value) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) { player.setScreenOnWhilePlaying(screenOn); }

    public void setSurface(Surface surface) { player.setSurface(surface); }

    public void start() { player.start(); }

    @Override public int getVideoWidth() { return player.getVideoWidth(); }

    @Override public int getVideoHeight() { return player.getVideoHeight(); }

    public void setOnPreparedListener(final OnPreparedListener l) {
        player.setOnPreparedListener(l == null ? null : new MediaPlayer.OnPreparedListener() {
            @Override public void onPrepared(MediaPlayer mp) { l.onPrepared(IjkMediaPlayer.this); }
        });
    }

    public void setOnCompletionListener(final OnCompletionListener l) {
        player.setOnCompletionListener(l == null ? null : new MediaPlayer.OnCompletionListener() {
            @Override public void onCompletion(MediaPlayer mp) { l.onCompletion(IjkMediaPlayer.this); }
        });
    }

    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener l) {
        player.setOnBufferingUpdateListener(l == null ? null : new MediaPlayer.OnBufferingUpdateListener() {
            @Override public void onBufferingUpdate(MediaPlayer mp, int percent) {
                l.onBufferingUpdate(IjkMediaPlayer.this, percent);
            }
        });
    }

    public void setOnSeekCompleteListener(final OnSeekCompleteListener l) {
        player.setOnSeekCompleteListener(l == null ? null : new MediaPlayer.OnSeekCompleteListener() {
            @Override public void onSeekComplete(MediaPlayer mp) { l.onSeekComplete(IjkMediaPlayer.this); }
        });
    }

    public void setOnErrorListener(final OnErrorListener l) {
        player.setOnErrorListener(l == null ? null : new MediaPlayer.OnErrorListener() {
            @Override public boolean onError(MediaPlayer mp, int what, int extra) {
                return l.onError(IjkMediaPlayer.this, what, extra);
            }
        });
    }

    public void setOnInfoListener(final OnInfoListener l) {
        player.setOnInfoListener(l == null ? null : new MediaPlayer.OnInfoListener() {
            @Override public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return l.onInfo(IjkMediaPlayer.this, what, extra);
            }
        });
    }

    public void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener l) {
        player.setOnVideoSizeChangedListener(l == null ? null : new MediaPlayer.OnVideoSizeChangedListener() {
            @Override public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                // The sample aspect ratio is fixed at 1:1 here, while ijkplayer reports the
                // stream's own sarNum and sarDen.
                l.onVideoSizeChanged(IjkMediaPlayer.this, width, height, 1, 1);
            }
        });
    }
}
