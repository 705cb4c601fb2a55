// Stand-ins, as Robolectric shadows, for the JNI halves of React Native's bridge maps and arrays
// (libreactnativejni can't load on the JVM). Each keeps its values in Java, as the bridge would:
// numbers as Double, nested maps and arrays as the native objects that were put in.
package standin;

import com.facebook.jni.HybridData;
import com.facebook.react.bridge.NativeArray;
import com.facebook.react.bridge.NativeMap;
import com.facebook.react.bridge.ReactBridge;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JniShadows {

  static ReadableType typeOf(Object value) {
    if (value == null) return ReadableType.Null;
    if (value instanceof Boolean) return ReadableType.Boolean;
    if (value instanceof Double) return ReadableType.Number;
    if (value instanceof String) return ReadableType.String;
    return value instanceof ReadableNativeMap ? ReadableType.Map : ReadableType.Array;
  }

  @Implements(value = ReactBridge.class, isInAndroidSdk = false)
  public static class ShadowReactBridge {
    /**
     * Loads no native library, unlike ReactBridge, so only the JNI methods shadowed here work.
     */
    @Implementation
    protected static void staticInit() {}
  }

  @Implements(value = NativeMap.class, isInAndroidSdk = false)
  public static class ShadowNativeMap {
    final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * Gives Java's map form, such as {a=1.0}, where the native toString gives JSON.
     */
    @Implementation
    @Override
    public String toString() {
      return values.toString();
    }
  }

  @Implements(value = ReadableNativeMap.class, isInAndroidSdk = false)
  public static class ShadowReadableNativeMap extends ShadowNativeMap {
    @Implementation
    protected String[] importKeys() {
      return values.keySet().toArray(new String[0]);
    }

    @Implementation
    protected Object[] importValues() {
      return values.values().toArray();
    }

    @Implementation
    protected Object[] importTypes() {
      return values.values().stream().map(JniShadows::typeOf).toArray();
    }
  }

  @Implements(value = WritableNativeMap.class, isInAndroidSdk = false)
  public static class ShadowWritableNativeMap extends ShadowReadableNativeMap {
    /**
     * No native peer is made; React Native's initHybrid creates one for each map.
     */
    @Implementation
    protected static HybridData initHybrid() {
      return null;
    }

    @Implementation
    protected void putBoolean(String key, boolean value) {
      values.put(key, value);
    }

    @Implementation
    protected void putDouble(String key, double value) {
      values.put(key, value);
    }

    @Implementation
    protected void putInt(String key, int value) {
      values.put(key, (double) value);
    }

    @Implementation
    protected void putNull(String key) {
      values.put(key, null);
    }

    @Implementation
    protected void putString(String key, String value) {
      values.put(key, value);
    }

    /**
     * Stores the same map object, which stays usable; React Native's native side consumes it, so
     * later use of it throws.
     */
    @Implementation
    protected void putNativeMap(String key, ReadableNativeMap value) {
      values.put(key, value);
    }

    @Implementation
    protected void putNativeArray(String key, ReadableNativeArray value) {
      values.put(key, value);
    }

    @Implementation
    protected void mergeNativeMap(ReadableNativeMap source) {
      values.putAll(((ShadowNativeMap) Shadow.extract(source)).values);
    }
  }

  @Implements(value = NativeArray.class, isInAndroidSdk = false)
  public static class ShadowNativeArray {
    final List<Object> values = new ArrayList<>();

    /**
     * Java's list form, not the native JSON.
     */
    @Implementation
    @Override
    public String toString() {
      return values.toString();
    }
  }

  @Implements(value = ReadableNativeArray.class, isInAndroidSdk = false)
  public static class ShadowReadableNativeArray extends ShadowNativeArray {
    @Implementation
    protected Object[] importArray() {
      return values.toArray();
    }

    @Implementation
    protected Object[] importTypeArray() {
      return values.stream().map(JniShadows::typeOf).toArray(ReadableType[]::new);
    }
  }

  @Implements(value = WritableNativeArray.class, isInAndroidSdk = false)
  public static class ShadowWritableNativeArray extends ShadowReadableNativeArray {
    @Implementation
    protected static HybridData initHybrid() {
      return null;
    }

    @Implementation
    protected void pushNull() {
      values.add(null);
    }

    @Implementation
    protected void pushBoolean(boolean value) {
      values.add(value);
    }

    @Implementation
    protected void pushDouble(double value) {
      values.add(value);
    }

    @Implementation
    protected void pushInt(int value) {
      values.add((double) value);
    }

    @Implementation
    protected void pushString(String value) {
      values.add(value);
    }

    @Implementation
    protected void pushNativeArray(ReadableNativeArray value) {
      values.add(value);
    }

    @Implementation
    protected void pushNativeMap(ReadableNativeMap value) {
      values.add(value);
    }
  }
}
