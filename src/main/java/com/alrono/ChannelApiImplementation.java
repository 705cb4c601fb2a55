/*
 * Stores the app's rails as preview channels and its tiles as preview programs in the platform
 * TvContract content provider, and turns provider rows back into maps for JS. Every call reaches
 * the provider through resolver(), which reads the static RecommendationsModule.myContext, so that
 * context must be set before any method here runs. Rails and tiles both open MainActivity:
 * mainActivityIntent builds the intent, tileValues stores it as a URI string on each tile, and
 * getProgramsInRail parses it back to recover the tile's extra. JS numbers arrive as doubles and
 * are cast to long before they meet a provider id.
 */
package com.alrono;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.tv.TvContract.Channels;
import android.media.tv.TvContract.PreviewPrograms;
import android.media.tv.TvContract;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.net.URISyntaxException;

/**
 * Rails are preview channels and tiles preview programs in the platform TV provider (API 26+).
 * A rail map holds "name"; a tile map "railId", "title", "description", "image" and "extra".
 * Ids go to JS as ints.
 */
public class ChannelApiImplementation {

    /** Tile keys stored as they are, with their provider columns. */
    private static final String[][] TILE_COLUMNS = {
            {"title", PreviewPrograms.COLUMN_TITLE},
            {"description", PreviewPrograms.COLUMN_SHORT_DESCRIPTION},
            {"image", PreviewPrograms.COLUMN_POSTER_ART_URI}};

    private static ContentResolver resolver() {
        return RecommendationsModule.myContext.getContentResolver();
    }

    /** Opens MainActivity; the extra is what the app reads back as the intent's "extra". */
    static Intent mainActivityIntent(@Nullable String extra) {
        Context context = RecommendationsModule.myContext;
        // The class name is built from the app's package name, so MainActivity must sit directly
        // in that package.
        return new Intent().setClassName(context, context.getPackageName() + ".MainActivity")
                .putExtra("extra", extra);
    }

    public static int addRail(ReadableMap rail) {
        ContentValues values = new ContentValues();
        // TYPE_PREVIEW makes the channel a rail of preview programs rather than an input's
        // broadcast channel.
        values.put(Channels.COLUMN_TYPE, Channels.TYPE_PREVIEW);
        values.put(Channels.COLUMN_DISPLAY_NAME, rail.getString("name"));
        // Opening the rail itself launches MainActivity with no extra; the intent is kept as an
        // intent-scheme URI string, the form this column holds.
        values.put(Channels.COLUMN_APP_LINK_INTENT_URI,
                mainActivityIntent(null).toUri(Intent.URI_INTENT_SCHEME));
        // The provider answers with the new row's URI, and parseId reads its last segment, so
        // ".../channel/7" gives 7, narrowed to int for JS.
        return (int) ContentUris.parseId(resolver().insert(Channels.CONTENT_URI, values));
    }

    public static void updateRail(long id, ReadableMap args) {
        ContentValues values = new ContentValues();
        // Only the display name is written; every other column of the channel row keeps its value.
        values.put(Channels.COLUMN_DISPLAY_NAME, args.getString("name"));
        resolver().update(TvContract.buildChannelUri(id), values, null, null);
    }

    public static WritableArray getAllRails() {
        WritableArray rails = Arguments.createArray();
        // Rows come in the provider's order, and every channel the query returns is listed, with
        // no filter on type.
        try (Cursor cursor = queryRails(null, null)) {
            while (cursor.moveToNext()) {
                rails.pushMap(rail(cursor));
            }
        }
        return rails;
    }

    public static boolean railWithNameExists(String name) {
        return getRailByName(name) != null;
    }

    @Nullable
    public static WritableMap getRailByName(String name) {
        // An exact match on display name; when several rails share the name, only the first row
        // the cursor yields is returned.
        try (Cursor cursor = queryRails(Channels.COLUMN_DISPLAY_NAME + " = ?", new String[]{name})) {
            return cursor.moveToFirst() ? rail(cursor) : null;
        }
    }

