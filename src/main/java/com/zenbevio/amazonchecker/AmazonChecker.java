/*
 * Detects whether the app was installed from the Amazon Appstore by asking the package manager for
 * the installer's package name. The activity needed for that comes from the Unity player class,
 * looked up by reflection, or else from the public _activity field. Callers run check() and then
 * read result, which starts false.
 */
package com.zenbevio.amazonchecker;

import android.app.Activity;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AmazonChecker {
	protected static final String TAG = "AmazonChecker";
	
	// singleton instance of the AmazonChecker
	private static AmazonChecker _instance;
	
	// references to the Activity
	private Class<?> _unityPlayerClass;
	public Activity _activity;
	private Field _unityPlayerActivityField;
	private Method _unitySendMessageMethod;
	
	// true when the app was installed from the Amazon Appstore
	public boolean result;
	
	/**
	 * Lazily creates one shared instance on the first call.
	 */
	public static AmazonChecker instance() {
		if (_instance == null)
			_instance = new AmazonChecker();
		return _instance;
	}
	
	public AmazonChecker() {
		// If the Unity class or its field is missing, the reflected fields stay null and
		// getActivity() falls back to _activity.
		try {
			_unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
			_unityPlayerActivityField = _unityPlayerClass.getField("currentActivity");
			_unitySendMessageMethod = _unityPlayerClass.getMethod("UnitySendMessage", String.class, String.class, String.class);
		} catch (ClassNotFoundException e) {
			if (BuildConfig.DEBUG) {
	            Log.i(TAG, "could not find UnityPlayer class: " + e.getMessage());
	        }
		} catch (NoSuchFieldException e) {
			if (BuildConfig.DEBUG) {
	            Log.i(TAG, "could not find currentActivity field: " + e.getMessage());
	        }
		} catch (Exception e) {
			if (BuildConfig.DEBUG) {
	            Log.i(TAG, "unkown exception occurred locating getActivity(): " + e.getMessage());
	        }
		}
		result = false;
	}
	
	protected Activity getActivity() {
		Activity activity = null;
		if (_unityPlayerActivityField != null) {
			try {
				// The field is static, so the argument to get is ignored. A null activity is
				// returned as is, without falling back to _activity.
				activity = (Activity) _unityPlayerActivityField.get(_unityPlayerClass);
				if (activity == null) {
					if (BuildConfig.DEBUG) {
						Log.e(TAG, "Something has gone terribly wrong. The Unity Activity does not exist. This could be due to a low memory situation");
					}
    			}
				return activity;
			} catch (Exception e) {
				if (BuildConfig.DEBUG) {
					Log.i(TAG, "error getting currentActivity: " + e.getMessage());
				}
			}
		}
		// Reached only when reflection failed, so callers outside Unity must set _activity before
		// check().
		return _activity;
	}
	
	public void check() {
		Activity act = getActivity();
		String installer = null;
		try {
			// A null activity throws here and is caught, leaving installer null.
			installer = act.getPackageManager().getInstallerPackageName(act.getPackageName());
		} catch (Exception e) {
			if (BuildConfig.DEBUG) {
	            Log.i(TAG, "error getting PackageName: " + e.getMessage());
	        }
		}
		// Any other installer, or null, leaves result unchanged, so an earlier true survives a
		// later failed check.
		if ("com.amazon.venezia".equals(installer)) {
			// Amazon
		    result = true;
		} else if ("com.android.vending".equals(installer)) {
		    // Google Play
			result = false;
		}
	}
}
