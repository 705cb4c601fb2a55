/*
 * A TextureView that owns its own LibVLC instance and media player. ReactVlcPlayerViewManager
 * passes each "source" prop to setSource, which swaps the media and starts playback, and
 * getCurrentPosition reports the player's time to JS through a promise.
 */
package com.fenlebex.vlc.vlcplayer;

import android.net.Uri;
import android.view.TextureView;

import com.facebook.react.bridge.Promise;
import com.facebook.react.uimanager.ThemedReactContext;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

/**
 * The player view that JS creates through ReactVlcPlayerViewManager: it plays its source with
 * libVLC and reports the player's position.
 */
public class ReactVlcPlayerView extends TextureView {

    private final LibVLC libVLC;
    private final MediaPlayer mediaPlayer;

    public ReactVlcPlayerView(ThemedReactContext context) {
        super(context);
        // There is one LibVLC per view, made with the view's context, and the player stays bound
        // to it for the view's life.
        libVLC = new LibVLC(context);
        mediaPlayer = new MediaPlayer(libVLC);
    }

    public void setSource(String uri) {
        Media media = new Media(libVLC, Uri.parse(uri));
        mediaPlayer.setMedia(media);
        // setMedia keeps its own hold on the media, so this reference is released straight away.
        media.release();
        // Each new source starts playing as soon as it is set.
        mediaPlayer.play();
    }

    /**
     * Resolves the current time in milliseconds, as a double so that it crosses the bridge.
     */
    public void getCurrentPosition(Promise promise) {
        promise.resolve((double) mediaPlayer.getTime());
    }
}
