/*
 * Exercises PetActivity end to end under Robolectric, reading its results from the "petact"
 * preferences file, its text views, toasts and notification 1. Each test seeds a record with
 * launch (or uses start on whatever is saved), then advances the paused main looper with pass so
 * the activity's own one-second tick ages the pet. The click, menu, answer and confirm helpers act
 * on the current app and its latest dialog, so they need a start first. Every start retires the
 * previous instance's tick, so only one activity writes the record at a time.
 */
package pet.ZZ;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.TextView;

import java.time.Duration;

import net.youmi.android.appoffers.AppOffersManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** One test per job of PetActivity, started by Robolectric and driven by its own tick. */
@RunWith(RobolectricTestRunner.class)
public class PetActivityTest {
	ActivityController<PetActivity> controller;
	PetActivity app;
	/**
	 * The same file the activity reads and writes, so seeding, restarting and assertions all meet
	 * in one record.
	 */
	SharedPreferences pre = RuntimeEnvironment.getApplication().getSharedPreferences("petact", Context.MODE_PRIVATE);

	/** Saves a fresh pet named Bob, with the given int values over it, and launches the app. */
	PetActivity launch(Object... values) {
		// clear() drops keys left by an earlier launch in the same test, such as workl or
		// travelplace, so each launch begins from these defaults only.
		SharedPreferences.Editor editor = pre.edit().clear().putString("name", "Bob").putInt("hungry", 1000)
				.putInt("qingjie", 1000).putInt("happy", 1000).putInt("money", 300).putInt("lever", 1)
				.putInt("state", 1).putInt("iq", 10).putInt("power", 10).putInt("huanhun", 1);
		// Arguments are key/value pairs; a later pair replaces a default because it is put on the
		// same editor. An odd count throws ArrayIndexOutOfBoundsException, and a non-Integer value
		// throws ClassCastException.
		for (int i = 0; i < values.length; i += 2) {
			editor.putInt((String) values[i], (Integer) values[i + 1]);
		}
		// commit writes synchronously, so the record is on disk before onCreate reads it.
		editor.commit();
		return start();
	}

	/** Starts the app as its host does; the process of an earlier start ends, and its tick too. */
	PetActivity start() {
		// The old instance's handler shares the main looper; if its messages stayed queued, its
		// tick would keep saving its own copy of the pet over the new one. A null token removes
		// every callback and message.
		if (app != null) {
			app.hand.removeCallbacksAndMessages(null);
		}
		// setup runs create, start, postCreate, resume and visible, so the first tick is already
		// scheduled when this returns.
		controller = Robolectric.buildActivity(PetActivity.class).setup();
		return app = controller.get();
	}

	/** Lets the given seconds pass, and a little more: the tick due at the end runs too. */
	void pass(int seconds) {
		// The long multiply keeps large spans from overflowing an int; pass(60) advances the clock
		// 60050 ms, so a tick due at exactly 60 s also runs.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L + 50));
	}

	void click(int id) {
		app.findViewById(id).performClick();
	}

	void menu(int id) {
		Shadow.<ShadowActivity>extract(app).clickMenuItem(id);
	}

	/** Presses a button of the latest dialog and runs the click it posts. */
	void answer(int button) {
		// The dialog's click is delivered by a posted message, so without the idle the handler
		// would not have run when the test asserts.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(getMainLooper()).idle();
	}

	void confirm() {
		answer(AlertDialog.BUTTON_POSITIVE);
	}

	String text(int id) {
		return ((TextView) app.findViewById(id)).getText().toString();
	}

	int stored(String key) {
		// -1 marks an absent key, so an unsaved key fails any assertion that expects a real value.
		return pre.getInt(key, -1);
	}

	/** Checks the saved record: key, value, key, value... */
	void assertStored(Object... values) {
		for (int i = 0; i < values.length; i += 2) {
			// The key doubles as the failure message; the stored int is boxed and compared with
			// the Integer given.
			assertEquals((String) values[i], values[i + 1], stored((String) values[i]));
		}
	}

	void assertToast(String text) {
		// showedToast matches any toast shown so far in the test, not only the latest one.
		assertTrue(text, ShadowToast.showedToast(text));
	}

	Notification notification() {
		// Null when the activity never posted notification 1 or has cancelled it.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
	}

	@Test
	public void startsWithoutAndWithAPet() {
		// A fresh test has an empty record, so this start finds no pet, shows no notification and
		// leaves the name blank.
		start();
		pass(120);
		assertToast("没有或丢失宠物信息，请新建宠物。");
		assertNull(notification());
		assertEquals("", text(R.id.petname));

		launch("money", 280, "hungry", 900, "iq", 12);
		assertToast("宠物Bob开始生长！");
		assertEquals("宠物姓名：Bob", text(R.id.petname));
		assertEquals("宠物级别：1", text(R.id.petold));
		assertEquals("小金库：280元宝", text(R.id.petmoney));
		assertEquals("900/1000", text(R.id.hungryv));
		assertEquals("智力值：12", text(R.id.iqview));
		assertEquals("成长中……", text(R.id.stateview));
		// One minute of healthy growth costs 5 hunger: 900 to 895.
		pass(60);
		assertEquals("895/1000", text(R.id.hungryv));
	}

