// Stand-in, as a Robolectric shadow, for SoLoader's start: Robolectric's ApplicationInfo has no
// native library dir, so SoLoader.init is made to take SoLoader's own test mode, which loads
// nothing. React Native's JNI parts are stood in for by the other classes of this folder.
package standin;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = SoLoader.class, isInAndroidSdk = false)
public class ShadowSoLoader {
  @Implementation
  protected static void init(Context context, boolean nativeExopackage) {
    // Ignores both arguments and unpacks no libraries, unlike SoLoader.init.
    SoLoader.setInTestMode();
  }
}
