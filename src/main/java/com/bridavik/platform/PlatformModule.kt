package com.bridavik.platform

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

/**
 * Provides platform-level capabilities:
 *
 *  - VR detection (feature flags and well-known VR packages)
 *  - Tablet detection that explicitly excludes VR headsets
 *
 * JS usage
 * ─────────────────────────────────────────────────────────────────────────────
 * import { NativeModules } from 'react-native';
 *
 * const { SXPlatform } = NativeModules;
 * const isTablet = await SXPlatform.isTablet();
 * const isVR     = await SXPlatform.isVR();
 */
class PlatformModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    companion object {
        /**
         * JS looks the module up under this name, as NativeModules.SXPlatform.
         */
        const val NAME = "SXPlatform"

        // ── VR package probes ─────────────────────────────────────────

        /**
         * Checks whether the "com.oculus.presence" package is installed.
         */
        private fun isOculusPresent(context: Context): Boolean {
            val pm = context.packageManager
            return try {
                // Throws NameNotFoundException when the package is absent; only that exception
                // maps to false.
                pm.getPackageInfo("com.oculus.presence", PackageManager.GET_META_DATA)
                true
            } catch (_: PackageManager.NameNotFoundException) {
                false
            }
        }

        /**
         * Checks whether the Google VR Services package is installed.
         */
        private fun isVrCoreInstalled(context: Context): Boolean {
            val pm = context.packageManager
            return try {
                pm.getPackageInfo("com.google.vr.vrcore", PackageManager.GET_META_DATA)
                true
            } catch (_: PackageManager.NameNotFoundException) {
                false
            }
        }

        /**
         * Broad VR feature-flag check.
         * Covers devices that don't ship either well-known package but report
         * a standard VR feature to the OS.
         */
        private fun hasVRMode(context: Context): Boolean {
            val pm = context.packageManager
            // FEATURE_VR_HEADTRACKING is only checked from API 26 on
            @Suppress("DEPRECATION")
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                pm.hasSystemFeature(PackageManager.FEATURE_VR_MODE)
                    || pm.hasSystemFeature(PackageManager.FEATURE_VR_MODE_HIGH_PERFORMANCE)
                    || pm.hasSystemFeature(PackageManager.FEATURE_VR_HEADTRACKING)
            } else {
                @Suppress("DEPRECATION")
                pm.hasSystemFeature(PackageManager.FEATURE_VR_MODE)
                    || pm.hasSystemFeature(PackageManager.FEATURE_VR_MODE_HIGH_PERFORMANCE)
            }
        }

        // ── Public sync helpers (also callable from other native code) ─

        fun isVRSync(context: Context): Boolean =
            hasVRMode(context) || isVrCoreInstalled(context) || isOculusPresent(context)

        fun isTabletSync(context: Context): Boolean {
            // A VR headset is never reported as a tablet, even with a large screen.
            if (isVRSync(context)) return false
            // Masking keeps only the size bits. LARGE and XLARGE count as tablets; SMALL, NORMAL
            // and UNDEFINED (0) do not.
            val sizeClass = context.resources.configuration.screenLayout and
                    Configuration.SCREENLAYOUT_SIZE_MASK
            return sizeClass >= Configuration.SCREENLAYOUT_SIZE_LARGE
        }
    }

    override fun getName() = NAME

    @ReactMethod
    fun isTablet(promise: Promise) = promise.resolve(isTabletSync(reactApplicationContext))

    @ReactMethod
    fun isVR(promise: Promise) = promise.resolve(isVRSync(reactApplicationContext))
}
