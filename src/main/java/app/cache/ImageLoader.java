/*
 * Loads images by URL into callbacks or ImageViews, keeping a file copy under the app's external
 * files directory and a small in-memory LRU of bitmaps. Every public load variant goes into
 * submitLoad, which moves the work off the main thread to loadBitmap. That method serves a memory
 * hit, or else decodes an existing non-empty file or has FileDownloader fetch it, with
 * BitmapLoadTask as the listener that decodes and delivers the result. The memory cache is filled
 * only through the wrapped callback, so loads without a callback never add to it.
 */
package app.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.collection.LruCache;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

import app.android.util.NibbleSwap;
import app.android.util.TextDecoder;
import app.cache.store.FileDownloader;
import app.cache.store.FileDownloader.DownloadListener;
import app.switches.CrashStatus;
import bolts.Task;
import core.sdk.ImageLoader.Callback2;

/**
 * 图片加载, 缓存到外部存储
 *
 */
@SuppressLint("LongLogTag")
public class ImageLoader extends core.sdk.ImageLoader {

	/**
	 * Static, so its limit is shared by all loader instances in the process.
	 */
	public static BitmapCache bitmapCache = new BitmapCache();

	public static class BitmapCache extends LruCache<String, Bitmap> {

		public BitmapCache() {
			// LruCache's default sizeOf counts each entry as 1, so 20 means twenty bitmaps
			// whatever their pixel size.
			super(20);// 缓存数量
		}

