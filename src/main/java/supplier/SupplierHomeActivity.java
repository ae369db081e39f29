/*
 * Hosts the supplier home screen, where a bottom radio group picks which of up to four tab
 * fragments is shown in one container; each fragment is created on first selection and afterwards
 * only hidden or shown. The login type decides whether the materials tab exists, which shifts the
 * index every later tab maps to. On resume the presenter loads base info and then the push-message
 * list, whose first title feeds the message fragment's notice. A local broadcast receiver
 * registered at creation turns incoming push messages into static flags plus badge or notice
 * updates on the message fragment. Destroy unregisters it, logs out of the chat client and clears
 * notifications.
 */
package supplier;

import android.Manifest;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
import app.yzb.com.yzb_hemei.constant.EventConstant;
import app.yzb.com.yzb_hemei.fragment.MaterialsFragment;
import app.yzb.com.yzb_hemei.widget.TabRadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.List;

import jiguang.chat.utils.SharePreferenceManager;

import jpush.ExampleUtil;
import jpush.LocalBroadcastManager;

import message.fragment.MessageFragment;

import supplier.bean.MsgPushListBean;
import supplier.fragment.SupplierMineFragment;
import supplier.fragment.SupplierPurchaseFragment;
import supplier.presenter.SupplierHomePresenter;
import supplier.view.SupplierHomeView;

/**
 * Acts both as the presenter's view and as the listener for the bottom radio group.
 */
