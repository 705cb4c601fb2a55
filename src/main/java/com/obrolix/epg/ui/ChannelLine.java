/*
 * Draws the channel column of an EPG grid onto a canvas: a background strip, then for each visible
 * row a rounded background, the channel logo, its title and small icons. Sizes come from the
 * shared Theme and Config settings and from the EPG's scroll position, selected row and row tops.
 * One Rect is reused and changed by every step, so each step starts from the position the step
 * before it left. Logos and icons are read from the EPG's bitmap cache; on a miss, a Picasso
 * target is stored per URL, and when the image loads it caches the bitmap, redraws the EPG and
 * removes itself.
 */
package com.obrolix.epg.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.obrolix.epg.EPG;
import com.obrolix.epg.EPGUtil;
import com.obrolix.epg.FontCache;
import com.obrolix.epg.model.Config;
import com.obrolix.epg.model.Theme;

import java.util.Objects;

public class ChannelLine {
    /**
     * Supplies the context, shared paint, measuring rect, channel data, both image maps and the
     * layout queries; the constructor keeps only this and ignores its rect and paint.
     */
    private final EPG mEPG;

    public ChannelLine(@NonNull EPG epg, @NonNull Rect rect, @NonNull Paint paintCh) {

        this.mEPG = epg;


    }

    /**
     * Leaves the paint's typeface unchanged when no family is given or FontCache returns null.
     */
    public void setFont(@NonNull Paint paint, @NonNull String fontStyle, @Nullable String fontFamily) {
        if(fontFamily != null) {
            Typeface tf = FontCache.get(fontFamily, fontStyle, mEPG.getContext());
            if (tf != null)
                paint.setTypeface(tf);

        }
    }

    public void drawChannelListItems(@NonNull Canvas canvas, @NonNull Rect mRect, @NonNull Rect mRectBounds, @NonNull Paint mPaint) {

        // The background follows the viewport: it starts at the scroll offset and covers one view
        // height, so it stays behind the rows while they scroll.
        mRectBounds.left = mEPG.getScrollX();
        mRectBounds.top = mEPG.getScrollY();
        mRectBounds.right = mRect.left + Theme.ChannelLine.getWidth();
        mRectBounds.bottom = mRectBounds.top + mEPG.getHeight();

        mPaint.setColor(Theme.Container.getBackgroundColor());
        canvas.drawRect(mRectBounds, mPaint);

        int last = mEPG.getLastVisibleChannelPosition();
        // Both ends are inclusive, so the last visible channel is drawn too.
        for(int i = mEPG.getFirstVisibleChannelPosition(); i <= last; i++) {

            drawChannelItem(canvas, i, mRect);
        }

    }

