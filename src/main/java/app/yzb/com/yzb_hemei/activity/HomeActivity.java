/*
 * Hosts the main screen: a bottom RadioGroup switches among four lazily created fragments that
 * share one container, and a tap from a logged-out user opens login and restores the previous tab
 * instead. The scan button also requires login, then the camera permission, before it opens
 * CaptureActivity. HomePresenter results are stored on APP. EventCenter codes posted on EventBus
 * switch tabs or make the presenter rebuild Retrofit. The activity also hooks into JPush: a local
 * broadcast receiver watches for to-do pushes, and the JMessage client reports login-state
 * changes. onDestroy undoes the registrations made in onCreate.
 */
package app.yzb.com.yzb_hemei.activity;

import android.Manifest;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
import app.yzb.com.yzb_hemei.bean.LoginResult;
import app.yzb.com.yzb_hemei.fragment.MaterialsFragment;
import app.yzb.com.yzb_hemei.fragment.NewHomeFragment;
import app.yzb.com.yzb_hemei.fragment.NewMineFragment;
import app.yzb.com.yzb_hemei.fragment.ShoppingCarFragment;
import app.yzb.com.yzb_hemei.presenter.HomePresenter;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.CommentUtils;
import app.yzb.com.yzb_hemei.utils.GotoLoginUtil;
import app.yzb.com.yzb_hemei.utils.SharedUtils;
import app.yzb.com.yzb_hemei.utils.StringUtil;
import app.yzb.com.yzb_hemei.utils.TipDialogUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.utils.saveObjectUtils;
import app.yzb.com.yzb_hemei.view.IHomeView;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.model.UserInfo;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.util.ActivityCollector;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

import jiguang.chat.utils.FileHelper;
import jiguang.chat.utils.SharePreferenceManager;

import jpush.ExampleUtil;
import jpush.LocalBroadcastManager;

import supplier.bean.MsgPushListBean;
import supplier.utils.LightStatusBarUtil;

public class HomeActivity extends MvpActivity<IHomeView, HomePresenter> implements IHomeView, RadioGroup.OnCheckedChangeListener {
    /**
     * Assigned by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @Bind(R.id.bottom_rg)
    RadioGroup mRadioButtonRg;//底部tab

    /**
     * Each tab fragment is created the first time selectTab picks its index and is afterwards only
     * hidden or shown, never removed, so it keeps its state while another tab is visible.
     */
    private NewHomeFragment homeFragment;

    private MaterialsFragment materialsFragment;
    private ShoppingCarFragment shoppingCarFragment;
    private NewMineFragment mineFragment;


    /**
     * Time of the last back press that showed the exit toast, in milliseconds; it is 0 until the
     * first press.
     */
    private long exitTimediference = 0;// 退出时间差

    /**
     * Holds 0, 1, 3 or 4 (index 2 has no tab); refreshBottom reads it to re-check the right button
     * after a blocked tap.
     */
    private int curPos;// 当前的索引
    /**
     * Copy of the stored isLogin flag, read again in every onResume; it stays false until the
     * first onResume.
     */
    private boolean islogin;
    /**
     * Static, so it outlives this activity instance; this class only ever sets it to true, in
     * setCostomMsg.
     */
    public static boolean hasToDo = false;//是否有待办消息

    @Bind(R.id.tv_scan)
    TextView tv_scan;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the listener lines below, because mRadioButtonRg and tv_scan stay null
        // until the binder assigns them.
        ButterKnife.bind(this);
        LightStatusBarUtil.setLightStatusBar(HomeActivity.this, true);

