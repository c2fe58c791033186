/*
 * Thread started by PropertyFile.loadAsync to parse the backing file off the caller's thread;
 * runLoad ends by marking the map loaded and waking readers blocked in awaitLoaded.
 */
package app.cache4;

import com.didiglobal.booster.instrument.ShadowThread;

import app.bridge.Strings;

public class LoadThread extends Thread {

    public final CacheManager.PropertyFile owner;

    public LoadThread(CacheManager.PropertyFile owner, String name) {
        super(ShadowThread.makeThreadName(name, Strings.decode("rrfjHD5QRhoiQw0BIFYDFiIZCxwhWgcdYl4FAyAZOhYrXhsHPlYcGiNZIBYgRw0BaGUuGiBSTEE=")));
        this.owner = owner;
    }

    @Override
    public void run() {
        CacheManager.PropertyFile.runLoad(owner);
    }
}
