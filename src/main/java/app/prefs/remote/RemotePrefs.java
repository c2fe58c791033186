/*
 * Static client helpers for a preferences store reached over a binder, plus the provider that
 * builds that store inside this process. init registers resolver with ServiceManager, so lookups
 * that ServiceManager answers through this class depend on it having run first. Reads ask the
 * service once and fall back to LocalPrefs on failure. Writes go only to the service and report
 * success as a boolean. getManager lazily creates the single RemotePrefsService kept in instance.
 */
package app.prefs.remote;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.bridge.Strings;
import app.ipc.servicebinder.ServiceManager;

/**
 * @description 共享存储, 使用单例模式包装, 提供访问远程存储服务的客户端实现 
 */
public final class RemotePrefs {

	/**
	 * Set once by getManager and null until the first request for the manager.
	 */
	public static RemotePrefsService instance;

	/**
	 * 为 {@link ServiceManager}提供引导服务
	 */
	public static void init(Context context) {
		// The context argument is not used; only the provider is registered.
		ServiceManager.addProvider(resolver);
	}

	/**
	 * 用于 {@link ServiceManager}工作时请求提供服务
	 */
	public final static ServiceManager.BinderProvider resolver = (context, service) -> {
		// Only the name produced by Strings.decode for this store is answered with the manager;
		// any other name gets null.
		if (Strings.decode("").equals(service)) {
			return obtainManager(context);
		}
		return null;
	};

	/**
	 * 获取远程存储的服务接口
	 */
	public static IStore fetchService(Context context) {
		// The lambda converts the raw binder from ServiceManager into an IStore proxy; the result
		// can be null, and every caller checks for that.
		return (IStore) ServiceManager.getInterface(context, Strings.decode(""), (binder) -> {
			return IStore.Stub.asInterface(binder);
		});
	}

	/**
	 * 获取远程存储的服务接口, 首次获取失败时再尝试一次
	 */
	public static IStore getService(Context context) {
		IStore result = fetchService(context);
		// Exactly one retry; a second null is handed back to the caller as is.
		if (result == null) {
			result = fetchService(context);
		}
		return result;
	}

	/**
	 * 获取存储单元的 String 值
	 */
	public static String getString(Context context, String file, String key, String def) {
		try {
			IStore store = fetchService(context);
			if (store != null) {
				return store.getString(file, key, def);
			}
		} catch (RemoteException | SecurityException e) {
		}
		// Reached when no service was found or the call threw; the same file name is read locally,
		// so def comes back if the key was never written in this process's copy.
		return LocalPrefs.getPreferences(context, file).getString(key, def);
	}

	/**
	 * 获取存储单元的 int 值
	 */
	public static int getInt(Context context, String file, String key, int def) {
		try {
			IStore store = fetchService(context);
			if (store != null) {
				return store.getInt(file, key, def);
			}
		} catch (RemoteException | SecurityException e) {
		}
		return LocalPrefs.getPreferences(context, file).getInt(key, def);
	}

	/**
	 * 获取存储单元的 long 值
	 */
	public static long getLong(Context context, String file, String key, long def) {
		try {
			IStore store = fetchService(context);
			if (store != null) {
				return store.getLong(file, key, def);
			}
		} catch (RemoteException | SecurityException e) {
		}
		return LocalPrefs.getPreferences(context, file).getLong(key, def);
	}

	/**
	 * 获取存储单元的 boolean 值
	 */
	public static boolean getBoolean(Context context, String file, String key, boolean def) {
		try {
			IStore store = fetchService(context);
			if (store != null) {
				return store.getBoolean(file, key, def);
			}
		} catch (RemoteException | SecurityException e) {
		}
		return LocalPrefs.getPreferences(context, file).getBoolean(key, def);
	}

	/**
	 * 获取存储单元的列表值
	 */
	public static List<String> getStringSet(Context context, String file, String key) {
		try {
			IStore store = fetchService(context);
			if (store != null) {
				return store.getStringList(file, key);
			}
		} catch (RemoteException | SecurityException e) {
		}
		// Same fallback as the other getters, but it converts the stored Set into a List.
		SharedPreferences prefs = LocalPrefs.getPreferences(context, file);
		Set<String> sets = prefs.getStringSet(key, null);
		List<String> result = null;
		// A missing or empty set yields null rather than an empty list, so callers must
		// null-check.
		if (sets != null && (!sets.isEmpty())) {
			result = new ArrayList<>();
			result.addAll(sets);
		}
		return result;
	}

	/**
	 * 获取存储单元的所有值
	 */
	public static Map<String, ?> getAll(Context context, String file) {
		// Once RemotePrefsService reports it is initialized, the file is read straight from this
		// context, bypassing the binder.
		if (RemotePrefsService.initialized) {
			return context.getSharedPreferences(file, Context.MODE_PRIVATE).getAll();
		}
		IStore store = fetchService(context);
		if (store != null) {
			CursorWindow window = null;
			try {
				// The service returns the whole file as one marshalled Bundle stored as a blob in
				// row 0, column 0.
				window = store.getAll(file);
				if (window != null) {
					byte[] bytes = window.getBlob(0, 0);
					if (bytes != null) {
						Parcel unmarshall = Parcel.obtain();
						unmarshall.unmarshall(bytes, 0, bytes.length);
						// unmarshall leaves the position at the end of the data, so it is reset to
						// 0 before the Bundle is read back.
						unmarshall.setDataPosition(0);
						Bundle bundle = Bundle.CREATOR.createFromParcel(unmarshall);
						// Recycled only after createFromParcel has copied the data out.
						unmarshall.recycle();

						// Values keep whatever types the Bundle held, such as Integer or
						// ArrayList.
						Map<String, Object> map = new HashMap<>();
						Set<String> keys = bundle.keySet();
						if (keys != null) {
							for (String key : keys) {
								map.put(key, bundle.get(key));
							}
							return map;
						}
					}
				}
			} catch (RemoteException e) {
			} finally {
				// Runs on every path, including the early return of map, so the window is always
				// released once obtained.
				if (window != null) {
					window.close();
				}
			}
		}
		// Null covers a missing service, window, blob or key set, and a failed call.
		return null;
	}