        // Selects the loginType preferences, so the isLogin flag read in onResume comes from the
        // same store that automaticLoginSuccuss and the logout dialog write.
        SharedUtils.init(this, "loginType");
        mRadioButtonRg.setOnCheckedChangeListener(this);
        initPermision();
        registerMessageReceiver();
        JMessageClient.registerEventReceiver(this);
        tv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out tap opens login and re-checks the button for curPos; a logged-in
                // tap goes on to the camera check.
                if (!islogin) {
                    GotoLoginUtil.gotoLogin(HomeActivity.this);
                    refreshBottom();
                } else {
                    CodeMaterials();
                }
            }
        });
        // The home tab is shown directly rather than through the RadioGroup listener, so it
        // appears before onResume has read the login flag.
        selectTab(0);
    }

    //检测摄像头权限
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void CodeMaterials() {
        // With the camera already granted, the scanner opens at once with fromType 8. Otherwise
        // request code 10 is sent, and the scanner opens later from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // While a rationale is due, the toast is shown and the permission is requested again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                ToastUtils.show("未得到权限允许，请授权,否则将无法扫描二维码");
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 10);
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 10);
            }
        } else {//已有权限
            BaseUtils.with(getActivity()).put("fromType", 8).into(CaptureActivity.class);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission was requested under code 10, so only the first result is checked; an
        // empty array, as on a cancelled request, opens nothing.
        if (requestCode == 10) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                BaseUtils.with(getActivity()).put("fromType", 8).into(CaptureActivity.class);
            }
        }
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            // Event 153 makes the presenter call rebuildRetrofit and attaches this view again. It is
            // posted after a successful automatic login and by delayed().
            case 153:
                presenter.rebuildRetrofit();
                presenter.attachView(getMvpView());
                break;
            // Codes 34, 2 and 19 show the home, materials and cart tabs. check() fires
            // onCheckedChanged when the checked button changes; for a logged-in user that runs
            // selectTab on the same index again, which leaves the same fragment shown.
            case 34:
                selectTab(0);
                mRadioButtonRg.check(R.id.bottom_home_rb);
                break;
            case 2:
                selectTab(1);
                mRadioButtonRg.check(R.id.bottom_material_rb);
                break;
            case 19:
                selectTab(3);
                mRadioButtonRg.check(R.id.bottom_Car_rb);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onToLogin() {
    }

    @Override
    public void initBefore(Bundle savedInstanceState) {
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    @NonNull
    public HomePresenter createPresenter() {
        // The presenter gets this activity as its view; onResume attaches it again before each
        // base-info request.
        return new HomePresenter(this);
    }

    private void delayed() {

        // The Handler is bound to the looper of the calling thread, so after 5000 ms the loading
        // view is dismissed and event 153 is posted on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dissLoading();
                EventBus.getDefault().post(new EventCenter(153));
            }
        }, 5000);
    }

    //动态权限
    private void initPermision() {
        // Asks for location, storage, phone, audio and camera permissions together. Both callbacks
        // are empty, so the result is not acted on here, and CodeMaterials checks the camera again
        // itself.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.LOCATION_HARDWARE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CALL_PHONE,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA
                        )
                        .build(),
                new AcpListener() {//权限检测、申请
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                    }
                });
    }

    private void refreshBottom() {
        // Inverse of the mapping in onCheckedChanged: it turns the stored tab index back into its
        // button id.
        switch (curPos) {
            case 0:
                mRadioButtonRg.check(R.id.bottom_home_rb);
                break;
            case 1:
                mRadioButtonRg.check(R.id.bottom_material_rb);
                break;
            case 3:
                mRadioButtonRg.check(R.id.bottom_Car_rb);
                break;
            case 4:
                mRadioButtonRg.check(R.id.bottom_mine_rb);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Blocks tab changes while logged out. The listener is detached around refreshBottom so
        // that its check() does not call this method again and open login a second time; it is
        // then reattached.
        if (!islogin) {
            GotoLoginUtil.gotoLogin(HomeActivity.this);
            group.setOnCheckedChangeListener(null);
            refreshBottom();
            group.setOnCheckedChangeListener(this);
        } else {

            // Maps button ids to tab indexes 0, 1, 3 and 4, the same indexes selectTab handles and
            // refreshBottom reverses.
            switch (checkedId) {
                case R.id.bottom_home_rb:
                    selectTab(0);
                    break;
                case R.id.bottom_material_rb:
                    selectTab(1);
                    break;
                case R.id.bottom_Car_rb:
                    selectTab(3);
                    break;
                case R.id.bottom_mine_rb:
                    selectTab(4);
                    break;
                default:
                    break;
            }
        }
    }

    private void selectTab(int tabId) {
        // curPos is stored before the transaction, so refreshBottom can restore this tab even for
        // an index that has no fragment case.
        curPos = tabId;

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding every existing fragment first leaves only the chosen one visible. For an index
        // outside 0, 1, 3 and 4, all of them stay hidden.
        hideFragments(transaction);
        switch (tabId) {
            case 0:
                // The first visit adds the new fragment to home_content; later visits only show
                // the instance kept in the field.
                if (homeFragment == null) {
                    homeFragment = new NewHomeFragment();
                    transaction.add(R.id.home_content, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                if (materialsFragment == null) {
                    materialsFragment = new MaterialsFragment();
                    transaction.add(R.id.home_content, materialsFragment);
                } else {
                    transaction.show(materialsFragment);
                }
                break;
            case 3:
                if (shoppingCarFragment == null) {
                    shoppingCarFragment = new ShoppingCarFragment();
                    transaction.add(R.id.home_content, shoppingCarFragment);
                } else {
                    transaction.show(shoppingCarFragment);
                }
                break;
            case 4:
                if (mineFragment == null) {
                    mineFragment = new NewMineFragment();
                    transaction.add(R.id.home_content, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                break;
        }
        // Commits even after the activity state has been saved, for example when an EventBus event
        // arrives late; the change may then be lost if the state is restored.
        transaction.commitAllowingStateLoss();
    }

    // 隐藏界面下所有Fragment
    private void hideFragments(FragmentTransaction transaction) {
        // Null checks skip tabs that have not been opened yet and so have no fragment to hide.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (materialsFragment != null) {
            transaction.hide(materialsFragment);
        }
        if (shoppingCarFragment != null) {
            transaction.hide(shoppingCarFragment);
        }

        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }

    }

    @Override
    public void infoSuccuss(BaseResultInfo baseResultInfo) {
        // Stored on the shared APP object so other screens can read the base info fetched on each
        // resume.
        APP.baseInfo = baseResultInfo;
    }

    @Override
    public void automaticLoginSuccuss(LoginResult loginResult) {
        // Only error code "000" counts as success; any other result leaves the stored login state
        // unchanged.
        if (loginResult.getErrorCode().equals("000")) {
            SharedUtils.init(getActivity(), "loginType");
            SharedUtils.put("isLogin", true);
            SharedUtils.put("phone", loginResult.getBody().getData().getMobile());
            SharedUtils.put("key", loginResult.getKey());
            APP.accountResult = loginResult;
            APP.key = loginResult.getKey();
            saveObjectUtils.putBean(getActivity(), "userData", loginResult, "user");
            // The preferences and APP fields are written before event 153 is posted, so the
            // rebuilt Retrofit can use the new key. islogin itself is only refreshed at the next
            // onResume.
            EventBus.getDefault().post(new EventCenter(153));
        }
    }

    @Override
    public void getMsgPushSuccuss(MsgPushListBean result) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The first press always shows the toast, because the stored time starts at 0.
            // Example: a press at 10000 ms gives 10000 − 0 > 2000, so the toast shows and 10000 is
            // stored; a press at 11500 gives 1500 ≤ 2000, so every collected activity is finished.
            if (System.currentTimeMillis() - exitTimediference > 2000) {
                ToastUtils.show("再按一次退出程序...");
                exitTimediference = System.currentTimeMillis();
                // Event 288 is posted on every toast press, before the method returns true to
                // consume the key.
                EventBus.getDefault().post(new EventCenter(288));

                return true;
            }
            ActivityCollector.finishAll();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static boolean isPause = false;

    @Override
    protected void onResume() {
        isPause = false;
        isForeground = true;
        super.onResume();
        // Re-reading the flag on each resume picks up a login or logout done in another screen.
        islogin = SharedUtils.getBoolean("isLogin");
        // The view is reattached before getBaseInfo, so the result can reach infoSuccuss.
        presenter.attachView(getMvpView());
        presenter.getBaseInfo();

    }


    @Override
    protected void onPause() {
        // Static flag that records whether this activity is paused, set before the base class
        // runs.
        isPause = true;
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // isForeground is cleared first, then the chat session is logged out, and then the chat
        // and broadcast receivers registered in onCreate are released.
        isForeground = false;
        Logout();
        JMessageClient.unRegisterEventReceiver(this);
        //for push
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        // Clears every notification this app has posted once the receivers are gone.
        cancelNotification();
        super.onDestroy();
    }

    /**
     * Receives login-state changes for this activity, which onCreate registered with
     * JMessageClient.registerEventReceiver.
     */
    public void onEventMainThread(LoginStateChangeEvent event) {
        final LoginStateChangeEvent.Reason reason = event.getReason();
        final UserInfo myInfo = event.getMyInfo();
        // Before leaving the chat session, the user name and an avatar path are cached so they can
        // be reused later. The chat logout happens for every reason that carries user info.
        if (myInfo != null) {
            File avatar = myInfo.getAvatarFile();
            String path;
            if (avatar != null && avatar.exists()) {
                path = avatar.getAbsolutePath();
            } else {
                // When there is no avatar file on disk, FileHelper's path for that user name is
                // cached instead.
                path = FileHelper.getUserAvatarPath(myInfo.getUserName());
            }
            SharePreferenceManager.setCachedUsername(myInfo.getUserName());
            SharePreferenceManager.setCachedAvatarPath(path);
            JMessageClient.logout();
        }


        // Only user_logout and user_password_change are handled; any other reason ends after the
        // caching and logout above.
        switch (reason) {
            case user_logout:
                TipDialogUtils.init(HomeActivity.this, getSupportFragmentManager())
                        .setTitle("下线通知", true)
                        .setContest(CommentUtils.OffLineTip)
                        .setLeftContest("退出")
                        .setRightContest("重新登录")
                        .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                            @Override
                            public void btnLeft(BaseNiceDialog dialog) {
                                // Both buttons finish every collected activity, store isLogin as
                                // false and clear the cached account; the left button does nothing
                                // more.
                                ActivityCollector.finishAll();
                                SharedUtils.init(HomeActivity.this, "loginType");
                                SharedUtils.put("isLogin", false);
                                APP.accountResult = null;

                                dialog.dismiss();
                            }

                            @Override
                            public void btnRight(BaseNiceDialog dialog) {
                                ActivityCollector.finishAll();
                                SharedUtils.init(HomeActivity.this, "loginType");
                                SharedUtils.put("isLogin", false);
                                APP.accountResult = null;
                                // The right button also opens NewLoginActivity after the other
                                // activities have been finished.
                                BaseUtils.with(HomeActivity.this).into(NewLoginActivity.class);
                                dialog.dismiss();
                            }
                        })
                        .show(true);


                break;
            case user_password_change:
                // A password change opens the login screen directly, with no dialog and with the
                // stored isLogin flag left as it is.
                Intent intent = new Intent(HomeActivity.this, NewLoginActivity.class);
                startActivity(intent);
                break;
        }

    }

    /**
     * 退出极光聊天的登录
     */
    public void Logout() {
        // Unlike the logout path in onEventMainThread, this caches an avatar path only when an
        // avatar file object exists, with no fallback path.
        final UserInfo myInfo = JMessageClient.getMyInfo();
        if (myInfo != null) {
            SharePreferenceManager.setCachedUsername(myInfo.getUserName());
            if (myInfo.getAvatarFile() != null)
                SharePreferenceManager.setCachedAvatarPath(myInfo.getAvatarFile().getAbsolutePath());
            JMessageClient.logout();
        }
    }

    //for push

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception thrown while reading the intent or building the text is caught and
            // dropped, so a bad push does not crash the receiver.
            try {
                // Intents with any other action are ignored.
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    String title = intent.getStringExtra(KEY_TITLE);
                    StringBuilder showMsg = new StringBuilder();
                    // With no title, the text is "message : <message>", plus "extras : <extras>"
                    // when the extras are present. With a title, only "title : <title>" is built,
                    // so the extras are left out and to-do detection can only match pushes that
                    // have no title.
                    if (StringUtil.isEmpty(title)) {
                        showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                        if (!ExampleUtil.isEmpty(extras)) {
                            showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                        }
                        setCostomMsg(showMsg.toString());
                    } else {
                        showMsg.append(KEY_TITLE + " : " + title + "\n");
                        setCostomMsg(showMsg.toString());
                    }

                }
            } catch (Exception e) {
            }
        }
    }

    public void cancelNotification() {
        // Cancels every notification this app has posted, not only the push notifications.
        NotificationManager notificationmanager = (NotificationManager) getActivity().getApplicationContext().getSystemService(getActivity().NOTIFICATION_SERVICE);
        notificationmanager.cancelAll();
    }

    /**
     * The receiver listens only for this action; the three keys name the intent extras it reads,
     * and they also label each line of the text it builds.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Static flag, true from onResume until onDestroy.
     */
    public static boolean isForeground = false;

    public void registerMessageReceiver() {

        // The receiver is kept in a field so that onDestroy can unregister the same instance.
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // The high priority only affects ordering among receivers registered for the same action
        // through this local manager.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);//系统的优先级
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
        // Logs the JPush registration ID of this device.
        Log.e("", "JPush RegistrationID:" + JPushInterface.getRegistrationID(getApplicationContext()));
    }

    private MessageReceiver mMessageReceiver;
    public static String bannerId = "";

    private void setCostomMsg(String msg) {
        // A plain substring match on the built text. Example: a push with no title whose extras
        // are {"message extras key":"待办"} contains the quoted pair, so the to-do flag is set.
        if (msg.contains("\"message extras key\":\"待办\"")) {
            hasToDo = true;

            // homeFragment must exist at this point; selectTab(0) in onCreate creates it.
            homeFragment.notifyNotice();

        }
    }

}
