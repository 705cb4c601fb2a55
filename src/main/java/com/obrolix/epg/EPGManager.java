/*
 * Creates the EPG guide view for JS and applies its two props. A new "channels" array replaces the
 * whole EPGData, and the logo position is stored in Config before the view redraws.
 */
package com.obrolix.epg;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.obrolix.epg.model.Config;
import com.obrolix.epg.model.EPGData;

/**
 * Makes the guide view for JS. Props: "channels" (see EPGChannel) and
 * "channelLogoPositionCollapsed" ("above" puts a row's logo over its title).
 */
public class EPGManager extends SimpleViewManager<EPG> {

  private static final String REACT_CLASS = "EPG";

  @NonNull
  @Override
  public String getName() {
    return REACT_CLASS;
  }

  @NonNull
  @Override
  protected EPG createViewInstance(@NonNull ThemedReactContext reactContext) {
    return new EPG(reactContext);
  }

  @ReactProp(name = "channels")
  public void setChannels(EPG epg, ReadableArray channels) {
    // A fresh EPGData is built on every change, so the old channel objects are dropped rather than
    // merged.
    epg.setEPGData(new EPGData(channels));
  }

  @ReactProp(name = "channelLogoPositionCollapsed")
  public void setChannelLogoPositionCollapsed(EPG epg, String position) {
    // Config is set through a static call, so the position isn't held by this view; redraw makes
    // this view show it at once.
    Config.setChannelLogoPositionCollapsed(position);
    epg.redraw();
  }
}
