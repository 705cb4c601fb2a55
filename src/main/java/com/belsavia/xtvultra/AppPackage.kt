/*
 * Registers the app's native modules and view managers with React Native. Each module is created
 * once per React context, with that context, and the view managers supply the RCTVLCPlayer and EPG
 * components. MainApplication lists this package after MainReactPackage.
 */
package com.belsavia.xtvultra

import com.alrono.RecommendationsModule
import com.belsavia.xtvtoolkit.TvRemoteHandlerModule
import com.bridavik.platform.PlatformModule
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.fenlebex.vlc.vlcplayer.ReactVlcPlayerViewManager
import com.fenlebex.vlc.vlcplayer.ReactVlcPlayerViewModule
import com.obrolix.epg.EPGManager

/** The app's own native modules and views, as JS finds them. */
class AppPackage : ReactPackage {

  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
      listOf(
          PlatformModule(reactContext),
          RecommendationsModule(reactContext),
          TvRemoteHandlerModule(reactContext),
          ReactVlcPlayerViewModule(reactContext))

  /**
   * These manager instances create every view of their type, and each one's getName value is the
   * component name JS uses.
   */
  override fun createViewManagers(
      reactContext: ReactApplicationContext
  ): List<ViewManager<*, *>> = listOf(ReactVlcPlayerViewManager(), EPGManager())
}
