/*
 * Stand-in for the ad SDK's AdManager, which no registry serves. It is not the real SDK and
 * shows no ads: init only takes the app id, secret, refresh interval and test flag.
 */
package net.youmi.android;

public class AdManager {
	public static void init(String appId, String appSecret, int interval, boolean testMode) {
	}
}
