/*
 * Runs a virtual pet game inside a four-tab activity, with the pet's stats held in instance fields
 * and kept in the "petact" shared preferences. chushi loads the saved pet and starts a Runnable
 * that runs once per second: while growing it drives growns, which applies decay each minute,
 * counts down study, work and travel, hands out rewards and saves; while sleeping it slowly
 * restores stats and saves. Button clicks, menu items and their confirmation dialogs change the
 * same fields, and the next tick writes them back. The state codes are 1 growing, 2 working, 3
 * studying, 4 ill, 5 near death and 6 travelling, and growf false adds sleep on top of any of
 * them. Any change to state or growf must be followed by setsta, because appearancego points at
 * whichever animation setsta installed last.
 */
package pet.ZZ;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

import net.youmi.android.AdManager;
import net.youmi.android.appoffers.AppOffersManager;

/**
 * Listens for clicks on every button of all four tabs and registers itself for preference changes.
 * All game data lives in the fields below and is shared by the tick, the click handlers and the
 * dialog listeners, which all run on the main thread.
 */
public class PetActivity extends TabActivity implements SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener{
	//初始化
	static{
		
        
        //初始化广告的应用Id和密钥
        AdManager.init("YOUR_APP_ID", "YOUR_APP_SECRET", 60, false);
		
	}
	
	
	String name1; //宠物的名字
	int hungry; //宠物的hungry值
	int qingjie; //宠物的清洁值
	int happy; //宠物的心情值
	int money; //宠物的钱
	int level; //宠物的级别
	/**
	 * Compared in growns against level to the fourth power; reaching it raises the level and
	 * resets exp to 0.
	 */
	float exp; //宠物的经验
	/**
	 * Holds a code from 1 to 6; setsta, statetext and setmessage each branch on it, and study,
	 * work and travel can only begin from 1.
	 */
	int state; //宠物的状态
	

	/*界面上控件的声明*/
	
	EditText edit1;
	
	/**
	 * Its maximum is reset on every showt call, because the exp needed for the next level grows
	 * with level.
	 */
	ProgressBar growner;
	
	/**
	 * Raised by 8 when an intelligence study session ends; work buttons require minimum values of
	 * it.
	 */
	int iq;
	
	/**
	 * Raised by 8 when a strength study session ends; checked alongside iq before any work can
	 * start.
	 */
	int power;
	/**
	 * Each bar has a maximum of 1000, which matches the 0 to 1000 range the code keeps the three
	 * stats in.
	 */
	ProgressBar happyp,hungryp,qingjiep;
	/*界面上控件的声明结束*/
	private TabHost mytab;
	TextView name;
	TextView old;
	TextView petmoney;
	TextView happyv;
	
	TextView swstate;
	TextView hungryv;
	TextView qingjiev;
	TextView iqv,powerv;
	TextView statev;
	TextView grows;
	Button studyiq;

	Button studypo;
	Button work1,work2,work3,work4;// 四个工作相关按钮
	Button stops;
	TextView huanhunview;
	int huanhuns; //还魂丹数量
	TextView bighungryview;
	int bighungrys; //大体力药水的数量
	TextView bigqingjieview;
	int bigqingjies; //终极洗澡粉的数量
	TextView smallqingjieview;
	int smallqingjie; //普通洗澡粉的数量
	TextView smallhungryview;
	int smallhungry; //小体力药水的数量
	TextView smallhappyview;
	int smallhappy; //普通游乐场劵数量
	/**
	 * Counts ticks while asleep; at 300, about five minutes at one tick per second, it restores a
	 * little hunger, cleanliness and happiness and starts over.
	 */
	int sleeptime = 0; //睡眠恢复的计时变量
	/**
	 * Filled by fct for the item whose dialog is open and read back by that dialog's confirm
	 * listener.
	 */
	int setpiece = 0; //设置道具增加的值
	int setmoney = 0; //设置道具花的钱
	/**
	 * 1 food, 2 cleaning, 3 toy; tells the confirm listener in fct which stat to raise.
	 */
	int setkind = 0; //输出判断是哪个进来的道具
	String set = null;//输出是什么类型的道具
	String setname = null; //道具名字
	String setthings = null; //增加的是哪个值？
	NotificationManager nm = null; //通知管理器
	/**
	 * One Notification object is reused; setmessage overwrites its fields and posts it again under
	 * id 1, so only one entry ever shows.
	 */
	Notification n = new Notification(); //通知
	Random rnd = new Random(); //随机件

	ImageView appearanceview; //宠物外观的imageview
	AnimationDrawable appearancego; //宠物外观的逐帧动画

	/**
	 * Runs tick on the main thread, so the tick and the click handlers never touch the fields at
	 * the same time.
	 */
	Handler hand = new Handler(); //定时处理器
				
	int studyl = 0; //学习状态，1为智商，2为武力，0为啥都不是
	int workl = 0; //工作状态，1-4为四个工作等级，0为没有工作
	/**
	 * Last state a notification was posted for; the tick compares it with state to decide whether
	 * to post again.
	 */
	int state1 = 0; //通知记录变量
	int travell = 0; //旅游状态，1为旅游，0为啥不是
	String travelplace; //宠物的旅游景点
	int traveltime = 0; //旅游时间
		
			
	Button bighungry;
	Button bigqingjie;
	Button huanhun;
	Button hospital;
	int studytime; //学习时间记录变量
	int worktime; //打工时间记录变量
	/**
	 * Buttons are stored from index 1, so index i matches row i of the name and price tables.
	 */
	Button[] foodb = new Button[6] ;
	Button[] cleanb = new Button[6] ;
	Button[] toyb = new Button[5];
	Button use1,use2,use3,use4,use5,use6;
	/*界面上控件的声明结束*/
	Button travelb;
	String[] foodn = new String[6];
	/**
	 * Column 1 of each row is how much the item adds and column 2 is its price in yuanbao, as fct
	 * reads them.
	 */
	int[][] foodp = new int[6][3]; 		
	String[] cleann = new String[6];
	int[][] cleanp = new int[6][3]; 		
	String[] toyn = new String[5];
	int[][] toyp = new int[5][3]; 
	Button sleeps;
	/**
	 * false means the pet is sleeping. While it sleeps, growns is not called; the tick saves.
	 */
	boolean growf = false;
	/**
	 * True while hungry is below 200; set in growns and read by grown, statetext and setmessage.
	 */
	boolean hungryf = false;
	/**
	 * True while qingjie is below 400; drives the same penalty and texts as hungryf.
	 */
	boolean qingjief = false;
	/**
	 * Last hungryf and qingjief values a notification was posted for; the tick posts again when
	 * they change.
	 */
	boolean hungryf1 = false;
	boolean qingjief1 = false;
	SharedPreferences pre1; //设置同步器
	/**
	 * Field loop counter shared by onCreate and onClick.
	 */
	int i; //计数变量
	/**
	 * The choice passed to stopd, read when its dialog is confirmed.
	 */
	int kill; //停止状态的解释变量
	String service = Context.NOTIFICATION_SERVICE; //得到通知服务
	int growtime = 0; //时间清零变量
	/**
	 * Last growf value a notification was posted for.
	 */
	boolean growf1 = false; //记录状态是生长还是睡眠
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Builds the tabs, binds every view and listener, fills the item tables, then loads the
		// pet. The button arrays and tables must be filled before the loops further down, and pre1
		// and nm must exist before chushi, because chushi reads preferences and starts the tick,
		// which posts notifications.
		super.onCreate(savedInstanceState);

		/*定义事件*/
		mytab = getTabHost();
		// Inflating the main layout into the tab content view with attachToRoot true is what lets
		// each setContent below find its tab by view id.
		LayoutInflater.from(this).inflate(R.layout.main, mytab
		.getTabContentView(), true);
		mytab.addTab(mytab.newTabSpec("宠物信息").
		setIndicator("",getResources().getDrawable(R.drawable.tab1))
		.setContent(R.id.tabl1));
		mytab.addTab(mytab.newTabSpec("宠物社区").
				setIndicator("",getResources().getDrawable(R.drawable.tab2))
				.setContent(R.id.tab2));
		mytab.addTab(mytab.newTabSpec("宠物商店").
				setIndicator("",getResources().getDrawable(R.drawable.tab3))
				.setContent(R.id.tab3));
		mytab.addTab(mytab.newTabSpec("珍品背包").
				setIndicator("",getResources().getDrawable(R.drawable.tab4))
				.setContent(R.id.tab4));
		