	@Test
	public void newPetMenu() {
		// An empty name is refused and nothing is saved.
		start();
		menu(R.id.newpet);
		confirm();
		assertToast("请输入宠物姓名！");
		assertFalse(pre.contains("name"));

		menu(R.id.newpet);
		app.edit1.setText("Tom");
		confirm();
		assertToast("宠物已经新建完成了。请重启程序。");
		assertTrue(app.isFinishing());
		// A new pet is saved with the same values that launch seeds by default.
		assertStored("hungry", 1000, "qingjie", 1000, "happy", 1000, "money", 300, "lever", 1, "state", 1,
				"iq", 10, "power", 10, "huanhun", 1);

		start();
		assertEquals("宠物姓名：Tom", text(R.id.petname));
		menu(R.id.newpet);
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertToast("新建被取消了！");
		// Cancelling leaves the living pet ticking: 1000 drops to 995 in a minute.
		pass(60);
		assertEquals(995, stored("hungry"));

		// a new pet made while one lives: the old pet's tick, paused by the dialog, does not save over it
		menu(R.id.newpet);
		// The second of ticking while the dialog is open must not write the old pet back after Ann
		// is saved.
		pass(1);
		app.edit1.setText("Ann");
		confirm();
		pass(1);
		assertEquals("Ann", pre.getString("name", ""));
		start();
		assertEquals("成长中……", text(R.id.stateview));
	}

	@Test
	public void growthTakesWhatTheStateCostsAndSaves() {
		launch("hungry", 150, "qingjie", 350);
		pass(60);
		// hungry and dirty: 10 mood more; exp 5 reaches level 1^4 and pays 2*10
		assertStored("hungry", 145, "qingjie", 347, "happy", 990, "lever", 2, "money", 320);
		start();
		assertEquals("145/1000", text(R.id.hungryv));
		assertEquals("宠物级别：2", text(R.id.petold));

		// Low hunger, cleanliness and mood make the pet ill within one tick.
		launch("hungry", 90, "qingjie", 290, "happy", 20, "lever", 5);
		pass(1);
		assertEquals(4, stored("state"));
		assertEquals("生病了……(宠物有点饿了)(宠物有点脏了)", text(R.id.stateview));
		pass(60);
		// ill: 5 hunger, 3 cleanliness, 20 mood, no extra 10; mood 0 makes it dying
		assertStored("hungry", 85, "qingjie", 287, "happy", 0, "state", 5);
		// Once dying, two more minutes leave hunger and cleanliness unchanged.
		pass(120);
		assertStored("hungry", 85, "qingjie", 287);

		launch("hungry", 3, "qingjie", 2);
		pass(60);
		assertEquals(5, stored("state"));
		assertEquals("临死亡（只能使用还魂丹复活！）……", text(R.id.stateview));

		// dying ends work and travel: neither pays out nor brings the pet back to state 1
		launch("state", 2, "workl", 1, "hungry", 150, "happy", 10);
		pass(3600);
		assertStored("money", 300, "state", 5);
		launch("state", 6, "travell", 1, "hungry", 150, "happy", 10);
		pass(5400);
		assertStored("state", 5);
		assertFalse(ShadowToast.getTextOfLatestToast().startsWith("你的宠物从"));
	}

	@Test
	public void sleepRecoversSlowlyAndWakingResumesGrowth() {
		// Mood starts at 995 so that recovery can be seen to cap at 1000.
		launch("hungry", 500, "qingjie", 500, "happy", 995);
		click(R.id.button29);
		confirm();
		pass(300);
		assertEquals("睡眠状态中……", text(R.id.stateview));
		// Sleeping raises hunger by one a minute here, 500 to 505 over 300 s, and cleanliness by
		// 3.
		assertEquals("505/1000", text(R.id.hungryv));
		assertEquals("503/1000", text(R.id.qingjiev));
		assertEquals("1000/1000", text(R.id.happyv));
		assertEquals("你的宠物Bob进入睡眠状态了！", notification().tickerText.toString());
		assertEquals(R.drawable.sleep, notification().icon);
		// the recovery is saved, and the pet sleeps on after a restart
		assertEquals(505, stored("hungry"));
		start();
		assertEquals("睡眠状态中……", text(R.id.stateview));

		click(R.id.button29);
		confirm();
		pass(60);
		// Awake again, a minute costs 5 hunger: 505 to 500.
		assertEquals(500, stored("hungry"));
		assertEquals("成长中……", text(R.id.stateview));
	}

