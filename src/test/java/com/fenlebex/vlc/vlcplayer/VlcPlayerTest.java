package com.fenlebex.vlc.vlcplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belsavia.xtvultra.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

import standin.JsPromise;
import standin.JsStandIn;

/** VLCPlayerManager.getCurrentPosition(tag) for the player view that JS created. */
@RunWith(RobolectricTestRunner.class)
public class VlcPlayerTest {

  @Test
  public void positionOfThePlayerWithTheTag() {
    JsStandIn js = JsStandIn.boot(Robolectric.buildActivity(MainActivity.class).setup().get());
    ReactVlcPlayerViewModule manager =
        (ReactVlcPlayerViewModule) js.context.getCatalystInstance().getNativeModule("VLCPlayerManager");
    js.createView(7, "RCTVLCPlayer", Map.of("source", "https://example.org/live.m3u8"));
    // Advancing the looper also advances SystemClock, which is the clock the player's time is read
    // from.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

    JsPromise position = new JsPromise();
    manager.getCurrentPosition(7, position.promise);
    shadowOf(Looper.getMainLooper()).idle();
    // The test expects exactly the 1500 ms idled above, as a Double, because the promise's value
    // crosses the bridge as a number.
    assertEquals(1500.0, position.value);

    JsPromise unknown = new JsPromise();
    // No view was created for tag 8, so the lookup is expected to reject with this message.
    manager.getCurrentPosition(8, unknown.promise);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("The player view could not be found.", unknown.error);
  }
}