				/*积分分支开始*/
		AppOffersManager.init(this, "YOUR_APP_ID", "YOUR_APP_SECRET",false);
		
		/*积分分支结束*/
		
		/*控件和布局的关联*/

		appearanceview = (ImageView)findViewById(R.id.appearance);

		hospital = (Button) findViewById(R.id.button24);
		hospital.setOnClickListener(this);
		// use1 to use6 spend backpack items; their dialogs are built in onClick.
		use1 = (Button)findViewById(R.id.button26);
		use2 = (Button)findViewById(R.id.button27);
		use3 = (Button)findViewById(R.id.button28);
		use4 = (Button)findViewById(R.id.button31);
		use5 = (Button)findViewById(R.id.button32);
		use6 = (Button)findViewById(R.id.button33);
		sleeps = (Button)findViewById(R.id.button29);
		smallqingjieview = (TextView)findViewById(R.id.smallqingjieview);
		smallhappyview = (TextView)findViewById(R.id.smallhappyview);
		smallhungryview = (TextView)findViewById(R.id.smallhungryview);
	
		sleeps.setOnClickListener(this);
	
		use1.setOnClickListener(this);
		use2.setOnClickListener(this);
		use3.setOnClickListener(this);
		use4.setOnClickListener(this);
		use5.setOnClickListener(this);
		use6.setOnClickListener(this);
		travelb = (Button)findViewById(R.id.travelb);

		travelb.setOnClickListener(this);
		name = (TextView)findViewById(R.id.petname);
		old = (TextView)findViewById(R.id.petold);
		huanhunview = (TextView)findViewById(R.id.huanhunview);
		bigqingjieview = (TextView)findViewById(R.id.bigqingjieview);
		bighungryview = (TextView)findViewById(R.id.bighungryview);
		petmoney = (TextView)findViewById(R.id.petmoney);

		happyv = (TextView)findViewById(R.id.happyv);

		qingjiev = (TextView)findViewById(R.id.qingjiev);


		hungryv = (TextView)findViewById(R.id.hungryv);

		studyiq = (Button)findViewById(R.id.button1);

		studypo = (Button)findViewById(R.id.button2);

		// The food, cleaning and toy buttons get their text and listener in the loops at the end
		// of onCreate.
		foodb[1] = (Button)findViewById(R.id.button4);

		foodb[2] = (Button)findViewById(R.id.button5);

		stops = (Button)findViewById(R.id.button20);

		huanhun = (Button)findViewById(R.id.button18);

		bighungry = (Button)findViewById(R.id.button25);

		bigqingjie = (Button)findViewById(R.id.button19);

		huanhun.setOnClickListener(this);

		bighungry.setOnClickListener(this);

		bigqingjie.setOnClickListener(this);

		stops.setOnClickListener(this);
		work2 = (Button)findViewById(R.id.button21);
		work3 = (Button)findViewById(R.id.button22);
		work4 = (Button)findViewById(R.id.button23);

		work2.setOnClickListener(this);

		work3.setOnClickListener(this);

		work4.setOnClickListener(this);
		foodb[3] = (Button)findViewById(R.id.button6);
		foodb[4] = (Button)findViewById(R.id.button7);
		foodb[5] = (Button)findViewById(R.id.button8);
		cleanb[1] = (Button)findViewById(R.id.button9);
		cleanb[2] = (Button)findViewById(R.id.button10);
		cleanb[3] = (Button)findViewById(R.id.button11);
		cleanb[4] = (Button)findViewById(R.id.button12);
		cleanb[5] = (Button)findViewById(R.id.button13);
		toyb[1] = (Button)findViewById(R.id.button14);
		toyb[2] = (Button)findViewById(R.id.button15);
		toyb[3] = (Button)findViewById(R.id.button16);
		toyb[4] = (Button)findViewById(R.id.button17);
		work1 = (Button)findViewById(R.id.button3);

		statev = (TextView)findViewById(R.id.stateview);

		iqv = (TextView)findViewById(R.id.iqview);

		

		powerv = (TextView)findViewById(R.id.powerview);

		happyp = (ProgressBar)findViewById(R.id.happypro);

		hungryp = (ProgressBar)findViewById(R.id.hungrypro);

		qingjiep = (ProgressBar)findViewById(R.id.qingjiepro);

		growner = (ProgressBar)findViewById(R.id.growner);

		swstate = (TextView)findViewById(R.id.textView5);
		
		grows = (TextView)findViewById(R.id.growsviewvale);
		

		/*监听事件的添加*/
		studyiq.setOnClickListener(this);

		studypo.setOnClickListener(this);

		work1.setOnClickListener(this);
		/*设置同步器*/
		pre1 = getSharedPreferences("petact", MODE_PRIVATE);
		pre1.registerOnSharedPreferenceChangeListener(this);
		/*设置通知*/
		nm = (NotificationManager)getSystemService(service);
		
		/* 设置进度条范围 */
		//exp进度条是动态变化的
		happyp.setMax(1000);
		hungryp.setMax(1000);
		qingjiep.setMax(1000);		
		/* 初始化数据 */
		cleann[1] = "洗发";
		cleann[2] = "沐浴";
		cleann[3] = "游泳";
		cleann[4] = "太阳浴";
		cleann[5] = "桑拿";
		foodn[1] = "营养夜宵";
		foodn[2] = "健康小炒";
		foodn[3] = "套餐盒饭";
		foodn[4] = "团团圆圆饭";
		foodn[5] = "豪华套餐";
		
		toyn[1] = "爆竹";
		toyn[2] = "电动飞机";
		toyn[3] = "电动车";
		toyn[4] = "电子游戏";
		
		/*-- 设置玩具属性--*/
		toyp[1][1] = 70;
		toyp[1][2] = 70;
		toyp[2][1] = 200;
		toyp[2][2] = 190;
		toyp[3][1] = 300;
		toyp[3][2] = 285;
		toyp[4][1] = 600;
		toyp[4][2] = 550;
		/*--设置洗浴物品属性--*/
		cleanp[1][1] = 10;
		cleanp[1][2] = 7;
		cleanp[2][1] = 50;
		cleanp[2][2] = 34;
		cleanp[3][1] = 100;
		cleanp[3][2] = 65;
		cleanp[4][1] = 300;
		cleanp[4][2] = 190;
		cleanp[5][1] = 700;
		cleanp[5][2] = 440;
		/*--设置食物属性--*/
		foodp[1][1] = 20;
		foodp[1][2] = 10;
		foodp[2][1] = 70;
		foodp[2][2] = 33;
		foodp[3][1] = 200;
		foodp[3][2] = 90;
		foodp[4][1] = 500;
		foodp[4][2] = 200;
		foodp[5][1] = 700;
		foodp[5][2] = 300;
		// Starts at 1 to match the tables; there are five food and cleaning buttons but only four
		// toys, so the toy loop stops at 4.
		for (i = 1; i <= 5; i++) {
			foodb[i].setText(foodn[i]);
			cleanb[i].setText(cleann[i]);
			foodb[i].setOnClickListener(this);
			cleanb[i].setOnClickListener(this);
		}
		for (i = 1; i <= 4; i++) {
			toyb[i].setText(toyn[i]);
			toyb[i].setOnClickListener(this);
		}
		
