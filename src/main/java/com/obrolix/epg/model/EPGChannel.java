/*
 * Reads one guide channel out of a JS map when it is built and keeps the values for the guide's
 * drawing code to read.
 */
package com.obrolix.epg.model;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

/**
 * One channel of the guide, from the map that JS gives: "number", "name", "icon" (the logo's
 * URL) and "icons" (URLs of the small icons drawn in its row).
 */
public class EPGChannel {
  private final int number;
  private final String name;
  private final String icon;
  private final ReadableArray icons;

  public EPGChannel(ReadableMap channel) {
    // Only icon and icons are checked with hasKey; number and name are read unconditionally.
    number = channel.getInt("number");
    name = channel.getString("name");
    icon = channel.hasKey("icon") ? channel.getString("icon") : null;
    // A missing list becomes an empty array, so callers can iterate getIcons without a null check.
    icons = channel.hasKey("icons") ? channel.getArray("icons") : new JavaOnlyArray();
  }

  public int getNumber() {
    return number;
  }

  public String getName() {
    return name;
  }

  public String getIcon() {
    return icon;
  }

  public ReadableArray getIcons() {
    return icons;
  }
}