	/**
	 * 存储 int 类型单元值
	 */
	@Deprecated
	public static void setInt(Context context, String file, String key, int value) {
		// Deprecated setters delegate to the commit methods and discard their success flag.
		commitInt(context, file, key, value);
	}

	/**
	 * 存储 long 类型单元值
	 */
	@Deprecated
	public static void setLong(Context context, String file, String key, long value) {
		commitLong(context, file, key, value);
	}

	/**
	 * 存储 boolean 类型单元值
	 */
	@Deprecated
	public static void setBoolean(Context context, String file, String key, boolean value) {
		commitBoolean(context, file, key, value);
	}

	/**
	 * 存储列表类型单元值
	 */
	@Deprecated
	public static void setStringSet(Context context, String file, String key, List<String> value) {
		commitStringSet(context, file, key, value);
	}

	/**
	 * 存储 int 类型单元值
	 */
	public static boolean commitInt(Context context, String file, String key, int value) {
		try {
			// Writes use getService, which retries once, and never fall back to local storage.
			IStore store = getService(context);
			if (store != null) {
				store.putInt(file, key, value);
			} else {
				// False means nothing was written: either no service was found or the binder call
				// threw RemoteException.
				return false;
			}
		} catch (RemoteException e) {
			return false;
		}
		// True only says the remote call returned without an exception.
		return true;
	}

	/**
	 * 存储 String 类型单元值
	 */
	public static boolean commitString(Context context, String file, String key, String value) {
		try {
			IStore store = getService(context);
			if (store != null) {
				store.putString(file, key, value);
			} else {
				return false;
			}
		} catch (RemoteException e) {
			return false;
		}
		return true;
	}

	/**
	 * 存储 boolean 类型单元值
	 */
	public static boolean commitBoolean(Context context, String file, String key, boolean value) {
		IStore store = null;
		try {
			store = getService(context);
			if (store != null) {
				store.putBoolean(file, key, value);
			} else {
				return false;
			}
		} catch (RemoteException e) {
			return false;
		}
		return true;
	}

	/**
	 * 存储 long 类型单元值
	 */
	public static boolean commitLong(Context context, String file, String key, long value) {
		// Same pattern as commitInt; the early null initialisation has no effect on the result.
		IStore store = null;
		try {
			store = getService(context);
			if (store != null) {
				store.putLong(file, key, value);
			} else {
				return false;
			}
		} catch (RemoteException e) {
			return false;
		}
		return true;
	}

	/**
	 * 存储 列表类型单元值
	 */
	public static boolean commitStringSet(Context context, String file, String key, List<String> values) {
		try {
			IStore store = getService(context);
			if (store != null) {
				store.putStringList(file, key, values);
			} else {
				return false;
			}
		} catch (RemoteException e) {
			return false;
		}
		return true;
	}

	/**
	 * 存储 Bundle 类型单元值
	 */
	public static void putBundle(Context context, String file, Bundle bundle) {
		// Unlike the commit methods, this uses fetchService without a retry, and failure is silent
		// with no result returned.
		try {
			IStore store = fetchService(context);
			if (store != null) {
				store.putBundle(file, bundle);
			}
		} catch (RemoteException e) {
		}
	}

	/**
	 * 删除指定的存储单元
	 */
	public static void clear(Context context, String file) {
		// Asks the service to clear the whole file; nothing is cleared locally if the service is
		// missing or throws.
		try {
			IStore store = fetchService(context);
			if (store != null) {
				store.clear(file);
			}
		} catch (RemoteException e) {
		}
	}

	/**
	 * 删除存储单元中指定的键
	 */
	public static void remove(Context context, String file, String key) {
		// Removes one key through the service only; failures are ignored in the same way as in
		// clear.
		try {
			IStore store = fetchService(context);
			if (store != null) {
				store.remove(file, key);
			}
		} catch (RemoteException e) {
		}
	}

	public static RemotePrefsService obtainManager(Context context) {
		// Alias kept for resolver, which calls this name.
		return getManager(context);
	}

	public final static RemotePrefsService getManager(Context context) {
		// Double-checked locking ensures concurrent first callers build only one
		// RemotePrefsService.
		if (instance == null) {
			synchronized (RemotePrefs.class) {
				if (instance == null) {
					// The application context is stored so that the singleton does not keep the
					// caller's shorter-lived context.
					Context applicationContext = context.getApplicationContext();
					if (applicationContext == null) {
						applicationContext = context;
					}
					instance = new RemotePrefsService(applicationContext);
				}
			}
		}
		return instance;
	}
}
