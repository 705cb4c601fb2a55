/*
 * Posts, lists and cancels recommendation notifications through the system NotificationManager,
 * the path for API levels without preview channels. addRecommendation picks a fresh id from the
 * app's active notifications and stores the extra twice: in the notification's extras, which
 * getAllRecommendations reads back, and in the MainActivity intent that opening the notification
 * launches. Like ChannelApiImplementation, it needs RecommendationsModule.myContext to be set
 * first.
 */
package com.alrono;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.Objects;

/**
 * Legacy recommendations (API 25 and lower): notifications of category recommendation. A
 * recommendation map holds "title", "text" and "extra"; ids go to JS as ints.
 */
public class NotificationApiImplementation {

    private static NotificationManager manager() {
        return (NotificationManager) RecommendationsModule.myContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @SuppressWarnings("deprecation")
    public static int addRecommendation(ReadableMap recommendation) {
        Context context = RecommendationsModule.myContext;
        // The id is one above the highest active notification id and at least 1: with 1 and 4
        // posted, the next is 5. Every active notification of the app counts, recommendation or
        // not.
        int id = 1;
        for (StatusBarNotification posted : manager().getActiveNotifications()) {
            id = Math.max(id, posted.getId() + 1);
        }
        String extra = recommendation.getString("extra");
        Bundle extras = new Bundle();
        extras.putString("extra", extra);
        // Using the id as the request code gives each notification its own PendingIntent; intents
        // that differ only in extras would otherwise share one, and FLAG_UPDATE_CURRENT would
        // overwrite the earlier extra. The small icon is the app's own icon.
        Notification notification = new Notification.Builder(context)
                .setCategory(Notification.CATEGORY_RECOMMENDATION)
                .setContentTitle(recommendation.getString("title"))
                .setContentText(recommendation.getString("text"))
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentIntent(PendingIntent.getActivity(context, id,
                        ChannelApiImplementation.mainActivityIntent(extra),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .addExtras(extras)
                .build();
        manager().notify(id, notification);
        return id;
    }

    public static void deleteRecommendation(Integer id) {
        // Cancelling an id with no active notification does nothing.
        manager().cancel(id);
    }

    public static WritableArray getAllRecommendations() {
        WritableArray recommendations = Arguments.createArray();
        for (StatusBarNotification posted : manager().getActiveNotifications()) {
            Notification notification = posted.getNotification();
            // The app's other notifications are skipped, so only recommendations are listed.
            if (!Notification.CATEGORY_RECOMMENDATION.equals(notification.category)) {
                continue;
            }
            WritableMap recommendation = Arguments.createMap();
            recommendation.putInt("id", posted.getId());
            // Objects.toString with a null default turns a missing title into null and any styled
            // CharSequence into a plain String.
            recommendation.putString("title", Objects.toString(notification.extras.getCharSequence(Notification.EXTRA_TITLE), null));
            recommendation.putString("text", Objects.toString(notification.extras.getCharSequence(Notification.EXTRA_TEXT), null));
            recommendation.putString("extra", notification.extras.getString("extra"));
            recommendations.pushMap(recommendation);
        }
        return recommendations;
    }
}
