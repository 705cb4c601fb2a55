package com.obrolix.epg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;

import com.belsavia.xtvultra.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import standin.JsStandIn;

/** The guide's channel column, drawn by the EPG view that JS creates. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EPGTest {
  private final JsStandIn js = JsStandIn.boot(Robolectric.buildActivity(MainActivity.class).setup().get());

  /** Records what the column draws. */
  static class RecordingCanvas extends Canvas {
    /**
     * Copies are stored because a drawer may reuse the same rect object for every row.
     */
    final List<RectF> rows = new ArrayList<>();
    final List<String> titles = new ArrayList<>();
    final List<Rect> logos = new ArrayList<>();

    /**
     * Only these three overloads are recorded; anything drawn through another call does not show
     * up in the lists.
     */
    @Override
    public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
      rows.add(new RectF(rect));
    }

    @Override
    public void drawText(String text, float x, float y, Paint paint) {
      titles.add(text);
    }

    @Override
    public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
      logos.add(new Rect(dst));
    }
  }

  private EPG guide(int tag, Map<String, Object> props) {
    EPG epg = (EPG) js.createView(tag, "EPG", props);
    // Layout gives the view a 600 by 800 area to draw in; before layout its size is 0 by 0.
    epg.layout(0, 0, 600, 800);
    return epg;
  }

  private static RecordingCanvas draw(EPG epg) {
    RecordingCanvas canvas = new RecordingCanvas();
    epg.draw(canvas);
    return canvas;
  }

  @Test
  public void rowsTitlesAndTheSelectedRow() {
    EPG epg = guide(1, Map.of("channels", List.of(Map.of("number", 1, "name", "One"),
        Map.of("number", 2, "name", "A channel with a name far too long for the column"))));
    RecordingCanvas canvas = draw(epg);
    assertEquals(2, canvas.rows.size());
    // The first row is expected to be taller, as the selected row.
    assertTrue(canvas.rows.get(0).height() > canvas.rows.get(1).height());
    assertEquals("1. One", canvas.titles.get(0));
    // The second name is too long for the column, so it is expected to be shortened with a
    // trailing ellipsis; the actual title is the failure message.
    assertTrue(canvas.titles.get(1), canvas.titles.get(1).startsWith("2. A channel") && canvas.titles.get(1).endsWith("..."));

    // A paint left larger by earlier drawing must not cut a title that fits at the column's size.
    epg.mPaint.setTextSize(200);
    assertEquals("1. One", draw(epg).titles.get(0));
  }

  @Test
  public void logosAreLoadedCachedAndDrawnBesideOrAboveTheTitle() throws Exception {
    File png = File.createTempFile("logo", ".png");
    // An 80 by 20 image has a 4:1 shape, which the scaled logos are compared against.
    ImageIO.write(new BufferedImage(80, 20, BufferedImage.TYPE_INT_RGB), "png", png);
    // A file URI lets the image loader read the logo from disk, with no network.
    String logo = "file://" + png.getAbsolutePath();
    List<Map<String, Object>> channels = List.of(Map.of("number", 1, "name", "One", "icon", logo),
        Map.of("number", 2, "name", "Two", "icon", logo));

    EPG beside = guide(1, Map.of("channels", channels));
    List<Rect> besideLogos = loadedLogos(beside);
    Rect besideLogo = besideLogos.get(1);
    RectF row = draw(beside).rows.get(1);
    // With the logo beside the title, the unselected second row's logo must fit inside that row's
    // rect.
    assertTrue(besideLogo.toShortString(), besideLogo.top >= row.top && besideLogo.bottom <= row.bottom);

    // A second view, tag 2, places logos above titles, so its logo's centre is expected to be
    // higher than the one beside the title.
    List<Rect> aboveLogos = loadedLogos(guide(2, Map.of("channels", channels, "channelLogoPositionCollapsed", "above")));
    Rect aboveLogo = aboveLogos.get(1);
    assertTrue(aboveLogo.centerY() < besideLogo.centerY());

    // The selected row's enlarged logo and the shrunk logo under a title keep the logo's shape.
    float shape = (float) besideLogo.width() / besideLogo.height();
    for (Rect scaled : List.of(besideLogos.get(0), aboveLogo)) {
      // The 0.2 tolerance absorbs whole-pixel rounding; for the 4:1 logo, any ratio from 3.8 to
      // 4.2 passes.
      assertEquals(scaled.toShortString(), shape, (float) scaled.width() / scaled.height(), 0.2f);
    }
  }

  private static List<Rect> loadedLogos(EPG epg) throws InterruptedException {
    draw(epg);
    // Polls at most 100 times at 50 ms each, about 5 s of wall time. The main looper is advanced
    // in step, so the loader's results are delivered.
    for (int i = 0; i < 100 && epg.mChannelImageCache.isEmpty(); i++) {
      // Picasso's dispatcher batches its results on the Android clock.
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
    // Both channels share one URI, so a single cache entry means the image was loaded once and
    // reused.
    assertEquals(1, epg.mChannelImageCache.size());
    // This second draw runs with the cached image, so its drawBitmap calls give the logo
    // rectangles in row order.
    return draw(epg).logos;
  }
}
