package com.belsavia.xtvultra

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import com.alrono.RecommendationsModule
import com.belsavia.xtvtoolkit.TvRemoteHandlerModule
import expo.modules.ReactActivityDelegateWrapper

class MainActivity : ReactActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    // Set before super.onCreate so the window is created with this theme.
    setTheme(R.style.AppTheme)
    // Passing null instead of savedInstanceState keeps the activity from restoring saved view or
    // fragment state, so the UI is rebuilt by the JS side.
    super.onCreate(null)
  }

  /**
   * Returns the name of the main component registered in the JavaScript bundle, as used to mount
   * the root view in the container.
   */
  override fun getMainComponentName(): String = "main"

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // Later getIntent() calls then return this newest intent rather than the launch intent.
    setIntent(intent)

    // Forwarded only while a React context with an active instance exists. Otherwise nothing is
    // notified here, though the intent stays readable through getIntent().
    reactNativeHost.reactInstanceManager?.currentReactContext
      ?.takeIf { it.hasActiveReactInstance() }
      ?.getNativeModule(RecommendationsModule::class.java)
      ?.handleIntentChange(intent)
  }

  override fun dispatchKeyEvent(ev: KeyEvent): Boolean {
    // The toolkit module only observes the key; its result is ignored and normal dispatch always
    // runs.
    TvRemoteHandlerModule.getInstance()?.handleKeyEvent(ev)
    return super.dispatchKeyEvent(ev)
  }

  /**
   * Returns the instance of the [ReactActivityDelegate]. We use [DefaultReactActivityDelegate]
   * which allows you to enable New Architecture with a single boolean flag fabricEnabled.
   */
  override fun createReactActivityDelegate(): ReactActivityDelegate {
    return ReactActivityDelegateWrapper(
          this,
          false,
          object : DefaultReactActivityDelegate(this, mainComponentName, DefaultNewArchitectureEntryPoint.fabricEnabled){})
  }

  override fun invokeDefaultOnBackPressed() {
    // Up to API 30, back on the root activity sends the task to the background instead of
    // finishing it. moveTaskToBack returns false when this activity is not the task root.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
      if (!moveTaskToBack(false)) {
        // For non-root activities, use the default implementation to finish them.
        super.invokeDefaultOnBackPressed()
      }
      return
    }

    // Use the default back button implementation on Android S and later.
    super.invokeDefaultOnBackPressed()
  }

}
