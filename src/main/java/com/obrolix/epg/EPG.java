/*
 * Draws the guide's channel column and works out which rows the scroll position shows. setEPGData
 * replaces the channel list and asks for a redraw, and onDraw hands the shared paint and
 * rectangles to ChannelLine, which reads this view's public fields, row geometry and image caches.
 * Row tops come from getTopFrom, which adds the selected row's extra height to every row below it.
 * The visible-range methods walk those tops against getScrollY and getHeight.
 */
package com.obrolix.epg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.obrolix.epg.model.EPGData;
import com.obrolix.epg.model.Theme;
import com.obrolix.epg.ui.ChannelLine;
import com.squareup.picasso.Target;

import java.util.HashMap;
import java.util.Map;

/**
 * The guide view. Rows are stacked from the top: the selected row is Theme.Cell's selected
 * height tall, the others Theme.ChannelLine's height. It draws its channel column.
 */
public class EPG extends View {
  /**
   * This row gets the taller selected height, and every row after it shifts down by the
   * difference.
   */
  public int selectedRowIndex = 0;
  public final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Rect mMeasuringRect = new Rect();
  public EPGData epgData;
  public final Map<String, Bitmap> mChannelImageCache = new HashMap<>();
  // Picasso holds its targets weakly; this keeps them until their image arrives.
  public final Map<String, Target> mChannelImageTargetCache = new HashMap<>();

  private final Rect mDrawingRect = new Rect();
  private final Rect mBoundsRect = new Rect();
  /**
   * It is made in the constructor, after the field initialisers have run, so the rect and paint it
   * receives already exist.
   */
  private final ChannelLine mChannelLine;

  public EPG(Context context) {
    super(context);
    mChannelLine = new ChannelLine(this, mDrawingRect, mPaint);
  }

  public void setEPGData(EPGData epgData) {
    this.epgData = epgData;
    redraw();
  }

  public void redraw() {
    invalidate();
  }

  private int getChannelCount() {
    // No data counts as no rows, so the visible-range methods work before the first setEPGData.
    return epgData == null ? 0 : epgData.getChannelCount();
  }

  public int getTopFrom(int position) {
    // With the defaults (row 100, selected 160) and row 0 selected, row 1 starts at 160 and row 2
    // at 260; rows at or above the selection get no offset.
    int top = position * Theme.ChannelLine.getHeight();
    if (selectedRowIndex < position) {
      top += Theme.Cell.getSelectedHeight() - Theme.ChannelLine.getHeight();
    }
    return top;
  }

  /** The first row that the view's scroll shows. */
  public int getFirstVisibleChannelPosition() {
    int position = 0;
    // The loop advances while the next row's top is at or above the scroll: with scrollY 200 and
    // row 0 selected, row 1 (top 160) passes and row 2 (top 260) stops it, giving 1.
    while (position < getChannelCount() - 1 && getTopFrom(position + 1) <= getScrollY()) {
      position++;
    }
    return position;
  }

  /** The last row that the view's height shows, or -1 without channels. */
  public int getLastVisibleChannelPosition() {
    int position = getFirstVisibleChannelPosition();
    while (position < getChannelCount() - 1 && getTopFrom(position + 1) < getScrollY() + getHeight()) {
      position++;
    }
    // With no channels the loop never runs, and min(0, -1) gives -1.
    return Math.min(position, getChannelCount() - 1);
  }

  /** Fits the bitmap into rect, keeping its aspect, centred; rect is changed and returned. */
  public Rect getDrawingRectForChannelImage(Rect rect, Bitmap bitmap) {
    // The smaller ratio makes the bitmap fit both sides: an 80x50 rect and a 160x160 bitmap give
    // 0.3125, so a 50x50 image is centred in the rect.
    float scale = Math.min((float) rect.width() / bitmap.getWidth(), (float) rect.height() / bitmap.getHeight());
    int width = (int) (bitmap.getWidth() * scale);
    int height = (int) (bitmap.getHeight() * scale);
    int left = rect.centerX() - width / 2;
    int top = rect.centerY() - height / 2;
    rect.set(left, top, left + width, top + height);
    return rect;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    mChannelLine.drawChannelListItems(canvas, mDrawingRect, mBoundsRect, mPaint);
  }
}
