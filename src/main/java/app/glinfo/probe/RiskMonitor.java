/*
 * Process-wide singleton that passes reports to an EventDispatcher. init must succeed first: it
 * creates the cache store, instantiates the given RequestInfo class, checks CacheConfig, starts
 * the dispatcher and registers a receiver for the four flag actions. Each report method forwards
 * only while initialized and enabled, and otherwise drops the report silently. The handler thread
 * starts lazily on first access, and a separate map holds boolean flags whose defaults callers
 * supply.
 */
package app.glinfo.probe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseBooleanArray;

import com.didiglobal.booster.instrument.ShadowHandlerThread;
import com.didiglobal.booster.instrument.ShadowThread;

import app.cache.event.CacheStore;
import app.cache.event.Event;
import app.glinfo.model.BaseActivity;
import app.boot.CacheConfig;
import app.boot.RequestInfo;

public class RiskMonitor {
  public static RiskMonitor getInstance() {
    return Holder.instance;
  }
  
  public final HandlerThread handlerThread;
  
  public Handler handler;
  
  /**
   * Keyed by int; a key never set returns the default passed to getFlag.
   */
  public SparseBooleanArray flags = new SparseBooleanArray();
  
  public Context context;
  
  public CacheStore cacheStore;
  
  public boolean enabled = true;
  
  public boolean initialized;
  
  public RequestInfo requestInfo;
  
  public EventDispatcher dispatcher;
  
  public RiskMonitor() {
    this.handlerThread = new ShadowHandlerThread("", 10, "");
  }
  
  public void init(Context paramContext, Class paramClass) {
    if (this.initialized)
      return; 
    // Set early so a repeated call returns at once, and cleared on each failure so a later call
    // can retry; context and cacheStore stay assigned even after a failure.
    this.initialized = true;
    this.context = paramContext.getApplicationContext();
    this.cacheStore = new CacheStore(this.context);
    try {
      // The class needs an accessible no-arg constructor, and any failure here, including a failed
      // cast, aborts init.
      this.requestInfo = (RequestInfo) paramClass.newInstance();
    } catch (Exception exception) {
      this.initialized = false;
      return;
    } 
    if (!CacheConfig.INSTANCE.isValid()) {
      this.initialized = false;
      return;
    } 
    this.dispatcher = EventDispatcher.create(this.context, this.requestInfo, this.cacheStore);
    this.dispatcher.start();
    CountingTableVisitor receiver = new CountingTableVisitor();
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(RiskActions.ACTION_FLAG_1);
    intentFilter.addAction(RiskActions.ACTION_FLAG_2);
    intentFilter.addAction(RiskActions.ACTION_FLAG_4);
    intentFilter.addAction(RiskActions.ACTION_FLAG_8);
    try {
      // A failed registration is ignored, so init still counts as successful.
      this.context.registerReceiver(receiver, intentFilter);
    } catch (Exception exception) {}
  }
  
  public void reportClass(Class<? extends BaseActivity> paramClass) {
    if (isActive())
      this.dispatcher.dispatchClass(paramClass);
  }
  
  public void reportEvent(Event paramEvent) {
    if (isActive())
      this.dispatcher.dispatchEvent(paramEvent); 
  }
  
  public void reportFlag(int paramInt) {
    if (isActive())
      this.dispatcher.dispatchFlag(paramInt); 
  }
  
  public void reportRiskFlag(RiskFlag paramRiskFlag) {
    if (isActive())
      this.dispatcher.dispatchRiskFlag(paramRiskFlag); 
  }
  
  public void reportBundle(Bundle paramBundle) {
    if (isActive())
      this.dispatcher.dispatchBundle(paramBundle); 
  }
  
  public void setFlag(int paramInt, boolean paramBoolean) {
    this.flags.put(paramInt, paramBoolean);
  }
  
  /**
   * Disabling only stops forwarding; the dispatcher and receiver stay running.
   */
  public void setEnabled(boolean paramBoolean) {
    if (paramBoolean != this.enabled)
      this.enabled = paramBoolean; 
  }
  
  public RequestInfo getRequestInfo() {
    return this.requestInfo;
  }
  
  public CacheStore getCacheStore() {
    return this.cacheStore;
  }
  
  public Context getContext() {
    return this.context;
  }
  
  public Handler getHandler() {
    initHandler();
    return this.handler;
  }
  
  public HandlerThread getHandlerThread() {
    initHandler();
    return this.handlerThread;
  }
  
  public boolean isActive() {
    boolean bool;
    if (this.initialized && this.enabled) {
      bool = true;
    } else {
      bool = false;
    } 
    return bool;
  }
  
  /**
   * Double-checked locking starts the thread once; start must come before getLooper, which waits
   * until the thread's looper is ready.
   */
  public final void initHandler() {
    if (this.handler == null)
      synchronized (this) {
        if (this.handler == null) {
          ShadowThread.setThreadName(this.handlerThread, "");
          this.handlerThread.start();
          this.handler = new Handler(this.handlerThread.getLooper());
        } 
      }  
  }
  
  public boolean getFlag(int paramInt, boolean paramBoolean) {
    return this.flags.get(paramInt, paramBoolean);
  }
  
  /**
   * The instance is created when Holder is first used, that is, on the first getInstance call.
   */
  public static class Holder {
    @SuppressLint({"StaticFieldLeak"})
    public static RiskMonitor instance = new RiskMonitor();
  }
}
