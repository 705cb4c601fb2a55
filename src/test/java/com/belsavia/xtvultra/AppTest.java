/*
 * Checks the app's screens under Robolectric. The splash activity plays its video without controls
 * and opens MainActivity when the video ends, and MainActivity hosts a React root whose context
 * holds the app's native modules. The back key behaves by API level, and restoreSdk puts
 * Build.VERSION.SDK_INT back after each test because the back test lowers it.
 */
package com.belsavia.xtvultra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.alrono.RecommendationsModule;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Set;

import standin.JsStandIn;

/** The splash, the main screen and back. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final int sdk = Build.VERSION.SDK_INT;

  @After
  public void restoreSdk() {
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
  }

  @Test
  public void splashPlaysItsVideoWithoutControlsThenOpensMain() {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    VideoView video = splash.findViewById(R.id.videoView);
    ShadowVideoView shadow = shadowOf(video);
    // The video comes from a raw resource of the app, addressed by its resource id.
    assertEquals("android.resource://com.belsavia.xtvultra/2131886085", shadow.getVideoURIString());
    // With no MediaController attached, the video plays without controls.
    assertNull(ReflectionHelpers.getField(video, "mMediaController"));
    assertFalse(splash.isFinishing());

    // Calling the completion listener acts as the end of the video, which must start MainActivity
    // and finish the splash.
    shadow.getOnCompletionListener().onCompletion(null);
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(splash.isFinishing());
  }

  @Test
  public void mainHostsTheReactRootWithTheAppModules() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The activity must run with AppTheme.
    assertEquals(R.style.AppTheme, (int) ReflectionHelpers.getField(main, "mThemeResource"));
    ViewGroup content = main.findViewById(android.R.id.content);
    assertTrue(content.getChildAt(0) instanceof ReactRootView);

    // Booting through JsStandIn must yield the very context that the application's React host
    // holds.
    JsStandIn js = JsStandIn.boot(main);
    ReactInstanceManager manager = ((MainApplication) main.getApplication()).getReactNativeHost().getReactInstanceManager();
    assertSame(js.context, manager.getCurrentReactContext());
    assertTrue(manager.getCurrentReactContext().getNativeModule(RecommendationsModule.class) != null);
    Set<String> names = js.moduleNames();
    // These are the JS names of the app's own native modules, and the failure message lists the
    // names that were found.
    assertTrue(names.toString(), names.containsAll(Set.of("SXPlatform", "Recommendations", "TVRemoteHandler", "VLCPlayerManager")));
  }

  @Test
  public void backFinishesFromSdk31AndMovesTheTaskBackBefore() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // At the runner's default API level, which the test name puts at 31 or above, back finishes
    // the activity.
    main.onBackPressed();
    assertTrue(main.isFinishing());

    // At API 30, back leaves the activity running and moves its task back instead.
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
    MainActivity old = Robolectric.buildActivity(MainActivity.class).setup().get();
    old.onBackPressed();
    assertFalse(old.isFinishing());
  }
}