    /**
     * The projection order is fixed because rail() reads the id at index 0 and the name at index
     * 1, so the two must change together.
     */
    private static Cursor queryRails(@Nullable String selection, @Nullable String[] args) {
        return resolver().query(Channels.CONTENT_URI,
                new String[]{Channels._ID, Channels.COLUMN_DISPLAY_NAME}, selection, args, null);
    }

    private static WritableMap rail(Cursor cursor) {
        WritableMap rail = Arguments.createMap();
        rail.putInt("id", cursor.getInt(0));
        rail.putString("name", cursor.getString(1));
        return rail;
    }

    public static WritableArray getProgramsInRail(double id) throws URISyntaxException {
        WritableArray tiles = Arguments.createArray();
        try (Cursor cursor = resolver().query(PreviewPrograms.CONTENT_URI, null,
                PreviewPrograms.COLUMN_CHANNEL_ID + " = ?", new String[]{String.valueOf((long) id)}, null)) {
            while (cursor.moveToNext()) {
                WritableMap tile = Arguments.createMap();
                tile.putInt("id", cursor.getInt(cursor.getColumnIndexOrThrow(PreviewPrograms._ID)));
                tile.putInt("railId", cursor.getInt(cursor.getColumnIndexOrThrow(PreviewPrograms.COLUMN_CHANNEL_ID)));
                // Title, description and poster URI are read through TILE_COLUMNS, the same table
                // tileValues writes with, so the keys match both ways.
                for (String[] column : TILE_COLUMNS) {
                    tile.putString(column[0], cursor.getString(cursor.getColumnIndexOrThrow(column[1])));
                }
                String intentUri = cursor.getString(cursor.getColumnIndexOrThrow(PreviewPrograms.COLUMN_INTENT_URI));
                // The extra has no column of its own; it is read back out of the stored launch
                // intent that tileValues built.
                tile.putString("extra", Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME).getStringExtra("extra"));
                tiles.pushMap(tile);
            }
        }
        return tiles;
    }

    public static void deleteRail(double id) {
        resolver().delete(TvContract.buildChannelUri((long) id), null, null);
    }

    public static void deleteAllChannels() {
        // With no selection, every channel row this resolver can reach is deleted.
        resolver().delete(Channels.CONTENT_URI, null, null);
    }

    public static void deleteAllPrograms() {
        resolver().delete(PreviewPrograms.CONTENT_URI, null, null);
    }

    public static int addTileToRail(ReadableMap tile) {
        ContentValues values = tileValues(tile);
        // The rail's id ties the program to its channel; JS sends it as a double.
        values.put(PreviewPrograms.COLUMN_CHANNEL_ID, (long) tile.getDouble("railId"));
        // Every tile is stored as a clip program.
        values.put(PreviewPrograms.COLUMN_TYPE, PreviewPrograms.TYPE_CLIP);
        return (int) ContentUris.parseId(resolver().insert(PreviewPrograms.CONTENT_URI, values));
    }

    public static void updateTile(long id, ReadableMap args) {
        // tileValues writes only the keys present in args, so a map holding just "title" renames
        // the tile and leaves its description, image and extra as they were.
        resolver().update(TvContract.buildPreviewProgramUri(id), tileValues(args), null, null);
    }

    public static void deleteTile(double id) {
        resolver().delete(TvContract.buildPreviewProgramUri((long) id), null, null);
    }

    /** The tile keys that the map holds; an update changes only those. */
    private static ContentValues tileValues(ReadableMap tile) {
        ContentValues values = new ContentValues();
        for (String[] column : TILE_COLUMNS) {
            if (tile.hasKey(column[0])) {
                values.put(column[1], tile.getString(column[0]));
            }
        }
        if (tile.hasKey("extra")) {
            // A new extra replaces the whole launch intent, which always targets MainActivity.
            values.put(PreviewPrograms.COLUMN_INTENT_URI,
                    mainActivityIntent(tile.getString("extra")).toUri(Intent.URI_INTENT_SCHEME));
        }
        return values;
    }
}
