package app.broadcast.base;

import app.cache.store.CacheEntry;

/**
 * One promoted package as the server's list delivers it (see {@link BroadcastUtil}); the install
 * side keeps it as a {@code CacheEntry}, whose fields it has.
 */
public class ResultWrapper extends CacheEntry {
}