		@Override
		public void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
			super.entryRemoved(evicted, key, oldValue, newValue);
		}
	}

	/**
	 * Download listener that decodes the file and delivers the bitmap. The weak references let a
	 * discarded view or callback be collected during a load, after which delivery to it is
	 * skipped.
	 */
	public static class BitmapLoadTask implements DownloadListener {

		public final WeakReference<Callback2> callbackRef;
		public final WeakReference<ImageView> viewRef;

		public int width;
		public int height;
		// 辅助切换到主线程用
		public Handler handler;

		public BitmapLoadTask(Callback2 callback, ImageView view) {
			this.callbackRef = new WeakReference<Callback2>(callback);
			this.viewRef = new WeakReference<ImageView>(view);
			// Bound to the main looper so the view update in onDownloaded can be posted from a
			// background thread.
			this.handler = new Handler(Looper.getMainLooper());
		}

		public BitmapLoadTask(Callback2 callback, ImageView view, int width, int height) {
			this(callback, view);
			this.width = width;
			this.height = height;
		}

		@Override
		public int getPriority() {
			return 0;
		}

		@Override
		public boolean shouldHandle(String url, File file) {
			return true;
		}

		@Override
		public void onDownloaded(String url, File file) {
			final Callback2 callback = this.callbackRef.get();
			final ImageView view = this.viewRef.get();

			// The larger of the two requested sizes is the downsampling target, so 300x200 gives
			// 300.
			final Bitmap bitmap = decodeBitmap(file, width > height ? width : height);

			// A null bitmap means the file couldn't be decoded, and the view is left untouched.
			if (bitmap == null) {
				if (callback != null) {
					callback.onError("decode " + file.getAbsolutePath());
				}
				return;
			}

			// The callback runs on whichever thread calls onDownloaded; only the view update is
			// posted to the main thread.
			if (callback != null) {
				callback.onSuccess(bitmap);
			}
			if (view == null) {
				return;
			}
			this.handler.post(new Runnable() {
				@Override
				public void run() {
					view.setImageBitmap(bitmap);
				}
			});
		}

		public final Bitmap decodeBitmap(File file, int showWidth) {
			Bitmap bitmap = null;

			int width = this.width, height = this.height;
			// WRAP_CONTENT and MATCH_PARENT are negative layout constants, not pixel sizes, so
			// either one on either side turns off downsampling.
			if (width == ViewGroup.LayoutParams.WRAP_CONTENT || width == ViewGroup.LayoutParams.MATCH_PARENT
					|| height == ViewGroup.LayoutParams.WRAP_CONTENT || height == ViewGroup.LayoutParams.MATCH_PARENT) {
				width = -1;
				height = -1;
			}

			// 存在尺寸有效值
			if (width > -1 && height > -1) {
				// With inJustDecodeBounds set, this first decode returns no bitmap but fills
				// outWidth and outHeight for calculateInSampleSize.
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;// 获取原始图片宽高并存入options
				BitmapFactory.decodeFile(file.getAbsolutePath(), options);

				// 计算BitmapFactory参数, 降采样压缩防止OOM
				bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), calculateInSampleSize(options, showWidth));
			} else {
				// Without a size, the image is decoded at full resolution; the load variants that
				// pass -1 sizes end up here.
				bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			}
			return bitmap;
		}

		/**
		 * Picks the largest power of two whose halvings keep both sides at or above showWidth. For
		 * a 1000x800 image and showWidth 200, it halves to 500x400 (sample 2), then to 250x200
		 * (sample 4), then 125 falls below 200, so 4 is returned. A showWidth of 0 or less skips
		 * the loop and gives 1.
		 */
		public static BitmapFactory.Options calculateInSampleSize(BitmapFactory.Options options, int showWidth) {
			int outWidth = options.outWidth;
			int outHeight = options.outHeight;
			int inSampleSize = 1;

			while (showWidth > 0) {
				// 每次宽高缩小一倍, 计算采样率, 级数逐步递增1,2,4,8,...
				outWidth = outWidth / 2;
				if (outWidth < showWidth) {
					break;
				}
				outHeight = outHeight / 2;
				if (outHeight < showWidth) {
					break;
				}
				inSampleSize = inSampleSize << 1;
			}

			// Fresh options, so the inJustDecodeBounds flag from the bounds pass is not carried
			// into the real decode.
			BitmapFactory.Options tempOptions = new BitmapFactory.Options();
			tempOptions.inSampleSize = inSampleSize;
			return tempOptions;
		}

	}

	@Override
	public void load(Context context, String url) {
		submitLoad(context, url, null, null, -1, -1);
	}

	@Override
	public void load(Context context, String url, Callback2 callback) {
		submitLoad(context, url, callback, null, -1, -1);
	}

	@Override
	public void loadTo(Context context, String url, ImageView view) {
		// Before layout a view reports 0x0, which counts as a valid size; the resulting showWidth
		// of 0 leaves the sample size at 1.
		int width = view != null ? view.getWidth() : -1;
		int height = view != null ? view.getHeight() : -1;
		submitLoad(context, url, null, view, width, height);
	}

	@Override
	public void load(Context context, String url, Callback2 callback, int width, int height) {
		submitLoad(context, url, callback, null, width, height);
	}

	@Override
	public void loadTo(Context context, String url, ImageView view, int width, int height) {
		submitLoad(context, url, null, view, width, height);
	}

	@Override
	public void load(Context context, String url, int width, int height) {
		submitLoad(context, url, null, null, width, height);
	}

	public final void submitLoad(final Context context, final String url, final Callback2 callback, final ImageView view,
			final int width, final int height) {
		// The load runs on Task.BACKGROUND_EXECUTOR; the main-thread posts in
		// loadBitmap and onDownloaded are needed for that reason.
		Task.call(new Callable<Object>() {
			@Override
			public Object call() {
				loadBitmap(context, url, callback, view, width, height);
				return null;
			}
		}, Task.BACKGROUND_EXECUTOR);
	}

	public static File getCacheFile(Context context, String url) {
		File dir = context.getExternalFilesDir("nox");
		// getExternalFilesDir returns null when shared storage is unavailable, and then no file
		// cache is used. The result of mkdir is ignored.
		if (dir == null) {
			return null;
		}
		if (!dir.exists()) {
			dir.mkdir();
		}
		return new File(dir, TextDecoder.decode(url));
	}

	@Override
	public void clear(Context context) {
		// Deletes two directories under the external files directory, this one and then the image
		// cache directory. IOExceptions from the deletion are ignored.
		File tempFile = context.getExternalFilesDir(
				NibbleSwap.swapNibbles(new byte[] { (byte) 0x16, (byte) 0xE6, (byte) 0xE6, (byte) 0x16 }));
		if (tempFile != null && tempFile.exists()) {
			try {
				CrashStatus.deleteRecursively(tempFile);
			} catch (IOException e) {
			}
		}
		File file = context.getExternalFilesDir("nox");
		if (file == null) {
			return;
		}
		if (file.exists()) {
			try {
				CrashStatus.deleteRecursively(file);
			} catch (IOException e) {
			}
		}
	}

	public final void loadBitmap(Context context, final String url, Callback2 callback, final ImageView view,
			int width, int height) {
		// A memory hit is used only when a view is given. A callback-only load falls through to
		// the file path even when the bitmap is cached.
		final Bitmap cache = getBitmapCache().get(url);
		if (cache != null && view != null) {
			new Handler(context.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					view.setImageBitmap(cache);
				}
			});
			return;
		}
		final Callback2 _callback = callback;
		if (callback != null) {
			// Wraps the caller's callback so a successful decode is also stored in the memory
			// cache under its URL.
			callback = new Callback2() {
				@Override
				public void onSuccess(Bitmap bitmap) {
					getBitmapCache().put(url, bitmap);
					_callback.onSuccess(bitmap);
				}

				@Override
				public void onError(String error) {
					_callback.onError(error);
				}
			};
		}

		// 取外部存储下nox目录中的缓存文件，无效则返回
		File file = getCacheFile(context, url);
		// Without external storage the load ends here, and neither the callback nor the view is
		// told.
		if (file == null) {
			return;
		}

		BitmapLoadTask task = new BitmapLoadTask(callback, view, width, height);
		// 存在本地图
		if (file.exists() && file.length() > 0) {
			task.onDownloaded(url, file);
		} else {
			// The task serves as the download listener, so the same decode path runs once the file
			// arrives.
			FileDownloader.download(context, url, file, task);
		}
	}

	public static BitmapCache getBitmapCache() {
		return bitmapCache;
	}

}
