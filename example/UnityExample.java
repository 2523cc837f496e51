/*
 * Runs the plug-in once as a Unity game would: it sets the install store with Robolectric, hands
 * the activity to UnityPlayer, then calls check and prints the result.
 */
import android.app.Activity;

import com.unity3d.player.UnityPlayer;
import com.zenbevio.amazonchecker.AmazonChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Does Unity's part: the game's activity, installed by the store given as -Dinstaller, then the
// calls a game's C# script makes.
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
	@Test
	public void run() {
		String installer = System.getProperty("installer", "");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.getPackageManager().setInstallerPackageName(activity.getPackageName(), installer);
		// Must come before check, which reads the activity from this static field.
		UnityPlayer.currentActivity = activity;
		AmazonChecker checker = AmazonChecker.instance();
		checker.check();
		System.out.println("installer '" + installer + "': result " + checker.result);
	}
}
