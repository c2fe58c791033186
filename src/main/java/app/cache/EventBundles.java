/*
 * Builds the Bundles of parameters for reported events, with a fresh Bundle on each call. Each
 * builder either fixes the event kind in "action_s" (start, end, click, show, image_load,
 * image_preload) or takes it from the caller. Most numeric values are turned into strings with
 * String.valueOf and stored under keys ending in "_s", while keys ending in "_l" hold raw numbers.
 */
package app.cache;

import android.os.Bundle;

/**
 * 拆分反馈事件类
 *
 */
public class EventBundles {

	public static Bundle action(String key, String value) {
		Bundle bundle = new Bundle();
		bundle.putString("action_s", key);
		bundle.putString("action_s", value);
		return bundle;
	}

	/**
	 * The caller's key becomes the action. The id goes under last_version_code_l, and the int
	 * version is widened to a long under cur_version_code_l.
	 */
	public static Bundle create(String key, String ccchanel, String from, long id, int version, String packagename) {
		Bundle bundle = new Bundle();
		bundle.putString("action_s", key);
		bundle.putString("default_apk_channel_s", ccchanel);
		bundle.putString("install_source_s", from);
		bundle.putLong("last_version_code_l", id);
		bundle.putLong("cur_version_code_l", version);
		bundle.putString("package_name_s", packagename);

		return bundle;
	}

	/**
	 * 下载开始事件参数
	 */
	public static Bundle start(long id, String type, String from,
			String download_location, int version_code, String package_name, String ref_url) {
		Bundle bundle = new Bundle();
		bundle.putString("action_s", "start");
		bundle.putString("type_s", type);
		bundle.putString("from_source_s", from);
		// The long id is sent as text, so 42 becomes "42".
		bundle.putString("id_s", String.valueOf(id));
		bundle.putString("ref_url_s", ref_url);
		bundle.putString("download_location_s", download_location);
		bundle.putString("version_code_s", String.valueOf(version_code));
		bundle.putString("package_name_s", package_name);

		return bundle;
	}

	/**
	 * 下载结束事件参数
	 */
	public static Bundle end(long id, String type, String from,
			String ref_url, int result_code, String reason) {
		Bundle bundle = new Bundle();
		bundle.putString("action_s", "end");
		bundle.putString("type_s", type);
		bundle.putString("from_source_s", from);
		bundle.putString("id_s", String.valueOf(id));
		bundle.putString("ref_url_s", ref_url);
		bundle.putString("result_code_s", String.valueOf(result_code));
		bundle.putString("reason_s", reason);
	

		return bundle;
	}

	/**
	 * Summarises a finished run: the action is always "end" and the key becomes the type.
	 * update_all is flattened to 1 or 0, so true gives can_updated_l = 1.
	 */
	public static Bundle create(String key, int finish, long time, int apk_number, boolean update_all, int scope) {

		Bundle bundle = new Bundle();
		bundle.putString("action_s", "end");
		bundle.putString("type_s", key);
		bundle.putString("result_code_s", String.valueOf(finish));
		bundle.putLong("take_l", time);
		bundle.putInt("apk_count_l", apk_number);
		bundle.putInt("can_updated_l", update_all ? 1 : 0);
		bundle.putInt("file_count_l", scope);

		return bundle;
	}

	/**
	 * 点击事件参数
	 */
	public static Bundle create(long id, String from, String to, String type,
			String trigger, int result_code, String message, int version_code, String package_name, int install_type) {
		// Click events also carry version, package and install type, each as a string; an
		// install_type of 2 is sent as "2".
		Bundle bundle = new Bundle();
		bundle.putString("id_s", String.valueOf(id));
		bundle.putString("action_s", "click");
		bundle.putString("from_source_s", from);
		bundle.putString("type_s", type);
		bundle.putString("to_destination_s", to);
		bundle.putString("trigger_s", trigger);
		bundle.putString("result_code_s", String.valueOf(result_code));
		bundle.putString("text_s", message);

		bundle.putString("version_code_s", String.valueOf(version_code));
		bundle.putString("package_name_s", package_name);
		bundle.putString("install_type_s", String.valueOf(install_type));


		return bundle;
	}
	/**
	 * 显示事件参数
	 */
	public static Bundle build(long id,String from,String type) {
		// Show events carry only the id, source and type.
		Bundle bundle = new Bundle();
		bundle.putString("id_s", String.valueOf(id));
		bundle.putString("action_s", "show");
		bundle.putString("from_source_s", from);
		bundle.putString("type_s", type);
		return bundle;
	}
	/**
	 * Image load and image preload events share one layout, with the caller's from text stored
	 * under text_s; only action_s differs between them.
	 */
	public static Bundle imageLoad(long id,String from,int resultCode) {
		Bundle bundle = new Bundle();
		bundle.putString("id_s", String.valueOf(id));
		bundle.putString("action_s", "image_load");
		bundle.putString("result_code_s", String.valueOf(resultCode));
		bundle.putString("text_s", from);
		return bundle;
	}
	public static Bundle imagePreload(long id,String from,int resultCode) {
		Bundle bundle = new Bundle();
		bundle.putString("id_s", String.valueOf(id));
		bundle.putString("action_s", "image_preload");
		bundle.putString("result_code_s", String.valueOf(resultCode));
		bundle.putString("text_s", from);
		return bundle;
	}
}
