/*
 * Bridges JavaScript calls to Android TV home-screen recommendations, picking a back end by API
 * level. The Legacy methods go to NotificationApiImplementation and refuse to run from API 26 on,
 * while the rail and tile methods go to ChannelApiImplementation. Each promise method resolves
 * with the back end's result, or null for changes, and rejects with any exception the back end
 * throws. The static myContext, set by the constructor, is read by isFireTV, getCurrentIntent and
 * both intent handlers. Intent changes reach JavaScript as onIntentChange events carrying the
 * intent's "extra" string.
 */
package com.alrono;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;

@ReactModule(name = RecommendationsModule.NAME)
public class RecommendationsModule extends ReactContextBaseJavaModule {
    public static final String NAME = "Recommendations";
    /**
     * Static so the static bridge methods and handleNewIntent can reach the React context; each
     * new module instance overwrites it with its own context.
     */
    public static ReactApplicationContext myContext;

    public RecommendationsModule(ReactApplicationContext reactContext) {
        super(reactContext);
        myContext = reactContext;
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Build.VERSION_CODES.O is API 26, so this is true on 26 and above; that splits the Legacy
     * methods (25 and below) from the rail methods.
     */
    public static boolean supportsRails(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isFireTV(){
        // Reads myContext without a null check, so calling this before any module has been
        // constructed throws a NullPointerException.
        return myContext.getPackageManager().hasSystemFeature("amazon.hardware.fire_tv");
    }

    @ReactMethod
    public void supportsRails(Promise promise){
        promise.resolve(RecommendationsModule.supportsRails());
    }

    @ReactMethod
    public void isFireTV(Promise promise){
        promise.resolve(RecommendationsModule.isFireTV());
    }

    @ReactMethod
    public void addLegacyRecommendation(ReadableMap recommendation, Promise promise){
        // this is for API level <=25
        if(supportsRails()){
            // Rejecting and returning keeps the notification back end unused where rails exist;
            // for example, SDK_INT 26 or 33 ends here.
            promise.reject(new Exception("Rails are supported on this android API level"));
            return;
        }
        try {
            promise.resolve(NotificationApiImplementation.addRecommendation(recommendation));
        } catch (Exception e){
            promise.reject(e);
        }
    }

    @ReactMethod
    void removeLegacyRecommendation(Integer id, Promise promise){
        // this is for API level <=25
        if(supportsRails()){
            promise.reject(new Exception("Rails are supported on this android API level"));
            return;
        }
        try {
            NotificationApiImplementation.deleteRecommendation(id);
            promise.resolve(null);
        } catch (Exception e){
            promise.reject(e);
        }
    }

    @ReactMethod
    void getLegacyNotifications(Promise promise){
        // this is for API level <=25
        if(supportsRails()){
            promise.reject(new Exception("Rails are supported on this android API level"));
            return;
        }
        try {
            promise.resolve(NotificationApiImplementation.getAllRecommendations());
        } catch (Exception e){
            promise.reject(e);
        }
    }

    @ReactMethod
    public static void updateRail(double id, ReadableMap args, Promise promise){
        // this is for API level >25
        if(!supportsRails()){
            promise.reject(new Exception("Rails are not supported on this android API level"));
            return;
        }
        try {
            // JavaScript numbers arrive as double, and the cast to long drops any fraction: 42.0
            // becomes 42, and 42.9 also becomes 42.
            ChannelApiImplementation.updateRail((long) id, args);
            promise.resolve(null);
        } catch (Exception e){
            promise.reject(e);
        }
    }

    @ReactMethod
    public static void updateTile(double id, ReadableMap args, Promise promise){
        try {
            ChannelApiImplementation.updateTile((long) id, args);
            promise.resolve(null);
        } catch (Exception e){
            promise.reject(e);
        }
    }

    @ReactMethod
    public void getAllRails(Promise promise){
        try {
            promise.resolve(ChannelApiImplementation.getAllRails());
        } catch (Exception e){
            promise.reject(e);
        }
    }

    @ReactMethod
    public static void railWithNameExists(String name, Promise promise){
        promise.resolve(ChannelApiImplementation.railWithNameExists(name));
    }

    @ReactMethod
    public void getProgramsInRail(double id, Promise promise){
        try {
            promise.resolve(ChannelApiImplementation.getProgramsInRail(id));
        } catch (Exception e){
            promise.reject(e);
        }
    }

    @ReactMethod
    public void getRailByName(String name, Promise promise){
        try {
            promise.resolve(ChannelApiImplementation.getRailByName(name));
        } catch (Exception e){
            promise.reject(e);
        }
    }

    /**
     * Takes no promise, so JavaScript gets no completion or error signal from this call.
     */
    @ReactMethod
    @Deprecated
    public void deleteAllChannels(){
        ChannelApiImplementation.deleteAllChannels();
    }


    @ReactMethod
    @Deprecated
    public void deleteAllPrograms(){
        ChannelApiImplementation.deleteAllPrograms();
    }

    @ReactMethod
    public void deleteRail(double id, Promise promise){
        if(!supportsRails()){
            promise.reject(new Exception("Rails are not supported on this android API level"));
            return;
        }
        try {
            // Unlike updateRail, the id is passed on as the raw double, without a cast to long.
            ChannelApiImplementation.deleteRail(id);
            promise.resolve(null);
        } catch (Exception e){
            promise.reject(e);
        }
    }

    @ReactMethod
    public void deleteTile(double id, Promise promise){
        try {
            ChannelApiImplementation.deleteTile(id);
            promise.resolve(null);
        } catch (Exception e){
            promise.reject(e);
        }

    }


    @ReactMethod
    public void addRail(ReadableMap rail, Promise promise){
        if(!supportsRails()){
            promise.reject(new Exception("Rails are not supported on this android API level"));
            return;
        }
        try {
            promise.resolve(ChannelApiImplementation.addRail(rail));
        }
        catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public static void addTileToRail(ReadableMap tile, Promise promise){
        if(!supportsRails()){
            promise.reject(new Exception("Rails are not supported on this android API level"));
            return;
        }
        try {
            promise.resolve(ChannelApiImplementation.addTileToRail(tile));
        } catch (Exception e){
            promise.reject(e);
        }
    }

    @ReactMethod
    public static void getCurrentIntent(Promise promise){
        // Needs a constructed module because it uses myContext; with no foreground activity it
        // resolves a fixed message string instead of rejecting.
        Activity currentActivity = myContext.getCurrentActivity();
        if(currentActivity == null){
            promise.resolve("Activity was null");
            return;
        }
        Intent intent = currentActivity.getIntent();
        // getStringExtra gives null when the intent has no "extra" entry, so JavaScript may
        // receive null here.
        promise.resolve(intent.getStringExtra("extra"));
    }

    /**
     * Does the same as handleNewIntent but is called on an instance; both skip emitting while
     * myContext is still null, so intents that arrive before the module exists are not emitted.
     */
    public void handleIntentChange(Intent intent){
        if (myContext != null) {
            myContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("onIntentChange", intent.getStringExtra("extra"));
        }
    }

    /**
     * Static entry point for callers that have no module reference.
     */
    public static void handleNewIntent(Intent intent){
        if (myContext != null) {
            myContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("onIntentChange", intent.getStringExtra("extra"));
        }
    }
}
