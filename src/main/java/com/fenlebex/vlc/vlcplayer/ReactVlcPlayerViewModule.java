/*
 * Exposes a React Native bridge module that finds a VLC player view by its React view tag and asks
 * it for the current playback position. The lookup moves to the UI thread and resolves the view
 * through the default UI manager. It then hands the view to a callback, or hands it null when
 * resolving fails or the view has another type. The bridge method either passes its promise on to
 * the view or rejects it with a view-not-found code.
 */
package com.fenlebex.vlc.vlcplayer;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UIManager;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.common.UIManagerType;

public class ReactVlcPlayerViewModule extends ReactContextBaseJavaModule {

    /**
     * JavaScript looks the module up by this name, which getName returns.
     */
    private static final String REACT_CLASS = "VLCPlayerManager";

    public ReactVlcPlayerViewModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    private interface PlayerViewCallback {
        void onPlayerView(@Nullable ReactVlcPlayerView playerView);
    }

    // Resolves the player view on the UI thread; the callback gets null if it cannot be found.
    private void performOnPlayerView(int viewId, PlayerViewCallback callback) {
        // Views may only be resolved on the UI thread, so the lookup and the callback both run
        // there, whatever thread called the bridge method.
        UiThreadUtil.runOnUiThread(() -> {
            ReactContext reactContext = getReactApplicationContext();
            ReactVlcPlayerView playerView;
            try {
                UIManager uiManager = UIManagerHelper.getUIManager(reactContext, UIManagerType.DEFAULT);
                // A missing tag makes resolveView throw, and a view of another type makes the cast
                // throw; both end in the catch below.
                playerView = (ReactVlcPlayerView) uiManager.resolveView(viewId);
                callback.onPlayerView(playerView);
            } catch (Exception e) {
                // An exception thrown from inside the callback also lands here, so the callback
                // then runs a second time with null.
                callback.onPlayerView(null);
            }
        });
    }

    @ReactMethod
    public void getCurrentPosition(int viewId, Promise promise) {
        // The view settles the promise itself; this method only rejects it when no player view
        // came back.
        this.performOnPlayerView(viewId, playerView -> {
            if (playerView != null) {
                playerView.getCurrentPosition(promise);
            } else {
                promise.reject("VIEW_NOT_FOUND", "The player view could not be found.");
            }
        });
    }
}
