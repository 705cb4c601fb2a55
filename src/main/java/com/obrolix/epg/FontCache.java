/*
 * get builds a Typeface from fonts/<family>.ttf with the style that styleOf maps, and caches it
 * under "family-style", so ("Sans", "bold") loads fonts/Sans.ttf as BOLD under "Sans-bold".
 */
package com.obrolix.epg;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces from the app's assets/fonts/&lt;family&gt;.ttf, one per family and style, kept once
 * loaded.
 */
public class FontCache {
  private static final Map<String, Typeface> cache = new HashMap<>();

  public static Typeface get(String family, String style, Context context) {
    String key = family + "-" + style;
    if (!cache.containsKey(key)) {
      try {
        Typeface base = Typeface.createFromAsset(context.getAssets(), "fonts/" + family + ".ttf");
        cache.put(key, Typeface.create(base, styleOf(style)));
      } catch (RuntimeException e) {
        // A missing or unreadable font returns null and caches nothing, so every later call for
        // that key tries the asset again.
        return null;
      }
    }
    return cache.get(key);
  }

  private static int styleOf(String style) {
    switch (style) {
      case "bold":
        return Typeface.BOLD;
      case "italic":
        return Typeface.ITALIC;
      case "bold-italic":
        return Typeface.BOLD_ITALIC;
      default:
        // Any other style, such as "light", gets NORMAL yet keeps its own cache key.
        return Typeface.NORMAL;
    }
  }
}
