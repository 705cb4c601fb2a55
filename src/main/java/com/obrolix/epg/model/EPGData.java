/*
 * Turns the JS channels array into EPGChannel objects once, in the constructor, and serves them by
 * position to the guide view.
 */
package com.obrolix.epg.model;

import com.facebook.react.bridge.ReadableArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide's channels, in the order JS gives them.
 */
public class EPGData {
  private final List<EPGChannel> channels = new ArrayList<>();

  public EPGData(ReadableArray channels) {
    for (int i = 0; i < channels.size(); i++) {
      this.channels.add(new EPGChannel(channels.getMap(i)));
    }
  }

  public EPGChannel getChannel(int position) {
    // position must be in 0 to getChannelCount() - 1, and the list throws outside that range.
    return channels.get(position);
  }

  public int getChannelCount() {
    return channels.size();
  }
}
