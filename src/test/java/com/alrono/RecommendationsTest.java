/*
 * Drives RecommendationsModule the way JS would, through promises on a Robolectric activity,
 * checking capability flags, rail and tile storage in the TV provider, and legacy notification
 * recommendations. Tests that need the provider register TvProvider under TvContract.AUTHORITY
 * first. Tests that vary the API level write Build.VERSION.SDK_INT, which restoreSdk puts back
 * after each test. call and rejection turn a promise into the value JS's await would see or into
 * its rejection message.
 */
package com.alrono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.os.Build;

import com.belsavia.xtvultra.MainActivity;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import standin.JsPromise;
import standin.JsStandIn;
import standin.TvProvider;

/** Capabilities, rails and tiles, legacy recommendations: Recommendations as JS calls it. */
@RunWith(RobolectricTestRunner.class)
public class RecommendationsTest {
  /**
   * This is read when the test instance is made, before any test changes it.
   */
  private final int sdk = Build.VERSION.SDK_INT;
  /**
   * Each test boots MainActivity and a React context through JsStandIn, so the module here is the
   * one the app registers.
   */
  private final JsStandIn js = JsStandIn.boot(Robolectric.buildActivity(MainActivity.class).setup().get());
  /**
   * The module is looked up by the name JS uses, "Recommendations".
   */
  private final RecommendationsModule module =
      (RecommendationsModule) js.context.getCatalystInstance().getNativeModule("Recommendations");

  @After
  public void restoreSdk() {
    // SDK_INT is a static field; if it were left lowered, API 25 would carry into later tests.
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
  }

  private static void setSdk(int level) {
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
  }

  private static ReadableMap map(Object... pairs) {
    Map<String, Object> map = new java.util.HashMap<>();
    // Arguments alternate key and value, so map("name", "News") gives {name: News}.
    for (int i = 0; i < pairs.length; i += 2) {
      map.put((String) pairs[i], pairs[i + 1]);
    }
    return Arguments.makeNativeMap(map);
  }

  /** What JS's await gives: the resolved value; fails on a rejection or a promise left open. */
  private static Object call(Consumer<Promise> method) {
    JsPromise promise = new JsPromise();
    method.accept(promise.promise);
    assertNull(promise.error);
    // A method that neither resolves nor rejects fails here instead of returning null.
    assertTrue(promise.settled);
    return promise.value;
  }

  private static String rejection(Consumer<Promise> method) {
    JsPromise promise = new JsPromise();
    method.accept(promise.promise);
    // This is null when the promise resolved instead.
    return promise.error;
  }

  @Test
  public void capabilities() {
    // At the runner's own API level rails are supported; setting the system feature flips
    // isFireTV, and dropping to 25 turns rails off.
    assertEquals(true, call(module::supportsRails));
    assertEquals(false, call(module::isFireTV));
    shadowOf(js.context.getPackageManager()).setSystemFeature("amazon.hardware.fire_tv", true);
    assertEquals(true, call(module::isFireTV));
    setSdk(25);
    assertEquals(false, call(module::supportsRails));
  }

  @Test
  public void rails() {
    // Routes TvContract URIs to TvProvider, so the module's resolver calls reach it.
    Robolectric.setupContentProvider(TvProvider.class, TvContract.AUTHORITY);
    // Ids reach JS as numbers, so the resolved id is a Double.
    double news = (Double) call(p -> module.addRail(map("name", "News"), p));
    call(p -> module.addRail(map("name", "Films"), p));
    assertEquals(2, ((List<?>) call(module::getAllRails)).size());
    assertEquals(true, call(p -> RecommendationsModule.railWithNameExists("News", p)));
    assertEquals(false, call(p -> RecommendationsModule.railWithNameExists("Sport", p)));
    assertEquals(Map.of("id", news, "name", "News"), call(p -> module.getRailByName("News", p)));
    assertNull(call(p -> module.getRailByName("Sport", p)));

    call(p -> RecommendationsModule.updateRail(news, map("name", "Headlines"), p));
    // The renamed rail keeps its id and is still the first row.
    assertEquals(Map.of("id", news, "name", "Headlines"), ((List<?>) call(module::getAllRails)).get(0));
    call(p -> module.deleteRail(news, p));
    // Films was inserted second and got the next id, news + 1, and only it remains.
    assertEquals(List.of(Map.of("id", news + 1, "name", "Films")), call(module::getAllRails));

    setSdk(25);
    // Below API 26 the module rejects rail calls with this message.
    assertEquals("Rails are not supported on this android API level", rejection(p -> module.addRail(map("name", "News"), p)));
  }