		// Loads the saved pet and starts the tick only if a pet was saved.
		chushi(); //执行初始化程序

	}


	/**
	 * Writes every persisted field in one editor and commits at once; the tick calls it every
	 * second. Each key must match the one chushi and the new-pet dialog use, including "lever" for
	 * the level.
	 */
	public void save() {
		/*保存用户信息*/
		//修改环境
		SharedPreferences.Editor editor = pre1.edit();
		//更新信息
		editor.putString("name", name1);
		editor.putInt("hungry", hungry);
		editor.putInt("qingjie", qingjie);
		editor.putInt("money", money);
		editor.putInt("lever", level);
		editor.putFloat("exp", exp);
		editor.putInt("happy", happy);
		editor.putInt("state", state);
		// growf is kept so a sleeping pet is still asleep after a restart.
		editor.putBoolean("growf", growf);
		/*学习相关*/
		editor.putInt("studyl", studyl);
		editor.putInt("studytime", studytime);
		editor.putInt("workl", workl);
		editor.putInt("worktime", worktime);
		editor.putInt("travell", travell);
		editor.putInt("traveltime", traveltime);
		/*学习相关结束*/
		editor.putString("travelplace", travelplace);
		editor.putInt("iq", iq);
		editor.putInt("power", power);
		editor.putInt("huanhun", huanhuns);
		editor.putInt("bighungry", bighungrys);
		editor.putInt("bigqingjie", bigqingjies);
		editor.putInt("smallhungry", smallhungry);
		editor.putInt("smallqingjie", smallqingjie);
		editor.putInt("smallhappy", smallhappy);
		//提交修改
		editor.commit();
	}
	
	
	/**
	 * Runs once per tick while the pet is awake. The order is: set the hunger and dirt flags,
	 * apply the minute's decay, clamp to zero, check for near death, check for a level-up, advance
	 * the study, work and travel timers, check for illness, then redraw and save.
	 */
	public void growns() { //生长程序
		
		
		// These thresholds, below 200 hunger and below 400 cleanliness, trigger grown's happiness
		// penalty and the texts in statetext and setmessage.
		if (hungry < 200) {
			hungryf = true;
		} else {
			hungryf = false;
		}
		if (qingjie < 400) {
			qingjief = true;
		} else {
			qingjief = false;
		}
		appearancego.start();
		growtime++;
		// growtime counts seconds, so grown() runs once every 60 ticks, one game minute. In state 5
		// the counter keeps rising and no decay happens until the pet leaves that state.
		if (growtime%60==0&&state!=5){
			growtime = 0;
			grown();
		}
			
		// Decay can push values below zero, so they are clamped here before the near-death test,
		// which looks for exactly 0.
		if (hungry <= 0) {
			hungry = 0; 

		}
		if (happy <= 0) {
			happy = 0; 

		}
		if (qingjie <= 0) {
			qingjie = 0; 

		}
		// Near death when hunger and cleanliness are both 0, or happiness alone is 0. Entering
		// state 5 also clears every study, work and travel timer so no reward fires later; the
		// inner check keeps this from running again on each tick.
		if ((hungry == 0 && qingjie == 0)||happy==0) {
			if (state != 5){
				state = 5;
				setsta(state);
				showt();
				appearancego.start();
				studytime = 0;
				studyl = 0;
				worktime = 0;
				workl = 0;
				traveltime = 0;
				travell = 0;
			}
			
		}
		// The level-up threshold is level to the fourth power: level 1 needs 1 exp, level 2 needs
		// 16, level 3 needs 81. The reward uses the new level, so going from 2 to 3 pays 30
		// yuanbao.
		if (exp >= level * level * level * level) {
			level++;
			exp = 0;
			toast("您的宠物升级了！奖励元宝" + String.valueOf(level * 10) + "个！");
			money = money + level * 10;
		}
		// A study session is 3600 ticks, 60 minutes. With studytime at 100, 3500 remain, shown as
		// 58 minutes and 20.
		if (studyl != 0) {
			studytime++;
			swstate.setText("还有"+String.valueOf((3600-studytime)/60) + "分钟" + String.valueOf((3600-studytime)%60) + "结束学习！");
			if (studytime >= 3600) {
				toast("您的宠物放学了！");
				// studyl picks the reward, 1 for intelligence and 2 for strength; once it is 0 the
				// timer stops, and the next study click sets studytime back to 0.
				if (studyl == 1) {
					toast("增加8点智力！");
					iq = iq + 8;
					studyl = 0;
					state = 1;
					setsta(state);
					showt();
					appearancego.start();
				}
				if (studyl == 2) {
					toast("增加8点力量！");
					power = power + 8;
					studyl = 0;
					state = 1;
					setsta(state);
					showt();
					appearancego.start();

				}
			}
		}
		// Work also lasts 3600 ticks and pays workl times 300, so the level 3 job pays 900
		// yuanbao.
		if (workl != 0) {
			worktime++;
			swstate.setText("还有"+String.valueOf((3600-worktime)/60) + "分钟" + String.valueOf((3600-worktime)%60) + "秒结束打工！");
			if (worktime >= 3600) {
				toast("您的宠物打工完毕获得" + String.valueOf(workl * 300) + "元宝！");
				money = money + workl * 300;
				workl = 0;
				state = 1;
				setsta(state);
				showt();
				appearancego.start();
			}
		}
		
		// A trip lasts 5400 ticks, 90 minutes, and ends with one roll that decides what the pet
		// brings home.
		if (travell != 0) {
			traveltime++;
			swstate.setText("还有"+String.valueOf((5400-traveltime)/60) + "分钟" + String.valueOf((5400-traveltime)%60) + "秒从旅游景点"+travelplace+"回来！");
			if (traveltime >= 5400) {
				// nextInt(99)+1 yields 1 to 99: 1 to 50 gives yuanbao, 51 to 70 a happiness
				// ticket, 71 to 80 a cleaning ticket, 81 to 90 a small hunger potion, and 91 to 99
				// nothing.
				int thingplus = rnd.nextInt(99)+1;
				if (thingplus>=1 && thingplus <=50){
					// The amount grows with the roll: a roll of 20 gives 1 to 120 yuanbao, and a
					// roll of 50 gives up to 300.
					int moneyplus = rnd.nextInt(thingplus*6) + 1;
					toast("你的宠物从" + travelplace + "回来！捡到了元宝" + String.valueOf(moneyplus) + "个");
					money = money + moneyplus;
				}
				if (thingplus>50 && thingplus <=70){
					toast("你的宠物从"+travelplace+"回来！捡到了了一张普通的游乐场劵！");
					smallhappy++;
				}
				if (thingplus>70 && thingplus <=80){
					toast("你的宠物从" + travelplace + "回来！捡到了了一张普通的洗澡劵！");
					smallqingjie++;
				}
				if (thingplus>80 && thingplus <=90){
					toast("你的宠物从" + travelplace + "回来！捡到了了一瓶小体力药水！");
					smallhungry++;
				}
				if (thingplus>90 && thingplus <=100){
					toast("你的宠物从" + travelplace + "回来！很高兴！");
				}
				travell = 0;
				traveltime = 0;
				state = 1;
				setsta(state);
				showt();
				appearancego.start();

			}
		}
		// In plain growth no countdown runs, so the status line is cleared.
		if (state == 1){
			swstate.setText("");
		}
		// Illness only strikes a pet in state 1: cleanliness under 300 together with hunger under
		// 100 moves it to state 4.
		if ((qingjie < 300 && hungry < 100)||happy<=0) {
			if (state == 1) {
				state = 4;
				setsta(state);
				showt();
				appearancego.start();
			}
		}
		// This redraw and save run every tick while awake, so any change a click handler made
		// since the last tick is written out here.
		appearancego.start();
		showt();
		save();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.meum, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem Item) {
		AlertDialog ale;
		AlertDialog ale1;
		switch (Item.getItemId()) {
		// Opens the points wall through AppOffersManager.
		case R.id.jf:
			openpoint();
			break;
		case R.id.newpet: //新建宠物
			// Clearing growf pauses growth while the dialog is open; cancel restores it. Confirm
			// stops the tick, so that it cannot save the old pet's fields over the fresh record
			// written below.
			final boolean growf0 = growf;
			growf = false;
			toast("新建宠物");
			ale = new AlertDialog.Builder(this).setMessage("请输入宠物姓名").setView(
					edit1 = new EditText(this)).setPositiveButton("确定",
					new DialogInterface.OnClickListener() {   //确定的时候执行的语句，严禁数据溢出
						public void onClick(DialogInterface dialog, int which) {
								// An empty name only shows a toast; nothing is written.
								if (edit1.getText().toString().length() != 0){
									growf = false;
									//修改环境
									SharedPreferences.Editor editor = pre1.edit();
									//更新信息
									editor.putString("name", edit1.getText().toString());

									editor.putInt("hungry", 1000);

									editor.putInt("qingjie", 1000);
									editor.putInt("money", 300);
									editor.putInt("lever", 1);
									editor.putFloat("exp", 0);
									editor.putInt("happy", 1000);
									editor.putInt("state", 1);
									editor.putInt("iq", 10);
									editor.putInt("power", 10);
									editor.putInt("studyl", 0);
									editor.putInt("studytime", 0);
									editor.putInt("workl", 0);
									editor.putInt("worktime", 0);
									editor.putInt("travell", 0);
									editor.putInt("traveltime", 0);
									editor.putInt("huanhun", 1);
									editor.putInt("bighungry", 0);
									editor.putInt("bigqingjie",0);
									editor.putBoolean("growf", true);
									//提交修改
									editor.commit();
									hand.removeCallbacks(tick);
									toast("宠物已经新建完成了。请重启程序。");
									// Closing the activity also runs onDestroy, which cancels the
									// notification.
									finish();
								}else{
									toast("请输入宠物姓名！");
								}
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					toast("新建被取消了！");
					growf = growf0;
				}
			}).create();// 创建一个对话框
			ale.show();// 显示对话框
			break;
		case R.id.help://帮助
			ale = new AlertDialog.Builder(PetActivity.this)
					.setTitle("宠物帮助")
					.setMessage(
							"1.宠物的生长\n宠物在普通状态每分钟减少5点饥饿3点清洁；而在饥饿或脏了的状态宠物每分钟减少10点心情；在学习的状态每分钟减少6点饥饿3点清洁并且在一开始学习的时候宠物的心情最高在850；在工作的状态宠物每分钟减少8点饥饿，4点清洁并且在一开始工作的时候宠物的心情最高是700；宠物在饥饿小于100，清洁小于300的时候会生病！一旦宠物生病了，那么心情每分钟减少20点，这时必须赶快去医院治疗或者服用还魂丹，如果饥饿与清洁还有心情都变成了0，那么宠物将会进入临死状态，此时不会生长，必须服用还魂丹救活，否则就只能删号重来了T_T！如果您睡觉了或者没有时间照顾你的宠物，那请你让宠物进入睡眠状态，在睡眠状态下，宠物会缓慢恢复，否则等你有时间的时候一看你的宠物，发现它翘了。This is none of my business!宠物进入旅游状态，饥饿每分钟减少7点，清洁每分钟减少6点，在一开始旅游的时候，心情会怎加400点，旅游结束有一定几率获得东西或者MONEY,旅游时间为1.5个小时！！"
									+ "\n"
									+ "2.新建宠物\n在游戏的一开始必须新建一个宠物才能进行游戏！如果中途想新建宠物也可以，如果发现新建不了宠物，那么请清除一下本程序的数据，再新建！"
									+ "\n"
									+ "3.宠物的喂养\n在购物街里，点击食物或者洁具、玩具，会显示道具的具体信息！"
									+ "\n"
									+ "4.打工和学习\n学习和打工都是60分钟，学习是为了打工，打工是为了学习，这就是游戏的逻辑之一。"
									+ "\n5.珍惜物品"
									+ "\n可以从购物街用积分购买，或者通过游戏和旅游获得（游戏功能暂未开发）"
									+ "\n6.积分" + "\n积分是一种互动业务，你可以下载使用软件而获得积分，从而使你的宠物活得更好！").setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								}
							}).create();
			ale.show();
			break;

		// Turns points into yuanbao at 10 to 1, charging whole points rounded up.
		case R.id.money:  //兑换元宝
			
			ale1 = new AlertDialog.Builder(this).setTitle("积分兑换元宝功能").setMessage("您还有积分：" + getpoint() + "\n积分兑率：元宝:积分=10:1\n请输入兑换元宝数量：").setView(
					edit1 = new EditText(this)).setPositiveButton("确定",
					new DialogInterface.OnClickListener() {   //确定的时候执行的语句
						public void onClick(DialogInterface dialog, int which) {
									int yuanb = 0;
									// Both the length and the characters come from the dialog's
									// text field.
									int length = edit1.length();
									char[] chars = edit1.getText().toString().toCharArray();
									for (int i1= 0; i1<=length-1;i1++){
										// Builds the number digit by digit.
										yuanb = yuanb*10 + chars[i1] - '0';
									}
									// Each point is worth 10 yuanbao, so 7 points cover at most
									// 70.
									if (yuanb > getpoint()*10){
										toast("积分不够啊，去积分墙赚积分去！");
									}else{
										// (yuanb+9)/10 rounds up: 25 yuanbao cost 3 points and 30
										// cost 3.
										perpoint((yuanb+9)/10);
										money = money + yuanb;
										toast("支付成功！\n付出积分：" + String.valueOf((yuanb+9)/10) + "\n获得元宝：" + String.valueOf(yuanb));
									}
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			}).create();// 创建一个对话框
			ale1.show();// 显示对话框
			break;
		case R.id.exit: //退出
			finish();
			break;
		}
	    return true; 
	}

	
