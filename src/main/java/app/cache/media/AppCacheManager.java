package app.cache.media;

import app.download.DownloadCallback;

/**
 * A listener of the download index ({@code MediaIndex.addListener}) that a cache of downloaded files
 * implements.
 */
public abstract class AppCacheManager implements DownloadCallback {
}