    private void drawChannelItem(@NonNull Canvas canvas, int position, @NonNull Rect rect) {

        int imageWidth = 0;


        // The selected row uses the taller cell height, so its background, logo and title all grow
        // with it.
        rect.top = mEPG.getTopFrom(position) + Theme.ChannelLine.getPadding();
        rect.left = mEPG.getScrollX();
        rect.right = rect.left + Theme.ChannelLine.getWidth() - Theme.ChannelLine.getPadding();
        if(position == mEPG.selectedRowIndex) {
            rect.bottom = rect.top + Theme.Cell.getSelectedHeight() - Theme.ChannelLine.getPadding();
        } else {
            rect.bottom = rect.top + Theme.ChannelLine.getHeight() - Theme.ChannelLine.getPadding();
        }

        mEPG.mPaint.setColor(Theme.ChannelLine.getBackgroundColor());
        int channel_bg_radius = 10;
        RectF rectF = new RectF(rect);
        canvas.drawRoundRect(rectF,channel_bg_radius,channel_bg_radius,mEPG.mPaint);

        // The icon URL is the key in both the bitmap cache and the pending-target map.
        String url = mEPG.epgData.getChannel(position).getIcon();

        if(mEPG.mChannelImageCache.containsKey(url)) {
            Bitmap bitmap = mEPG.mChannelImageCache.get(url);
            rect = mEPG.getDrawingRectForChannelImage(rect, bitmap);

            if(mEPG.selectedRowIndex == position) {
                // Grows the selected logo by a quarter of the extra row height. For example, with
                // a selected height of 200, a line height of 120 and a logo 40 wide and 80 high,
                // delta_y is 20, rate is 0.5 and delta_x is 10.
                int delta_y = (Theme.Cell.getSelectedHeight() - Theme.ChannelLine.getHeight()) / 4;
                float rate = (float) (rect.right - rect.left) / (rect.bottom - rect.top);
                int delta_x = (int) (delta_y * rate);
                rect.top -= delta_y;
                rect.bottom += delta_y;
                rect.left -= delta_x;
                rect.right += delta_x;
            }

            // Title under the logo: the logo moves up by a quarter of the row height it leaves
            // free. For example, with a line height of 120 and an 80-high logo, it moves up 10.
            // Unselected logos then shrink by the font size plus 2 on each side, and by that
            // amount times the aspect ratio across. With font 20 and a 40×80 logo, that is 22
            // vertically and 11 horizontally.
            if(Theme.ChannelLine.isTitleEnabled()&&(Objects.equals(Config.getChannelLogoPositionCollapsed(), "above")||mEPG.selectedRowIndex == position)){
                boolean isSelected = mEPG.selectedRowIndex == position;
                int img_h = rect.bottom - rect.top;
                int delta_y = (isSelected?Theme.Cell.getSelectedHeight()-img_h:Theme.ChannelLine.getHeight()-img_h)/4;
                rect.top -= delta_y;
                rect.bottom -= delta_y;
                if(!isSelected){
                    float rate = (float) (rect.right - rect.left) / (rect.bottom - rect.top);
                    int delta_padding = Theme.ChannelLine.getFontSize() + 2 ;
                    int delta_x = (int) (delta_padding* rate);
                    rect.top += delta_padding;
                    rect.left += delta_x;
                    rect.right -= delta_x;
                    rect.bottom -= delta_padding;
                }


            }else if(Theme.ChannelLine.isTitleEnabled())
            {
                // Title beside the logo: the logo sits at the left edge, inset by twice the
                // padding.
                rect.offsetTo(mEPG.getScrollX() + Theme.ChannelLine.getPadding() * 2 , rect.top);

            }else {
                // No title: the logo is centred in the column. For example, a column width of 200
                // and a 40-wide logo put its left edge at the scroll offset plus 80.
                rect.offsetTo(mEPG.getScrollX() + (Theme.ChannelLine.getWidth()/2 - ((rect.right - rect.left)/2)), rect.top);
            }
            // imageWidth stays 0 when no bitmap is cached, and the title layout below then starts
            // at a single padding.
            imageWidth = rect.right - rect.left;
            canvas.drawBitmap(bitmap, null, rect, null);

        } else {
            // A load starts only when none is pending for this URL, so repeated redraws don't
            // request the same image again.
            if(Theme.ChannelLine.isImageEnabled() && !mEPG.mChannelImageTargetCache.containsKey(url)) {
                mEPG.mChannelImageTargetCache.put(url, new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        mEPG.mChannelImageCache.put(url, bitmap);
                        // The redraw is what draws the newly cached bitmap; this pass has already
                        // gone by.
                        mEPG.redraw();
                        mEPG.mChannelImageTargetCache.remove(url);
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                });


                EPGUtil.loadImageInto(mEPG.getContext(), url,
                        Theme.ChannelLine.getImageWidth(), Theme.ChannelLine.getImageHeight(), mEPG.mChannelImageTargetCache.get(url), true);
            }
        }

        if(Theme.ChannelLine.isTitleEnabled()) {
            String title;
            // Size and font are set first, so the title is cut and centred with the metrics it is drawn in.
            mEPG.mPaint.setTextSize(Theme.ChannelLine.getFontSize());
            setFont(mEPG.mPaint, "normal", Theme.ChannelLine.getFontFamily());

            // Without images, the title sits in a band one font size tall at the row's vertical
            // centre. Number and name are joined by "." with no space.
            if(!Theme.ChannelLine.isImageEnabled()) {
                rect.top = mEPG.getTopFrom(position) + Theme.ChannelLine.getPadding();
                if(position == mEPG.selectedRowIndex) {
                    rect.bottom = rect.top + Theme.Cell.getSelectedHeight() - Theme.ChannelLine.getPadding();
                } else {
                    rect.bottom = rect.top + Theme.ChannelLine.getHeight() - Theme.ChannelLine.getPadding();
                }
                int cy = rect.centerY();
                rect.top = cy -  Theme.ChannelLine.getFontSize()/2;
                rect.bottom = cy +  Theme.ChannelLine.getFontSize()/2;
                rect.left = mEPG.getScrollX() + Theme.ChannelLine.getPadding();
                rect.right = mEPG.getScrollX() + Theme.ChannelLine.getWidth() - Theme.ChannelLine.getPadding();
                title = formatString(mEPG.mPaint, mEPG.epgData.getChannel(position).getNumber()+"."+mEPG.epgData.getChannel(position).getName(), (rect.right - rect.left));
            } else if(Objects.equals(Config.getChannelLogoPositionCollapsed(), "above") || mEPG.selectedRowIndex == position)
            {
                rect.top = mEPG.getTopFrom(position) + Theme.ChannelLine.getPadding();
                if(position == mEPG.selectedRowIndex) {
                    rect.bottom = rect.top + Theme.Cell.getSelectedHeight() - 20;
                } else {
                    rect.bottom = rect.top + Theme.ChannelLine.getHeight() - 20;
                }
                rect.left = mEPG.getScrollX();
                rect.right = rect.left + Theme.ChannelLine.getWidth() - Theme.ChannelLine.getPadding();
                title = formatString(mEPG.mPaint, mEPG.epgData.getChannel(position).getNumber()+". "+mEPG.epgData.getChannel(position).getName(), (rect.right - rect.left));

            }
            else {
                rect.top = mEPG.getTopFrom(position) + Theme.ChannelLine.getPadding();
                if(position == mEPG.selectedRowIndex) {
                    rect.bottom = rect.top + Theme.Cell.getSelectedHeight() - Theme.ChannelLine.getPadding();
                } else {
                    rect.bottom = rect.top + Theme.ChannelLine.getHeight() - Theme.ChannelLine.getPadding();
                }
                // Puts the baseline half a font size below the row's middle. For example, with top
                // 10, bottom 110 and font 20, the bottom becomes 110 − 50 + 10 = 70.
                rect.bottom +=(rect.top -rect.bottom)/2+Theme.ChannelLine.getFontSize()/2;
                // With a logo, the title starts past the logo and its two paddings. The width is
                // cut by the logo width and one more padding, so the title stays inside the
                // column.
                rect.left = mEPG.getScrollX() + imageWidth + Theme.ChannelLine.getPadding() * (imageWidth > 0 ? 2 : 1);
                rect.right = rect.left + Theme.ChannelLine.getWidth() - Theme.ChannelLine.getPadding() - (imageWidth > 0 ? imageWidth + Theme.ChannelLine.getPadding() : 0);
                title = formatString(mEPG.mPaint, mEPG.epgData.getChannel(position).getNumber()+". "+mEPG.epgData.getChannel(position).getName(), (rect.right - rect.left));
            }



            mEPG.mPaint.getTextBounds(title, 0, title.length(), mEPG.mMeasuringRect);

            int width = rect.right - rect.left;
            // Centres the text in the rect. For example, a 180-wide rect and a 100-wide title move
            // the left edge right by 40. A title wider than the rect gives a negative shift.
            int deltaX = (width - mEPG.mMeasuringRect.width()) / 2;
            rect.left += deltaX;
            rect.right -= deltaX;

            mEPG.mPaint.setColor(Theme.ChannelLine.getTextColor());
            // rect.bottom is used as the text baseline, not as the bottom of the glyphs.
            canvas.drawText(title, rect.left, rect.bottom, mEPG.mPaint);
        }