/**
 * Reads the saved pet into the fields. When no name is stored the default sentinel comes back and
 * only a toast is shown; otherwise every field is loaded and the tick starts.
 */
public void chushi() {
		
		name1 = pre1.getString("name", "nothingthere");
		if (name1 == "nothingthere") {
			toast("没有或丢失宠物信息，请新建宠物。");
		} else {
			// Defaults differ by key: state 1, iq and power 10, everything else 0 or empty.
			level = pre1.getInt("lever", 0);
			hungry = pre1.getInt("hungry", 0);
			qingjie = pre1.getInt("qingjie", 0);
			happy = pre1.getInt("happy", 0);
			exp = pre1.getFloat("exp", 0);
			money = pre1.getInt("money", 0);
			state = pre1.getInt("state", 1);
			studyl = pre1.getInt("studyl", 0);
			studytime = pre1.getInt("studytime", 0);
			workl = pre1.getInt("workl", 0);
			worktime = pre1.getInt("worktime", 0);
			power = pre1.getInt("power", 10);
			iq = pre1.getInt("iq", 10);
			huanhuns = pre1.getInt("huanhun", 0);
			bigqingjies = pre1.getInt("bigqingjie", 0);
			bighungrys = pre1.getInt("bighungry", 0);
			smallqingjie = pre1.getInt("smallqingjie", 0);
			smallhappy = pre1.getInt("smallhappy", 0);
			smallhungry = pre1.getInt("smallhungry", 0);
			travell = pre1.getInt("travell", 0);
			traveltime = pre1.getInt("traveltime", 0);
			travelplace = pre1.getString("travelplace", "");
			toast("宠物" + name1 + "开始生长！");

			// growf must be read before setsta so a sleeping pet gets the sleep animation.
			growf = pre1.getBoolean("growf", true);
			setsta(state);
			// The first tick comes after 10 ms; from then on tick schedules itself.
			hand.postDelayed(tick, 10);
			showt();


		}
	}
	
/*防止后退键退出的代码*/
@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Build.VERSION.SDK is a string, so it is parsed. Below API level 7 the first Back
			// press is taken here and handed to onBackPressed; otherwise the default handling
			// runs.
			int version = Integer.parseInt(Build.VERSION.SDK);
			if(version < 7){
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
					onBackPressed();
					return true;

				}		
			}
			return super.onKeyDown(keyCode, event);
		}		
	
	/**
	 * Empty on purpose, so Back does not close the pet screen; the exit menu item calls finish
	 * instead.
	 */
	public void onBackPressed() {
		return;
	}
	
/**
 * Fills the shared notification for the given state, picks the text by the hunger and dirt flags,
 * lets sleep override everything, then posts it under id 1 so it replaces the last one.
 */
