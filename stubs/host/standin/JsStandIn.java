// Stand-in for React Native's JS side: Hermes and the bridge are JNI code that can't load on the
// JVM. It does for the app's ReactInstanceManager what RN's native boot does: the native modules of
// the app's packages go into a React context, which becomes the manager's current context and is
// resumed with the activity. What JS receives (JS-module calls such as RCTDeviceEventEmitter.emit)
// is recorded; a UIManager creates views through the app's view managers by tag, as JS does, and
// resolves them.
package standin;

import android.app.Activity;
import android.view.View;

import com.facebook.react.NativeModuleRegistryBuilder;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ViewManagerOnDemandReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JavaScriptModuleRegistry;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.NativeModuleRegistry;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.UIManager;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.facebook.react.bridge.queue.ReactQueueConfigurationImpl;
import com.facebook.react.bridge.queue.ReactQueueConfigurationSpec;
import com.facebook.react.touch.JSResponderHandler;
import com.facebook.react.uimanager.IllegalViewOperationException;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;

import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class JsStandIn {
  /** One call that JS received: the JS module, its method and the arguments as JS got them. */
  public static final class Call {
    public final String module;
    public final String method;
    public final List<Object> args;

    Call(String module, String method, List<Object> args) {
      this.module = module;
      this.method = method;
      this.args = args;
    }

    @Override
    public String toString() {
      return module + "." + method + " " + args;
    }
  }

  public final ReactApplicationContext context;
  public final List<Call> received = new ArrayList<>();
  private final ReactInstanceManager manager;
  private final NativeModuleRegistry modules;
  private final JavaScriptModuleRegistry jsModules = new JavaScriptModuleRegistry();
  private final ReactQueueConfiguration queues =
      ReactQueueConfigurationImpl.create(ReactQueueConfigurationSpec.createDefault(), e -> {
        throw new RuntimeException(e);
      });
  private final Map<Integer, View> views = new HashMap<>();
  private final UIManager uiManager =
      (UIManager) Proxy.newProxyInstance(getClass().getClassLoader(),
          new Class<?>[] {UIManager.class, NativeModule.class}, (proxy, method, args) -> {
            if (method.getName().equals("resolveView")) {
              View view = views.get((Integer) args[0]);
              if (view == null) {
                throw new IllegalViewOperationException("No view for tag " + args[0]);
              }
              return view;
            }
            // Every UIManager call other than resolveView does nothing and returns 0, false or
            // null, unlike React Native's UIManager, which acts on views.
            return defaultFor(method);
          });

  public static JsStandIn boot(Activity activity) {
    return new JsStandIn(activity);
  }

  private JsStandIn(Activity activity) {
    manager = ((ReactApplication) activity.getApplication()).getReactNativeHost().getReactInstanceManager();
    context = new ReactApplicationContext(activity.getApplicationContext());
    NativeModuleRegistryBuilder builder = new NativeModuleRegistryBuilder(context, manager);
    for (ReactPackage reactPackage : manager.getPackages()) {
      builder.processPackage(reactPackage);
    }
    modules = builder.build();
    CatalystInstance instance = (CatalystInstance) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {CatalystInstance.class}, this::catalystInstance);
    context.initializeWithInstance(instance);
    // Only the field is set. Listeners waiting for a new React context are not told, as React
    // Native's own setup would tell them.
    ReflectionHelpers.setField(manager, "mCurrentReactContext", context);
    context.onHostResume(activity);
  }

  /** The names of the native modules that the app's packages registered. */
  public Set<String> moduleNames() {
    Map<String, ?> holders = ReflectionHelpers.getField(modules, "mModules");
    return holders.keySet();
  }

  /** The payloads of the events that JS received from RCTDeviceEventEmitter under this name. */
  public List<Object> events(String name) {
    List<Object> events = new ArrayList<>();
    for (Call call : received) {
      if (call.method.equals("emit") && name.equals(call.args.get(0))) {
        events.add(call.args.get(1));
      }
    }
    return events;
  }

  /** Creates a view for the tag through the view manager of that name, as JS's UIManager.createView. */
  public View createView(int tag, String className, Map<String, Object> props) {
    View view = viewManager(className).createView(tag, new ThemedReactContext(context, context.getCurrentActivity()),
        new ReactStylesDiffMap(Arguments.makeNativeMap(props)), null, new JSResponderHandler());
    views.put(tag, view);
    return view;
  }

  /** The app's own view managers; React Native's built-in views (made on demand) aren't stood in for. */
  private ViewManager viewManager(String name) {
    for (ReactPackage reactPackage : manager.getPackages()) {
      if (!(reactPackage instanceof ViewManagerOnDemandReactPackage)) {
        for (ViewManager viewManager : reactPackage.createViewManagers(context)) {
          if (viewManager.getName().equals(name)) {
            return viewManager;
          }
        }
      }
    }
    throw new IllegalArgumentException("No view manager named " + name);
  }

  private Object catalystInstance(Object instance, Method method, Object[] args) {
    switch (method.getName()) {
      case "getReactQueueConfiguration":
        return queues;
      case "getJSModule":
        return jsModules.getJavaScriptModule((CatalystInstance) instance, (Class) args[0]);
      case "callFunction":
        // The call is only recorded; no JS runs, so JS never answers or calls back into native
        // modules.
        received.add(new Call((String) args[0], (String) args[1], ((ReadableNativeArray) args[2]).toArrayList()));
        return null;
      case "getNativeModule":
        if (args[0] == UIManagerModule.class) {
          return uiManager;
        }
        return args[0] instanceof String ? modules.getModule((String) args[0]) : modules.getModule((Class) args[0]);
      case "hasNativeModule":
        return modules.hasModule((Class) args[0]);
      default:
        // Any other instance method does nothing and returns 0, false or null.
        return defaultFor(method);
    }
  }

  private static Object defaultFor(Method method) {
    Class<?> type = method.getReturnType();
    return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
  }
}
