/*
 * Holds the guide's sizes and colours as static values that EPG and its drawing code read through
 * getters, with each nested class grouping one part of the guide.
 */
package com.obrolix.epg.model;

import android.graphics.Color;

/**
 * Sizes (px) and colours of the guide, with plain default values.
 */
public class Theme {

  public static class ChannelLine {
    /**
     * The fields are private and only read in this class, so they keep these initial values.
     */
    private static int width = 300;
    private static int height = 100;
    private static int padding = 10;
    private static int fontSize = 24;
    private static int imageWidth = 80;
    private static int imageHeight = 50;
    /**
     * Color.rgb gives a fully opaque colour int.
     */
    private static int backgroundColor = Color.rgb(0x2a, 0x2a, 0x3a);
    private static int textColor = Color.WHITE;
    private static boolean titleEnabled = true;
    private static boolean imageEnabled = true;
    // Null keeps the paint's typeface.
    private static String fontFamily;

    public static int getWidth() {
      return width;
    }

    public static int getHeight() {
      return height;
    }

    public static int getPadding() {
      return padding;
    }

    public static int getFontSize() {
      return fontSize;
    }

    public static int getImageWidth() {
      return imageWidth;
    }

    public static int getImageHeight() {
      return imageHeight;
    }

    public static int getBackgroundColor() {
      return backgroundColor;
    }

    public static int getTextColor() {
      return textColor;
    }

    public static boolean isTitleEnabled() {
      return titleEnabled;
    }

    public static boolean isImageEnabled() {
      return imageEnabled;
    }

    public static String getFontFamily() {
      return fontFamily;
    }
  }

  public static class Cell {
    /**
     * Against ChannelLine's height of 100, the selected row is 60 px taller; EPG.getTopFrom adds
     * that difference to every row below the selection.
     */
    private static int selectedHeight = 160;

    public static int getSelectedHeight() {
      return selectedHeight;
    }
  }

  public static class Container {
    private static int backgroundColor = Color.rgb(0x10, 0x10, 0x18);

    public static int getBackgroundColor() {
      return backgroundColor;
    }
  }
}
