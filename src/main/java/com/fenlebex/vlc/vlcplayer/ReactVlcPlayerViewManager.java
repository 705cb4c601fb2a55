/*
 * Exposes ReactVlcPlayerView to JS as the native component RCTVLCPlayer, making one view per
 * element and routing its "source" prop to that view.
 */
package com.fenlebex.vlc.vlcplayer;

import androidx.annotation.NonNull;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class ReactVlcPlayerViewManager extends SimpleViewManager<ReactVlcPlayerView> {

    private static final String REACT_CLASS = "RCTVLCPlayer";

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @NonNull
    @Override
    protected ReactVlcPlayerView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new ReactVlcPlayerView(reactContext);
    }

    /**
     * Runs whenever JS sets or changes "source", and each time loads and plays the new URI.
     */
    @ReactProp(name = "source")
    public void setSource(ReactVlcPlayerView view, String uri) {
        view.setSource(uri);
    }
}
