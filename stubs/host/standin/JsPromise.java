// Part of the JS stand-in (see JsStandIn): a promise as JS holds it. What settles it crosses the
// bridge as React Native converts it (Arguments.fromJavaArgs), and JS reads it as plain values:
// numbers as Double, maps as Map, arrays as List.
package standin;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;

import java.util.Map;

public final class JsPromise {
  public boolean settled;
  public Object value;
  /** The rejection's message, or null. */
  public String error;
  public final Promise promise = new PromiseImpl(args -> {
    settled = true;
    value = Arguments.fromJavaArgs(args).toArrayList().get(0);
  }, args -> {
    settled = true;
    // Only the message is kept; JS also gets the rejection's code.
    error = (String) ((Map<?, ?>) Arguments.fromJavaArgs(args).toArrayList().get(0)).get("message");
  });
}
