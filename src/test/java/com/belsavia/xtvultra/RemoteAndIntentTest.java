package com.belsavia.xtvultra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.alrono.RecommendationsModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import standin.JsPromise;
import standin.JsStandIn;

/** Remote keys and new intents, from Android to JS through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class RemoteAndIntentTest {
  /**
   * JUnit makes a new instance for each test, so every test gets its own activity, already taken
   * to resumed by setup().
   */
  private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
  private final MainActivity main = controller.get();

  /**
   * downTime is now and eventTime is heldFor later, so heldFor is how long the key has been down;
   * repeat is the repeat count a held key reports.
   */
  private void key(int action, int code, long heldFor, int repeat) {
    long down = SystemClock.uptimeMillis();
    main.dispatchKeyEvent(new KeyEvent(down, down + heldFor, action, code, repeat));
  }

  /**
   * Map.of rejects null values, so this helper can't express a null eventType; that case is
   * checked by hand at the end.
   */
  private static Map<String, String> event(String type, String action) {
    return Map.of("eventType", type, "eventKeyAction", action);
  }

  @Test
  public void remoteKeysReachJs() {
    JsStandIn js = JsStandIn.boot(main);
    // The threshold is read from the platform rather than fixed, so the held times below stay just
    // past it whatever value Robolectric reports.
    long longPress = ViewConfiguration.getLongPressTimeout();

    key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, 0, 0);
    assertEquals(List.of(event("right", "down")), js.events("onTVRemoteKey"));
    key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT, 50, 0);

    key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 0, 0);
    // Only the count is checked here; the full list, including this select down, is compared
    // below.
    assertEquals(2, js.events("onTVRemoteKey").size());
    key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER, 50, 0);

    key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 0, 0);
    // For this second select press the list below expects only longPress and up. The first down
    // and both repeats, held 1 ms and 50 ms past the timeout, add one event in all.
    key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, longPress + 1, 1);
    key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, longPress + 50, 2);
    key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER, longPress + 60, 0);

    // A repeat held only 50 ms is expected to add nothing, leaving just down and up for
    // play/pause.
    key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 0, 0);
    key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 50, 1);
    key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 60, 0);

    assertEquals(List.of(event("right", "down"), event("right", "up"),
        event("select", "down"), event("select", "up"),
        event("select", "longPress"), event("select", "up"),
        event("playPause", "down"), event("playPause", "up")), js.events("onTVRemoteKey"));

    key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0, 0);
    // Index 8 is the first event after the eight compared above; an unmapped key is expected with
    // no eventType but still "down".
    Map<?, ?> unknown = (Map<?, ?>) js.events("onTVRemoteKey").get(8);
    assertNull(unknown.get("eventType"));
    assertEquals("down", unknown.get("eventKeyAction"));
  }

  @Test
  public void newIntentsAreKeptAndSentToJsOnceItRuns() {
    Intent early = new Intent().putExtra("extra", "early");
    main.onNewIntent(early);
    // Before JS boots, the new intent still replaces the activity's intent, though nothing is
    // emitted for it.
    assertSame(early, main.getIntent());

    JsStandIn js = JsStandIn.boot(main);
    assertTrue(js.received.isEmpty());
    Intent intent = new Intent().putExtra("extra", "x");
    main.onNewIntent(intent);
    assertSame(intent, main.getIntent());
    assertEquals(List.of("x"), js.events("onIntentChange"));

    JsPromise current = new JsPromise();
    RecommendationsModule.getCurrentIntent(current.promise);
    assertEquals("x", current.value);

    // After destroy, the test expects the promise to be resolved with this message as its value,
    // not rejected.
    controller.pause().stop().destroy();
    JsPromise none = new JsPromise();
    RecommendationsModule.getCurrentIntent(none.promise);
    assertEquals("Activity was null", none.value);
  }
}
