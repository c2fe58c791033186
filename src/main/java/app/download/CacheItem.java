package app.download;

/**
 * A cached entry the download index may hold; nothing in the download manager sets one.
 */
public class CacheItem {
}
