/*
 * Runs the buyer home screen: a bottom radio group switches among five fragments, each created on
 * its first selection and afterwards hidden or shown inside one container. Switching tabs requires
 * a login flag that is re-read from the "loginType" preferences on every resume; without it, a tap
 * opens the login flow and the previous radio check is restored. Each resume asks the presenter
 * for base info, and that success asks for the push-message list that fills the notice title.
 * JPush local broadcasts and JMessage login-state events update static flags and the message
 * fragment's badge and notice, and onDestroy undoes the registrations made in onCreate.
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
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
import app.yzb.com.yzb_hemei.bean.LoginResult;
import app.yzb.com.yzb_hemei.fragment.MaterialsFragment;
import app.yzb.com.yzb_hemei.fragment.NewMineFragment;
import app.yzb.com.yzb_hemei.fragment.PurchaseOrderFragment;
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

import message.fragment.MessageFragment;

import supplier.bean.MsgPushListBean;
import supplier.fragment.SupplierPurchaseFragment;
import supplier.utils.LightStatusBarUtil;

/**
 * 程序主界面
 */
public class HomeBuyerActivity extends MvpActivity<IHomeView, HomePresenter> implements IHomeView, RadioGroup.OnCheckedChangeListener {
    /**
     * MessageReceiver only handles broadcasts whose action equals this exact string.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    /**
     * Intent extra keys that MessageReceiver reads to build the text passed to setCostomMsg.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    /**
     * Set true on every resume and false only in onDestroy, so it stays true while the activity is
     * paused; isPause tracks the paused state.
     */
    public static boolean isForeground = false;
    public static boolean isPause;
    public static String bannerId = "";
    /**
     * Set by setCostomMsg when a to-do push arrives; no shown code clears it.
     */
    public static boolean hasNoReadToDo;    //是否有待办未读
    public static boolean noticePoint;    //是否有通知未读
    /**
     * Written by both the push-list fetch (first item's title) and incoming notice broadcasts, so
     * the most recent of the two wins.
     */
    public static String noticeTitle;   //通知