	@Test
	public void studyRaisesIqOrPowerAfterAnHour() {
		launch("state", 4);
		click(R.id.button1);
		assertToast("您的宠物当前状态不可以改变为学习状态！");

		launch();
		click(R.id.button1);
		pass(60);
		// A minute of study costs 6 hunger and 3 cleanliness, and mood stands at 850 after it.
		assertStored("state", 3, "hungry", 994, "qingjie", 997, "happy", 850);
		pass(3540);
		// After the full hour (60 + 3540 s) iq rises by 8, from 10 to 18, and the pet returns to
		// growth.
		assertStored("iq", 18, "state", 1);

		click(R.id.button2);
		pass(3600);
		assertStored("power", 18, "state", 1);
	}

	@Test
	public void workPaysByJobWhenIqAndPowerSuffice() {
		launch("lever", 5);
		click(R.id.button21);
		// The job is refused and workl stays 0, so no work begins.
		assertToast("智力或力量达不到打工要求！");
		pass(1);
		assertStored("state", 1, "workl", 0);

		click(R.id.button3);
		pass(60);
		// A minute of this job costs 8 hunger and 4 cleanliness, and mood stands at 700.
		assertStored("state", 2, "hungry", 992, "qingjie", 996, "happy", 700);
		pass(3540);
		assertToast("您的宠物打工完毕获得300元宝！");
		assertStored("money", 600, "state", 1);

		launch("lever", 5, "iq", 400, "power", 500);
		click(R.id.button23);
		pass(3600);
		// With enough iq and power this job pays 1200 after an hour: 300 to 1500.
		assertEquals(1500, stored("money"));
	}

