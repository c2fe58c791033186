package app.broadcast.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import app.net.Result;
import app.network.params.DomainConfig;
import bolts.Task;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The promoted packages: loads their list from the app's server, keeps the last one, and tells the
 * app by broadcast when a list has arrived ({@link #PACKAGE_KEY_A}) or a package was updated
 * ({@link #PACKAGE_KEY_B}).
 */
public final class BroadcastUtil {
    public static final String PACKAGE_KEY_A = "app.broadcast.base.PACKAGES_LOADED";
    public static final String PACKAGE_KEY_B = "app.broadcast.base.PACKAGE_UPDATED";
    public static final String EXTRA_PACKAGE = "package";
    public static final String PATH = "/promotion/apps";

    static final String PREFS = "promoted_packages";
    static final String KEY_LIST = "list";
    static final OkHttpClient client = new OkHttpClient();

    private BroadcastUtil() {
    }

    /** Told on a background thread; a null result means the server could not be reached. */
    public interface ResultCallback {
        void onResult(Result result);
    }

    /**
     * Loads the list in the background; a list that arrives (code 0) replaces the kept one and is
     * announced before the callback runs. Any other code is the server's.
     */
    public static void register(Context context, final ResultCallback callback) {
        final Context app = context.getApplicationContext();
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() {
                callback.onResult(load(app));
                return null;
            }
        });
    }

    static Result load(Context context) {
        String url = DomainConfig.getInstance(context).getCurrentHost() + PATH;
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return new Result(response.code());
            }
            JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
            int code = envelope.get("code").getAsInt();
            JsonElement data = envelope.get("data");
            // the server takes 1 for success
            if (code != 1 || data == null || !data.isJsonArray()) {
                return new Result(code == 1 ? -1 : code);
            }
            prefs(context).edit().putString(KEY_LIST, data.toString()).commit();
            context.sendBroadcast(new Intent(PACKAGE_KEY_A).setPackage(context.getPackageName()));
            return new Result(0);
        } catch (Exception e) {
            return null;
        }
    }

    /** The packages of the last list that arrived, none before the first. */
    public static List<ResultWrapper> queryResults(Context context) {
        String json = prefs(context).getString(KEY_LIST, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json, ResultWrapper[].class)));
    }

    /** Tells the app that the package was updated. */
    public static void notifyPackage(Context context, String packageName) {
        context.sendBroadcast(new Intent(PACKAGE_KEY_B)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_PACKAGE, packageName));
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