        // The icons use the rect the title step left behind. Each call adds the same offset to
        // rect.left, so each icon is drawn further right than the one before.
        for(int i = 0; i<mEPG.epgData.getChannel(position).getIcons().size(); i++)
            drawIcons(canvas, position, rect, mEPG.epgData.getChannel(position).getIcons().getString(i));
    }

    private void drawIcons(Canvas canvas, int position, Rect rect, String imageURLIcon){
        // The horizontal offset is the column width less the logo image width and 30 passed
        // through EPGUtil.dpFromPx. The icon is 15 wide and 14 high, with its top 16 above the
        // row's unselected lower edge.
        int deltaX = Theme.ChannelLine.getWidth() -  Theme.ChannelLine.getImageWidth() - EPGUtil.dpFromPx(mEPG.getContext(), 30);
        rect.left += deltaX;
        rect.top = mEPG.getTopFrom(position) + Theme.ChannelLine.getHeight() - EPGUtil.dpFromPx(mEPG.getContext(),16);
        rect.right = rect.left + EPGUtil.dpFromPx(mEPG.getContext(), 15);
        rect.bottom = rect.top + EPGUtil.dpFromPx(mEPG.getContext(), 14);

        if(mEPG.mChannelImageCache.containsKey(imageURLIcon)) {
            canvas.drawBitmap(mEPG.mChannelImageCache.get(imageURLIcon), null, rect, null);
        } else {
            // The image is requested as a square of the icon's width.
            int dim = EPGUtil.dpFromPx(mEPG.getContext(), 15);
            if(!mEPG.mChannelImageTargetCache.containsKey(imageURLIcon)) {
                mEPG.mChannelImageTargetCache.put(imageURLIcon, new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        mEPG.mChannelImageCache.put(imageURLIcon, bitmap);
                        mEPG.redraw();
                        mEPG.mChannelImageTargetCache.remove(imageURLIcon);
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                });


                EPGUtil.loadImageInto(mEPG.getContext(), imageURLIcon,
                        dim, dim, mEPG.mChannelImageTargetCache.get(imageURLIcon), true);
            }
        }
    }

    // Cuts the text to fit the given width, ending it with "..." when shortened.
    private String formatString(@NonNull Paint paint, @NonNull String text, int width) {

        // breakText counts how many leading characters fit in the width. For example, if 20 of 30
        // characters fit, the result is 17 characters plus "...", which is 20 in all. Fewer than 3
        // fitting characters leaves just "...".
        int maxTextLength = paint.breakText(text, true, width, null);
        if(text.length() > maxTextLength) {
            return text.substring(0, Math.max(maxTextLength - 3, 0)) + "...";
        }
        // When everything fits, maxTextLength equals the text length, so the whole text comes
        // back.
        return text.substring(0, maxTextLength);
    }
}