	@Test
	public void travelAddsMoodAndComesBackWithItsRoll() {
		launch("state", 2, "workl", 1);
		click(R.id.travelb);
		assertToast("您的宠物当前状态不可以去旅游啊！");

		launch("happy", 500, "lever", 5);
		click(R.id.travelb);
		pass(60);
		String place = pre.getString("travelplace", "");
		// The destination is drawn at random; the test checks only its four-character length.
		assertEquals(4, place.length());
		assertToast("您的宠物去" + place + "旅行！很哈皮！");
		assertStored("state", 6, "hungry", 993, "qingjie", 994, "happy", 900);
		// 60 + 5340 s makes a trip of an hour and a half, after which the pet is back in state 1.
		pass(5340);
		assertEquals(1, stored("state"));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("你的宠物从" + place + "回来！"));
	}

	@Test
	public void stopEndsStudyWorkAndTravelWithoutReward() {
		launch("lever", 10);
		// Each activity is stopped after 10 s; the hour that follows must pay nothing and leave
		// state 1.
		for (int button : new int[] {R.id.button1, R.id.button3, R.id.travelb}) {
			click(button);
			pass(10);
			click(R.id.button20);
			confirm();
			pass(3600);
			assertEquals(1, stored("state"));
		}
		assertStored("iq", 10, "money", 300);
	}

	@Test
	public void shopTakesThePriceAndCapsAt1000() {
		launch("hungry", 500, "happy", 980);
		click(R.id.button4);
		confirm();
		assertToast("使用营养夜宵成功饥饿增加至520点！");
		click(R.id.button14);
		confirm();
		assertToast("使用爆竹成功心情增加至1000点！");
		click(R.id.button13);
		confirm();
		assertToast("元宝不够啊！可以通过赚积分，免费获得元宝！");
		pass(1);
		// The two purchases cost 80 in all, 300 to 220, and the third item costs more than the 220
		// left.
		assertStored("money", 220, "hungry", 520, "happy", 1000, "qingjie", 1000);
	}

	@Test
	public void hospitalCuresAnIllPetForMoreMoneyThanTheCost() {
		launch();
		click(R.id.button24);
		assertToast("您的宠物没有病啊！");

		launch("state", 4, "hungry", 50, "qingjie", 200, "happy", 500, "money", 472);
		click(R.id.button24);
		assertTrue(Shadow.<ShadowAlertDialog>extract(ShadowAlertDialog.getLatestAlertDialog())
				.getMessage().toString().contains("治病需要472个元宝"));
		// A balance equal to the quoted 472 is still refused; only more than the price cures.
		confirm();
		assertToast("元宝不够啊！可以通过赚积分，免费获得元宝！");

		launch("state", 4, "hungry", 50, "qingjie", 200, "happy", 500, "money", 1000);
		click(R.id.button24);
		confirm();
		pass(1);
		// The cure takes exactly 472 (1000 to 528) and sets hunger, cleanliness and mood to 800,
		// 700 and 750.
		assertStored("money", 528, "state", 1, "hungry", 800, "qingjie", 700, "happy", 750);
	}

	@Test
	public void pointsShopSpendsPointsOfTheWall() {
		launch();
		click(R.id.button18);
		confirm();
		assertToast("积分不够啊，进入积分墙下软件赚积分！");

		AppOffersManager.awardPoints(app, 60);
		click(R.id.button18);
		confirm();
		click(R.id.button25);
		confirm();
		pass(1);
		// The two purchases spend 50 of the 60 points, and one of them adds a 还魂丹.
		assertEquals(10, AppOffersManager.getPoints(app));
		assertStored("huanhun", 2, "bighungry", 0);

		click(R.id.button19);
		answer(AlertDialog.BUTTON_NEUTRAL);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("积分墙"));
	}

	@Test
	public void backpackItemsDoTheirEffect() {
		int[] all = {R.id.button26, R.id.button27, R.id.button28, R.id.button31, R.id.button32, R.id.button33};
		launch("state", 5, "hungry", 0, "qingjie", 0, "happy", 0, "bighungry", 1, "bigqingjie", 1,
				"smallhungry", 1, "smallqingjie", 1, "smallhappy", 1);
		click(R.id.button26);
		confirm();
		pass(1);
		// Reviving from state 5 uses the only 还魂丹 and sets 850, 700 and 750.
		assertStored("huanhun", 0, "state", 1, "hungry", 850, "qingjie", 700, "happy", 750);

		launch("hungry", 0, "qingjie", 0, "happy", 0, "bighungry", 1, "bigqingjie", 1,
				"smallhungry", 1, "smallqingjie", 1, "smallhappy", 1);
		for (int i = 1; i < all.length; i++) {
			click(all[i]);
			confirm();
		}
		pass(1);
		// The five items together fill hunger and cleanliness to 1000 and mood to 800, each used
		// once.
		assertStored("hungry", 1000, "qingjie", 1000, "happy", 800, "bighungry", 0, "bigqingjie", 0,
				"smallhungry", 0, "smallqingjie", 0, "smallhappy", 0);

		launch("huanhun", 0);
		// Names in the same order as all, so each empty item reports its own name.
		String[] none = {"还魂丹", "大体力药水", "终极洗澡劵", "小体力药水", "普通的洗澡劵", "普通的游乐场劵"};
		for (int i = 0; i < all.length; i++) {
			click(all[i]);
			confirm();
			assertToast("你没有" + none[i] + "啊……");
		}
	}

	@Test
	public void exchangeTurnsPointsIntoMoney() {
		launch();
		AppOffersManager.awardPoints(app, 3);
		menu(R.id.money);
		app.edit1.setText("25");
		confirm();
		// 3 points buy 25 money, 300 to 325, and the balance drops to 0.
		assertToast("支付成功！\n付出积分：3\n获得元宝：25");
		pass(1);
		assertStored("money", 325);
		assertEquals(0, AppOffersManager.getPoints(app));

		menu(R.id.money);
		app.edit1.setText("1");
		confirm();
		assertToast("积分不够啊，去积分墙赚积分去！");
	}

	@Test
	public void menuOpensWallHelpAndExits() {
		launch();
		RoboMenu options = new RoboMenu(app);
		app.onCreateOptionsMenu(options);
		assertEquals(5, options.size());
		assertEquals("新建宠物", options.findItem(R.id.newpet).getTitle().toString());
		assertEquals("积分墙", options.findItem(R.id.jf).getTitle().toString());

		menu(R.id.jf);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("积分墙"));
		menu(R.id.help);
		assertEquals("宠物帮助", Shadow.<ShadowAlertDialog>extract(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertFalse(app.isFinishing());
		menu(R.id.exit);
		assertTrue(app.isFinishing());
		// once closed, its tick ages and saves the pet no more
		controller.pause().stop().destroy();
		pass(60);
		assertStored("hungry", 1000);
	}

	@Test
	public void notificationFollowsThePetAndEndsWithTheActivity() {
		launch("hungry", 204);
		pass(1);
		Notification shown = notification();
		assertEquals("你的宠物Bob正在健康成长！", shown.tickerText.toString());
		assertEquals(R.drawable.smile, shown.icon);
		assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		// A minute takes hunger from 204 to 199, and the ticker switches to the hungry text.
		pass(60);
		assertEquals("你的宠物Bob有点饿了！", notification().tickerText.toString());

		click(R.id.button3);
		pass(1);
		assertEquals(R.drawable.work, notification().icon);
		controller.pause().stop().destroy();
		// Destroying the activity cancels notification 1.
		assertNull(notification());
	}

	@Test
	public void backKeyDoesNotCloseTheApp() {
		launch();
		// A full back-key press, down then up, still leaves the activity running.
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(app.isFinishing());
	}
}
