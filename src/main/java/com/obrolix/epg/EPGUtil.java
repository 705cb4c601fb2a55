/*
 * Helpers for the guide: one loads an image through Picasso into a Target, the other converts
 * pixels to dp.
 */
package com.obrolix.epg;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

public class EPGUtil {

  /**
   * Loads the image at url, resized to width x height, into target; centerInside keeps its
   * aspect inside that box.
   */
  public static void loadImageInto(Context context, String url, int width, int height, Target target, boolean centerInside) {
    // Without centerInside, the image is stretched to exactly width x height.
    RequestCreator request = Picasso.with(context).load(url).resize(width, height);
    if (centerInside) {
      request.centerInside();
    }
    request.into(target);
  }

  public static int dpFromPx(Context context, float px) {
    // The pixels are divided by the display density and truncated: 301 px at density 2.0 gives
    // 150.
    return (int) (px / context.getResources().getDisplayMetrics().density);
  }
}
