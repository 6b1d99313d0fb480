/*
 * Wraps SharedPreferences so that each key is kept in its own preferences file named after that
 * key. The overloads without a Context use the application context. getObject reads a JSON string
 * through getString2 and turns it into an object with Gson.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorlalio.danwanqu.AndroidApplication;

public class SpUtil {

	public static Gson gson =new Gson();

	public static boolean getBoolean2(Context context,String key) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
		// Returns false when the key is absent.
		return sharedPreferences.getBoolean(key, false);
	}
	public static <T> T getObject(String key, Class<T> classOfT) {
		T t=null;
		String json=getString2(key);
		// Returns null when nothing is stored or the stored string is empty; Gson throws on
		// malformed JSON.
		if (!TextUtils.isEmpty(json)){
			T object=gson.fromJson(json,classOfT);
			return object;
		}
		return t;
	}

	public static int getInt2(Context context, String key) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
		// A stored -1 cannot be told apart from a missing key.
		return sharedPreferences.getInt(key, -1);
	}

	public static String getString3(Context context, String key) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
		// Returns an empty string when the key is absent.
		return sharedPreferences.getString(key, "");
	}

	public static String getString2(String key) {
		Context context= AndroidApplication.getAppContext() ;
		return  getString3(context,key);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putBoolean(key, value);
		// apply updates memory at once and writes to disk in the background.
		edit.apply();
	}

	public static void putInt(Context context, String key, int value) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putInt(key, value);
		edit.apply();
	}

	public static void putString(Context context, String key, String value) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putString(key, value);
		edit.apply();
	}
	public static void putString(String key, String value) {
			Context context = AndroidApplication.getAppContext();
			putString(context, key, value);
	}
	public static void remove3(Context context, String key) {
		SharedPreferences preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
		// Removes the key; the per-key preferences file itself stays.
		preferences.edit().remove(key).apply();
	}
	public static void remove2(String key) {
		Context context = AndroidApplication.getAppContext();
		remove3(context, key);
	}
}
