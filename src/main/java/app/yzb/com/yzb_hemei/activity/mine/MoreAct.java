/*
 * Runs the settings screen: it shows the app version, the cache size and a contact number, and
 * offers password change, cache clearing, identity switching, a version check and logout. onCreate
 * binds the views, registers the activity with ActivityCollector and calls init, which picks
 * labels and visible rows from the global APP.loginType and APP.accountResult. Cache clearing runs
 * on a background thread that reports back to the Handler as message 0 or 1. Version checks go
 * through the VersionPresenter, and the IVersionView callback getVersionSuccuss decides which
 * dialog to show. Logout clears the stored login state and chat session, then returns to
 * ChoiceUserTypeActivity and finishes every collected activity.
 */
package app.yzb.com.yzb_hemei.activity.mine;

import android.Manifest;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.VersionCodeResult;
import app.yzb.com.yzb_hemei.presenter.VersionPresenter;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.CacheDataManager;
import app.yzb.com.yzb_hemei.utils.CallPhoneUtils;
import app.yzb.com.yzb_hemei.utils.SharedUtils;
import app.yzb.com.yzb_hemei.utils.StatusBarUtil;
import app.yzb.com.yzb_hemei.utils.TipDialogUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.IVersionView;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;
import app.yzb.com.yzb_hemei.widget.NiceDialog;
import app.yzb.com.yzb_hemei.widget.ViewConvertListener;
import app.yzb.com.yzb_hemei.widget.ViewHolder;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.util.ActivityCollector;
import com.zhy.autolayout.AutoLinearLayout;

import de.greenrobot.event.EventBus;

import jiguang.chat.utils.SharePreferenceManager;

import supplier.activity.ChoiceUserTypeActivity;

//更多设置
public class MoreAct extends MvpActivity<IVersionView, VersionPresenter> implements IVersionView {