  @Test
  public void tiles() throws Exception {
    Robolectric.setupContentProvider(TvProvider.class, TvContract.AUTHORITY);
    double rail = (Double) call(p -> module.addRail(map("name", "News"), p));
    double tile = (Double) call(p -> RecommendationsModule.addTileToRail(map("railId", rail, "title", "Film",
        "description", "A film", "image", "https://example.org/film.png", "extra", "film-1"), p));
    assertEquals(List.of(Map.of("id", tile, "railId", rail, "title", "Film", "description", "A film",
        "image", "https://example.org/film.png", "extra", "film-1")), call(p -> module.getProgramsInRail(rail, p)));
    // Reads the raw row to check that the stored launch intent targets MainActivity.
    try (Cursor row = js.context.getContentResolver().query(TvContract.buildPreviewProgramUri((long) tile), null, null, null, null)) {
      row.moveToFirst();
      Intent open = Intent.parseUri(row.getString(row.getColumnIndexOrThrow("intent_uri")), Intent.URI_INTENT_SCHEME);
      assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }

    // Only the title is sent, and the extra must survive because tileValues writes just the keys
    // given.
    call(p -> RecommendationsModule.updateTile(tile, map("title", "Film 2"), p));
    Map<?, ?> updated = (Map<?, ?>) ((List<?>) call(p -> module.getProgramsInRail(rail, p))).get(0);
    assertEquals(List.of("Film 2", "film-1"), List.of(updated.get("title"), updated.get("extra")));
    call(p -> module.deleteTile(tile, p));
    assertEquals(List.of(), call(p -> module.getProgramsInRail(rail, p)));

    call(p -> RecommendationsModule.addTileToRail(map("railId", rail, "title", "A", "extra", "a"), p));
    // deleteAllPrograms takes no promise and clears every tile.
    module.deleteAllPrograms();
    assertEquals(List.of(), call(p -> module.getProgramsInRail(rail, p)));
  }

  @Test
  public void legacyRecommendations() {
    // At the runner's API level the legacy path is refused, because rails are available.
    assertEquals("Rails are supported on this android API level",
        rejection(p -> module.addLegacyRecommendation(map("title", "Film", "text", "New", "extra", "film-1"), p)));
    setSdk(25);
    double film = (Double) call(p -> module.addLegacyRecommendation(map("title", "Film", "text", "New", "extra", "film-1"), p));
    double show = (Double) call(p -> module.addLegacyRecommendation(map("title", "Show", "text", "Live", "extra", "show-1"), p));
    Map<String, Object> showMap = Map.of("id", show, "title", "Show", "text", "Live", "extra", "show-1");
    // Recommendations come back in posting order, with the fields they were posted with.
    assertEquals(List.of(Map.of("id", film, "title", "Film", "text", "New", "extra", "film-1"), showMap),
        call(module::getLegacyNotifications));

    NotificationManager notifications = (NotificationManager) js.context.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification posted = shadowOf(notifications).getNotification((int) film);
    assertEquals(Notification.CATEGORY_RECOMMENDATION, posted.category);
    // The PendingIntent's saved intent carries the extra to MainActivity.
    Intent open = shadowOf(posted.contentIntent).getSavedIntent();
    assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    assertEquals("film-1", open.getStringExtra("extra"));

    // Removing one recommendation leaves the other untouched.
    call(p -> module.removeLegacyRecommendation((int) film, p));
    assertEquals(List.of(showMap), call(module::getLegacyNotifications));
  }
}
