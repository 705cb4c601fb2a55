/*
 * Holds the guide's shared display settings as static fields, read and written only through static
 * getters and setters, so every caller sees the same values and each set is visible to the next
 * get. Nothing here derives, checks or clamps a value, so callers must keep related settings
 * consistent themselves. Fields that are never set keep Java defaults: zero, false or null.
 */
package com.obrolix.epg.model;

/**
 * 程序中用到的一些全局配置值
 */
public class Config {

  // 每分钟在 RecycleView 上占用的像素数
  private static int widthPerMinute = 10;
  // 当前选中的日期
  private static long selectedDate = System.currentTimeMillis();
  // 时间轴的上限
  private static long timeUpperBoundary;
  // 时间轴的下限
  private static long timeLowerBoundary;
  /**
   * Stays 0 until setTimeOffset is called.
   */
  private static long timeOffset;
  /**
   * Null until setTimeFormat is called, so readers get null before then.
   */
  private static String timeFormat;
  // 每个像素代表的毫秒数
  private static long millisPerPixel;
  private static boolean replayOnLiveEnabled;
  private static String liveTagShownCondition;
  private static int subtitleLineCount;
  private static String catchupTagShownCondition;
  private static String channelLogoPositionCollapsed;

  public static String getChannelLogoPositionCollapsed() {
    return channelLogoPositionCollapsed;
  }

  public static void setChannelLogoPositionCollapsed(String channelLogoPositionCollapsed) {
    Config.channelLogoPositionCollapsed = channelLogoPositionCollapsed;
  }

  public static long getMillisPerPixel() {
    return millisPerPixel;
  }

  /**
   * Stored as given and not recomputed when widthPerMinute changes. At the default of 10 pixels
   * per minute, a consistent value would be 60000 / 10 = 6000 ms per pixel.
   */
  public static void setMillisPerPixel(long millisPerPixel) {
    Config.millisPerPixel = millisPerPixel;
  }


  /**
   * The boxed argument is unboxed into a primitive field, so passing null throws
   * NullPointerException.
   */
  public static void setReplayOnLiveEnabled(Boolean replayOnLiveEnabled) {
    Config.replayOnLiveEnabled = replayOnLiveEnabled;
  }

  /**
   * Boxes the primitive field, so this never returns null and returns false until set.
   */
  public static Boolean isReplayOnLiveEnabled() {
    return replayOnLiveEnabled;
  }

  public static void setLiveTagShownCondition(String liveTagShownCondition) {
    Config.liveTagShownCondition = liveTagShownCondition;
  }

  public static String getLiveTagShownCondition() {
    return liveTagShownCondition;
  }

  public static int getSubtitleLineCount() {
    return subtitleLineCount;
  }

  public static void setSubtitleLineCount(int subtitleLineCount) {
    Config.subtitleLineCount = subtitleLineCount;
  }

  public static void setCatchupTagShownCondition(String catchupTagShownCondition) {
    Config.catchupTagShownCondition = catchupTagShownCondition;
  }

  public static String getCatchupTagShownCondition() {
    return Config.catchupTagShownCondition;
  }

  public static long getTimeOffset() {
    return timeOffset;
  }

  public static void setTimeOffset(long timeOffset) {
    Config.timeOffset = timeOffset;
  }

  public static long getTimeLowerBoundary() {
    return timeLowerBoundary;
  }

  public static void setTimeLowerBoundary(long timeLowerBoundary) {
    Config.timeLowerBoundary = timeLowerBoundary;
  }

  public static long getTimeUpperBoundary() {
    return timeUpperBoundary;
  }

  public static void setTimeUpperBoundary(long timeUpperBoundary) {
    Config.timeUpperBoundary = timeUpperBoundary;
  }



  public static long getSelectedDate() {
    return selectedDate;
  }

  /**
   * Accepts any long. The default comes from System.currentTimeMillis(), so it is epoch
   * milliseconds taken once when the class loads.
   */
  public static void setSelectedDate(long selectedDate) {
    Config.selectedDate = selectedDate;
  }

  public static int getWidthPerMinute() {
    return widthPerMinute;
  }

  /**
   * Does not update millisPerPixel.
   */
  public static void setWidthPerMinute(int widthPerMinute) {
    Config.widthPerMinute = widthPerMinute;
  }

  public static String getTimeFormat() {
    return timeFormat;
  }

  public static void setTimeFormat(String timeFormat) {
    Config.timeFormat = timeFormat;
  }
}
