/*
 * Starts React Native for the app with the core package plus AppPackage, the JS entry module
 * "index", developer support off and Hermes on the old bridge.
 */
package com.belsavia.xtvultra

import android.app.Application
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.react.shell.MainReactPackage
import com.facebook.soloader.SoLoader

class MainApplication : Application(), ReactApplication {

  override val reactNativeHost: ReactNativeHost =
      object : DefaultReactNativeHost(this) {
        override fun getPackages(): List<ReactPackage> = listOf(MainReactPackage(), AppPackage())

        override fun getJSMainModuleName(): String = "index"

        // With developer support off, the JS bundle packaged with the app is loaded rather than
        // one served by a development server.
        override fun getUseDeveloperSupport(): Boolean = false

        // The bridge, as MainActivity's delegate wrapper is told.
        override val isNewArchEnabled: Boolean = false
        override val isHermesEnabled: Boolean = true
      }

  override fun onCreate() {
    super.onCreate()
    // SoLoader has to be ready before the host loads React Native's native libraries.
    SoLoader.init(this, false)
  }
}
