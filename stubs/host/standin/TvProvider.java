// Stand-in for the platform TV provider, a system app: serves android.media.tv's channel and
// preview_program URIs (all rows, or one row by id) from an in-memory SQLite database, with the
// columns that the app uses. The start and the tests register it under TvContract's authority.
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class TvProvider extends ContentProvider {
  private SQLiteDatabase db;

  @Override
  public boolean onCreate() {
    db = SQLiteDatabase.create(null);
    db.execSQL("CREATE TABLE channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT,"
        + " display_name TEXT, app_link_intent_uri TEXT)");
    db.execSQL("CREATE TABLE preview_program (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + " channel_id INTEGER, type INTEGER, title TEXT, short_description TEXT,"
        + " poster_art_uri TEXT, intent_uri TEXT)");
    return true;
  }

  private static String table(Uri uri) {
    return uri.getPathSegments().get(0);
  }

  private static boolean isRow(Uri uri) {
    return uri.getPathSegments().size() > 1;
  }

  /**
   * For one row, the caller's selection is dropped; the platform provider adds the id to it.
   */
  private static String selection(Uri uri, String selection) {
    return isRow(uri) ? "_id = ?" : selection;
  }

  private static String[] args(Uri uri, String[] args) {
    return isRow(uri) ? new String[] {uri.getLastPathSegment()} : args;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
    return db.query(table(uri), projection, selection(uri, selection), args(uri, args), null, null, sortOrder);
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] args) {
    return db.update(table(uri), values, selection(uri, selection), args(uri, args));
  }

  @Override
  public int delete(Uri uri, String selection, String[] args) {
    return db.delete(table(uri), selection(uri, selection), args(uri, args));
  }

  @Override
  public String getType(Uri uri) {
    // Always null here; the platform provider returns the channel or program MIME type.
    return null;
  }
}
