package com.bridavik.platform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.belsavia.xtvultra.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import standin.JsPromise;
import standin.JsStandIn;

/** SXPlatform as JS calls it. */
@RunWith(RobolectricTestRunner.class)
public class PlatformModuleTest {
  private final JsStandIn js = JsStandIn.boot(Robolectric.buildActivity(MainActivity.class).setup().get());
  /**
   * This is the instance the app's packages registered, not a new one.
   */
  private final PlatformModule platform = (PlatformModule) js.context.getCatalystInstance().getNativeModule("SXPlatform");
  private final ShadowPackageManager packages = shadowOf(js.context.getPackageManager());

  private Object isTablet() {
    JsPromise promise = new JsPromise();
    platform.isTablet(promise.promise);
    return promise.value;
  }

  private Object isVR() {
    JsPromise promise = new JsPromise();
    platform.isVR(promise.promise);
    return promise.value;
  }

  @Test
  public void largeScreensAreTabletsUnlessVr() {
    // A large screen without VR is expected to count as a tablet. Turning on the high-performance
    // VR feature then flips the result to false, so VR outweighs size.
    RuntimeEnvironment.setQualifiers("large");
    assertEquals(true, isTablet());
    packages.setSystemFeature(PackageManager.FEATURE_VR_MODE_HIGH_PERFORMANCE, true);
    assertEquals(false, isTablet());
    // Both settings are reset, so the last check sees a normal screen with no VR.
    RuntimeEnvironment.setQualifiers("normal");
    packages.setSystemFeature(PackageManager.FEATURE_VR_MODE_HIGH_PERFORMANCE, false);
    assertEquals(false, isTablet());
  }

  @Test
  public void vrIsAFeatureOrAKnownVrPackage() {
    assertEquals(false, isVR());
    packages.setSystemFeature(PackageManager.FEATURE_VR_MODE_HIGH_PERFORMANCE, true);
    assertEquals(true, isVR());
    packages.setSystemFeature(PackageManager.FEATURE_VR_MODE_HIGH_PERFORMANCE, false);
    // Each package is installed alone and removed afterwards, so every true result comes from that
    // one name.
    for (String vrPackage : new String[] {"com.oculus.presence", "com.google.vr.vrcore"}) {
      PackageInfo info = new PackageInfo();
      info.packageName = vrPackage;
      packages.installPackage(info);
      assertEquals(vrPackage, true, isVR());
      packages.removePackage(vrPackage);
    }
  }
}
