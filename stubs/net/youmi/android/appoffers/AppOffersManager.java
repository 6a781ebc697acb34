/*
 * Stand-in for the points (积分) wall of the ad SDK, which no registry serves. It is not the real
 * SDK and reaches no offer server: it keeps the account's points balance in a preferences file
 * of its own. The balance starts at 0 and the wall here pays nothing; only a test may award
 * points, through awardPoints.
 */
package net.youmi.android.appoffers;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

public class AppOffersManager {
	private static final String FILE = "appoffers_points";
	private static final String POINTS = "points";

	public static void init(Context context, String appId, String appSecret, boolean testMode) {
	}

	public static int getPoints(Context context) {
		return prefs(context).getInt(POINTS, 0);
	}

	public static void spendPoints(Context context, int amount) {
		add(context, -amount);
	}

	/** Where the real wall would open; this stand-in only says it has no offers. */
	public static void showAppOffers(Context context) {
		Toast.makeText(context, "积分墙（替身）：没有可下载的软件，积分" + getPoints(context),
				Toast.LENGTH_SHORT).show();
	}

	/** For tests only: no main code calls it. */
	public static void awardPoints(Context context, int amount) {
		add(context, amount);
	}

	private static void add(Context context, int amount) {
		prefs(context).edit().putInt(POINTS, getPoints(context) + amount).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}
}
