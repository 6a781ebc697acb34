package pet.ZZ;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start, not a test: launches PetActivity as its host would, under Robolectric.
 * mvn -B -q test -Dtest=PetStart [-Dpet=NAME] [-Dseconds=N]
 * With -Dpet it first creates that pet through the menu item 新建宠物 and launches the app again,
 * as the app asks; it lets the one-second tick run for -Dseconds seconds, then prints the info tab
 * and every toast shown.
 */
@RunWith(RobolectricTestRunner.class)
public class PetStart {
	@Test
	public void start() {
		String pet = System.getProperty("pet");
		if (pet != null) {
			PetActivity first = Robolectric.buildActivity(PetActivity.class).setup().get();
			Shadow.<ShadowActivity>extract(first).clickMenuItem(R.id.newpet);
			first.edit1.setText(pet);
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(getMainLooper()).idle();
		}
		PetActivity activity = Robolectric.buildActivity(PetActivity.class).setup().get();
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("seconds", 0)));
		String[] labels = {"", "", "", "饥饿：", "清洁：", "心情：", "", "", "状态：", ""};
		int[] views = {R.id.petname, R.id.petold, R.id.petmoney, R.id.hungryv, R.id.qingjiev, R.id.happyv,
				R.id.iqview, R.id.powerview, R.id.stateview, R.id.textView5};
		for (int i = 0; i < views.length; i++) {
			System.out.println(labels[i] + ((TextView) activity.findViewById(views[i])).getText());
		}
		for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
			System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(toast), "text"));
		}
	}
}
