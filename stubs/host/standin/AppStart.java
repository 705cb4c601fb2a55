// The start: runs the app in Robolectric (standing in for an Android TV device) as Android would.
// The launcher activity from the manifest opens, its splash video completes, MainActivity opens and
// the JS stand-in boots; then a remote's select key is pressed and a new intent arrives. It prints
// the activity shown, the native modules registered and each call that JS receives.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.tv.TvContract;
import android.view.KeyEvent;
import android.widget.VideoView;

import com.belsavia.xtvultra.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

  public static void main(String[] args) {
    Result result = JUnitCore.runClasses(AppStart.class);
    for (Failure failure : result.getFailures()) {
      System.out.println(failure.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  private static ActivityController<? extends Activity> open(Intent intent) throws ClassNotFoundException {
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    System.out.println("Shown: " + controller.get().getClass().getSimpleName());
    return controller;
  }

  @Test
  public void start() throws ClassNotFoundException {
    Robolectric.setupContentProvider(TvProvider.class, TvContract.AUTHORITY);
    Application app = RuntimeEnvironment.getApplication();
    Activity splash = open(app.getPackageManager().getLeanbackLaunchIntentForPackage(app.getPackageName())).get();
    VideoView video = splash.findViewById(R.id.videoView);
    System.out.println("Splash video " + shadowOf(video).getVideoURIString() + " plays to its end");
    // The listener gets null here, where VideoView passes its MediaPlayer.
    shadowOf(video).getOnCompletionListener().onCompletion(null);
    // Robolectric only records the started intent, so open builds that activity itself.
    ActivityController<? extends Activity> controller = open(shadowOf(splash).getNextStartedActivity());
    Activity main = controller.get();
    System.out.println("Splash finished: " + splash.isFinishing());

    JsStandIn js = JsStandIn.boot(main);
    System.out.println("Native modules: " + js.moduleNames());
    // These events have zero down and event times, unlike a device's, which carry uptime.
    main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
    main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
    Intent tile = new Intent(main, main.getClass()).putExtra("extra", "tile-1");
    controller.newIntent(tile);
    for (JsStandIn.Call call : js.received) {
      System.out.println("JS received: " + call);
    }
  }
}