    /**
     * Filled by the generated ViewBinder when ButterKnife.bind runs in onCreate; it is null before
     * that call.
     */
    @Bind(R.id.bottom_rg)
    RadioGroup mRadioButtonRg;
    /**
     * Index 0 to 4 of the last tab passed to selectTab; refreshBottom uses it to restore the check
     * after a logged-out tap.
     */
    private int curPos;
    /**
     * Each fragment field stays null until its tab is first selected, then the same instance is
     * reused by hide and show.
     */
    private MessageFragment messageFragment;    //消息
    private MaterialsFragment materialsFragment;  //物料
    private NewMineFragment mineFragment;   //我的
    private PurchaseOrderFragment purchaseOrderFragment;   //订单
    private SupplierPurchaseFragment supplierPurchaseFragment;  //我要采购
    /**
     * Stays false until the first onResume reads "isLogin", so every tab tap before then is
     * redirected to login.
     */
    private boolean islogin;
    private MessageReceiver mMessageReceiver;
    /**
     * Taken from the launch intent and cleared by the first creation of messageFragment, so only
     * that first creation opens its second page.
     */
    private boolean isBackground;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before setOnCheckedChangeListener below, since mRadioButtonRg is null
        // until bound.
        ButterKnife.bind(this);
        LightStatusBarUtil.setLightStatusBar(this, true);
        SharedUtils.init(this, "loginType");
        mRadioButtonRg.setOnCheckedChangeListener(this);
        initPermision();
        registerMessageReceiver();
        JMessageClient.registerEventReceiver(this);
        // Read before selectTab(0) so the first message fragment can open its second page.
        isBackground = getIntent().getBooleanExtra("isBackground", false);
        // Called directly rather than through the radio group, so the message tab is shown without
        // the login check.
        selectTab(0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 10 is handled: when the first requested permission is granted,
        // CaptureActivity opens with fromType 8.
        switch (requestCode) {
            case 10:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    BaseUtils.with(getActivity()).put("fromType", 8).into(CaptureActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_home_buyer;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {
        // Event code 2 shows the message tab and switches it to its second inner page;
        // messageFragment is non-null because onCreate already selected tab 0.
        switch (eventCenter.getEventCode()) {
            case 2:
                selectTab(0);
                messageFragment.setCurrentItem(1);
                break;
            // selectTab runs first, then check() fires onCheckedChanged; logged in, that reselects
            // tab 3, otherwise the rollback leaves curPos 3 checked.
            case 832:   //我要采购
                selectTab(3);
                mRadioButtonRg.check(R.id.bottom_purchase_order_rb);
                break;
            // Code 305 maps to tab 2, the fragment behind bottom_Car_rb, not to the supplier
            // purchase fragment.
            case 305:   //我要出售
                selectTab(2);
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

    @NonNull
    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    /**
     * Waits 5000 ms, then hides the loading view and posts event 153, the same code posted after a
     * successful automatic login.
     */
    private void delayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dissLoading();
                EventBus.getDefault().post(new EventCenter<>(153));
            }
        }, 5000);
    }

    /**
     * 权限申请
     */
    private void initPermision() {
        // Both callbacks are empty, so granting or denying any of these permissions changes
        // nothing in this activity.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.LOCATION_HARDWARE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CALL_PHONE,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                    }
                });
    }

    private void refreshBottom() {
        // Maps a tab index to its radio button id; it must mirror the id-to-index mapping in
        // onCheckedChanged or the rollback restores the wrong tab.
        switch (curPos) {
            case 0:
                mRadioButtonRg.check(R.id.bottom_message_rb);
                break;
            case 1:
                mRadioButtonRg.check(R.id.bottom_material_rb);
                break;
            case 2:
                mRadioButtonRg.check(R.id.bottom_Car_rb);
                break;
            case 3:
                mRadioButtonRg.check(R.id.bottom_purchase_order_rb);
                break;
            case 4:
                mRadioButtonRg.check(R.id.bottom_mine_rb);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Logged out, the tap is undone: for example, on tab 0 a tap on the "我的" button opens
        // login and refreshBottom re-checks the message button because curPos is still 0.
        if (!islogin) {
            GotoLoginUtil.gotoLogin(this);
            // The listener is detached while re-checking so refreshBottom's check does not
            // re-enter this method and trigger gotoLogin a second time.
            mRadioButtonRg.setOnCheckedChangeListener(null);
            refreshBottom();
            mRadioButtonRg.setOnCheckedChangeListener(this);
            return;
        }
        // Radio ids map to fragment indices 0 to 4; unknown ids leave the current tab as it is.
        switch (checkedId) {
            case R.id.bottom_material_rb:    //物料
                selectTab(1);
                break;
            case R.id.bottom_Car_rb:    //我要出售
                selectTab(2);
                break;
            case R.id.bottom_mine_rb:   //我的
                selectTab(4);
                break;
            case R.id.bottom_message_rb:    //消息
                selectTab(0);
                break;
            case R.id.bottom_purchase_order_rb: //订单
                selectTab(3);
                break;
            default:
                break;
        }
    }

    /**
     * 切换tab
     *
     * @param pos
     */
    private void selectTab(int pos) {
        // curPos is updated before the transaction so refreshBottom always reflects the last
        // requested tab.
        curPos = pos;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Hiding every existing fragment first means only the one added or shown below stays
        // visible.
        hideFragments(transaction);
        switch (pos) {
            case 0:
                if (null == messageFragment) {
                    messageFragment = new MessageFragment();
                    // The flag is cleared here, so a later onCreate-free reselection of tab 0
                    // reuses the instance and never forces page 1 again.
                    if (isBackground) {
                        isBackground = false;
                        messageFragment.setCurrentItem(1);
                    }
                    transaction.add(R.id.home_content, messageFragment);
                } else {
                    transaction.show(messageFragment);
                }
                break;
            case 1:
                if (null == materialsFragment) {
                    materialsFragment = new MaterialsFragment();
                    transaction.add(R.id.home_content, materialsFragment);
                } else {
                    transaction.show(materialsFragment);
                }
                break;
            case 2:
                if (null == purchaseOrderFragment) {
                    purchaseOrderFragment = new PurchaseOrderFragment();
                    transaction.add(R.id.home_content, purchaseOrderFragment);
                } else {
                    transaction.show(purchaseOrderFragment);
                }
                break;
            case 3:
                if (null == supplierPurchaseFragment) {
                    supplierPurchaseFragment = new SupplierPurchaseFragment();
                    transaction.add(R.id.home_content, supplierPurchaseFragment);
                } else {
                    transaction.show(supplierPurchaseFragment);
                }
                break;
            case 4:
                if (null == mineFragment) {
                    mineFragment = new NewMineFragment();
                    transaction.add(R.id.home_content, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets event-driven tab switches run after the state has been
        // saved without throwing, at the cost that the change may be lost if the activity is
        // restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏Fragments
     *
     * @param transaction
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Null checks skip tabs never opened; a fragment not yet added cannot be hidden.
        if (null != supplierPurchaseFragment) {
            transaction.hide(supplierPurchaseFragment);
        }
        if (null != messageFragment) {
            transaction.hide(messageFragment);
        }
        if (null != materialsFragment) {
            transaction.hide(materialsFragment);
        }
        if (null != purchaseOrderFragment) {
            transaction.hide(purchaseOrderFragment);
        }
        if (null != mineFragment) {
            transaction.hide(mineFragment);
        }
    }

    @Override
    public void infoSuccuss(BaseResultInfo baseResultInfo) {
        // Base info is stored globally and only then is the push list requested, so
        // getMsgPushSuccuss always follows a base-info success.
        APP.baseInfo = baseResultInfo;
        presenter.getMsgPushList();
    }

    @Override
    public void automaticLoginSuccuss(LoginResult loginResult) {
        // Only error code "000" counts as success; any other code leaves preferences and APP
        // fields unchanged.
        if (loginResult.getErrorCode().equals("000")) {
            SharedUtils.init(getActivity(), "loginType");
            SharedUtils.put("isLogin", true);
            SharedUtils.put("phone", loginResult.getBody().getData().getMobile());
            SharedUtils.put("key", loginResult.getKey());
            APP.accountResult = loginResult;
            APP.key = loginResult.getKey();
            saveObjectUtils.putBean(getActivity(), "userData", loginResult, "user");
            // Event 153 is posted after all login state is stored, so listeners see the new key
            // and account.
            EventBus.getDefault().post(new EventCenter<>(153));
        }
    }

    @Override
    public void getMsgPushSuccuss(MsgPushListBean result) {
        // Only the first item's title is used; an empty list or a non-"000" code leaves
        // noticeTitle as it was.
        if (result.getErrorCode().equals("000") && !result.getBody().getData().isEmpty()) {
            noticeTitle = result.getBody().getData().get(0).getMessageTitle();
            messageFragment.setNoticeMsg();
        }
    }

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    private long exitTimediference = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two presses within 2000 ms exit: a press at 10000 ms stores that time, a press at
            // 11500 ms (1500 apart) finishes all activities, while one at 12500 ms (2500 apart)
            // shows the toast again.
            if (System.currentTimeMillis() - exitTimediference > 2000) {
                ToastUtils.show("再按一次退出程序...");
                exitTimediference = System.currentTimeMillis();
                // Event 288 is posted on each first press, before the user confirms exiting.
                EventBus.getDefault().post(new EventCenter<>(288));
            } else {
                ActivityCollector.finishAll();
            }
            // Returning true consumes the back key, so the activity never finishes through the
            // default back handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        isPause = false;
        isForeground = true;
        super.onResume();
        // Re-read on every resume so returning from the login screen unlocks the tabs.
        islogin = SharedUtils.getBoolean("isLogin");
        // The view is attached before getBaseInfo so the presenter's callbacks can reach this
        // activity.
        presenter.attachView(getMvpView());
        presenter.getBaseInfo();
    }

    @Override
    protected void onPause() {
        isPause = true;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        isForeground = false;
        // Logs out of JMessage before unregistering its event receiver, so no
        // LoginStateChangeEvent is delivered to this destroyed activity.
        Logout();
        JMessageClient.unRegisterEventReceiver(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        cancelNotification();
        super.onDestroy();
    }

    /**
     * Caches the user name and, if present, the avatar path before logging out of JMessage; with
     * no current user nothing is cached or logged out.
     */
    public void Logout() {
        Intent intent = new Intent();

        //JMessageClient.getMyInfo()  用户的一些信息，比如名字，地址，头像地址path等等
        final UserInfo myInfo = JMessageClient.getMyInfo();
        if (myInfo != null) {
            SharePreferenceManager.setCachedUsername(myInfo.getUserName());
            if (myInfo.getAvatarFile() != null)
                SharePreferenceManager.setCachedAvatarPath(myInfo.getAvatarFile().getAbsolutePath());
            JMessageClient.logout();
        }
    }

    public void cancelNotification() {
        // Cancels every notification this app has posted, not only push messages.
        NotificationManager manager = (NotificationManager) getActivity().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    /**
     * 注册广播
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // The filter is registered with the app's LocalBroadcastManager, so only broadcasts sent
        // through that manager with MESSAGE_RECEIVED_ACTION arrive here.
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
        Log.e("", "JPush RegistrationID:" + JPushInterface.getRegistrationID(getApplicationContext()));
    }

    /**
     * 广播接收类
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception while building or handling the message is caught here and not rethrown
            // from onReceive.
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String title = intent.getStringExtra(KEY_TITLE);
                    StringBuilder showMsg = new StringBuilder();

                    // With no title the text takes the message form; for message "hi" and extras
                    // "{x}" it becomes "message : hi\nextras : {x}\n".
                    if (StringUtil.isEmpty(title)) {
                        String messge = intent.getStringExtra(KEY_MESSAGE);
                        String extras = intent.getStringExtra(KEY_EXTRAS);
                        showMsg.append("message : " + messge + "\n");
                        if (!ExampleUtil.isEmpty(extras)) {
                            showMsg.append("extras : " + extras + "\n");
                        }
                        setCostomMsg(showMsg.toString());
                    } else {
                        // With a title "abc" the text is "title : abc\n", which setCostomMsg's
                        // last branch handles.
                        showMsg.append("title : " + title + "\n");
                        setCostomMsg(showMsg.toString());
                    }


                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Matches on raw JSON text inside the built message; the to-do key sets the badge, the notice
     * key and the title form both set the notice text, and anything else changes nothing.
     */
    private void setCostomMsg(String msg) {
        // The to-do test comes first, so a message matching both keys only raises the badge.
        if (msg.contains("\"message extras key\":\"待办\"")) {
            hasNoReadToDo = true;
            messageFragment.setTabBadge();
        } else if (msg.contains("\"message extras key\":\"通知")) {
            noticePoint = true;
            // substring(7) drops the first seven characters; for "title : abc\n" that is "title
            // :", leaving " abc\n". A "message : …" form keeps only the message text before the extras line.
            noticeTitle = msg.startsWith("message : ") ? msg.substring(10, msg.indexOf("\nextras : ")) : msg.substring(7);
            messageFragment.setNoticeMsg();
        } else if (msg.contains("title :")) {
            noticePoint = true;
            noticeTitle = msg.substring(7);
            messageFragment.setNoticeMsg();
        }
    }

    /**
     * Receives JMessage login-state events because onCreate registered this activity; any event
     * with a current user caches name and avatar and logs out before the reason is handled.
     */
    public void onEventMainThread(LoginStateChangeEvent event) {
        final LoginStateChangeEvent.Reason reason = event.getReason();
        final UserInfo myInfo = event.getMyInfo();
        if (myInfo != null) {
            String path;
            File avatar = myInfo.getAvatarFile();
            // Uses the avatar file only when it exists on disk; otherwise falls back to the
            // helper's path for that user name.
            if (avatar != null && avatar.exists()) {
                path = avatar.getAbsolutePath();
            } else {
                path = FileHelper.getUserAvatarPath(myInfo.getUserName());
            }
            SharePreferenceManager.setCachedUsername(myInfo.getUserName());
            SharePreferenceManager.setCachedAvatarPath(path);
            JMessageClient.logout();
        }
        switch (reason) {
            // A password change opens the login screen directly, without a dialog.
            case user_password_change:
                Intent intent = new Intent(HomeBuyerActivity.this, NewLoginActivity.class);
                startActivity(intent);
                break;
            case user_logout:
                // A forced logout shows a dialog; both buttons finish every activity and clear
                // "isLogin" and APP.accountResult, and only the right button opens the login
                // screen again.
                TipDialogUtils.init(this, getSupportFragmentManager()).setTitle("下线通知", true).setContest(CommentUtils.OffLineTip)
                        .setLeftContest("退出").setRightContest("重新登录").setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                    @Override
                    public void btnLeft(BaseNiceDialog dialog) {
                        ActivityCollector.finishAll();
                        SharedUtils.init(HomeBuyerActivity.this, "loginType");
                        SharedUtils.put("isLogin", false);
                        APP.accountResult = null;
                        dialog.dismiss();
                    }

                    @Override
                    public void btnRight(BaseNiceDialog dialog) {
                        ActivityCollector.finishAll();
                        SharedUtils.init(HomeBuyerActivity.this, "loginType");
                        SharedUtils.put("isLogin", false);
                        APP.accountResult = null;
                        BaseUtils.with(HomeBuyerActivity.this).into(NewLoginActivity.class);
                        dialog.dismiss();
                    }
                }).show(true);
                break;
            default:
                break;
        }
    }
}
