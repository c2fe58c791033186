/*
 * Keeps a download table reached through a ContentResolver. It builds ContentValues for new rows
 * from a MediaItemBuilder, a File or a DownloadInfo, inserts them, and returns the new row id.
 * Reads go through MediaQuery, and the result is wrapped in MediaCursor so that some columns are
 * computed from raw status and path data as they are read. One shared instance from getInstance
 * holds the resolver, the content URI and the callback collections; addListener and addPendingItem
 * register a receiver before storing a callback. startSync chooses between starting the sync
 * service and scheduling a job, based on API level, whether the service is running, and the rows'
 * status codes.
 */
package app.download;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.Build;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.VisibleForTesting;

import app.bridge.Strings;
import app.track.codec.TrackCodecs;
import app.pageloader.UrlUtils;
import app.download.model.DownloadInfo;
import app.runtime.SyncService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaIndex {

  /**
   * Written once for each id by buildIdSelection, so a selection has as many placeholder groups as
   * there are ids.
   */
  public static final String PLACEHOLDER;

  public static final String COLUMN_TITLE;
  public static final String COLUMN_STATUS;

  /**
   * Column list that query() asks for; MediaCursor's computed columns read other columns from the
   * same cursor, so those must be present in the result.
   */
  public static final String[] PROJECTION;

  // Column names and the projection are decoded once, in this order, at class load.
  static {
    Strings.decode("");
    PLACEHOLDER = Strings.decode("");
    COLUMN_TITLE = Strings.decode("");
    Strings.decode("");
    Strings.decode("");
    Strings.decode("");
    Strings.decode("");
    Strings.decode("");
    Strings.decode("");
    COLUMN_STATUS = Strings.decode("");
    Strings.decode("");
    Strings.decode("");
    Strings.decode("");
    Strings.decode("");
    Strings.decode("");
    Strings.decode("");
    Strings.decode("");
    Strings.decode("");
    Strings.decode("");
    PROJECTION = new String[] {
        Strings.decode(""),
        Strings.decode(""),
        Strings.decode(""),
        Strings.decode(""),
        Strings.decode(""),
        Strings.decode(""),
        Strings.decode(""),
        Strings.decode(""),
        Strings.decode(""),
        Strings.decode(""),
        Strings.decode(""),
        Strings.decode(""),
        Strings.decode(""),
        Strings.decode(""),
        Strings.decode(""),
        Strings.decode(""),
        Strings.decode(""),
        Strings.decode(""),
    };
  }

  /**
   * Read by hasRetryableRows: a holder with a notification and a priority other than -1 counts as
   * a reason to start the sync service without querying.
   */
  public static class NotificationHolder {
    public Notification notification;
    public Class serviceClass;
    public int id;
    public int priority;
  }

  /**
   * getInt goes through getLong, and getString goes through getUriString, so callers get computed
   * values from the usual Cursor getters without knowing which columns are derived.
   */
  public static class MediaCursor extends CursorWrapper {
    public Uri baseUri;

    public MediaCursor(Cursor cursor, Uri baseUri) {
      super(cursor);
      this.baseUri = baseUri;
    }

    @Override
    public String getString(int columnIndex) {
      // Only the one matched column is replaced; every other column reads straight from the
      // wrapped cursor.
      return getColumnName(columnIndex).equals(
          Strings.decode("")) ? getUriString() : super.getString(columnIndex);
    }

    /**
     * Source types 4, 5 and 6 give a file URI built from a stored path, and a null path returns
     * null. Any other type appends the row id to baseUri, so type 1 with id 42 yields baseUri
     * followed by /42.
     */
    public final String getUriString() {
      String key = Strings.decode("");
      long sourceType = this.getLong(getColumnIndex(key));
      Uri mediaUri;

      if (sourceType == 4 ||
          sourceType == 5 ||
          sourceType == 6) {

        String path = this.getString(getColumnIndex(Strings.decode("")));
        if (path == null) {
          return null;
        }
        mediaUri = Uri.fromFile(new File(path));
      } else {

        long id = this.getLong(getColumnIndex(Strings.decode("")));
        mediaUri = ContentUris.withAppendedId(baseUri, id);
      }
      return mediaUri.toString();
    }

    @Override
    public int getInt(int columnIndex) {
      // Narrows the long so the two translated columns also apply to getInt; values outside the
      // int range would be truncated by the cast.
      return (int) getLong(columnIndex);
    }

    @Override
    public long getLong(int columnIndex) {
      // Both translated columns read the raw status through super.getInt, which goes to the
      // wrapped cursor and not to this class's getInt, so the lookup cannot recurse back into this
      // method.
      String name = getColumnName(columnIndex);
      if (name.equals(Strings.decode(""))) {
        return mapCode(super.getInt(
            getColumnIndex(Strings.decode(""))));
      } else if (name.equals(Strings.decode(""))) {
        return toCategory(super.getInt(
            getColumnIndex(Strings.decode(""))));
      }
      return super.getLong(columnIndex);
    }

    /**
     * In this class it is only called by mapCode for category 4, and only raw code 193 maps there,
     * so it returns 4 for those calls.
     */
    public final long mapPausedCode(int code) {
      if (code != 198) {
        return 4;
      }
      return 1006;
    }

    // Maps a raw status code to the value reported for its category.
    public final long mapCode(int code) {
      // Traced cases: 194 gives category 32 and then 1; 195 gives 64 and then 2; 198 gives 1006.
      // The codes 190, 192 and 200 give categories 1, 2 and 8, which have no case here, so they
      // report 0. Codes not listed in toCategory go to mapErrorCode.
      int category = toCategory(code);
      switch (category) {
        case 4: {
          return mapPausedCode(code);
        }
        case 16: {
          return mapErrorCode(code);
        }
        case 32: {
          return 1;
        }
        case 64: {
          return 2;
        }
        case 1006: {
          return 1006;
        }
        default: {
          return 0;
        }
      }
    }

    /**
     * Every code not listed falls to 16, the error category; the assert checks that such a code is
     * a permanent error only when assertions are enabled.
     */
    public final int toCategory(int code) {
      switch (code) {
        case 198: {
          return 1006;
        }
        case 200: {
          return 8;
        }
        case 193: {
          return 4;
        }
        case 190: {
          return 1;
        }
        case 192: {
          return 2;
        }
        case 195:
        case 196:
        case 499: {
          return 64;
        }
        case 194: {
          return 32;
        }
        default: {
          assert AppRuntime.isPermanentError(code);
          return 16;
        }
      }
    }

    /**
     * Codes in 400–487 or 500–599 are returned unchanged. Other codes are mapped one by one, for
     * example 199 to 1007 and 492 to 1001, and anything unlisted becomes 1000.
     */
    public final long mapErrorCode(int code) {
      if ((code >= 400 && code < 488) ||
          (code >= 500 && code < 600)) {
        return code;
      }
      switch (code) {
        case 199: {
          return 1007;
        }
        case 404: {
          return 1011;
        }
        case 503: {
          return 1011;
        }
        case 488: {
          return 1009;
        }
        case 489: {
          return 1008;
        }
        case 492: {
          return 1001;
        }
        case 493:
        case 494:
        case 495: {
          return 1011;
        }
        case 497: {
          return 1005;
        }
        case 498: {
          return 1010;
        }
        case 499: {
          return 1012;
        }
        case 500: {
          return 1011;
        }
      }

      return 1000;
    }
  }

  /**
   * Public fields hold the filter; execute turns them into a selection string, selection args and
   * a sort order for a single resolver query.
   */
  public static class MediaQuery {
    public long[] ids = null;
    public Integer flags = null;
    public String sortOrder = Strings.decode("");
    /**
     * Passed to the ternary that picks the sort direction; the value 1 takes one branch and every
     * other value takes the other.
     */
    public int orderMode = 2;
    public boolean includeHidden = false;

    public MediaQuery setId(long... ids) {
      this.ids = ids;
      return this;
    }

    /**
     * Adds the id selection with one string arg per id, then a status filter, an optional hidden
     * clause and a clause that is always present, and joins the parts. The always-present clause
     * means the joined selection is never empty.
     */
    public Cursor execute(ContentResolver resolver, String[] projection, Uri contentUri) {
      List<String> selection = new ArrayList<>();
      String[] args = null;

      if (ids != null) {
        selection.add(
            buildIdSelection(ids));
        args = toStringArray(ids);
      }

      // Each set bit adds equality clauses on the status column: 1→190, 2→192, 4→193, 8→200,
      // 0x20→194 and 0x40→195 and 196, while 0x10 wraps clauses built on 400 and 600. With flags
      // equal to 0 the list stays empty and an empty string is still added as a part.
      if (flags != null) {
        List<String> filterSelection = new ArrayList<>();

        if ((flags & 1) != 0) {
          filterSelection.add(
              equalsClause(Strings.decode(""),
                  190));
        }

        if ((flags & 2) != 0) {
          filterSelection.add(
              equalsClause(Strings.decode(""),
                  192));
        }

        if ((flags & 4) != 0) {
          filterSelection.add(
              equalsClause(Strings.decode(""),
                  193));
        }

        if ((flags & 0x40) != 0) {
          filterSelection.add(
              equalsClause(Strings.decode(""),
                  195));
          filterSelection.add(
              equalsClause(Strings.decode(""),
                  196));
        }

        if ((flags & 0x20) != 0) {
          filterSelection.add(
              equalsClause(Strings.decode(""),
                  194));
        }

        if ((flags & 8) != 0) {
          filterSelection.add(
              equalsClause(Strings.decode(""),
                  200));
        }

        if ((flags & 0x10) != 0) {
          filterSelection.add(Strings.decode("") +
              equalsClause(Strings.decode(""),
                  400) + Strings.decode("") +
              equalsClause(Strings.decode(""),
                  600) + Strings.decode(""));
        }

        selection.add(join(Strings.decode(""), filterSelection));
      }

      if (includeHidden) {
        selection.add(Strings.decode(""));
      }

      selection.add(Strings.decode(""));
      String selClause = join(Strings.decode(""), selection);
      String sort = Strings.decode(orderMode == 1 ? "" : "");

      // The sort order and the direction are joined with a single space.
      return resolver.query(contentUri, projection, selClause, args, sortOrder + " " + sort);
    }

    public final String equalsClause(String column, int value) {
      return Strings.decode("") + column + Strings.decode("") + value + Strings.decode("");
    }

    /**
     * Puts the delimiter only between tokens, so one token comes back unchanged and an empty
     * iterable gives an empty string.
     */
    public final String join(String delimiter, Iterable<String> tokens) {
      StringBuilder sb = new StringBuilder();
      boolean firstTime = true;

      for (String token : tokens) {
        if (!firstTime) {
          sb.append(delimiter);
        }
        sb.append(token);
        firstTime = false;
      }

      return sb.toString();
    }
  }

  /**
   * Collects the settings for one new row. toContentValues turns them into columns, and
   * MediaIndex.enqueue inserts them and registers parent as a pending callback.
   */
  static public class MediaItemBuilder {
    public Uri sourceUri;
    public String displayName;
    public String filePath;
    public Uri fileUri;

    public CharSequence description;
    public CharSequence title;
    public String subFolder;
    public String artist = "";
    public String album = "";
    public String genre = "";

    public List<Pair<String, String>> extras = new ArrayList<>();

    public boolean scanMedia = false;
    public boolean notify = true;
    public boolean visible = true;
    public boolean deletable = true;
    public boolean roamingAllowed = false;

    public int priority = 2;
    public int position = 0;
    public int mediaType = 1;
    public int durationMs;

    /**
     * Written to the row as is, so -1 is stored when no size was set.
     */
    public long size = -1;

    /**
     * When set, enqueue passes it to addPendingItem under the id of the inserted row.
     */
    public DownloadCallback parent;

    /**
     * A null URI and any URI whose scheme is null or not one of the two accepted values fail at
     * construction, so later code can rely on sourceUri being set.
     */
    public MediaItemBuilder(Uri uri) {
      if (uri == null) throw new NullPointerException();

      String scheme = uri.getScheme();
      if (scheme == null || (!scheme.equals(Strings.decode("")) && !scheme.equals(Strings.decode("")))) {
        throw new IllegalArgumentException(Strings.decode("") + uri);
      }

      sourceUri = uri;
    }

    public MediaItemBuilder setPriority(int priority) {
      this.priority = priority;
      return this;
    }

    public MediaItemBuilder setTitle(CharSequence title) {
      this.title = title;
      return this;
    }

    public MediaItemBuilder setSubFolder(String subFolder) {
      this.subFolder = subFolder;
      return this;
    }

    public MediaItemBuilder setMediaType(int mediaType) {
      this.mediaType = mediaType;
      return this;
    }

    /**
     * Creates the root directory tree when missing and throws if the root exists as a
     * non-directory or if mkdirs fails, so applyFile only ever receives a usable directory.
     */
    public MediaItemBuilder setDestination(String root, String relative) {
      File destination = new File(root);

      if (destination.exists()) {
        if (!destination.isDirectory()) {
          throw new IllegalStateException(destination.getAbsolutePath() +
              Strings.decode(""));
        }
      } else if (!destination.mkdirs()) {
        throw new IllegalStateException(Strings.decode("") +
            destination.getAbsolutePath());
      }

      applyFile(destination, relative);
      return this;
    }

    /**
     * A null relative path clears fileUri but keeps the previous filePath. Otherwise fileUri is
     * the root's file URI with the relative part appended, and filePath joins the absolute root
     * and the relative part with a separator.
     */
    public final void applyFile(File destination, String relative) {
      if (relative == null) {
        fileUri = null;
      } else {
        Uri dstUri = Uri.fromFile(destination);
        fileUri = Uri.withAppendedPath(dstUri, relative);
        filePath = destination.getAbsolutePath() + Strings.decode("") + relative;
      }
    }

    static public DownloadCallback getParent(MediaItemBuilder b) {
      return b.parent;
    }

    public MediaItemBuilder setVisible(boolean visible) {
      this.visible = visible;
      return this;
    }

    /**
     * Stores the value's toString form, so CharSequence titles and descriptions become plain
     * strings; null values leave the key out of the ContentValues.
     */
    public final void putIfNotNull(ContentValues values, String key, Object value) {
      if (value != null) values.put(key, value.toString());
    }

    public boolean isDeletable() {
      return deletable;
    }

    /**
     * Called by enqueue with the app's package name; the status is set to 190 here, so every row
     * enqueued through the builder starts in that state.
     */
    public ContentValues toContentValues(String packageName) {
      ContentValues values = new ContentValues();

      assert sourceUri != null;
      values.put(Strings.decode(""), sourceUri.toString());
      values.put(Strings.decode(""), true);
      values.put(Strings.decode(""), packageName);

      String flagKey;
      int flag;
      // The roaming choice sets both the column key and the value, 5 when allowed and 4 otherwise.
      if (roamingAllowed) {
        flagKey = Strings.decode("");
        flag = 5;
      } else {
        flagKey = Strings.decode("");
        flag = 4;
      }
      values.put(flagKey, flag);

      if (fileUri != null) {
        values.put(Strings.decode(""), fileUri.toString());
      }

      // Moves the file into its own folder, named after the file, for matching downloads.
      if ((TrackCodecs.INSTANCE.matches(subFolder, "") ||
          UrlUtils.isHttp(sourceUri.toString()) ||
          UrlUtils.isHttp(fileUri.toString())) &&
          !TextUtils.isEmpty(filePath)) {
        // The first marker must be neither the first nor the last character, so the path splits
        // into a non-empty prefix and a tail that starts with the marker. The first split piece of
        // that tail is then added to the prefix to form a folder path.
        int pos = filePath.lastIndexOf(Strings.decode(""));
        if (pos > 0 && pos < filePath.length() - 1) {
          String newFilepath = filePath.substring(0, pos);
          String ext = filePath.substring(pos);

          pos = ext.lastIndexOf(Strings.decode(""));
          if (pos > 0 && pos < ext.length()) {
            String rawFolder = ext.split(Strings.decode(""))[0];
            newFilepath +=  rawFolder;
            File folder = new File(newFilepath);

            // If that folder already exists, the current time in milliseconds is appended so the
            // new folder has a different name from the existing one.
            if (folder.exists()) {
              newFilepath += System.currentTimeMillis();
              folder = new File(newFilepath);
            }

            folder.mkdir();
            // The tail, including its marker, is put back after the new folder, so the file ends
            // up inside it.
            filePath = newFilepath + ext;
          }
        }
      }

      putIfNotNull(values, Strings.decode(""), filePath);
      values.put(Strings.decode(""), displayName);
      // scanMedia true is stored as 0 and false as 2.
      values.put(Strings.decode(""), scanMedia ? 0 : 2);

      if (!extras.isEmpty()) {
        putExtras(values);
      }

      putIfNotNull(values, Strings.decode(""), title);
      putIfNotNull(values, Strings.decode(""), description);
      putIfNotNull(values, Strings.decode(""), subFolder);
      putIfNotNull(values, Strings.decode(""), artist);
      putIfNotNull(values, Strings.decode(""), album);

      values.put(Strings.decode(""), mediaType);
      values.put(Strings.decode(""), priority);
      values.put(Strings.decode(""), notify);
      values.put(Strings.decode(""), visible);
      values.put(Strings.decode(""), size);
      values.put(Strings.decode(""), 190);
      // A duration is only written when positive, so the default of 0 leaves the column out.
      if (durationMs > 0) {
        values.put(Strings.decode(""), durationMs);
      }
      values.put(Strings.decode(""), position);
      values.put(Strings.decode(""), false);

      if (!TextUtils.isEmpty(genre)) {
        values.put(Strings.decode(""), genre);
      }

      return values;
    }

    /**
     * Each pair becomes first, a separator and second, stored under a key prefix followed by its
     * index 0, 1, 2… in list order; for example, two extras fill slots 0 and 1.
     */
    public final void putExtras(ContentValues values) {

      int slot = 0;
      for (Pair<String, String> extra : extras) {
        String entry = extra.first +
            Strings.decode("") +
            extra.second;
        values.put(Strings.decode("") + slot, entry);
        slot++;
      }
    }
  }

  public ApiException observer;
  public PendingItem config;
  public NotificationHolder notificationHolder;
  public CacheItem cacheItem;
  public boolean deletable = true;
  public Uri contentUri = null;
  /**
   * Listeners added through addListener, with duplicates skipped; guarded by this instance's lock.
   */
  public List<DownloadCallback> items = new ArrayList<>();
  /**
   * Row id to the callbacks waiting on that row, filled by addPendingItem, usually through
   * enqueue.
   */
  public Map<Long, List<DownloadCallback>> pendingItems = new HashMap<>();
  public ConnectivityReceiver notificationCache = new ConnectivityReceiver();
  /**
   * Set once under the class lock in ensureReceiverRegistered, and set before registering, so a
   * failed registration is not tried again.
   */
  public boolean registered = false;
  public String packageName;
  public Context appContext;
  public ContentResolver resolver;

  /**
   * Shared instance, created lazily by getInstance.
   */
  public static MediaIndex instance = null;

  /**
   * Addresses the row by appending the id to contentUri and returns the count of updated rows from
   * the resolver.
   */
  @VisibleForTesting
  public int update(long id, ContentValues values) {

    return resolver.update(ContentUris.withAppendedId(
        contentUri,
        id),
        values,
        null,
        null);
  }

  /**
   * Takes the class lock rather than the instance lock because both synchronized instance methods
   * call it; exceptions from registerReceiver are dropped.
   */
  public final void ensureReceiverRegistered() {
    synchronized(MediaIndex.class) {
      if (!registered) {
        registered = true;
        try {
          appContext.registerReceiver(notificationCache, notificationCache.getFilter());
        } catch (Exception ignore) {
        }
      }
    }
  }

  /**
   * Produces selection args in the same order as the ids, one for each placeholder that
   * buildIdSelection writes.
   */
  public static String[] toStringArray(long[] nums) {
    String[] v = new String[nums.length];
    for (int i = 0; i < nums.length; i++) {
      v[i] =  Long.toString(nums[i]);
    }
    return v;
  }

  /**
   * For ids {3, 7} it writes an opening piece, two placeholder groups with a separator between
   * them, and a closing piece, to pair with args {"3", "7"}. An empty array yields only the
   * opening and closing pieces.
   */
  public static String buildIdSelection(long[] ids) {
    StringBuilder selection = new StringBuilder();
    selection.append(Strings.decode(""));

    for (int i = 0; i < ids.length; i++) {
      if (i > 0) {
        selection.append(Strings.decode(""));
      }
      selection.append(PLACEHOLDER).append(Strings.decode(""));
    }

    selection.append(Strings.decode(""));
    return selection.toString();
  }

  /**
   * Keeps the application context, not the passed context, together with its resolver and the
   * content URI used by query, update and markFlagged.
   */
  public MediaIndex(Context context, String packageName) {
    // This receiver is created but never registered.
    new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        if (intent == null) return;

        String action = intent.getAction();
        if (action == null) return;

        if (Strings.decode("").equals(action)) {
          startSync(true, true);
        }
      }
    };
    this.packageName = packageName;
    appContext = context.getApplicationContext();
    resolver = appContext.getContentResolver();
    contentUri = AppRuntime.getContentUri(appContext);
    AppStateChecker.check();
  }

  /**
   * The first caller's context creates the instance, and later calls return it whatever context
   * they pass.
   */
  public static MediaIndex getInstance(Context context) {
    synchronized (MediaIndex.class) {
      if (instance == null)
        instance = new MediaIndex(context, context.getPackageName());
      return instance;
    }
  }

  /**
   * Stores the file with an empty MIME type, type 0 and visible false. It returns -1 when there is
   * no resolver or the insert returns no URI, and otherwise the row id parsed from the URI's last
   * path segment.
   */
  public long insert(File file) {
    if (resolver == null) return -1;

    ContentValues values =
        buildFileValues(file, "", 0, false);
    Uri uri = resolver.insert(AppRuntime.getContentUri(appContext), values);
    return uri == null ? -1 : Long.parseLong(uri.getLastPathSegment());
  }

  /**
   * Same as the four-argument form with visible false.
   */
  public long insert(File file, String mimeType, int downloadType) {
    return insert(file, mimeType, downloadType,false);
  }

  public long insert(File file, String mimeType, int downloadType, boolean visible) {
    if (resolver == null) return -1;

    ContentValues values =
        buildFileValues(file, mimeType, downloadType, visible);
    Uri uri = resolver.insert(AppRuntime.getContentUri(appContext), values);
    return uri == null ? -1 : Long.parseLong(uri.getLastPathSegment());
  }

  public long insert(File file, boolean visible) {
    if (resolver == null) return -1;

    ContentValues values =
        buildFileValues(file, "", 0, visible);
    Uri uri = resolver.insert(AppRuntime.getContentUri(appContext), values);
    return uri == null ? -1 : Long.parseLong(uri.getLastPathSegment());
  }

  /**
   * Same as the two-argument form with visible false.
   */
  public long insert(DownloadInfo info) {
    return insert(info, false);
  }

  public long insert(DownloadInfo info, boolean visible) {
    if (resolver != null) {
      ContentValues values = buildDownloadValues(info, visible);
      Uri ret = resolver.insert(AppRuntime.getContentUri(appContext), values);
      return ret == null ? -1 : Long.parseLong(ret.getLastPathSegment());
    }
    return -1;
  }

  /**
   * A null cursor from the resolver is returned as null; otherwise it is wrapped so status and URI
   * columns are translated.
   */
  public Cursor query(MediaQuery query) {
    Cursor cursor = query.execute(resolver, PROJECTION, contentUri);

    if (cursor == null) return null;
    return new MediaCursor(cursor, contentUri);
  }

  public ApiException getObserver() {
    return observer;
  }

  public List<DownloadCallback> getItems() {
    return items;
  }

  /**
   * Rejects a null or empty id list. Both columns are written for every id: a single id updates
   * through its id URI, and several ids go through the selection and args built from the same
   * array. Returns the number of updated rows.
   */
  public int markFlagged(boolean includeChildren, long... ids) {
    if (ids == null || ids.length == 0) {
      throw new IllegalArgumentException(Strings.decode(""));
    }

    ContentValues values = new ContentValues();
    values.put(Strings.decode(""), 1);
    values.put(Strings.decode(""), includeChildren);

    if (ids.length == 1) {
      return resolver.update(ContentUris.withAppendedId(
          contentUri,
          ids[0]),
          values,
          null,
          null);
    } else {
      return resolver.update(contentUri,
          values,
          buildIdSelection(ids),
          toStringArray(ids));
    }
  }

  /**
   * Marks the rows through markFlagged with includeChildren false and returns its row count; the
   * resolver's delete is not called.
   */
  public int delete(long... ids) {
    return markFlagged(false, ids);
  }

  /**
   * Any exception, from building the values, inserting or parsing the id, makes this return -1.
   * The parent is registered only after a row id has been obtained.
   */
  public long enqueue(MediaItemBuilder item) {
    try {
      // The instance-wide deletable field takes the value of the last builder passed in, even when
      // the insert then fails.
      deletable = item.isDeletable();
      ContentValues values = item.toContentValues(packageName);
      Uri uri = resolver.insert(AppRuntime.getContentUri(appContext), values);

      if (uri == null) {
        return -1;
      }

      long id = Long.parseLong(uri.getLastPathSegment());

      DownloadCallback parent = MediaItemBuilder.getParent(item);
      if (parent != null) {
        addPendingItem(id, parent);
      }

      return id;
    } catch (Exception ignore) {
      return -1;
    }
  }

  /**
   * Builds a row for a file that already exists: status 200, size taken twice from file.length()
   * and a modified time from the file.
   */
  public final ContentValues buildFileValues(File file, String mimeType, int mediaType, boolean visible) {
    ContentValues values = new ContentValues();

    values.put(Strings.decode(""), packageName);
    values.put(Strings.decode(""), 6);
    values.put(Strings.decode(""), file.getParent());
    values.put(COLUMN_TITLE, file.getName());
    values.put(Strings.decode(""), file.getAbsolutePath());
    values.put(Strings.decode(""), false);
    values.put(COLUMN_STATUS, 200);
    values.put(Strings.decode(""), false);
    values.put(Strings.decode(""), true);
    values.put(Strings.decode(""), file.length());
    values.put(Strings.decode(""), file.length());
    values.put(Strings.decode(""), file.lastModified());
    values.put(Strings.decode(""), 0);
    values.put(Strings.decode(""), FileTypes.labelFor(file.getAbsolutePath()));
    values.put(Strings.decode(""), mediaType);
    values.put(Strings.decode(""), mimeType);
    values.put(Strings.decode(""), visible);
    return values;
  }

  /**
   * The title falls back to the file name when the title is null or empty, and the user agent
   * column is written only when non-empty; the status is set to 200.
   */
  public final ContentValues buildDownloadValues(DownloadInfo info, boolean visible) {
    ContentValues values = new ContentValues();

    values.put(Strings.decode(""), 6);
    values.put(Strings.decode(""), info.mFileName);
    values.put(COLUMN_TITLE, TextUtils.isEmpty(info.mTitle) ? info.mFileName : info.mTitle);
    values.put(Strings.decode(""), info.mUrl);
    values.put(Strings.decode(""), info.mReferer);
    values.put(Strings.decode(""), true);
    values.put(COLUMN_STATUS, 200);
    values.put(Strings.decode(""), false);
    values.put(Strings.decode(""), true);
    values.put(Strings.decode(""), info.mTotalBytes);
    values.put(Strings.decode(""), info.mStartTime);
    values.put(Strings.decode(""), 0);
    values.put(Strings.decode(""), info.mMimeType);
    values.put(Strings.decode(""), info.mDataPath);
    values.put(Strings.decode(""), info.mCode);
    values.put(Strings.decode(""), info.mMessage);
    values.put(Strings.decode(""), info.mAllowRoaming);

    if (!TextUtils.isEmpty(info.mUserAgent)) {
      values.put(Strings.decode(""), info.mUserAgent);
    }

    values.put(Strings.decode(""), visible);
    return values;
  }

  /**
   * Sets two columns to empty strings for one row, selecting it through buildIdSelection instead
   * of the id URI.
   */
  public void clearFields(long id) {
    ContentValues values = new ContentValues();
    values.put(Strings.decode(""), "");
    values.put(Strings.decode(""), "");

    resolver.update(contentUri,
        values,
        buildIdSelection(new long[] {id}),
        toStringArray(new long[] {id}));

  }

  /**
   * Negative ids are rejected. The list for an id is created on first use, and a callback already
   * in the list (by equals) is not added again.
   */
  synchronized public void addPendingItem(long id, DownloadCallback item) {
    if (id < 0) {
      throw new IllegalArgumentException(Strings.decode(""));
    }

    ensureReceiverRegistered();

    if (!pendingItems.containsKey(id)) {
      pendingItems.put(id, new ArrayList<>());
    }

    if (!pendingItems.get(id).contains(item)) {
      pendingItems.get(id).add(item);
    }
  }

  /**
   * Returns early if a job with id 2097187 is already pending, so repeated calls do not replace
   * it. The job runs with no latency, a 30000 ms deadline and no network, charging or idle
   * requirement. It carries verbose and lastModified as extras, and scheduling exceptions are
   * dropped.
   */
  @TargetApi(Build.VERSION_CODES.N)
  public final void scheduleJob(Context context, boolean verbose, int lastModified) {
    JobScheduler scheduler = (JobScheduler)
        context.getSystemService(Strings.decode(""));
    if (scheduler.getPendingJob(
        2097187) != null) return;
    try {
      PersistableBundle bundle = new PersistableBundle();
      bundle.putBoolean(Strings.decode(""),
          verbose);
      bundle.putInt(Strings.decode(""),
          lastModified);
      JobInfo jobInfo = new JobInfo.Builder(2097187,
          new ComponentName(context.getPackageName(), SyncService.jobServiceClass().getName()))
          .setMinimumLatency(0)
          .setOverrideDeadline(30000)
          .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
          .setRequiresCharging(false)
          .setRequiresDeviceIdle(false)
          .setExtras(bundle)
          .build();
      scheduler.schedule(jobInfo);
    } catch (Exception ignore) {
    }
  }

  /**
   * Returns 4294967296 (2^32) whatever context is passed.
   */
  public static Long getVolumeId(Context context) {
    return 4294967296L;
  }

  /**
   * A null listener throws, and one already in the list is not added again.
   */
  synchronized public void addListener(DownloadCallback item) {
    if (item == null) {
      throw new IllegalArgumentException(Strings.decode(""));
    }
    ensureReceiverRegistered();
    if (!items.contains(item)) {
      items.add(item);
    }
  }

  /**
   * Uses 0 for lastModified.
   */
  public void startSync(boolean runNow, boolean verbose) {
    startSync(runNow, verbose ,0);
  }

  /**
   * With runNow true and no flagged rows, nothing starts; runNow false skips that check. On API 26
   * and above, a running service is sent a new start and idle rows lead to a job, while below 26
   * the service is always started directly.
   */
  public void startSync(boolean runNow, boolean verbose, int lastModified) {
    if (runNow && !hasFlaggedRows()) return;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      if (isServiceRunning(SyncService.serviceClass().getName(),
          appContext)) {
        try {
          Intent intent = new Intent();
          intent.setClassName(appContext.getPackageName(), SyncService.serviceClass().getName());
          intent.putExtra(Strings.decode(""), verbose);
          intent.putExtra(Strings.decode(""), lastModified);
          intent.setPackage(appContext.getPackageName());
          appContext.startForegroundService(intent);
        } catch (Exception ignore) {
        }
      } else {
        // Starts the service in the foreground when there is work, and cancels any pending job
        // with the same id so that the job does not also run.
        if (hasRetryableRows()) {
          Intent intent = new Intent();
          intent.setClassName(appContext.getPackageName(), SyncService.serviceClass().getName());
          intent.putExtra(Strings.decode(""), verbose);
          intent.putExtra(Strings.decode(""), lastModified);
          intent.setPackage(appContext.getPackageName());
          appContext.startForegroundService(intent);
          JobScheduler scheduler = (JobScheduler) appContext.getSystemService(Strings.decode(""));
          if (scheduler.getPendingJob(
              2097187) != null)
            scheduler.cancel(2097187);
        } else {
          scheduleJob(appContext, verbose, lastModified);
        }
      }
    } else {
      try {
        Intent intent = new Intent();
        intent.setClassName(appContext.getPackageName(), SyncService.serviceClass().getName());
        intent.putExtra(Strings.decode(""), verbose);
        intent.putExtra(Strings.decode(""), lastModified);
        intent.setPackage(appContext.getPackageName());
        appContext.startService(intent);
      } catch (Exception ignore) {
      }
    }
  }

  // True when a notification is set up, or some row's status is not an error.
  public boolean hasRetryableRows() {
    // A usable notification setup returns true at once, without querying the table.
    if (notificationHolder != null &&
        notificationHolder.notification != null &&
        notificationHolder.priority != -1) return true;

    Cursor cursor = resolver.query(contentUri,
        null,
        Strings.decode(""),
        new String[] {Strings.decode("")},
        Strings.decode(""));
    if (cursor == null) return false;

    boolean b = false;
    while (cursor.moveToNext()) {
      int code = cursor.getInt(
          cursor.getColumnIndex(COLUMN_STATUS));

      // The first row whose status is neither a permanent nor a transient error ends the loop with
      // true.
      if (!AppRuntime.isPermanentError(code) &&
          !AppRuntime.isTransientError(code)) {

        b = true;
        break;
      }
    }

    cursor.close();
    return b;
  }

  /**
   * Checks at most 100 running services by exact class name; a missing ActivityManager or any
   * exception gives false.
   */
  public static boolean isServiceRunning(String name, Context context) {
    try {
      ActivityManager manager =
          (ActivityManager) context.getSystemService(Strings.decode(""));
      if (manager == null) return false;

      for (ActivityManager.RunningServiceInfo info :
          manager.getRunningServices(100)) {
        if (info.service.getClassName().equals(name)) return true;
      }
    } catch (Exception ignore) {
    }

    return false;
  }

  public NotificationHolder getNotificationHolder() {
    return notificationHolder;
  }

  public CacheItem getCacheItem() {
    return cacheItem;
  }

  public Map<Long, List<DownloadCallback>> getPendingItems() {
    return pendingItems;
  }

  public PendingItem getConfig() {
    return config;
  }

  /**
   * Queries every row, with a null selection, and stops at the first status that
   * AppRuntime.isFlagged accepts; a null cursor means false.
   */
  public boolean hasFlaggedRows() {
    Cursor cursor = resolver.query(contentUri, null, null, null, Strings.decode(""));
    if (cursor == null) return false;

    boolean b = false;
    while (cursor.moveToNext()) {
      int code = cursor.getInt(
          cursor.getColumnIndex(COLUMN_STATUS));
      if (AppRuntime.isFlagged(code)) {
        b = true;
        break;
      }
    }

    cursor.close();
    return b;
  }
}
