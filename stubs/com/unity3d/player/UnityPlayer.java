// Stand-in for the Unity engine's UnityPlayer, which is not rebuilt: only the two members that
// AmazonChecker looks up by reflection. Test class path only; never in the plug-in jar.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
	public static Activity currentActivity;
	
	/**
	 * Empty here; Unity's version sends the message to the named GameObject.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
	}
}
