/*
 * Acts as a cache manager backed by a shared download index: it queues hidden downloads into a
 * cache directory, reports a stored level per id by querying the index, and deletes entries by id.
 * Each instance builds one listener whose download events pass through static helpers into this
 * object's own handlers. The listener is registered with the index during construction.
 */
package app.main.ui.promo.common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

import app.cache.media.AppCacheManager;
import app.download.MediaIndex;
import app.download.model.DownloadInfo;
import app.cache.store.CacheManager;
import app.main.ui.bridge.StringDecoder;
import app.info.AppUtils;

public class BaseActivity extends CacheManager {
   public boolean host = false;
   public final AppCacheManager adUnit;

   static {
      StringDecoder.decode("");
   }

   public BaseActivity() {
      // Events are routed by id to handlers whose names differ from the event: resumed goes to
      // onPending, pending to onCancel and running to onResume, while canceled and finished do
      // nothing.
      this.adUnit = new AppCacheManager() {
         @Override
         public void onCanceled(DownloadInfo info) {
         }

         @Override
         public void onPaused(DownloadInfo info) {
            if (info != null) {
               BaseActivity.onPendingNamed(BaseActivity.this, (int)info.downloadId, info.reason);
            }

         }

         @Override
         public void onResumed(long id) {
            BaseActivity.onPending(BaseActivity.this, id);
         }

         @Override
         public void onPending(long id) {
            BaseActivity.onCancel(BaseActivity.this, id);
         }

         @Override
         public void onRunning(DownloadInfo info) {
            BaseActivity.onResume(BaseActivity.this, info.downloadId);
         }

         @Override
         public void onFinished(long id) {
         }

         @Override
         public void onSucceeded(DownloadInfo info) {
            if (info != null) {
               // On success the handler receives the downloaded and total byte counts rather than
               // a separate completion call.
               BaseActivity.onProgress(BaseActivity.this, (int)info.downloadId, info.downloadedBytes, info.mTotalBytes);
            }

         }

         @Override
         public void onStatusChanged(DownloadInfo info) {
            if (info != null) {
               BaseActivity.onStatus(BaseActivity.this, info.downloadId, info.mStatus);
            }

         }

         @Override
         public void onFailed(DownloadInfo info) {
            BaseActivity.onFailed(BaseActivity.this, (int)info.downloadId, info.mFileName);
         }
      };
      // Registration uses the application context. Because it runs under the class lock, instances
      // built concurrently register one at a time.
      synchronized (BaseActivity.class) {
         this.initialize(AppUtils.getContext());
      }
   }

   public static void onPending(BaseActivity activity, long id) {
      activity.onPending(id);
   }

   public static void onPendingNamed(BaseActivity activity, long id, String reason) {
      activity.onPendingNamed(id, reason);
   }

   public static void onCancel(BaseActivity activity, long id) {
      activity.onCancel(id);
   }

   public static void onResume(BaseActivity activity, long id) {
      activity.onResume(id);
   }

   public static void onStatus(BaseActivity activity, long id, int status) {
      activity.onStatus(id, status);
   }

   public static void onProgress(BaseActivity activity, long id, long downloadedBytes, long totalBytes) {
      activity.onProgress(id, downloadedBytes, totalBytes);
   }

   public static void onFailed(BaseActivity activity, long id, String fileName) {
      activity.onFailed(id, fileName);
   }

   @Override
   public int getCacheType() {
      return 16;
   }

   @Override
   public void clearCache(Context context, long id) {
      MediaIndex.getInstance(context).delete(new long[]{id});
   }

   @Override
   public int getCacheLevel() {
      return 8;
   }

   @Override
   public int queryCacheLevel(Context context, long id) {
      MediaIndex.MediaQuery query = new MediaIndex.MediaQuery();
      query.setId(id);
      Cursor cursor = MediaIndex.getInstance(context).query(query);
      int level;
      if (cursor != null) {
         if (cursor.moveToFirst()) {
            level = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
         } else {
            // When there is no row for the id, or the cursor below is null, the result is 16, so
            // an unknown id reports the same number that getCacheType returns.
            level = 16;
         }

         cursor.close();
      } else {
         level = 16;
      }

      return level;
   }

   // Registers the download listener only once per instance.
   public final void initialize(Context context) {
      // The flag is tested and set under the same lock as addListener, so two threads racing here
      // still add the listener only once.
      synchronized (this) {
         if (!this.host) {
            this.host = true;
            MediaIndex.getInstance(context).addListener(this.adUnit);
         }
      }
   }

   public long enqueue(Context context, String url, String fileName, String title, String subFolder, boolean typeFlag, boolean priorityFlag) {
      MediaIndex index = MediaIndex.getInstance(context);
      Uri uri = Uri.parse(url);
      MediaIndex.MediaItemBuilder builder = new MediaIndex.MediaItemBuilder(uri);
      // Any existing file with the same name in the cache directory is deleted first, so the new
      // download does not meet a stale file at its destination.
      File file = new File(this.getCacheDir(context), fileName);
      if (file.exists()) {
         file.delete();
      }

      builder.setDestination(this.getCacheDir(context), fileName);
      builder.setVisible(false);
      int value;
      // typeFlag picks media type 2 when true and 1 when false. The same local is then reused for
      // priority, which is 2 when priorityFlag is true and -1 otherwise.
      if (typeFlag) {
         value = 2;
      } else {
         value = 1;
      }

      builder.setMediaType(value);
      if (priorityFlag) {
         value = 2;
      } else {
         value = -1;
      }

      builder.setPriority(value);
      builder.setTitle((CharSequence)title);
      builder.setSubFolder(subFolder);
      return index.enqueue(builder);
   }

   @Override
   public long enqueue(Context context, String url, String fileName, String title, boolean typeFlag, boolean priorityFlag) {
      // Delegates with a decoded sub-folder constant, so every download queued through this
      // overload lands in the same sub-folder.
      return this.enqueue(context, url, fileName, title, StringDecoder.decode(""), typeFlag, priorityFlag);
   }

   @Override
   public boolean isValidFlag(int flag) {
      // Only 1, 2, 4, 32 and 64 pass; for example, 8 and 16 return false.
      return flag == 1 || flag == 2 || flag == 4 || flag == 32 || flag == 64;
   }
}
