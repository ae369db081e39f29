/*
 * Sets up process-wide state when the app starts and keeps it in static fields that other code
 * reads, such as login beans, mode flags, the scan category and the page size. A static
 * initializer makes a classic footer the default for every SmartRefreshLayout, and it runs when
 * the class loads, before onCreate. onCreate sets appContext first, then starts JPush, reads this
 * package's version, and starts toasts, xUtils and Umeng. The process uid is also stored. The
 * order matters because initPakegeInfo reads appContext.
 */
package app.yzb.com.yzb_hemei;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
import app.yzb.com.yzb_hemei.bean.LoginResult;
import app.yzb.com.yzb_hemei.utils.ToastUtils;

import cn.jpush.android.api.JPushInterface;

import com.base.library.net.MyApplication;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.List;

import jiguang.chat.application.JGApplication;

import org.xutils.x;

import supplier.bean.GYSLoginBean;
import supplier.fz.bean.FzUserBean;

public class APP extends JGApplication{
	
	/**
	 * Set by initPakegeInfo; stays 0 (and versionName stays null) if the package lookup fails.
	 */
	public static int versionCode ;
	public static String versionName;
	public static Context appContext;
	public static BaseResultInfo baseInfo;
	public static String AppPackge = "app.yzb.com.yzb_hemei";
	public static LoginResult accountResult;
	public static FzUserBean fzUserBean;
	public static GYSLoginBean gysLoginBean;

	public static int flag = -1;//1：正常构建 2: 业务之间跳转运行构建 ,-1:启动界面运行构建
	public static int loginType = 1;//1：个人注册 2：商家用户注册 3：业务员注册
	public static String key = "";
	/**
	 * Keeps this default unless init finds this app's process among the running ones, in which
	 * case it becomes that process's uid as a decimal string.
	 */
	public static String uid = "yzb.jpg";
	//扫一扫内容
	public static String scarnCategry = "";

	public static List<String> scarnCategryList = null;//扫一扫保存商品分类到本地

	public static int PAGESIZE = 10;
	//是否表示登录成功
	public static boolean isStartIntent = false;
	public static boolean isOnLine = true;//是否上线；true:as you know;false:测试API
	public static boolean isOnLineFlag = true;//是否只进行一次地址的更换   true：否  false:是
	public static String onLineCode;

	static {
		// Runs once when the class loads, so layouts created later get a ClassicsFooter unless
		// they set their own.
		SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
			@Override
			@NonNull
			public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
				//指定为经典Footer
				return new ClassicsFooter(context);
			}
		});
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Must come before initPakegeInfo, which reads the static appContext rather than this.
		appContext = getApplicationContext();
		MyApplication.setContext(appContext);
		//极光集成
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		initPakegeInfo(AppPackge);
		ToastUtils.initToast(this);
		x.Ext.init(this);
		init();
		intiUM();
	}

	/**
	 * Walks the running processes and takes the uid of the first one whose name equals this
	 * application's process name; if none matches, uid is unchanged.
	 */
	private void init() {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		ApplicationInfo appinfo = getApplicationInfo();
		List<ActivityManager.RunningAppProcessInfo> run = am.getRunningAppProcesses();
		for(ActivityManager.RunningAppProcessInfo runningProcess:run){
			if(runningProcess.processName!=null && runningProcess.processName.equals(appinfo.processName)){
				uid = String.valueOf(runningProcess.uid);
				break;
			}
		}
	}
	//友盟 集成方法
	private void intiUM() {
		UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE , "");
		UMConfigure.setLogEnabled(true);
		UMConfigure.setEncryptEnabled(true);
		//微信分享
		PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		//微博分享
		PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET","");
		//QQ分享
		PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

	}

	/**
	 * Looks up the given package with no extra flags; on NameNotFoundException it only prints the
	 * trace and leaves the version fields untouched.
	 */
	private static void initPakegeInfo(String packgeName) {
		PackageManager  packagemanager = appContext.getPackageManager();
		try {
			PackageInfo info = packagemanager.getPackageInfo(packgeName, 0);
			APP.versionCode  = info.versionCode;
			APP.versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

}