    @Bind(R.id.title_bar)
    AutoLinearLayout titleBar;
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.liean_title)
    LinearLayout lieanTitle;
    @Bind(R.id.layoutPassword)
    LinearLayout layoutPassword;
    @Bind(R.id.layoutCleanRubbish)
    LinearLayout layoutCleanRubbish;
    @Bind(R.id.layoutVersionCode)
    LinearLayout layoutVersionCode;
    @Bind(R.id.layoutExitApp)
    TextView layoutExitApp;
    @Bind(R.id.view1)
    View view1;
    @Bind(R.id.view2)
    View view2;
    @Bind(R.id.view3)
    View view3;
    @Bind(R.id.layoutPhone)
    LinearLayout layoutPhone;
    @Bind(R.id.tvCleanRubbish)
    TextView tvCleanRubbish;
    @Bind(R.id.tvVersionCode)
    TextView tvVersionCode;
    @Bind(R.id.tvPhone)
    TextView tvPhone;

    /**
     * Set to this activity in onCreate just before init; callPhone, the dialogs and the BaseUtils
     * navigation all read it, so they depend on onCreate having run.
     */
    private Context mContext;
    /**
     * init creates it only when the activity is not finishing; the clear-cache confirm shows it
     * and the Handler dismisses it for both results.
     */
    private ProgressDialog progressDialog;//清理缓存显示
    @Bind(R.id.tvChangeUser)
    TextView tvChangeUser;
    @Bind(R.id.layoutChangeUser)
    LinearLayout layoutChangeUser;
    @Bind(R.id.view4)
    View view4;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes first because the loginType switch below and init both dereference bound
        // views.
        ButterKnife.bind(this);
        // Registering here lets ActivityCollector.finishAll, called from ExitAPP, close this
        // screen along with the rest.
        ActivityCollector.addActivity(this);

        StatusBarUtil.setStatusBarLightMode(getWindow());

        // The switch-user row and its divider view4 are made visible only for loginType 1 or 4
        // with an account whose job type is 999; every other case leaves them as the layout
        // declares them.
        switch (APP.loginType) {
            case 1:
            case 4:
                if (APP.accountResult != null && APP.accountResult.getBody().getData().getJobType() == 999) {
                    layoutChangeUser.setVisibility(View.VISIBLE);
                    view4.setVisibility(View.VISIBLE);
                }
                break;
        }

        mContext = this;
        // init does nothing when the activity is already finishing, so in that case no label,
        // listener or progress dialog is set up.
        init();

    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.act_my_more;
    }

    @Override
    protected void onToLogin() {

    }


    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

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
    public VersionPresenter createPresenter() {
        // The presenter is created with this activity as its IVersionView; getNewVersionCode and
        // the logout confirm call it through the presenter field.
        return new VersionPresenter(this);
    }

    private void init() {
        if (!isFinishing()) {
            tvTitle.setText("设置");
            // Online builds show only the name, e.g. v1.2; other builds append the code, e.g.
            // v1.2(12).
            if (APP.isOnLineFlag) {//在线版本
                tvVersionCode.setText("v" + APP.versionName);
            } else {
                tvVersionCode.setText("v" + APP.versionName + "(" + APP.versionCode + ")");
            }
            // Only loginType 1 and 4 get a role label on the switch-user row; any other type keeps
            // the layout's text.
            if (APP.loginType == 1) {
                tvChangeUser.setText("管理员");
            } else if (APP.loginType == 4) {
                tvChangeUser.setText("采购员");
            }

            switch (APP.loginType) {
                case 1:
                case 4:
                    // Without an account nothing is set here, leaving the phone row's text as the
                    // layout defines it and the row without a click listener.
                    if (APP.accountResult == null) break;
                    tvPhone.setText(APP.accountResult.getBody().getData().getCityMobile());
                    // The listener reads the mobile number from APP.accountResult again when
                    // tapped rather than reusing the text shown, so it reflects the account at tap
                    // time.
                    layoutPhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The prompt's left button, labelled 呼叫, dismisses the prompt and
                            // dials through callPhone; the right one, 取消, only dismisses it.
                            TipDialogUtils.init(mContext, getSupportFragmentManager())
                                    .setTitle("提示", false)
                                    .setContest(APP.accountResult.getBody().getData().getCityMobile())
                                    .setRightContest("取消")
                                    .setLeftContest("呼叫")
                                    .setLeftBkColor(R.drawable.shape_dialog_right_left)
                                    .setRightBkColor(R.drawable.shape_dialog_left_right)
                                    .setLeftTextColor(getResources().getColor(R.color.white))
                                    .setRightTextColor(getResources().getColor(R.color.black))
                                    .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                                        @Override
                                        public void btnLeft(BaseNiceDialog dialog) {
                                            dialog.dismiss();
                                            callPhone(APP.accountResult.getBody().getData().getCityMobile());
                                        }

                                        @Override
                                        public void btnRight(BaseNiceDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show(false);
                        }
                    });
                    break;
            }


            // Outside taps don't close this dialog; it stays until the Handler dismisses it after
            // the clearing thread reports.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在清除缓存");
            progressDialog.setCanceledOnTouchOutside(false);


            // A failure reading the cache size only prints the stack trace and leaves the label's
            // previous text.
            try {
                tvCleanRubbish.setText(CacheDataManager.getTotalCacheSize(this));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // For loginType 1 or 4, the exit row, password row and divider view1 follow whether an
            // account is loaded: all are shown with one and all are hidden without.
            switch (APP.loginType) {
                case 1:
                case 4:
                    if (APP.accountResult == null) {
                        layoutExitApp.setVisibility(View.GONE);
                        view1.setVisibility(View.GONE);
                        layoutPassword.setVisibility(View.GONE);
                    } else {
                        layoutExitApp.setVisibility(View.VISIBLE);
                        view1.setVisibility(View.VISIBLE);
                        layoutPassword.setVisibility(View.VISIBLE);
                    }
                    break;
                // Types 2 and 3 always hide the password, phone and exit rows, but view1 is not
                // touched; unlisted types keep the layout's visibility.
                case 2:
                case 3:
                    layoutPassword.setVisibility(View.GONE);
                    layoutPhone.setVisibility(View.GONE);
                    layoutExitApp.setVisibility(View.GONE);
                    break;
            }
        }
    }


    /**
     * Dials straight away only when CALL_PHONE is already granted. Otherwise, a previous refusal
     * gets a toast asking for permission and a first request goes to the system prompt; in neither
     * case is the number dialled by this call.
     */
    public void callPhone(String phoneNum) {
        int hasCallPhonePermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);
        if (hasCallPhonePermission != PackageManager.PERMISSION_GRANTED) {   // 没有授权，编写申请权限代码
            // 用户曾拒绝授权，提示用户授权
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                ToastUtils.show("未得到权限允许，请授权！");
            } else {
                // Request code 9 identifies this request in the permission result callback.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 9);
            }
        } else {
            CallPhoneUtils.callPhone(phoneNum, mContext);
        }
    }


    /**
     * Runs on a plain background thread started from the clear-cache confirm; it must not touch
     * views, so it reports only through handler messages.
     */
    class clearCache implements Runnable {
        @Override
        public void run() {
            try {
                //清除缓存
                CacheDataManager.clearAllCache(MoreAct.this);
                //睡眠3秒
                Thread.sleep(3000);
                //清理完成，给用户一个消息
                if (CacheDataManager.getTotalCacheSize(MoreAct.this).startsWith("0")) {
                    // After clearing and a 3-second pause, a size string starting with 0 counts as
                    // cleared and sends 0; any other size sends 1.
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including an interrupt during the sleep, is reported as failure
                // so that the progress dialog is still dismissed.
                handler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and may touch
     * views. clearCache posts what 0 here, or 1 when clearing fails.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any other what value is ignored, leaving the progress dialog up.
            switch (msg.what) {
                case 0:
                    progressDialog.dismiss();
                    ToastUtils.show("清理完成");
                    try {
                        StringBuffer buffer = new StringBuffer(CacheDataManager.getTotalCacheSize(MoreAct.this));
                        // The size text is rewritten before display: characters from index 3 up to
                        // index 7, or to the end if shorter, are replaced by a single M. A string
                        // shorter than three characters makes replace throw, which falls back to
                        // 0M.
                        buffer.replace(3, 7, "M");
                        tvCleanRubbish.setText(buffer.toString());
                    } catch (Exception e) {
                        tvCleanRubbish.setText("0M");
                        e.printStackTrace();
                    }

                    break;
                case 1:
                    // On failure the cache size label keeps the value shown before clearing.
                    progressDialog.dismiss();
                    ToastUtils.show("清理失败");
                    break;
            }
        }
    };

    /**
     * The seven ids match the listeners the view binder installs; liean_title has no case below,
     * so taps on the title row do nothing.
     */
    @OnClick({R.id.btn_left_back, R.id.liean_title, R.id.layoutPassword, R.id.layoutCleanRubbish, R.id.layoutVersionCode, R.id.layoutExitApp, R.id.layoutChangeUser})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.layoutPassword://修改密码
                BaseUtils.with(mContext).into(PassWordAct.class);
                break;
            case R.id.layoutCleanRubbish://清除缓存

                TipDialogUtils.init(mContext, getSupportFragmentManager())
                        .setTitle("清除缓存", true)
                        .setContest("清除缓存会导致下载的内容删除，是否清除？")
                        .setLeftContest("取消")
                        .setRightContest("清除")
                        .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                            @Override
                            public void btnLeft(BaseNiceDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void btnRight(BaseNiceDialog dialog) {
                                dialog.dismiss();
                                // The progress dialog is shown before the thread starts, so it is
                                // already up when clearCache's result reaches the Handler.
                                progressDialog.show();
                                //清除缓存
                                new Thread(new clearCache())
                                        .start();
                            }
                        })
                        .show(true);


                break;
            case R.id.layoutVersionCode://版本更新
                // The loading indicator shown here is dismissed in getVersionSuccuss.
                showLoading(this);
                getNewVersionCode();
                break;

            case R.id.layoutChangeUser://切换用户 选择身份
                BaseUtils.with(this).into(SwitchIdentityActivity.class);
                break;
            case R.id.layoutExitApp://退出账号
                ExitAPP();
                break;
        }
    }

    /**
     * 获取最新版本号
     */
    private void getNewVersionCode() {
        presenter.getVersionCode();
    }


    /**
     * 弹出更新提示框
     *
     * @param codeResult
     * @param type       更新类型  1 强制 2 非强制
     */
    public void updataApp(FragmentActivity activity, VersionCodeResult codeResult, int type) {

        // Builds the update prompt from dialogview. Type 1 shows the single forced-update row,
        // type 2 shows the row with update and skip, and any other type leaves both rows as the
        // layout declares them. Both update buttons open the download URL through toWebUpdata, and
        // the dialog is shown on the given activity's fragment manager.
        BaseNiceDialog dialog = NiceDialog.init()
                .setLayoutId(R.layout.dialogview)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {    //进行相关View操作的回调
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                        LinearLayout layoutOne = (LinearLayout) holder.getView(R.id.liean_1);//需要强制跟新
                        LinearLayout layoutTwo = (LinearLayout) holder.getView(R.id.liean_2);//不需强制跟新（可以选择升级与不升级）
                        TextView tvMustUpdate = (TextView) holder.getView(R.id.tv_must_update);//强制更新
                        TextView tvNoUpdate = (TextView) holder.getView(R.id.tv_no_update);//不更新
                        TextView tvUpdate = (TextView) holder.getView(R.id.tv_update);//更新
                        TextView tvInfo = (TextView) holder.getView(R.id.tvInfo);//更新信息
                        tvInfo.setText(codeResult.getBody().getData().getInfo());

                        if (type == 1) {//需要强制更新
                            layoutTwo.setVisibility(View.GONE);
                            layoutOne.setVisibility(View.VISIBLE);
                        } else if (type == 2) {//不需强更
                            layoutTwo.setVisibility(View.VISIBLE);
                            layoutOne.setVisibility(View.GONE);
                        }

                        //强制更新
                        tvMustUpdate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toWebUpdata(codeResult.getBody().getData().getDownloadurl(), dialog);
                            }
                        });

                        //非强更
                        tvNoUpdate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        tvUpdate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toWebUpdata(codeResult.getBody().getData().getDownloadurl(), dialog);
                            }
                        });

                    }
                })
                .setShowBottom(false)
                .show(activity.getSupportFragmentManager());
        // Made non-cancelable once shown, so back cannot close it; a forced update also blocks
        // outside taps, leaving its buttons as the way to close it.
        dialog.setCancelable(false);
        if (type == 1) {
            dialog.setOutCancel(false);
        }
    }

    /**
     * 跳转浏览器
     *
     * @param url
     */
    private void toWebUpdata(String url, BaseNiceDialog dialog) {
        try {
            // The URL is handed to whatever app handles ACTION_VIEW; if parsing or starting fails,
            // for example when no app can open it, a toast is shown. The dialog is dismissed in
            // both paths, forced update included.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            dialog.dismiss();
        } catch (Exception e) {
            ToastUtils.show("更新异常");
            dialog.dismiss();
        }
    }

    private void ExitAPP() {
        // Shows a warning dialog whose confirm listener performs the logout.
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("退出登录");
        sweetAlertDialog.setContentText("是否确定退出当前登录账号？");
        sweetAlertDialog.setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
        sweetAlertDialog.setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // presenter.loginOut runs first, whether or not an account is loaded.
                        presenter.loginOut();

                        // With no account loaded it skips clearing and only returns to
                        // ChoiceUserTypeActivity, then finishes every collected activity.
                        if (APP.accountResult == null) {
                            BaseUtils.with(mContext).into(ChoiceUserTypeActivity.class);
                            ActivityCollector.finishAll();
                        } else {
                            // Event 34 goes out while APP.accountResult still holds the account;
                            // the account is cleared a few lines later.
                            EventBus.getDefault().post(new EventCenter(34));

                            sweetAlertDialog.dismiss();
                            // Login state lives in the loginType preferences, where isLogin is set
                            // to false.
                            SharedUtils.init(mContext, "loginType");
                            SharedUtils.put("isLogin", false);
                            APP.accountResult = null;
                            //LogOut JMessageClient ==================================================================
                            Logout();
                            cancelNotification();
                            //==================================================================
                            BaseUtils.with(mContext).into(ChoiceUserTypeActivity.class, 999);
                            ActivityCollector.finishAll();
                        }

                    }
                });
        sweetAlertDialog.show();
    }

    public void Logout() {
        Intent intent = new Intent();//注销聊天
        // The username and avatar path are cached from the chat user before JMessageClient.logout;
        // without a current chat user, nothing is cached or logged out.
        UserInfo myInfo = JMessageClient.getMyInfo();
        if (myInfo != null) {
            SharePreferenceManager.setCachedUsername(myInfo.getUserName());
            if (myInfo.getAvatarFile() != null) {
                SharePreferenceManager.setCachedAvatarPath(myInfo.getAvatarFile().getAbsolutePath());
            }
            JMessageClient.logout();
        }
    }

    public void cancelNotification() {
        NotificationManager notificationManager =
                (NotificationManager) getActivity().getApplicationContext()
                        .getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, through the application's
        // NotificationManager.
        notificationManager.cancelAll();
    }

    /**
     * Compares dot-separated versions part by part as integers, padding the shorter one with
     * zeros: 1.10 vs 1.9 gives 1 because 10 > 9, and 1.2 vs 1.2.0 gives 0. Returns -1, 0 or 1; a
     * part that isn't a number throws NumberFormatException.
     */
    public static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? Integer.parseInt(pa[i]) : 0;
            int y = i < pb.length ? Integer.parseInt(pb[i]) : 0;
            if (x != y) return x < y ? -1 : 1;
        }
        return 0;
    }

    @Override
    public void getVersionFail(String errorCode) {

    }

    @Override
    public void getVersionSuccuss(VersionCodeResult result) {

        dissLoading();

        // Removing dots turns 1.2.3 into 123; both numbers are only logged, while the update
        // decision below uses compareVersion.
        int codeLoc = Integer.parseInt(APP.versionName.replace(".", ""));

        int codeOnline = Integer.parseInt(result.getBody().getData().getVer().replace(".", ""));
        // The online version string is stored in APP.onLineCode before any dialog is shown.
        APP.onLineCode = result.getBody().getData().getVer();

        Log.e("verCode", codeLoc + "  " + codeOnline);

        // An online version equal to or below the local one shows the up-to-date dialog. With a
        // newer one, isrequired 0 opens the optional prompt, 1 the mandatory one, and any other
        // value shows nothing.
        if (compareVersion(result.getBody().getData().getVer(), APP.versionName) > 0) {//有新版本
            if (result.getBody().getData().getIsrequired() == 0) {//不强更
                updataApp(this, result, 2);
            } else if (result.getBody().getData().getIsrequired() == 1) {//强更
                updataApp(this, result, 1);
            }
        } else {//已是最新版本
            // The up-to-date dialog shows one message and a button that dismisses it.
            NiceDialog.init()
                    .setLayoutId(R.layout.code_dialog_layout)     //设置dialog布局文件
                    .setConvertListener(new ViewConvertListener() {    //进行相关View操作的回调
                        @Override
                        protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                            TextView tvCode = holder.getView(R.id.tvCode);
                            tvCode.setText("当前版本已是最新版本!");
                            TextView tvSure = holder.getView(R.id.tvSure);
                            tvSure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    })
                    .setWidth(2)        //设置弹窗宽度
                    .setShowBottom(false)
                    .show(getSupportFragmentManager());
        }
    }

}
