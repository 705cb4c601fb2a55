// Stand-in for Expo's ReactActivityDelegateWrapper, whose Android code ships only as Gradle sources
// bound to Expo's own module system. It hands on what MainActivity gives it: the wrapped delegate's
// main component and the new-architecture flag.
package expo.modules;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;

public class ReactActivityDelegateWrapper extends ReactActivityDelegate {
  private final boolean isNewArchitectureEnabled;

  public ReactActivityDelegateWrapper(
      ReactActivity activity, boolean isNewArchitectureEnabled, ReactActivityDelegate delegate) {
    // Only its component name is used; Expo's wrapper forwards calls to delegate.
    super(activity, delegate.getMainComponentName());
    this.isNewArchitectureEnabled = isNewArchitectureEnabled;
  }

  @Override
  protected boolean isFabricEnabled() {
    return isNewArchitectureEnabled;
  }
}
