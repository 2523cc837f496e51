/*
 * Tests the store check by setting the installer of a Robolectric activity, running check and
 * reading result. Each test starts from setUp's reset, and checkInstalledBy changes only the
 * installer between calls, so a run of calls shows how one result carries into the next.
 */
package com.zenbevio.amazonchecker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AmazonCheckerTest {
	private AmazonChecker checker;
	private Activity activity;
	
	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;
		checker = AmazonChecker.instance();
		// Clears what an earlier check may have left, so every test starts from a false result and
		// no stored activity.
		checker._activity = null;
		checker.result = false;
	}
	
	private boolean checkInstalledBy(String installer) {
		activity.getPackageManager().setInstallerPackageName(activity.getPackageName(), installer);
		checker.check();
		return checker.result;
	}
	
	@Test
	public void unityGameGetsItsStore() {
		assertTrue(checkInstalledBy("com.amazon.venezia"));
		assertFalse(checkInstalledBy("com.android.vending"));
	}
	
	@Test
	public void otherOrNoInstallerLeavesResult() {
		checkInstalledBy("com.amazon.venezia");
		assertTrue(checkInstalledBy("com.example.store"));
		assertTrue(checkInstalledBy(null));
		checkInstalledBy("com.android.vending");
		assertFalse(checkInstalledBy("com.example.store"));
		assertFalse(checkInstalledBy(null));
	}
	
	@Test
	public void nullUnityActivityIsNotReplacedByActivityField() {
		// Makes the installer the Amazon one, so a check that fell back to _activity would set
		// result to true.
		checkInstalledBy("com.amazon.venezia");
		checker.result = false;
		checker._activity = activity;
		UnityPlayer.currentActivity = null;
		checker.check();
		assertFalse(checker.result);
	}
}