public class SupplierHomeActivity extends MvpActivity<SupplierHomeView, SupplierHomePresenter> implements SupplierHomeView, RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.supplier_home_content)
    FrameLayout supplierHomeContent;
    @Bind(R.id.supplier_bottom_rg)
    RadioGroup bottomRg;
    @Bind(R.id.bottom_material_rb)
    TabRadioButton bottom_material_rb;
    /**
     * Tab fragments stay null until their tab is first selected, and hideFragments skips the null
     * ones.
     */
    private SupplierPurchaseFragment purchaseFragment;
    private SupplierMineFragment mineFragment;
    /**
     * Records the index last passed to selectTab; what each index means depends on the login type.
     */
    private int curPosition;
    private MessageFragment messageFragment;
    private MaterialsFragment materialsFragment;

    /**
     * Read once from the launching intent; while true, the message fragment made on first show
     * opens on its to-do page, and the flag is then cleared.
     */
    private boolean isBackground;
    /**
     * These are static, so they outlive this instance and are visible to other classes; they are
     * set from push broadcasts and presenter results.
     */
    public static boolean noticePoint;
    public static String noticeTitle;
    public static boolean hasNoReadToDo;
    @NonNull
    @Override
    public SupplierHomePresenter createPresenter() {
        return new SupplierHomePresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_supplier_home;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {
        // Checking the message button fires onCheckedChanged, which shows the message fragment,
        // and the fragment is then switched to its to-do page.
        switch (eventCenter.getEventCode()) {
            case EventConstant.EVENT_MSG_TODO:
                bottomRg.check(R.id.bottom_supplier_message_rb);
                messageFragment.setCurrentItem(MessageFragment.PAGE_TODO);
                break;
        }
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
    protected void onToLogin() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Only login type 2 shows the materials tab; otherwise it is gone, and every tab after
        // messages moves down one index.
        if (APP.loginType == 2){
            bottom_material_rb.setVisibility(View.VISIBLE);
        }else {
            bottom_material_rb.setVisibility(View.GONE);
        }
        bottomRg.setOnCheckedChangeListener(this);
        // Must be read before selectTab(0), because the message fragment created there checks it.
        isBackground = getIntent().getBooleanExtra("isBackground", false);
        // The first tab is selected directly, not through a radio check, so the listener does not
        // take part here.
        selectTab(0);
        initPermision();
        registerMessageReceiver();
    }

    private void initPermision() {
        // Asks for location, storage, phone, audio and camera permissions; both callbacks are
        // empty, so the screen carries on the same way whether they are granted or denied.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.LOCATION_HARDWARE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO,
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

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps a button id to a selectTab index. For example, the purchase button gives 2 under
        // login type 2 but 1 otherwise, because materials takes slot 1 only in the first case.
        if (APP.loginType == 2){
            switch (checkedId) {
                case R.id.bottom_supplier_message_rb:
                    selectTab(0);
                    break;
                case R.id.bottom_material_rb:
                    selectTab(1);
                    break;
                case R.id.bottom_supplier_purchase_rb:
                    selectTab(2);
                    break;
                case R.id.bottom_supplier_mine_rb:
                    selectTab(3);
                    break;
            }
        }else {
            switch (checkedId) {
                case R.id.bottom_supplier_message_rb:
                    selectTab(0);
                    break;
                case R.id.bottom_supplier_purchase_rb:
                    selectTab(1);
                    break;
                case R.id.bottom_supplier_mine_rb:
                    selectTab(2);
                    break;
            }
        }

    }

    /**
     * Hides every fragment already created, then adds the chosen one on first use or shows the
     * existing one, all in one transaction, so only the chosen tab stays visible.
     */
    private void selectTab(int pos) {
        curPosition = pos;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = supportFragmentManager.beginTransaction();
        hideFragments(ft);
        if (APP.loginType == 2){
            switch (pos) {
                case 0:
                    if (messageFragment == null) {
                        messageFragment = new MessageFragment();
                        if(isBackground){
                            isBackground = false;
                            messageFragment.setCurrentItem(MessageFragment.PAGE_TODO);
                        }
                        ft.add(R.id.supplier_home_content, messageFragment);
                    } else {
                        ft.show(messageFragment);
                    }
                    break;
                case 1:
                    if (materialsFragment == null) {
                        materialsFragment = new MaterialsFragment();
                        ft.add(R.id.supplier_home_content, materialsFragment);
                    } else {
                        ft.show(materialsFragment);
                    }
                    break;
                case 2:
                    if (purchaseFragment == null) {
                        purchaseFragment = new SupplierPurchaseFragment();
                        ft.add(R.id.supplier_home_content, purchaseFragment);
                    } else {
                        ft.show(purchaseFragment);
                    }
                    break;
                case 3:
                    if (mineFragment == null) {
                        mineFragment = new SupplierMineFragment();
                        ft.add(R.id.supplier_home_content, mineFragment);
                    } else {
                        ft.show(mineFragment);
                    }
                    break;
            }
        }else {
            switch (pos) {
                case 0:
                    if (messageFragment == null) {
                        messageFragment = new MessageFragment();
                        if(isBackground){
                            isBackground = false;
                            messageFragment.setCurrentItem(MessageFragment.PAGE_TODO);
                        }
                        ft.add(R.id.supplier_home_content, messageFragment);
                    } else {
                        ft.show(messageFragment);
                    }
                    break;
                case 1:
                    if (purchaseFragment == null) {
                        purchaseFragment = new SupplierPurchaseFragment();
                        ft.add(R.id.supplier_home_content, purchaseFragment);
                    } else {
                        ft.show(purchaseFragment);
                    }
                    break;
                case 2:
                    if (mineFragment == null) {
                        mineFragment = new SupplierMineFragment();
                        ft.add(R.id.supplier_home_content, mineFragment);
                    } else {
                        ft.show(mineFragment);
                    }
                    break;
            }
        }
        // Allowing state loss stops a tab switch made after the state has been saved from
        // throwing; that switch may then be missing after a restore.
        ft.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction ft) {
        if (messageFragment != null) {
            ft.hide(messageFragment);
        }
        if (materialsFragment != null) {
            ft.hide(materialsFragment);
        }
        if (purchaseFragment != null) {
            ft.hide(purchaseFragment);
        }
        if (mineFragment != null) {
            ft.hide(mineFragment);
        }
    }
    @Override
    protected void onResume() {
        // isPause and isForeground are static, so code outside this instance can read the screen's
        // state.
        isPause = false;
        isForeground = true;
        super.onResume();
        // The view is attached before data is requested so that infoSuccuss reaches this screen,
        // and that callback in turn asks for the push list.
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
        // Undoes the registration made in onCreate, so broadcasts stop reaching this screen once
        // it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        Logout();
        cancelNotification();
        super.onDestroy();
    }

    /**
     * When a chat user is logged in, stores their user name and, if there is one, their avatar
     * file path before logging out, so both remain stored afterwards; with no user it does
     * nothing.
     */
    public void Logout() {
        UserInfo myInfo = JMessageClient.getMyInfo();
        if (myInfo == null) {
        } else {
            SharePreferenceManager.setCachedUsername(myInfo.getUserName());
            if (null != myInfo.getAvatarFile()) {
                SharePreferenceManager.setCachedAvatarPath(myInfo.getAvatarFile().getAbsolutePath());
            }
            JMessageClient.logout();
        }
    }
    public void cancelNotification() {
        // cancelAll clears every notification this app has posted, not only chat ones.
        NotificationManager manager = (NotificationManager) getActivity().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    public static boolean isForeground = false;

    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public static boolean isPause;

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Listens for the single action MESSAGE_RECEIVED_ACTION through the app-local broadcast
        // manager.
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
        Log.e("", "JPush RegistrationID:" + JPushInterface.getRegistrationID(getApplicationContext()));
    }

    private MessageReceiver mMessageReceiver;

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Extras that hold the first marker are passed on whole with an "extras : "
                // prefix, and anything else is reduced to its title with a "title : " prefix.
                // setCostomMsg tells the two apart by their content, and any exception thrown here
                // is swallowed.
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String title = intent.getStringExtra(KEY_TITLE);
                    StringBuilder showMsg = new StringBuilder();
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    if (!ExampleUtil.isEmpty(extras) && extras.contains("\"message extras key\":\"待办\"")) {
                        showMsg.append("extras : " + extras + "\n");
                        setCostomMsg(showMsg.toString());
                    } else {
                        showMsg.append("title : " + title + "\n");
                        setCostomMsg(showMsg.toString());
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Checks in order: the first marker sets hasNoReadToDo and the tab badge, the second marker
     * prefix sets the notice flag and title, and a title message does the same. A message that
     * matches none of these changes nothing.
     */
    private void setCostomMsg(String msg) {
        if (msg.contains("\"message extras key\":\"待办\"")) {
            hasNoReadToDo = true;
            messageFragment.setTabBadge();
        }else  if (msg.contains("\"message extras key\":\"通知")) {
            noticePoint = true;
            // Drops the first seven characters of the built message and keeps the rest as the
            // notice title.
            noticeTitle = msg.substring(7);
            messageFragment.setNoticeMsg();
        }else  if (msg.contains("title :")) {
            noticePoint = true;
            // KEY_TITLE.length() + 2 is 7, so "title : Hi\n" becomes " Hi\n": the title with a
            // leading space and a trailing newline.
            noticeTitle = msg.substring(KEY_TITLE.length() + 2);
            messageFragment.setNoticeMsg();
        }
    }

    @Override
    public void infoSuccuss(BaseResultInfo result) {
        // Stores the base info app-wide and only then requests the push list, so the list is
        // fetched only after base info succeeds.
        APP.baseInfo = result;
        presenter.getMsgPushList();
    }

    @Override
    public void getMsgPushSuccuss(MsgPushListBean result) {
        // "000" is the success code. Only then, and only when the list has an entry, does the
        // first entry's title become the notice title.
        if (result.getErrorCode().equals("000") && !result.getBody().getData().isEmpty()) {
            noticeTitle = result.getBody().getData().get(0).getMessageTitle();
            // Refreshes the message fragment's notice from the new title; noticePoint is not
            // changed on this path.
            messageFragment.setNoticeMsg();
        }
    }
}
