/*
 * Turns Android remote-control key events into onTVRemoteKey events for JavaScript. Each event
 * carries an eventType looked up in KEY_EVENTS_ACTIONS and an eventKeyAction of down, up or
 * longPress. handleKeyEvent keeps state across calls in longPressEventActive, longPressEventSent
 * and lastDownKeyCode, so events must be fed in the order they happen. D-pad and select keys go
 * through long-press tracking, while for other keys only the first of a run of repeated downs is
 * reported. dispatchEvent builds the payload, and emitNamedEvent sends it only while a React
 * instance is active.
 */
package com.belsavia.xtvtoolkit;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.Map;

@ReactModule(name = TvRemoteHandlerModule.NAME)
public class TvRemoteHandlerModule extends ReactContextBaseJavaModule {
  public static final String NAME = "TVRemoteHandler";
  private final ReactContext mReactContext;
  /**
   * Overwritten by each constructor call; getInstance returns null until a module has been
   * constructed.
   */
  private static TvRemoteHandlerModule instance;

  /**
   * Sentinel passed as the action to dispatchEvent for long presses. It must differ from
   * ACTION_DOWN and ACTION_UP.
   */
  private final int longPressEventKey = 999;
  /**
   * Read once when the module is built; handleKeyEvent compares how long a key has been held
   * against it.
   */
  private final long mLongPressedDelta = ViewConfiguration.getLongPressTimeout();
  /**
   * True from the first down of a D-pad or select key until the next ACTION_UP of any key.
   */
  private boolean longPressEventActive = false;
  /**
   * Limits each hold to one longPress, and tells the release whether a select press still owes its
   * down event.
   */
  private boolean longPressEventSent = false;
  /**
   * -1 means no key is down in the regular path; otherwise holds the code last reported down
   * there, so its auto-repeats are skipped.
   */
  private int lastDownKeyCode = -1;

  /**
   * Key codes not listed here yield a null eventType in the emitted event.
   */
  private static final Map<Integer, String> KEY_EVENTS_ACTIONS =
    MapBuilder.<Integer, String>builder()
      .put(KeyEvent.KEYCODE_DPAD_CENTER, "select")
      .put(KeyEvent.KEYCODE_ENTER, "select")
      .put(KeyEvent.KEYCODE_NUMPAD_ENTER, "select")
      .put(KeyEvent.KEYCODE_BUTTON_SELECT, "select")
      .put(KeyEvent.KEYCODE_SPACE, "select")
      .put(KeyEvent.KEYCODE_BACK, "back")
      .put(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, "playPause")
      .put(KeyEvent.KEYCODE_MEDIA_PLAY, "play")
      .put(KeyEvent.KEYCODE_MEDIA_PAUSE, "pause")
      .put(KeyEvent.KEYCODE_MEDIA_NEXT, "next")
      .put(KeyEvent.KEYCODE_MEDIA_PREVIOUS, "previous")
      .put(KeyEvent.KEYCODE_MEDIA_REWIND, "rewind")
      .put(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, "fastForward")
      .put(KeyEvent.KEYCODE_MEDIA_RECORD, "record")
      .put(KeyEvent.KEYCODE_MEDIA_STOP, "stop")
      .put(KeyEvent.KEYCODE_DPAD_UP, "up")
      .put(KeyEvent.KEYCODE_DPAD_RIGHT, "right")
      .put(KeyEvent.KEYCODE_DPAD_DOWN, "down")
      .put(KeyEvent.KEYCODE_DPAD_LEFT, "left")
      .put(KeyEvent.KEYCODE_INFO, "info")
      .put(KeyEvent.KEYCODE_CAPTIONS, "captions")
      .put(KeyEvent.KEYCODE_MENU, "menu")
      .put(KeyEvent.KEYCODE_D, "d")
      .put(KeyEvent.KEYCODE_0, "0")
      .put(KeyEvent.KEYCODE_1, "1")
      .put(KeyEvent.KEYCODE_2, "2")
      .put(KeyEvent.KEYCODE_3, "3")
      .put(KeyEvent.KEYCODE_4, "4")
      .put(KeyEvent.KEYCODE_5, "5")
      .put(KeyEvent.KEYCODE_6, "6")
      .put(KeyEvent.KEYCODE_7, "7")
      .put(KeyEvent.KEYCODE_8, "8")
      .put(KeyEvent.KEYCODE_9, "9")
      .put(KeyEvent.KEYCODE_CHANNEL_DOWN, "channelDown")
      .put(KeyEvent.KEYCODE_CHANNEL_UP, "channelUp")
      .put(KeyEvent.KEYCODE_BOOKMARK, "bookmark")
      .build();

  public TvRemoteHandlerModule(ReactContext context) {
    mReactContext = context;

    instance = this;
  }