public void setmessage(int state) {
		
		 // 设置点击事件通过PendingIntent把其添加到通知中
		
			
			Intent intent = new Intent(this, PetActivity.class);
		    // Tapping the notification opens this activity.
		    PendingIntent pi = PendingIntent.getActivity(this,  
		               0, intent, 0);  
		    // The ongoing flag keeps the entry in place until onDestroy cancels it.
		    n.flags|=Notification.FLAG_ONGOING_EVENT;
			switch(state){
				case 1 :
					// The text is chosen in this order: hungry and dirty, then dirty only, then
					// hungry only, then fine.
					if (hungryf==true && qingjief == true){
						n.tickerText = "你的宠物" + name1 + "既有点脏了又有点饿了！";
						n.setLatestEventInfo(this, "宠物" + name1 + "的信息",name1 + "既有点脏了又有点饿了！", pi);
						n.icon = R.drawable.smile;
						
					}else{
						if(qingjief == true){
							n.tickerText = "你的宠物" + name1 + "有点脏了！";
						    n.setLatestEventInfo(this, "宠物" + name1 + "的信息",name1 + "有点脏了！", pi);
						    n.icon = R.drawable.smile;
						}else{
							if(hungryf == true){
								n.tickerText = "你的宠物" + name1 + "有点饿了！";
						        n.setLatestEventInfo(this, "宠物" + name1 + "的信息",name1 + "有点饿了！", pi);
						        n.icon = R.drawable.smile;
							}else{
								n.tickerText = "你的宠物" + name1 + "正在健康成长！";
						        n.setLatestEventInfo(this, "宠物" + name1 + "的信息",name1 + "正在健康成长！", pi);
						        n.icon = R.drawable.smile;
							}
						}
					}
					n.icon = R.drawable.smile;
					break;

				case 2 : 
					if (hungryf==true && qingjief == true){
						n.tickerText = "你的宠物" + name1 + "既有点脏了又有点饿了！（工作状态中）";
						n.setLatestEventInfo(this, "宠物" + name1 + "的信息",name1 + "既有点脏了又有点饿了！", pi);
						n.icon = R.drawable.work;
						
					}else{
						if(qingjief == true){
							n.tickerText = "你的宠物" + name1 + "有点脏了！（工作状态中）";
						    n.setLatestEventInfo(this, "宠物" + name1 + "的信息",name1 + "有点脏了！", pi);
						    n.icon = R.drawable.work;
						    
						}else{
							if(hungryf == true){
								n.tickerText = "你的宠物" + name1 + "有点饿了！（工作状态中）";
						        n.setLatestEventInfo(this, "宠物" + name1 + "的信息",name1 + "有点饿了！", pi);
						        n.icon = R.drawable.work;
							}else{
								n.tickerText = "你的宠物" + name1 + "正在努力工作！";
						        n.setLatestEventInfo(this, "宠物" + name1 + "的信息",name1 + "正在努力工作！", pi);
						        n.icon = R.drawable.work;
							}
						}
					}
					n.icon = R.drawable.work;
					break;
				case 3 : 
					if (hungryf==true && qingjief == true){
						n.tickerText = "你的宠物" + name1 + "既有点脏了又有点饿了！（学习状态中）";
						n.setLatestEventInfo(this, "宠物" + name1 + "的信息",name1 + "既有点脏了又有点饿了！", pi);
						n.icon = R.drawable.study;
						
					}else{
						if(qingjief == true){
							n.tickerText = "你的宠物" + name1 + "有点脏了！（学习状态中）";
						    n.setLatestEventInfo(this, "宠物" + name1 + "的信息",name1 + "有点脏了！", pi);
						    n.icon = R.drawable.study;
							
						}else{
							if(hungryf == true){
								n.tickerText = "你的宠物" + name1 + "有点饿了！（学习状态中）";
						        n.setLatestEventInfo(this, "宠物" + name1 + "的信息",name1 + "有点饿了！", pi);
						        n.icon = R.drawable.study;
							}else{
								n.tickerText = "你的宠物" + name1 + "正在勤奋学习！";
						        n.setLatestEventInfo(this, "宠物" + name1 + "的信息",name1 + "正在勤奋学习！", pi);
						        n.icon = R.drawable.study;
							}
						}
					}
					n.icon = R.drawable.study;
					break;
				case 4:
					n.tickerText = "你的宠物"+name1+"生病了！";
					n.setLatestEventInfo(this, "宠物" + name1 + "的信息",name1 + "生病了！赶快看一看吧！", pi);
					n.icon = R.drawable.ill;
					break;
				case 5:
					n.tickerText = "你的宠物"+name1+"濒临死亡！";
					n.setLatestEventInfo(this, "宠物" + name1 + "的信息",name1 + "快要死掉啦！！快使用还魂丹救活它吧！", pi);
					n.icon = R.drawable.die;
					break;
				case 6:
					if (hungryf==true && qingjief == true){
						n.tickerText = "你的宠物" + name1 + "既有点脏了又有点饿了！（旅游状态中）";
						n.setLatestEventInfo(this, "宠物" + name1 + "的信息",name1 + "既有点脏了又有点饿了！", pi);
						n.icon = R.drawable.study;
						
					}else{
						if(qingjief == true){
							n.tickerText = "你的宠物" + name1 + "有点脏了！（旅游状态中）";
						    n.setLatestEventInfo(this, "宠物" + name1 + "的信息",name1 + "有点脏了！", pi);
						    n.icon = R.drawable.study;
							
						}else{
							if(hungryf == true){
								n.tickerText = "你的宠物" + name1 + "有点饿了！（旅游状态中）";
						        n.setLatestEventInfo(this, "宠物" + name1 + "的信息",name1 + "有点饿了！", pi);
						        n.icon = R.drawable.study;
							}else{
							n.tickerText = "你的宠物"+name1+"正在外出旅游！";
							n.setLatestEventInfo(this, "宠物" + name1 + "的信息",name1 + "正在外出旅游！", pi);
							n.icon = R.drawable.travel;
							}
						}
					}
					n.icon = R.drawable.travel;
					break;

			}
			// Sleep overrides whatever the state case just wrote, icon and text alike.
			if (growf == false){
				n.icon = R.drawable.sleep;
					n.tickerText = "你的宠物"+name1+"进入睡眠状态了！";
					n.setLatestEventInfo(this, "宠物" + name1 + "的信息",name1 + "进入睡眠状态了！", pi);
					n.icon = R.drawable.sleep;
			}
			
			nm.notify(1, n);
		
		
	}
	
	
	
	/**
	 * Builds the status label: a base text for the state, then hunger and dirt notes. Near death
	 * and sleep then replace the whole string, and sleep is checked last, so it wins.
	 */
	public String statetext(int sa){
		String mstr = null;
		if (sa == 1){
			mstr = "成长中……";
		}
		if (sa == 2){
			mstr = "工作中……";
		}
		if (sa == 3){
			mstr = "学习中……";
		}
		if (sa == 4){
			mstr = "生病了……";
		}
		if (sa == 6){
			mstr = "旅游中……";
		}
		if (hungryf == true){
			mstr = mstr + "(宠物有点饿了)";
		}
		if (qingjief == true){
			mstr = mstr + "(宠物有点脏了)";
		}
		// Assigning instead of appending drops any hunger or dirt note added above.
		if (sa == 5){
			mstr = "临死亡（只能使用还魂丹复活！）……";
		}
		if (sa == 6){
			mstr = "旅游中……";
		}
		if (growf==false){
			mstr = "睡眠状态中……";
		}
		return mstr;
	}
	
	
	/**
	 * Installs the animation for the state as the view's background and points appearancego at it;
	 * sleep replaces it when growf is false. A code with no case keeps the animation from before.
	 */
	public void setsta(int sa){
		switch(sa){
		
		case 1:
			appearanceview.setBackgroundResource(R.anim.smile);
			appearancego = (AnimationDrawable) appearanceview.getBackground();
			break;
		case 4:
			appearanceview.setBackgroundResource(R.anim.ill);
			appearancego = (AnimationDrawable) appearanceview.getBackground();
			break;
		case 5:
			appearanceview.setBackgroundResource(R.anim.die);
			appearancego = (AnimationDrawable) appearanceview.getBackground();
			break;
		case 6:
			appearanceview.setBackgroundResource(R.anim.travel);
			appearancego = (AnimationDrawable) appearanceview.getBackground();
			break;
		case 2:
			appearanceview.setBackgroundResource(R.anim.work);
			appearancego = (AnimationDrawable) appearanceview.getBackground();
			break;
		case 3:
			appearanceview.setBackgroundResource(R.anim.study);
			appearancego = (AnimationDrawable) appearanceview.getBackground();
			break;
		}
		if (growf==false){
			appearanceview.setBackgroundResource(R.anim.sleep);
			appearancego = (AnimationDrawable) appearanceview.getBackground();
		}
		
		
	}
	/**
	 * Applies one minute of decay for the current state; growns calls it only every 60 ticks and
	 * never in state 5, which has no case here.
	 */
	public void grown() {
		
		switch (state) {
		case 1:
			hungry = hungry - 5;
			qingjie = qingjie - 3;

			// exp grows with happiness: happy 800 gives 800/1000*5 = 4 exp per minute.
			exp = exp+happy/1000.0f*5;
			break;

		case 2:
			hungry = hungry - 8;
			qingjie = qingjie - 4;

			exp = exp+happy/1000.0f*5;
			break;
		case 3:
			hungry = hungry - 6;
			qingjie = qingjie - 3;

			exp = exp+happy/1000.0f*5;
			break;
		case 4:
			hungry = hungry - 5;
			qingjie = qingjie - 3;
			// An ill pet also loses 20 happiness each minute.
			happy = happy - 20;

			exp = exp+happy/1000.0f*5;
			break;

		case 6:
			hungry = hungry - 7;
			qingjie = qingjie - 6;
			exp = exp+happy/1000.0f*5;
			break;
		}
		// Outside illness, being hungry or dirty costs 10 happiness a minute.
		if (state != 4){
			if (hungryf==true || qingjief == true) {
				happy = happy - 10;

			}
		}

		
	}
			
	/**
	 * Copies every field into its view; called each tick and right after dialogs change stats, so
	 * the screen does not wait for the next tick.
	 */
	public void showt() {
		
		name.setText("宠物姓名：" + name1);
		old.setText("宠物级别：" + String.valueOf(level));

		petmoney.setText("小金库：" + money + "元宝");

		happyv.setText(String.valueOf(happy)+"/"+"1000");
		

		qingjiev.setText(String.valueOf(qingjie)+"/"+"1000");
		

		hungryv.setText(String.valueOf(hungry)+"/"+"1000");
		// The bar is int-based, so float exp is scaled by 10000. At level 2 the max is 160000.
		// level^4*10000 fits in an int only up to level 21 (1,944,810,000).
		growner.setMax(level * level * level * level*10000);
		growner.setProgress((int)(exp * 10000));
		
		happyp.setProgress(happy);
		hungryp.setProgress(hungry);
		qingjiep.setProgress(qingjie);
		statev.setText(statetext(state));
		iqv.setText("智力值：" + String.valueOf(iq));
		powerv.setText("武力值：" + String.valueOf(power));
		huanhunview.setText("还魂丹：\n您拥有"+String.valueOf(huanhuns)+"颗\n功效：可以瞬间治愈病症包濒临死亡！并且使饥饿值变成850，清洁值变成700，心情值变成800！");
		bighungryview.setText("大体力药水:\n您拥有"+String.valueOf(bighungrys)+"瓶\n功效：可以瞬间恢复800点饥饿值！");
		bigqingjieview.setText("终极洗澡劵：\n您拥有" + String.valueOf(bigqingjies)+"张\n功效：可以瞬间恢复700点清洁值！");
		smallqingjieview.setText("普通的洗澡劵：\n您拥有" + String.valueOf(smallqingjie)+"张\n功效：可以瞬间恢复400点清洁值！");
		smallhungryview.setText("小体力药水：\n您拥有" + String.valueOf(smallhungry)+"张\n功效：可以瞬间恢复300点清洁值！");
		smallhappyview.setText("普通的游乐场劵：\n您拥有" + String.valueOf(smallhappy)+"张\n功效：可以瞬间恢复350点心情值！");
		// Shows exp per minute as a percent of the next level's threshold: happy 1000 at level 2
		// gives 5/16*100 = 31.25%.
		grows.setText(String.valueOf(happy/1000.0f*5/(level * level * level * level)*100)+"%/分钟");
		
		
	}
	

	/**
	 * Shows a short toast with the given text.
	 */
	public void toast(String a) {

		Toast toast = Toast.makeText(this, a, Toast.LENGTH_SHORT);
		toast.show();
	}
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
	}
	
	/**
	 * cancelAll takes down the ongoing notification that setmessage posted.
	 */
	protected void onDestroy() {

		nm.cancelAll();
		// The tick would otherwise keep saving the closed pet over what a new start saves.
		hand.removeCallbacks(tick);
		toast("宠物程序被关闭了。");
		super.onDestroy();
	}
	/**
	 * Treats only an ill pet. The fee is 100 plus 24% of hunger's distance to 800, 26% of
	 * cleanliness's distance to 700 and 25% of happiness's distance to 750, each truncated: hungry
	 * 700, qingjie 600 and happy 650 cost 24+100+26+25 = 175.
	 */
	public void pethospital() { //宠物去医院
			if (state != 4){
				toast("您的宠物没有病啊！");
			}else{
				AlertDialog ale1 = new AlertDialog.Builder(this).setMessage("欢迎来到宠物医院！\n您的宠物治病需要" + String.valueOf((int)((800-hungry)*0.24) + 100 + (int)((700-qingjie)*0.26) + (int)((750-happy)*0.25)) + "个元宝。\n您宠物的饥饿值将变成800，清洁值将变成700，心情值将变成750。您同样可以使用一枚还魂丹，可以使病直接痊愈！\n在医院治病这样可以吗？").setPositiveButton("确定",
						new DialogInterface.OnClickListener() {   //确定的时候执行的语句，严禁数据溢出
							public void onClick(DialogInterface dialog, int which) {
								// 在恢复属性之前计算治疗费用
								int cost = (int)((800-hungry)*0.24) + 100 + (int)((700-qingjie)*0.26) + (int)((750-happy)*0.25);
								// Money must be strictly greater than the fee; an equal amount is
								// refused.
								if (money > cost){
									hungry = 800;
									qingjie = 700;
									state = 1;
									setsta(state);
									appearancego.start();
									happy = 750;
									money = money - cost;
									showt();	
								}else{
									toast("元宝不够啊！可以通过赚积分，免费获得元宝！");
								}
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
					}
				}).create();// 创建一个对话框
				ale1.show();// 显示对话框
				
			}
			
		} 
	/**
	 * Joins n entries picked at random from the table; nextInt(26)+1 picks index 1 to 26, matching
	 * the filled slots. Used to name travel spots.
	 */
	public  String pinyin(int n){ //生产n个英文字母与中文
		String text="";
		
			String[] letter = new String[27];
			letter[1] = "阿";
			letter[2] = "本";
			letter[3] = "次";
			letter[4] = "点";
			letter[5] = "厄";
			letter[6] = "飞";
			letter[7] = "过";
			letter[8] = "或";
			letter[9] = "i";
			letter[10] = "将";
			letter[11] = "可";
			letter[12] = "临";
			letter[13] = "买";
			letter[14] = "那";
			letter[15] = "哦";
			letter[16] = "品";
			letter[17] = "却";
			letter[18] = "让";
			letter[19] = "时";
			letter[20] = "同";
			letter[21] = "u";
			letter[22] = "v";
			letter[23] = "为";
			letter[24] = "新";
			letter[25] = "一";
			letter[26] = "者";
			for(int k=1;k<=n;k++){
				text=text+letter[rnd.nextInt(26)+1];
			}
		return text;
		
	}
	/**
	 * Current point balance as AppOffersManager reports it.
	 */
	public int getpoint(){
		return AppOffersManager.getPoints(this);
	}
	/**
	 * Spends i points through AppOffersManager.
	 */
	public void perpoint(int i){
		AppOffersManager.spendPoints(this, i);
	}
	public void openpoint(){
		AppOffersManager.showAppOffers(this);
	}
	/**
	 * s chooses the table (1 food for hunger, 2 cleaning for cleanliness, 3 toys for happiness)
	 * and sa the row. The chosen values go into fields because the confirm listener runs later and
	 * reads them there.
	 */
	public  void fct(int s,int sa){   //使用商店道具的对话框
		if (s==1){
			set = "食品";
			setthings = "饥饿值";
			setname = foodn[sa];
			setmoney = foodp[sa][2];
			setpiece = foodp[sa][1];
		}
		if (s==2){
			set = "洁具";
			setthings = "清洁值";
			setname = cleann[sa];
			setmoney = cleanp[sa][2];
			setpiece = cleanp[sa][1];
		}
		if (s==3){
			set = "玩具";
			setthings = "心情值";
			setname = toyn[sa];
			setmoney = toyp[sa][2];
			setpiece = toyp[sa][1];
		}
		setkind = s;
		AlertDialog ale1 = new AlertDialog.Builder(this).setMessage("是否使用"+ set+ setname + "\n物品详情：\n       价格：" + setmoney + "\n       增加"+setthings+":"+setpiece+"\n是否确定使用？").setPositiveButton("确定",
				new DialogInterface.OnClickListener() {   //确定的时候执行的语句,严禁数据溢出
					public void onClick(DialogInterface dialog, int which) {
						// Price and effect come from the fields fct set; the raised stat is capped
						// at 1000 before the price is paid.
						if (money >= setmoney){
							if (setkind ==1){
								hungry = hungry + setpiece;
								if (hungry > 1000){
									hungry = 1000;
								}
								toast("使用" + setname + "成功"+"饥饿增加至"+String.valueOf(hungry)+"点！");
							}
							if (setkind ==2){
								qingjie = qingjie + setpiece;
								if (qingjie > 1000){
									qingjie = 1000;
								}
								toast("使用" + setname + "成功"+"清洁增加至"+String.valueOf(qingjie)+"点！");
							}
							if (setkind ==3){
								happy = happy + setpiece;
								if (happy > 1000){
									happy = 1000;
								}
								toast("使用" + setname + "成功"+"心情增加至"+String.valueOf(happy)+"点！");
							}
							money = money - setmoney;
						}else{
							toast("元宝不够啊！可以通过赚积分，免费获得元宝！");
						}
						
						
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}).create();// 创建一个对话框
		ale1.show();// 显示对话框
	}
	
	/**
	 * Asks to confirm a change of mode and keeps the choice in kill. Codes 1, 2 and 6 end study,
	 * work or travel with timers cleared, so no reward is paid, and return to state 1; 3 puts the
	 * pet to sleep and 4 wakes it, leaving state as it is.
	 */
	public void stopd(int i){ //是否真的要停止状态的函数
		String text= null;
		kill = i;
		switch(i){
		case 1 : text = "确定要退出学习状态？退出将得不到任何属性！"; break;
		case 2 : text = "确定要退出工作状态？退出将得不到所赚元宝！";break;
		case 4 : text = "确定要进入生长状态？";break;
		case 3 : text = "确定要进入睡眠状态？";break;
		case 6 : text = "确定要召回？旅游有益健康啊！";break;
		}
		AlertDialog ale = new AlertDialog.Builder(this).setMessage(text).setPositiveButton("确定",
				new DialogInterface.OnClickListener() {   //确定的时候执行的语句
					public void onClick(DialogInterface dialog, int which) {
						if (kill ==1){
							studyl = 0;
							studytime = 0;
							state = 1;
							setsta(state);
						}
						if (kill == 2){
							workl = 0;
							worktime = 0;
							state = 1;
							setsta(state);
						}
						// setsta runs again so the animation follows the new sleep or awake mode.
						if (kill == 4){
							growf = true;
							setsta(state);
						}
						if (kill == 3){
							growf = false;
							setsta(state);
						}
						if (kill == 6){
							travell = 0;
							traveltime = 0;
							state = 1;
							setsta(state);
						}
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}).create();// 创建一个对话框
		ale.show();// 显示对话框
	}
	/**
	 * Runs once per second: chushi posts it after 10 ms and each run posts itself again after 1000
	 * ms. While sleeping (growf false) it counts toward slow recovery and saves. While growing it
	 * drives growns, which does the per-minute decay and saves.
	 */
	public Runnable tick = new Runnable() {  //自动生长程序
		public void run() {
			if (growf == false){
				// While asleep no decay happens; every 300 ticks adds 5 hunger, 3 cleanliness and
				// 10 happiness, each capped at 1000.
				sleeptime++;
				if (sleeptime == 300){
					sleeptime = 0;
					hungry = hungry + 5;
					qingjie = qingjie + 3;
					happy = happy + 10;
					if (hungry > 1000){
						hungry = 1000;
					}
					if (qingjie > 1000){
						qingjie = 1000;
					}
					if (happy > 1000){
						happy = 1000;
					}
				}	
				save();
			}
			
			
			if (growf == true ) {
				growns();
			}
			appearancego.start();
			// The stop button is shown only in study, work or travel, labelled for that activity.
			if (state == 3 || state == 2 || state ==6) {
				if (state == 3){
					stops.setText("停止学习！");
					stops.setVisibility(1);
				}
				if (state == 2){
					stops.setText("停止打工！");
					stops.setVisibility(1);
				}
				if (state == 6){
					stops.setText("从"+travelplace+"召回！");
					stops.setVisibility(1);
				}
			}else{
				
				stops.setVisibility(View.INVISIBLE);
			}
			if (growf== false){
				sleeps.setText("进入生长状态！");
			}
			if (growf== true){
				sleeps.setText("进入睡眠状态！");
			}
			// The notification is posted again only when state, a flag or sleep changes, not every
			// second.
			if (state1 != state) {
				setmessage(state);
				state1 = state;
			}
			if (hungryf != hungryf1) {
				setmessage(state);
				hungryf1 = hungryf;
			}
			if (qingjief != qingjief1) {
				setmessage(state);
				qingjief1 = qingjief;
			}
			if (growf != growf1) {
				setmessage(state);
				growf1 = growf;
			}
			showt();
			// Schedules the next run; chushi posts the first and onDestroy and the new-pet dialog
			// remove it.
			hand.postDelayed(tick, 1000);
		}
	};


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1 : // 这是宠物学习智力的按钮
			
				// Study starts only from state 1 and caps happiness at 850 for the session.
				if (state != 1) {
					toast("您的宠物当前状态不可以改变为学习状态！");
				} else {
				
					state = 3;
					setsta(state);
					showt();
					appearancego.start();
					if (happy > 850) {
						happy = 850;
					}
					toast("你的宠物开始进行智力学习课程！");

					studytime = 0;
					studyl = 1;
				}
			break;

		case R.id.button2 : // 这是宠物学习力量的按钮
			if (state != 1) {
				toast("您的宠物当前状态不可以改变为学习状态！");
			} else {
				state = 3;
				setsta(state);
				showt();
				appearancego.start();
				if (happy > 850) {
					happy = 850;
				}
				toast("你的宠物开始进行力量学习课程！");
				studytime = 0;
				studyl = 2;
			}
			break;

		case R.id.button3 : // 这是宠物打工的按钮
			if (state != 1) {
				toast("您的宠物当前状态不可以改变为打工状态！");
			} else {
				// workl is set first and set back to 0 if the pet falls short; the four jobs need
				// iq and power of 10/10, 60/90, 300/150 and 400/500.
				workl = 1;
				if (iq >= 10 && power >= 10) {
					state = 2;
					setsta(state);
					showt();
					appearancego.start();
					// Starting work caps happiness at 700.
					if (happy > 700) {
						happy = 700;
					}
					toast("你的宠物开始干泥瓦匠！");
					worktime = 0;
				} else {
					toast("智力或力量达不到打工要求！");
					workl = 0;
				}
			}
			break;

		case R.id.button21 : // 这是宠物打工的按钮
			if (state != 1) {
				toast("您的宠物当前状态不可以改变为打工状态！");
			} else {
				workl = 2;
				if (iq >= 60 && power >= 90) {
					state = 2;
					setsta(state);
					showt();
					appearancego.start();
					if (happy > 700) {
						happy = 700;
					}
					toast("你的宠物开始打字！");
					worktime = 0;
				} else {
					toast("智力或力量达不到打工要求！");
					workl = 0;
				}
			}
			break;

		case R.id.button22 : // 这是宠物打工的按钮
			if (state != 1) {
				toast("您的宠物当前状态不可以改变为打工状态！");
			} else {
				workl = 3;
				if (iq >= 300 && power >= 150) {
					state = 2;
					setsta(state);

					showt();
					appearancego.start();
					if (happy > 700) {
						happy = 700;
					}
					toast("你的宠物开始做律师！");
					worktime = 0;
				} else {
					toast("智力或力量达不到打工要求！");
					workl = 0;
				}
			}
			break;

		case R.id.button23 : // 这是宠物打工的按钮
			if (state != 1) {
				toast("您的宠物当前状态不可以改变为打工状态！");
			} else {
				workl = 4;
				if (iq >= 400 && power >= 500) {
					state = 2;
					setsta(state);

					showt();
					appearancego.start();
					if (happy > 700) {
						happy = 700;
					}
					toast("你的宠物开始当超人！");
					worktime = 0;
				} else {
					toast("智力或力量达不到打工要求！");
					workl = 0;
				}
			}
			break;
			

			
			
		}
		// Travel starts only from state 1, gives the spot a random name, and adds 400 happiness
		// capped at 1000.
		if (v == travelb) {
				if (state !=1){
					toast("您的宠物当前状态不可以去旅游啊！");
				}else{
					travell = 1;
					state = 6;
					setsta(state);
					showt();
					appearancego.start();
					travelplace = pinyin(4); //pinyin()是汉字生成函数
					traveltime = 0;
					happy = happy + 400;
					if (happy > 1000){
						happy = 1000;
					}
					toast("您的宠物去"+travelplace+"旅行！很哈皮！");
				}
			}
		if (v == hospital) {
			pethospital();
		}
	
	
			/* 触发huanhun事件 */
	if (v == huanhun) {
		// Buys one revive pill for 50 points; the balance is checked again on confirm, since it
		// may change while the dialog is open.
		AlertDialog ale1 = new AlertDialog.Builder(this).setMessage("是否购买还魂丹？\n价格：50积分\n您还有积分："+String.valueOf(getpoint())).setPositiveButton("确定",
				new DialogInterface.OnClickListener() {   //确定的时候执行的语句
					public void onClick(DialogInterface dialog, int which) {
						if (getpoint() >= 50){
							huanhuns = huanhuns + 1;
							perpoint(50);
						}else{
							toast("积分不够啊，进入积分墙下软件赚积分！");
						}
						
						
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}).setNeutralButton("打开积分墙赚积分", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				openpoint();	
			}
		}).create();// 创建一个对话框
		ale1.show();// 显示对话框
	}
	
	if (v== bighungry){
		// Same purchase flow as the revive pill, for 20 points.
		AlertDialog ale1 = new AlertDialog.Builder(this).setMessage("是否购买大体力药水？\n价格：20积分\n您还有积分："+String.valueOf(getpoint())).setPositiveButton("确定",
				new DialogInterface.OnClickListener() {   //确定的时候执行的语句
					public void onClick(DialogInterface dialog, int which) {
						if (getpoint() >= 20){
							bighungrys = bighungrys + 1;
							perpoint(20);
						}else{
							toast("积分不够啊，进入积分墙下软件赚积分！");
						}
						
						
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}).setNeutralButton("打开积分墙赚积分", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				openpoint();	
			}
		}).create();// 创建一个对话框
		ale1.show();// 显示对话框
	}
	if (v== bigqingjie){
		// Same purchase flow, for 30 points.
		AlertDialog ale1 = new AlertDialog.Builder(this).setMessage("是否购买终极洗澡劵？\n价格：30积分\n您还有积分："+String.valueOf(getpoint())).setPositiveButton("确定",
				new DialogInterface.OnClickListener() {   //确定的时候执行的语句
					public void onClick(DialogInterface dialog, int which) {
						if (getpoint() >= 30){
							bigqingjies = bigqingjies + 1;
							perpoint(30);
						}else{
							toast("积分不够啊，进入积分墙下软件赚积分！");
						}
						
						
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}).setNeutralButton("打开积分墙赚积分", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				openpoint();	
			}
		}).create();// 创建一个对话框
		ale1.show();// 显示对话框
	}
	if (v == use1){
			// The revive pill works from any state, near death included, resetting the stats and
			// returning the pet to state 1.
			AlertDialog ale1 = new AlertDialog.Builder(this).setMessage("是否使用还魂丹？").setPositiveButton("确定",
					new DialogInterface.OnClickListener() {   //确定的时候执行的语句
						public void onClick(DialogInterface dialog, int which) {
							if (huanhuns >= 1){
								huanhuns = huanhuns - 1;
								hungry = 850;
								qingjie = 700;
								happy = 750;
								state = 1;
								setsta(state);
								showt();
							}else{
								toast("你没有还魂丹啊……");
							}
							
							
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			}).create();// 创建一个对话框
			ale1.show();// 显示对话框
	}
	if (v == use2){
		// Adds 800 hunger, capped at 1000.
		AlertDialog ale1 = new AlertDialog.Builder(this).setMessage("是否使用大体力药水？").setPositiveButton("确定",
				new DialogInterface.OnClickListener() {   //确定的时候执行的语句
					public void onClick(DialogInterface dialog, int which) {
						if (bighungrys >= 1){
							bighungrys = bighungrys - 1;
							hungry = hungry + 800;
							if (hungry > 1000){
								hungry = 1000;
							}
							showt();
						}else{
							toast("你没有大体力药水啊……");
						}
						
						
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}).create();// 创建一个对话框
		ale1.show();// 显示对话框
	}
	if (v == use3){
		AlertDialog ale1 = new AlertDialog.Builder(this).setMessage("是否使用终极洗澡劵？").setPositiveButton("确定",
				new DialogInterface.OnClickListener() {   //确定的时候执行的语句
					public void onClick(DialogInterface dialog, int which) {
						if (bigqingjies >= 1){
							bigqingjies = bigqingjies - 1;
							qingjie = qingjie + 700;
							if (qingjie > 1000){
								qingjie = 1000;
							}
							showt();
						}else{
							toast("你没有终极洗澡劵啊……");
						}
						
						
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}).create();// 创建一个对话框
		ale1.show();// 显示对话框
	}
	if (v == use4){
		// Adds 300 hunger, capped at 1000.
		AlertDialog ale1 = new AlertDialog.Builder(this).setMessage("是否使用小体力药水？").setPositiveButton("确定",
				new DialogInterface.OnClickListener() {   //确定的时候执行的语句
					public void onClick(DialogInterface dialog, int which) {
						if (smallhungry >= 1){
							smallhungry = smallhungry - 1;
							hungry = hungry + 300;
							if (hungry > 1000){
								hungry = 1000;
							}
							showt();
						}else{
							toast("你没有小体力药水啊……");
						}
						
						
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}).create();// 创建一个对话框
		ale1.show();// 显示对话框
	}
	
	if (v == use5){
		// Adds 800 cleanliness, capped at 1000.
		AlertDialog ale1 = new AlertDialog.Builder(this).setMessage("是否使用普通的洗澡劵？").setPositiveButton("确定",
				new DialogInterface.OnClickListener() {   //确定的时候执行的语句
					public void onClick(DialogInterface dialog, int which) {
						if (smallqingjie >= 1){
							smallqingjie = smallqingjie - 1;
							qingjie = qingjie + 800;
							if (qingjie > 1000){
								qingjie = 1000;
							}
							showt();
						}else{
							toast("你没有普通的洗澡劵啊……");
						}
						
						
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}).create();// 创建一个对话框
		ale1.show();// 显示对话框
	}
	if (v == use6){
		// Adds 800 happiness, capped at 1000.
		AlertDialog ale1 = new AlertDialog.Builder(this).setMessage("是否使用普通的游乐场劵？").setPositiveButton("确定",
				new DialogInterface.OnClickListener() {   //确定的时候执行的语句
					public void onClick(DialogInterface dialog, int which) {
						if (smallhappy >= 1){
							smallhappy = smallhappy - 1;
							happy = happy + 800;
							if (happy > 1000){
								happy = 1000;
							}
							showt();
						}else{
							toast("你没有普通的游乐场劵啊……");
						}
						
						
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}).create();// 创建一个对话框
		ale1.show();// 显示对话框
	}
	
	// Picks the stopd code for the current mode; the button is shown only in states 2, 3 and 6.
	if (v == stops) {
				if (state == 3) {
					stopd(1);
				}
				if (state == 2) {
					stopd(2);
					
				}
				if (state == 6) {
					stopd(6);
					
				}
			}

	// Sends 4 to wake a sleeping pet or 3 to put an awake one to sleep.
	if (v == sleeps) {
				if (growf==false) {
					stopd(4);
					
				}
				if (growf==true) {
					stopd(3);
					
				}
			}
			/* 通过循环触发每个道具的监听器 */
	for (i = 1;i<=5;i++){
		if (v == foodb[i]){
			fct(1,i);
		}
		if (v == cleanb[i]){
			fct(2,i);
		}
	}
	for (i = 1;i<=4;i++){
		if (v == toyb[i]){
			fct(3,i);
		}
	}
	
	}
	
}