  public static TvRemoteHandlerModule getInstance() {
    return instance;
  }

  @Override
  public String getName() {
    return NAME;
  }

  public void handleKeyEvent(KeyEvent keyEvent) {
    final int keyEventKeyCode = keyEvent.getKeyCode();
    final int keyEventAction = keyEvent.getAction();
    // How long the key has been held: 0 on the first down, growing on each auto-repeat; a repeat
    // 600 ms after the press gives 600.
    final long keyEventDelta = keyEvent.getEventTime() - keyEvent.getDownTime();
    final boolean isDPadEvent = isDPadEvent(keyEventKeyCode);
    final boolean isSelectEvent = isSelectEvent(keyEventKeyCode);
    boolean isLongPressSupported = isDPadEvent || isSelectEvent;
    
    // UP event after longpress
    if (longPressEventActive && keyEventAction == KeyEvent.ACTION_UP) {
      // Select keys send nothing on press, so a short select press is sent here as down then up;
      // D-pad keys already sent down on press, and after a longPress only up follows.
      if (!longPressEventSent && !isDPadEvent) {
        dispatchEvent(KEY_EVENTS_ACTIONS.get(keyEventKeyCode), KeyEvent.ACTION_DOWN);
      }

      dispatchEvent(KEY_EVENTS_ACTIONS.get(keyEventKeyCode), keyEventAction);
      longPressEventActive = false;
      longPressEventSent = false;
      return;
    }
    // Key held long enough: report it once as a long press
    if (longPressEventActive && !longPressEventSent && keyEventDelta >= mLongPressedDelta) {
      // Repeats that come before the timeout dispatch nothing, because the later branches skip
      // while tracking is active. With a 400 ms timeout, repeats at 50 and 350 ms are dropped, and
      // the one at 450 ms yields the single longPress.
      longPressEventSent = true;
      dispatchEvent(KEY_EVENTS_ACTIONS.get(keyEventKeyCode), longPressEventKey);
    }

    // Starts tracking on a press: D-pad keys report down at once, while select waits for its
    // release or for the timeout.
    if (!longPressEventActive && isLongPressSupported) {
      longPressEventActive = true;

      if (isDPadEvent) {
        dispatchEvent(KEY_EVENTS_ACTIONS.get(keyEventKeyCode), keyEventAction);
      }
    }

    // Regular keyEvent
    if (!longPressEventActive && (keyEventAction == KeyEvent.ACTION_UP || lastDownKeyCode != keyEventKeyCode)) {
      // Only an up event or a new key code gets here; holding 5 emits one down, drops the repeats,
      // then emits one up, which resets the code to -1.
      lastDownKeyCode = keyEventKeyCode;
      if (keyEventAction == KeyEvent.ACTION_UP) {
        lastDownKeyCode = -1;
      }

      dispatchEvent(KEY_EVENTS_ACTIONS.get(keyEventKeyCode), keyEventAction);
    }
  }

  /**
   * Any action other than ACTION_DOWN and the long-press sentinel is reported as up.
   */
  private void dispatchEvent(String eventType, int keyEventAction) {
    WritableMap eventData = new WritableNativeMap();
    String eventKeyAction;
    if (keyEventAction == KeyEvent.ACTION_DOWN) {
      eventKeyAction = "down";
    } else if (keyEventAction == longPressEventKey) {
      eventKeyAction = "longPress";
    } else {
      eventKeyAction = "up";
    }
    eventData.putString("eventType", eventType);
    eventData.putString("eventKeyAction", eventKeyAction);
    emitNamedEvent("onTVRemoteKey", eventData);
  }
  

  public void emitNamedEvent(String eventName, WritableMap params) {
    // Events are dropped, not queued, while the context is missing or has no active React
    // instance.
    if (mReactContext != null) {
      if (mReactContext.hasActiveReactInstance()) {
        mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
      }
    }
  }
  
  private boolean isDPadEvent(int keyEventKeyCode) {
    return keyEventKeyCode == KeyEvent.KEYCODE_DPAD_UP
      || keyEventKeyCode == KeyEvent.KEYCODE_DPAD_RIGHT
      || keyEventKeyCode == KeyEvent.KEYCODE_DPAD_DOWN
      || keyEventKeyCode == KeyEvent.KEYCODE_DPAD_LEFT;
  }

  private boolean isSelectEvent(int keyEventKeyCode) {
    return keyEventKeyCode == KeyEvent.KEYCODE_DPAD_CENTER
      || keyEventKeyCode == KeyEvent.KEYCODE_BUTTON_SELECT
      || keyEventKeyCode == KeyEvent.KEYCODE_NUMPAD_ENTER
      || keyEventKeyCode == KeyEvent.KEYCODE_ENTER;
  }
}
