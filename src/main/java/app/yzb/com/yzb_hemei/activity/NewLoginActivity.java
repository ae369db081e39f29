/*
 * Runs the login screen for several account roles, chosen by the global APP.loginType (1 or 4, 2,
 * 3), using either account plus password or phone plus SMS code. goLogin validates the input and
 * calls the matching LoginPresenter method. The presenter answers through the ILoginView
 * callbacks, which check error codes and review state, store the bean in APP and call loginJpush.
 * loginJpush copies profile fields and logs into the JMessage IM client, whose callbacks set the
 * field loginType and post to mHandler. On the main thread, mHandler then registers, retries, or
 * saves history and the session and opens the home screen.
 */
package app.yzb.com.yzb_hemei.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.base.BaseActivity;
import app.yzb.com.yzb_hemei.bean.CodeResult;
import app.yzb.com.yzb_hemei.bean.LoginResult;
import app.yzb.com.yzb_hemei.fragment.MaterialsFragment;
import app.yzb.com.yzb_hemei.presenter.LoginPresenter;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.CheckMobileUtils;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.SharedUtils;
import app.yzb.com.yzb_hemei.utils.StringUtil;
import app.yzb.com.yzb_hemei.utils.TipDialogUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.utils.saveObjectUtils;
import app.yzb.com.yzb_hemei.view.ILoginView;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;
import app.yzb.com.yzb_hemei.widget.RadiusView;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.ReItemDivider;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.util.ActivityCollector;
import com.zhy.autolayout.AutoLinearLayout;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jiguang.chat.application.JGApplication;
import jiguang.chat.database.UserEntry;
import jiguang.chat.utils.HandleResponseCode;
import jiguang.chat.utils.SharePreferenceManager;
import jiguang.chat.utils.ThreadUtil;

import supplier.SupplierHomeActivity;
import supplier.activity.ChoiceUserTypeActivity;
import supplier.bean.GYSLoginBean;
import supplier.fz.bean.FzUserBean;

/**
 * Implements ILoginView so that LoginPresenter, created in createPresenter with this activity, can
 * report results back through the ...Succuss, ...Fail and getCode callbacks.
 */
public class NewLoginActivity extends MvpActivity<ILoginView, LoginPresenter> implements ILoginView {

    @Bind(R.id.iv_finish_login)
    ImageView ivFinishLogin;
    @Bind(R.id.iv_type_pwd)
    ImageView ivTypePwd;
    @Bind(R.id.ll_select_pwd_login)
    LinearLayout llSelectPwdLogin;
    @Bind(R.id.iv_type_code)
    ImageView ivTypeCode;
    @Bind(R.id.ll_select_code_login)
    LinearLayout llSelectCodeLogin;
    @Bind(R.id.et_account)
    EditText etAccount;
    @Bind(R.id.iv_pwdlogin_delete_username)
    ImageView ivPwdloginDeleteUsername;
    @Bind(R.id.iv_show_history)
    ImageView ivShowHistory;
    @Bind(R.id.ll_account_login_account)
    AutoLinearLayout llAccountLoginAccount;
    @Bind(R.id.iv_pwdlogin_delete_pwd)
    ImageView ivPwdloginDeletePwd;
    @Bind(R.id.iv_show_pwd)
    ImageView ivShowPwd;
    @Bind(R.id.ll_account_login_pwd)
    LinearLayout llAccountLoginPwd;
    @Bind(R.id.btn_login)
    TextView btnLogin;
    @Bind(R.id.tv_register_)
    TextView tvRegister;
    /**
     * 密码是否可见
     */
    private boolean pwdIsShow = false;
    /**
     * Account history dropdown. showPopupWindow creates a new one on every call and it is null
     * until the first call, which is why each dismiss path checks it for null.
     */
    private PopupWindow popupWindow;
    @Bind(R.id.et_account_login_pwd)
    EditText etAccountLoginPwd;
    @Bind(R.id.et_code_login_pwd)
    EditText etCodeLoginPwd;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;
    @Bind(R.id.ll_code_login_pwd)
    LinearLayout llCodeLoginPwd;
    /**
     * A 60-second countdown for the SMS code button. It is created in initData, started in
     * getCodeSuccuss and cancelled in onDestroy.
     */
    private TimeCount timeCount;
    private RecyclerView recyclerView;
    /**
     * Private "loginUserName" preferences that hold the history sets. The single editor is reused
     * for every write, and each write is followed by commit, so it completes before the next step
     * runs.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * History for the current role: numbers used for SMS login and names used for password login.
     * initData replaces these sets with the stored ones and copies them once into the ordered
     * lists, which the text filter and the history arrow read.
     */
    private Set<String> userPhoneSets = new HashSet<String>();
    private List<String> userNameList = new ArrayList<>();
    private Set<String> userNameSets = new HashSet<String>();
    private List<String> userPhoneList = new ArrayList<>();
    /**
     * True while the SMS code form is shown. It selects the validation branch in goLogin, the
     * history source (phones or names) and the preference key used when an entry is deleted.
     */
    private boolean isCodeLogin = false;
    /**
     * These two strings hold the account text of the hidden form so that switching modes restores
     * it. Example: typing "abc" and then choosing code login stores "abc" in userName and shows
     * userPhne; switching back stores the typed phone in userPhne and puts "abc" back. The login
     * callbacks also overwrite userName with the name the presenter passes in, and mHandler adds
     * that name to history.
     */
    private String userName = "";
    private String userPhne = "";
    /**
     * Handles the result for roles 1 and 4. Codes "008" and "007" only show a toast, and "018" and
     * "019" show a one-button dialog, where "019" adds the city contact number from the body. Any
     * other code counts as a login and is dispatched on isCheck: only 1 continues to the IM login,
     * while 2, 3 and 4 open a status screen and store isLogin=false.
     */
    @Override
    public void loginSuccuss(LoginResult loginResult, String userName) {
        this.userName = userName;
        btnLogin.setClickable(true);
        if (loginResult.getErrorCode().equals("008")) {
            ToastUtils.show("当前账号未注册！");
        } else if (loginResult.getErrorCode().equals("007")) {
            ToastUtils.show("用户名或密码错误！");
            dissLoading();
        } else if (loginResult.getErrorCode().equals("018")) {
            dissLoading();
            TipDialogUtils
                    .init(this, getSupportFragmentManager())
                    .setTitle("提示", true)
                    .setContest("您的公司会员已过期，请联系管理员前往后台续费！")
                    .setBottomtest("确定")
                    .setShowBottom(true)
                    .setShowChoiceBtn(false)
                    .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                        @Override
                        public void bottomListen(BaseNiceDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show(true);
        } else if (loginResult.getErrorCode().equals("019")) {
            dissLoading();
            TipDialogUtils
                    .init(this, getSupportFragmentManager())
                    .setTitle("提示", true)
                    .setContest("您的公司暂未开通会员，请前往后台交费后使用，详情请咨询当地运营商(电话:" + loginResult.getBody().getData().getCityMobile() + ")")
                    .setBottomtest("确定")
                    .setShowBottom(true)
                    .setShowChoiceBtn(false)
                    .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                        @Override
                        public void bottomListen(BaseNiceDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show(true);
        } else {
            // SharedUtils is initialised with "loginType" before any SharedUtils.put below or in
            // mHandler.
            SharedUtils.init(this, "loginType");
//        登录
            int isCheck = loginResult.getBody().getData().getIsCheck();
            if (isCheck == 1) {
                // APP.accountResult must be set before loginJpush, which reads the IM profile
                // fields from it.
                APP.accountResult = loginResult;
                loginJpush();
            } else if (isCheck == 2) {
//                审核未通过
                BaseUtils.with(this).into(AuditingFailActivity.class);
                SharedUtils.put("isLogin", false);
                APP.accountResult = loginResult;
            } else if (isCheck == 3) {
//                审核中
                BaseUtils.with(this).into(AuditingActivity.class);
                SharedUtils.put("isLogin", false);
            } else if (isCheck == 4) {
//                补充信息
                BaseUtils.with(this).put("type", 1).into(CompletionDataActivity.class);
                SharedUtils.put("isLogin", false);
                APP.accountResult = loginResult;
            }
        }
    }

    /**
     * Re-enables the login button that goLogin disabled and shows the presenter's message.
     */
    @Override
    public void loginFail(String msg) {
        btnLogin.setClickable(true);
        ToastUtils.show(msg);
    }

    /**
     * Stores the server's codeKey in code, which goLogin requires before it sends an SMS login,
     * and starts the countdown. The button stays unclickable until TimeCount.onFinish.
     */
    @Override
    public void getCodeSuccuss(CodeResult codeResult) {
        timeCount.start();
        code = codeResult.getBody().getCodeKey();
        ToastUtils.show("发送成功，请查收");
        tvGetCode.setClickable(false);
    }

    /**
     * The countdown is not started here, so the code button stays usable for another attempt.
     */
    @Override
    public void getCodeFail(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Handles the supplier result (role 2). Codes "008", "007" and "018" behave as in
     * loginSuccuss. For any other code, isCheck 1 then checks acctStatus, while 2 and 3 only show
     * dialogs and open no screen. No status stores isLogin here.
     */
    @Override
    public void gysLoginSuccuss(GYSLoginBean gysLoginBean, String userName) {
        this.userName = userName;
        btnLogin.setClickable(true);
        if (gysLoginBean.getErrorCode().equals("008")) {
            ToastUtils.show("当前账号未注册！");
        } else if (gysLoginBean.getErrorCode().equals("007")) {
            ToastUtils.show("用户名或密码错误！");
            dissLoading();
        } else if (gysLoginBean.getErrorCode().equals("018")) {
            TipDialogUtils
                    .init(this, getSupportFragmentManager())
                    .setTitle("提示", true)
                    .setContest("您的公司会员已过期，请联系管理员前往后台续费！")
                    .setBottomtest("确定")
                    .setShowBottom(true)
                    .setShowChoiceBtn(false)
                    .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                        @Override
                        public void bottomListen(BaseNiceDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show(true);
        } else {
            SharedUtils.init(this, "loginType");
//        登录
            int isCheck = gysLoginBean.getBody().getData().getIsCheck();
            if (isCheck == 1) {
                // Statuses "T" and "N" allow login only when certCode is present and non-empty.
                // Only in that case is APP.gysLoginBean stored and the IM login started.
                if (gysLoginBean.getBody().getData().getAcctStatus().equals("T") || gysLoginBean.getBody().getData().getAcctStatus().equals("N")) {//支付账户状态
                    if (gysLoginBean.getBody().getData().getCertCode() == null || StringUtil.isEmpty((String) gysLoginBean.getBody().getData().getCertCode())) {
                        TipDialogUtils
                                .init(this, getSupportFragmentManager())
                                .setTitle("提示", true)
                                .setContest("您的注册资料未补全，请前往后台查看详情！")
                                .setBottomtest("确定")
                                .setShowBottom(true)
                                .setShowChoiceBtn(false)
                                .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                                    @Override
                                    public void bottomListen(BaseNiceDialog dialog) {
                                        dialog.dismiss();
                                    }
                                })
                                .show(true);
                    } else {//允许登录
                        APP.gysLoginBean = gysLoginBean;
                        loginJpush();
                    }
                } else if (!gysLoginBean.getBody().getData().getAcctStatus().equals("N")) {
                    if (gysLoginBean.getBody().getData().getAcctStatus().equals("4")) {//支付账户审核中
                        TipDialogUtils
                                .init(this, getSupportFragmentManager())
                                .setTitle("提示", true)
                                .setContest("您的支付账户正在审核中，请耐心等待！")
                                .setBottomtest("确定")
                                .setShowBottom(true)
                                .setShowChoiceBtn(false)
                                .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                                    @Override
                                    public void bottomListen(BaseNiceDialog dialog) {
                                        dialog.dismiss();
                                    }
                                })
                                .show(true);
                    } else if (gysLoginBean.getBody().getData().getAcctStatus().equals("1") || gysLoginBean.getBody().getData().getAcctStatus().equals("2")) {
                        TipDialogUtils
                                .init(this, getSupportFragmentManager())
                                .setTitle("提示", true)
                                .setContest("您的支付账户" + gysLoginBean.getBody().getData().getAcctDescription() + ",请前往后台查看具体详情！")
                                .setBottomtest("确定")
                                .setShowBottom(true)
                                .setShowChoiceBtn(false)
                                .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                                    @Override
                                    public void bottomListen(BaseNiceDialog dialog) {
                                        dialog.dismiss();
                                    }
                                })
                                .show(true);
                    }
                }
            } else if (isCheck == 2) {
//                审核未通过
                TipDialogUtils
                        .init(this, getSupportFragmentManager())
                        .setTitle("提示", true)
                        .setContest("您的注册审核未通过，请前往后台修改资料后重新提交！")
                        .setBottomtest("确定")
                        .setShowBottom(true)
                        .setShowChoiceBtn(false)
                        .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                            @Override
                            public void bottomListen(BaseNiceDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show(true);
            } else if (isCheck == 3) {
//                审核中
                TipDialogUtils
                        .init(this, getSupportFragmentManager())
                        .setTitle("提示", true)
                        .setContest("您的注册信息正在审核，请耐心等待！")
                        .setBottomtest("确定")
                        .setShowBottom(true)
                        .setShowChoiceBtn(false)
                        .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                            @Override
                            public void bottomListen(BaseNiceDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show(true);
            }
        }


    }

    /**
     * Handles the city operator result (role 3). "008" and "007" show a toast, "000" stores the
     * bean and starts the IM login, and any other code does nothing visible apart from re-enabling
     * the button.
     */
    @Override
    public void fzLoginSuccuss(FzUserBean fzUserBean, String userName) {
        this.userName = userName;
        btnLogin.setClickable(true);
        if (fzUserBean.getErrorCode().equals("008")) {
            ToastUtils.show("当前账号未注册！");
        } else if (fzUserBean.getErrorCode().equals("007")) {
            ToastUtils.show("用户名或密码错误！");
            dissLoading();
        } else {
            SharedUtils.init(this, "loginType");
//        登录
            if (fzUserBean.getErrorCode().equals("000")) {
                APP.fzUserBean = fzUserBean;
                loginJpush();
            }
        }
    }

    /**
     * 历史账号适配器
     */
    private SingleReAdpt<String> stringSingleReAdpt;
    /**
     * Backing list for the history adapter. It is cleared and refilled rather than reassigned,
     * because the adapter is constructed with this list object.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * The codeKey from the last successful SMS request. It stays null until then, and goLogin
     * refuses SMS login while it is null.
     */
    private String code;
    /**
     * Read from the launching intent in onCreate; 0 when the extra is absent.
     */
    private int fromType = 0;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.new_login_layout;
    }

    @Override
    public void initBefore(Bundle savedInstanceState) {

    }

    @NonNull
    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * Step selector for mHandler, unrelated to APP.loginType: 1 IM login done, 2 IM login failed,
     * 3 register the IM user, 4 registered so log in, 5 registration failed. The IM callbacks set
     * it just before posting, and the handler reads it instead of msg.what.
     */
    private int loginType = 2;
    /**
     * Counts retries of a failed IM login. One retry is allowed, after which the count goes back
     * to 0.
     */
    private int loginJpushTimes;
    /**
     * This handler is created with the default constructor while the activity is built on the main
     * thread, so handleMessage runs on the UI thread whatever thread the JMessage callbacks arrive
     * on. Every screen change and preference write after the IM login happens here.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (loginType) {
                case 1:
                    dissLoading();
                    // Saves the session for the role in APP.loginType. The bean is persisted, the
                    // entered name joins the name history, and the name also joins the phone
                    // history when it is 11 characters and accepted by CheckMobileUtils. Then
                    // isLogin, isLoginType, phone, key and id are written and the role's home
                    // screen opens. Roles 2 and 3 use the gys- and fz-prefixed keys and both open
                    // SupplierHomeActivity.
                    switch (APP.loginType) {
                        case 1:
                        case 4:
                            APP.key = APP.accountResult.getKey();
                            saveObjectUtils.putBean(mContext, "userData", APP.accountResult, "user");
                            if (userName.length() == 11 && CheckMobileUtils.isPhoneNumber(userName)) {
                                userPhoneSets.add(userName);
                                editor.remove("userPhoneSets").commit();
                                editor.putStringSet("userPhoneSets", userPhoneSets).commit();

                            }

                            userNameSets.add(userName);
                            editor.remove("userNameSets").commit();
                            editor.putStringSet("userNameSets", userNameSets).commit();
                            SharedUtils.put("isLogin", true);
                            SharedUtils.put("isLoginType", 0);
                            SharedUtils.put("phone", APP.accountResult.getBody().getData().getMobile());
                            SharedUtils.put("key", APP.accountResult.getKey());
                            SharedUtils.put("id", APP.accountResult.getBody().getData().getId());
                            // Event 34 is posted on every role 1 or 4 login, and event 153 is
                            // posted only when APP.isOnLineFlag is false.
                            EventBus.getDefault().post(new EventCenter<>(34));
                            if (!APP.isOnLineFlag) {
                                EventBus.getDefault().post(new EventCenter<>(153));
                            }
                            // From here on, role 4 is stored as role 1.
                            APP.loginType = 1;
                            BaseUtils.with(mContext).into(HomeActivity.class);
                            // Drops ChoiceUserTypeActivity's static instance from
                            // ActivityCollector before this screen finishes.
                            ActivityCollector.removeActivity(ChoiceUserTypeActivity.choiceUserTypeActivity);
                            finish();
                            break;
                        case 2:
                            APP.key = APP.gysLoginBean.getKey();
                            saveObjectUtils.putBean(mContext, "gysUserData", APP.gysLoginBean, "gysUser");
                            if (userName.length() == 11 && CheckMobileUtils.isPhoneNumber(userName)) {
                                userPhoneSets.add(userName);
                                editor.remove("gysUserPhoneSets").commit();
                                editor.putStringSet("gysUserPhoneSets", userPhoneSets).commit();

                            }

                            userNameSets.add(userName);
                            editor.remove("gysUserNameSets").commit();
                            editor.putStringSet("gysUserNameSets", userNameSets).commit();
                            SharedUtils.put("isLogin", true);
                            SharedUtils.put("isLoginType", 0);
                            SharedUtils.put("phone", APP.gysLoginBean.getBody().getData().getMobile());
                            SharedUtils.put("key", APP.gysLoginBean.getKey());
                            SharedUtils.put("id", APP.gysLoginBean.getBody().getData().getId());
                            BaseUtils.with(mContext).into(SupplierHomeActivity.class);
                            ActivityCollector.removeActivity(ChoiceUserTypeActivity.choiceUserTypeActivity);
                            finish();
                            break;
                        case 3:
                            APP.key = APP.fzUserBean.getKey();
                            saveObjectUtils.putBean(mContext, "fzUserData", APP.fzUserBean, "fzUser");
                            if (userName.length() == 11 && CheckMobileUtils.isPhoneNumber(userName)) {
                                userPhoneSets.add(userName);
                                editor.remove("fzUserPhoneSets").commit();
                                editor.putStringSet("fzUserPhoneSets", userPhoneSets).commit();

                            }

                            userNameSets.add(userName);
                            editor.remove("fzUserNameSets").commit();
                            editor.putStringSet("fzUserNameSets", userNameSets).commit();
                            SharedUtils.put("isLogin", true);
                            SharedUtils.put("isLoginType", 0);
                            SharedUtils.put("phone", APP.fzUserBean.getBody().getData().getMobile());
                            SharedUtils.put("key", APP.fzUserBean.getKey());
                            SharedUtils.put("id", APP.fzUserBean.getBody().getData().getId());
                            BaseUtils.with(mContext).into(SupplierHomeActivity.class);
                            ActivityCollector.removeActivity(ChoiceUserTypeActivity.choiceUserTypeActivity);
                            finish();
                            break;
                    }
                    finish();
                    break;
                // On the first failure the IM client logs out and the same login runs once more.
                // On the second failure the counter resets, loginType becomes 1 and the same
                // message text is posted again, so the next pass runs the case 1 branch above.
                case 2:
                    // Handle login failed case, such as user not exist
                    if (loginJpushTimes < 1) {
                        loginJpushTimes++;
                        JMessageClient.logout();
                        loginJpushIm();
                    } else {
                        loginJpushTimes = 0;
                        dissLoading();
                        String s = (String) msg.obj;
                        loginType = 1;
                        Message message = Message.obtain();
                        message.obj = s;
                        mHandler.sendMessage(message);
                    }
                    break;
                case 3:
                    // Reached when the IM login returned 801003. The IM account is created with
                    // the same derived password, and case 4 then logs in.
                    registerJpushIm();
                    break;
                case 4:
                    // Setting isRegster switches loginJpushIm to the branch that writes the full
                    // profile for the new account.
                    isRegster = true;
                    loginJpushIm();
                    break;
                case 5:
                    // Registration failed and HandleResponseCode has already reported it, so only
                    // the loading state is cleared.
                    dissLoading();
                    break;

            }

        }
    };
    private boolean isRegster;
    private Context mContext;
    /**
     * Profile values that loginJpush copies from the current role's bean, with null replaced by ""
     * and nickName falling back to the user name. loginJpushIm and registerJpushIm read them, so
     * loginJpush must run first.
     */
    private String userNameIm;
    private String nickName;
    private String headUrl;
    private String tel1;
    private String storeName;
    private String userId;
    private String tel2;
    private String address;

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    protected void onToLogin() {

    }

    /**
     * Binds the views, creates the countdown and loads the history sets stored under the keys for
     * APP.loginType. For any other role value the empty sets from the field initialisers remain.
     * The history arrow depends on the name set because the password form is the one shown first.
     */
    @Override
    public void initData() {
        ButterKnife.bind(this);
        // 60000 ms in total, with one tick every 1000 ms.
        timeCount = new TimeCount(60000, 1000);
        sharedPreferences = getSharedPreferences("loginUserName", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        if (APP.loginType == 1 || APP.loginType == 4) {
            userNameSets = sharedPreferences.getStringSet("userNameSets", new HashSet<String>());
            userPhoneSets = sharedPreferences.getStringSet("userPhoneSets", new HashSet<String>());
        } else if (APP.loginType == 2) {
            userNameSets = sharedPreferences.getStringSet("gysUserNameSets", new HashSet<String>());
            userPhoneSets = sharedPreferences.getStringSet("gysUserPhoneSets", new HashSet<String>());

        } else if (APP.loginType == 3) {
            userNameSets = sharedPreferences.getStringSet("fzUserNameSets", new HashSet<String>());
            userPhoneSets = sharedPreferences.getStringSet("fzUserPhoneSets", new HashSet<String>());
        }

        // The sets are copied into lists so the history can be filtered by index and shown in a
        // fixed order for this session.
        if (userNameSets.size() > 0) {
            ivShowHistory.setVisibility(View.VISIBLE);
            for (Iterator it = userNameSets.iterator(); it.hasNext(); ) {
                userNameList.add((String) it.next());
            }

        } else {
            ivShowHistory.setVisibility(View.GONE);
        }
        if (userPhoneSets.size() > 0) {
            for (Iterator it = userPhoneSets.iterator(); it.hasNext(); ) {
                userPhoneList.add((String) it.next());
            }
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Each time this screen comes to the front, it resets MaterialsFragment's static selection
     * state to empty lists, so the next account starts without the previous account's selections.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MaterialsFragment.merchantId = "";
        MaterialsFragment.isHomeSelect = false;
        MaterialsFragment.dataForFrist = new ArrayList<>();
        MaterialsFragment.dataForSecond = new ArrayList<>();
        MaterialsFragment.dataForThird = new ArrayList<>();
        MaterialsFragment.dataForFourth = new ArrayList<>();
        MaterialsFragment.dataForFristSelf = new ArrayList<>();
        MaterialsFragment.dataForSecondSelf = new ArrayList<>();
        MaterialsFragment.dataForThirdSelf = new ArrayList<>();
        MaterialsFragment.dataForFourthSelf = new ArrayList<>();
    }

    /**
     * mContext is set here and is later used by mHandler and by the IM callbacks for navigation
     * and loading dialogs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Read as an int extra with a default of 0.
        fromType = getIntent().getIntExtra("fromType", 0);
        initEditView();
        BaseActivity.setLightStatusBar(this, false);
        // Roles 1 and 4 show the register link and the company title, role 2 the supplier title,
        // and role 3 the operator title with llLoginLayoutCodeUser hidden.
        if (APP.loginType == 1 || APP.loginType == 4) {
            tvRegister.setVisibility(View.VISIBLE);
            tvLoginLayoutTitle.setText("家装公司登录");
        }
        if (APP.loginType == 2) {
            tvLoginLayoutTitle.setText("供应商登录");
        }
        if (APP.loginType == 3) {
            llLoginLayoutCodeUser.setVisibility(View.GONE);
            tvLoginLayoutTitle.setText("城市运营商登录");
        }
    }

    /**
     * Single click handler for the eleven ids listed in the annotation; the view binder routes
     * every one of their listeners here.
     */
    @OnClick({R.id.iv_finish_login, R.id.ll_select_pwd_login, R.id.ll_select_code_login, R.id.iv_pwdlogin_delete_username, R.id.iv_show_history, R.id.iv_pwdlogin_delete_pwd, R.id.iv_show_pwd, R.id.tv_register_, R.id.btn_login, R.id.tv_get_code, R.id.login_layout_root_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_show_pwd:
//                密码是否可见
                if (pwdIsShow) {
                    pwdIsShow = false;
                    etAccountLoginPwd.setInputType(129);
                    ivShowPwd.setImageResource(R.drawable.icon_showpw);
                } else {
                    pwdIsShow = true;
                    etAccountLoginPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivShowPwd.setImageResource(R.drawable.icon_showpw1);
                }
                //光标移到末尾
                etAccountLoginPwd.setSelection(etAccountLoginPwd.getText().toString().length());
                break;
            case R.id.btn_login:
                goLogin();
                break;
            // Tapping the root closes the history popup if it is open.
            case R.id.login_layout_root_view:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.iv_finish_login:
                // Leaves without logging in: clears isLogin, returns to ChoiceUserTypeActivity
                // with fromType 1 and finishes. The back key does the same in onKeyDown.
                SharedUtils.put("isLogin", false);
                BaseUtils.with(mContext).put("fromType", 1).into(ChoiceUserTypeActivity.class);
                finish();
                break;
            case R.id.ll_select_pwd_login:
                etAccount.setHint("请输入账号/手机号");
                userPhne = etAccount.getText().toString();
                etAccount.setText(userName);
                etAccount.setSelection(userName.length());
                isCodeLogin = false;
                ivTypePwd.setVisibility(View.VISIBLE);
                ivTypeCode.setVisibility(View.GONE);
                llCodeLoginPwd.setVisibility(View.GONE);
                llAccountLoginPwd.setVisibility(View.VISIBLE);
                // The history arrow follows the list of the mode being entered, so it is hidden
                // when that mode has no saved entries.
                if (userNameList.size() < 1) {
                    ivShowHistory.setVisibility(View.GONE);
                } else {
                    ivShowHistory.setVisibility(View.VISIBLE);
                }
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.ll_select_code_login:
                userName = etAccount.getText().toString();
                etAccount.setText(userPhne);
                etAccount.setSelection(userPhne.length());

                isCodeLogin = true;
                ivTypePwd.setVisibility(View.GONE);
                ivTypeCode.setVisibility(View.VISIBLE);
                etAccount.setHint("请输入手机号");
                llAccountLoginPwd.setVisibility(View.GONE);
                llCodeLoginPwd.setVisibility(View.VISIBLE);
                if (userPhoneList.size() < 1) {
                    ivShowHistory.setVisibility(View.GONE);
                } else {
                    ivShowHistory.setVisibility(View.VISIBLE);
                }
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.iv_pwdlogin_delete_username:
                etAccount.setText("");
                break;
            // The arrow toggles the popup. When opening, mList is refilled from the full list of
            // the current mode rather than the filtered one, and a new popup and adapter are
            // built.
            case R.id.iv_show_history:
//                展示列表
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    ivShowHistory.setImageResource(R.drawable.icon_down);

                } else {
                    mList.clear();
                    if (isCodeLogin) {
                        mList.addAll(userPhoneList);

                    } else {
                        mList.addAll(userNameList);
                    }
                    showPopupWindow(isCodeLogin);
                    ivShowHistory.setImageResource(R.drawable.icon_up);
                }
                break;
            case R.id.tv_get_code:
                // Only emptiness is checked before a code is requested; the phone format is
                // checked later in goLogin.
                if (TextUtils.isEmpty(etAccount.getText().toString())) {
                    ToastUtils.show("请输入手机号！");
                    return;
                }

                presenter.getSMSCode(etAccount.getText().toString());
                break;
            case R.id.iv_pwdlogin_delete_pwd:
                etAccountLoginPwd.setText("");
                break;
            case R.id.tv_register_:
                BaseUtils.with(this).into(NewRegisterActivity.class);
                break;
            default:

                break;
        }
    }

    /**
     * Attaches watchers that keep the clear buttons and the history popup in step with the two
     * text fields. The account watcher runs on every change, including the setText calls made
     * elsewhere in this class.
     */
    private void initEditView() {
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text filters the current mode's history by substring. Example: names
                // ["abc1","xyz"] and text "bc" give mList ["abc1"]. On a match, the first time
                // builds the popup; later times re-show the existing popup under the account row
                // and refresh the adapter. No match closes the popup.
                if (s.toString().length() > 0) {

                    ivPwdloginDeleteUsername.setVisibility(View.VISIBLE);
                    mList.clear();
                    if (isCodeLogin) {
                        for (int i = 0; i < userPhoneList.size(); i++) {
                            if (userPhoneList.get(i).contains(s.toString()) && !StringUtil.isEmpty(userPhoneList.get(i))) {
                                mList.add(userPhoneList.get(i));
                            }
                        }
                    } else {
                        for (int i = 0; i < userNameList.size(); i++) {
                            if (userNameList.get(i).contains(s.toString()) && !StringUtil.isEmpty(userNameList.get(i))) {
                                mList.add(userNameList.get(i));
                            }
                        }
                    }
//                    搜索未找到历史信息就隐藏
                    if (mList.size() > 0) {
                        if (stringSingleReAdpt == null) {
                            showPopupWindow(isCodeLogin);
                        } else {
                            ivShowHistory.setImageResource(R.drawable.icon_up);
                            popupWindow.showAsDropDown(llAccountLoginAccount, 0, 0);
                            stringSingleReAdpt.notifyDataSetChanged();
                        }
                    } else {
                        ivPwdloginDeleteUsername.setVisibility(View.VISIBLE);
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }

                } else {
                    // Empty text hides the clear button with INVISIBLE, which keeps its space in
                    // the row, and closes the popup.
                    ivPwdloginDeleteUsername.setVisibility(View.INVISIBLE);
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            }
        });

        etAccountLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The password clear button is visible only while the password field holds text.
                if (s.toString().length() > 0) {
                    ivPwdloginDeletePwd.setVisibility(View.VISIBLE);
                } else {
                    ivPwdloginDeletePwd.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Disables the login button so repeated taps cannot send several requests. Every validation
     * failure turns it back on, and the presenter callbacks do so once a request returns. If
     * APP.loginType is outside 1 to 4, no request is sent and the button remains unclickable.
     */
    private void goLogin() {
        btnLogin.setClickable(false);
        if (isCodeLogin) {
            if (etAccount.getText().toString().isEmpty()) {
                ToastUtils.show("请输入手机号！");
                btnLogin.setClickable(true);
            } else if (etAccount.getText().toString().length() == 0) {
                ToastUtils.show("请输入手机号");
                btnLogin.setClickable(true);
            } else if (etAccount.getText().toString().length() == 11 && CheckMobileUtils.isPhoneNumber(etAccount.getText().toString())) {
                if (etCodeLoginPwd.getText().toString() == null || etCodeLoginPwd.getText().toString().isEmpty() || etCodeLoginPwd.getText().toString().length() != 4) {
                    ToastUtils.show("请输入4位数验证码");
                    btnLogin.setClickable(true);
                } else {
                    if (code == null) {
                        ToastUtils.show("请获取验证码");
                        btnLogin.setClickable(true);
                    } else {
                        if (APP.loginType == 1 || APP.loginType == 4) {
                            // Only the role 1 and 4 branches attach the view before sending the
                            // request.
                            presenter.attachView(getMvpView()); //挂载
                            presenter.codeLogin(etAccount.getText().toString(), etCodeLoginPwd.getText().toString(), code);
                        } else if (APP.loginType == 2) {
                            presenter.gysCodeLogin(etAccount.getText().toString(), etCodeLoginPwd.getText().toString(), code);
                        } else if (APP.loginType == 3) {
                            presenter.fzCodeLogin(etAccount.getText().toString(), etCodeLoginPwd.getText().toString(), code);
                        }
                    }
                }
            } else {
                ToastUtils.show("您输入的手机号有误");
                btnLogin.setClickable(true);
            }
        } else {
            // Password login trims the password but sends the account text as typed. A password
            // made only of spaces counts as empty.
            if (etAccount.getText().toString().isEmpty()) {
                ToastUtils.show("请输入用户名！");
                btnLogin.setClickable(true);
            } else if (etAccountLoginPwd.getText().toString().trim().isEmpty()) {
                ToastUtils.show("请输入密码！");
                btnLogin.setClickable(true);
            } else {
                if (APP.loginType == 1 || APP.loginType == 4) {
                    presenter.attachView(getMvpView()); //挂载
                    presenter.userNameLogin(etAccount.getText().toString(), etAccountLoginPwd.getText().toString().trim());

                } else if (APP.loginType == 2) {
                    presenter.gysLogin(etAccount.getText().toString(), etAccountLoginPwd.getText().toString().trim());
                } else if (APP.loginType == 3) {
                    presenter.fzUserNameLogin(etAccount.getText().toString(), etAccountLoginPwd.getText().toString().trim());
                }
            }

        }
    }

    /**
     * Builds a new dropdown on each call. It inflates the list layout, sizes it to the account
     * row's current width with wrapped height and shows it directly under that row. Outside
     * touches close it because of setOutsideTouchable together with the background drawable, and
     * every dismissal resets the arrow to the down icon. codeLogin decides which history set a
     * delete edits.
     */
    public void showPopupWindow(boolean codeLogin) {
        //        加载弹出框的布局
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.login_down_layout, null);
//        绘制圆角背景
        RadiusView radiusView = (RadiusView) view.findViewById(R.id.radiusview);
        // All four corners use the dp_8 dimension as their radius.
        radiusView.setRadius(getResources().getDimension(R.dimen.dp_8), getResources().getDimension(R.dimen.dp_8), getResources().getDimension(R.dimen.dp_8), getResources().getDimension(R.dimen.dp_8));
        int color = Color.parseColor("#FFB89C");
        radiusView.setShadow(0, 0, 13, color);
        view.measure(0, 0);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        //    创建popupwindow对象
        popupWindow = new PopupWindow(view, llAccountLoginAccount.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        // INPUT_METHOD_NEEDED lets the popup sit alongside the soft keyboard while the user keeps
        // typing in etAccount.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        //显示PopupWindow窗口
        popupWindow.showAsDropDown(llAccountLoginAccount, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
//                按钮图标复位
                ivShowHistory.setImageResource(R.drawable.icon_down);
            }
        });
        initRecyclerView(recyclerView, popupWindow, codeLogin);
    }


    /**
     * 初始化历史账号列表
     */
    private void initRecyclerView(RecyclerView mRecyclerView, PopupWindow popupWindow, boolean codeLogin) {

        // Each call assigns a new adapter over mList to stringSingleReAdpt. The account watcher
        // uses that field to tell whether a popup has been built yet.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);//默认是VERTICAL
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(
                new ReItemDivider(this, getResources().getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL));
        stringSingleReAdpt = new SingleReAdpt<String>(this, mList, R.layout.item_account_layout) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, String item) {
                //设置内容
                TextView textView = (TextView) holder.getView(R.id.tvAccount);
                ImageView delete = (ImageView) holder.getView(R.id.iv_history_delete);
                textView.setText(item);
                View line = holder.getView(R.id.line);
                // The divider line is hidden on the last row only.
                if (position == mList.size() - 1) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the entry from the stored set for the popup's mode and rewrites
                        // that set under historyKey. If the set becomes empty, the popup closes
                        // and the arrow is hidden. position is the row's position when it was
                        // bound, and mList.remove(position) drops the row from the display.
                        if (codeLogin) {
                            userPhoneSets.remove(mList.get(position));
                            editor.remove(historyKey(true)).commit();
                            editor.putStringSet(historyKey(true), userPhoneSets).commit();
                            if (userPhoneSets.size() == 0) {
                                popupWindow.dismiss();
                                ivShowHistory.setVisibility(View.GONE);
                            }
                        } else {
                            userNameSets.remove(mList.get(position));
                            editor.remove(historyKey(false)).commit();
                            editor.putStringSet(historyKey(false), userNameSets).commit();
                            if (userNameSets.size() == 0) {
                                popupWindow.dismiss();
                                ivShowHistory.setVisibility(View.GONE);
                            }
                        }
                        mList.remove(position);
                        stringSingleReAdpt.notifyDataSetChanged();
                    }
                });
            }
        };

        stringSingleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {

                // setText fires the account watcher, which may reopen the popup with filtered
                // matches, so dismiss has to come after it.
                etAccount.setText(mList.get(position));
                etAccount.setSelection(etAccount.getText().toString().trim().length());
                popupWindow.dismiss();
            }
        });
        mRecyclerView.setAdapter(stringSingleReAdpt);
    }

    /**
     * Maps the role in APP.loginType to the preference key that initData and mHandler use: 2 maps
     * to the gys- keys, 3 to the fz- keys, and any other value to the unprefixed keys. Example:
     * role 3 with phone true gives "fzUserPhoneSets".
     */
    private String historyKey(boolean phone) {
        if (APP.loginType == 2) {
            return phone ? "gysUserPhoneSets" : "gysUserNameSets";
        } else if (APP.loginType == 3) {
            return phone ? "fzUserPhoneSets" : "fzUserNameSets";
        }
        return phone ? "userPhoneSets" : "userNameSets";
    }

    /**
     * Stops the countdown so onTick no longer writes to tvGetCode once the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * When ChoiceUserTypeActivity's static instance is null, every activity tracked by
     * ActivityCollector is closed, not just this one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (ChoiceUserTypeActivity.choiceUserTypeActivity == null) {
            finish();
            ActivityCollector.finishAll();
        }
    }

    /**
     * Copies the IM profile values from the current role's bean, then shows loading and starts the
     * IM login. Roles take them from different fields: suppliers use name, contactsTel and mobile,
     * and operators use fzName, their mobile for both phone values and distName as the address. An
     * APP.loginType outside 1 to 4 skips the copy and keeps earlier values.
     */
    private void loginJpush() {

        switch (APP.loginType) {
            case 1:
            case 4:
                userNameIm = APP.accountResult.getBody().getData().getUserName();
                if (APP.accountResult.getBody().getData().getRealName() == null) {
                    nickName = userNameIm;
                } else {
                    nickName = APP.accountResult.getBody().getData().getRealName();
                }
                if (APP.accountResult.getBody().getData().getHeadUrl() == null) {
                    headUrl = "";
                } else {
                    headUrl = APP.accountResult.getBody().getData().getHeadUrl();
                }
                userId = APP.accountResult.getBody().getData().getId();
                if (APP.accountResult.getBody().getData().getStore().getName() == null) {
                    storeName = "";
                } else {
                    storeName = APP.accountResult.getBody().getData().getStore().getName();
                }
                if (APP.accountResult.getBody().getData().getStore().getTel1() == null) {
                    tel1 = "";
                } else {
                    tel1 = APP.accountResult.getBody().getData().getStore().getTel1();
                }
                if (APP.accountResult.getBody().getData().getStore().getTel2() == null) {
                    tel2 = "";
                } else {
                    tel2 = (String) APP.accountResult.getBody().getData().getStore().getTel2();
                }
                if (APP.accountResult.getBody().getData().getStore().getAddress() == null) {
                    address = "";
                } else {
                    address = APP.accountResult.getBody().getData().getStore().getAddress();
                }


                break;
            case 2:
                userNameIm = APP.gysLoginBean.getBody().getData().getUserName();
                userId = APP.gysLoginBean.getBody().getData().getId();
                if (APP.gysLoginBean.getBody().getData().getRealName() == null) {
                    nickName = userNameIm;
                } else {
                    nickName = APP.gysLoginBean.getBody().getData().getRealName();
                }
                if (APP.gysLoginBean.getBody().getData().getHeadUrl() == null) {
                    headUrl = "";
                } else {
                    headUrl = (String) APP.gysLoginBean.getBody().getData().getHeadUrl();
                }
                storeName = "";
                if (APP.gysLoginBean.getBody().getData().getName() == null) {
                    storeName = "";
                } else {
                    storeName = APP.gysLoginBean.getBody().getData().getName();
                }
                if (APP.gysLoginBean.getBody().getData().getContactsTel() == null) {
                    tel1 = "";
                } else {
                    tel1 = (String) APP.gysLoginBean.getBody().getData().getContactsTel();
                }
                if (APP.gysLoginBean.getBody().getData().getMobile() == null) {
                    tel2 = "";
                } else {
                    tel2 = APP.gysLoginBean.getBody().getData().getMobile();
                }
                if (APP.gysLoginBean.getBody().getData().getAddress() == null) {
                    address = "";
                } else {
                    address = APP.gysLoginBean.getBody().getData().getAddress();
                }
                break;
            case 3:
                userNameIm = APP.fzUserBean.getBody().getData().getUserName();

                userId = APP.fzUserBean.getBody().getData().getId();
                if (APP.fzUserBean.getBody().getData().getRealName() == null) {
                    nickName = userNameIm;
                } else {
                    nickName = APP.fzUserBean.getBody().getData().getRealName();
                }
                if (APP.fzUserBean.getBody().getData().getHeadUrl() == null) {
                    headUrl = "";
                } else {
                    headUrl = (String) APP.fzUserBean.getBody().getData().getHeadUrl();
                }
                storeName = "";
                if (APP.fzUserBean.getBody().getData().getFzName() == null) {
                    storeName = "";
                } else {
                    storeName = APP.fzUserBean.getBody().getData().getFzName();
                }
                if (APP.fzUserBean.getBody().getData().getMobile() == null) {
                    tel1 = "";
                } else {
                    tel1 = APP.fzUserBean.getBody().getData().getMobile();
                }
                if (APP.fzUserBean.getBody().getData().getMobile() == null) {
                    tel2 = "";
                } else {
                    tel2 = APP.fzUserBean.getBody().getData().getMobile();
                }
                if (APP.fzUserBean.getBody().getData().getDistName() == null) {
                    address = "";
                } else {
                    address = APP.fzUserBean.getBody().getData().getDistName();
                }
                break;
        }
        showLoading(mContext);
        loginJpushIm();
    }


    /**
     * The IM password is derived from the user name by CreateSignUtils, so login and registration
     * for the same name use the same value. Both branches end by setting the field loginType and
     * then posting responseMessage to mHandler. That order matters because the handler reads
     * loginType when it runs.
     */
    private void loginJpushIm() {
        final String sginPassWord = CreateSignUtils.passWord(userNameIm);
        // After a fresh registration the whole profile is written unconditionally; otherwise only
        // the fields that are empty on the server are filled.
        if (isRegster) {
            JMessageClient.login(userNameIm, sginPassWord, new BasicCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage) {

                    if (responseCode == 0) {//成功
                        JGApplication.registerOrLogin = 1;
                        String username = JMessageClient.getMyInfo().getUserName();
                        String appKey = JMessageClient.getMyInfo().getAppKey();
                        // Makes sure a local UserEntry row exists for this user name and app key,
                        // creating one on first login.
                        UserEntry user = UserEntry.getUser(username, appKey);
                        if (user == null) {
                            try {
                                user = new UserEntry(username, appKey);
                                user.save();
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (user == null) {
                                    UserEntry user1 = new UserEntry(username, appKey);
                                    user1.save();
                                }
                            }
                        }
                        final UserInfo myUserInfo = JMessageClient.getMyInfo();
                        if (myUserInfo != null) {
                            myUserInfo.setNickname(nickName);
                            myUserInfo.setUserExtras("detailTitle", storeName);
                            myUserInfo.setUserExtras("headUrl", headUrl);
                            myUserInfo.setUserExtras("tel1", tel1);
                            myUserInfo.setUserExtras("tel2", tel2);
                            myUserInfo.setUserExtras("userId", userId);
                            // Role 4 is reported in the IM profile as storeType "1", the same
                            // value as role 1.
                            if (APP.loginType == 4) {
                                myUserInfo.setUserExtras("storeType", "1");
                            } else {
                                myUserInfo.setUserExtras("storeType", APP.loginType + "");
                            }
                            myUserInfo.setAddress(address);

                        }
                        // Address, nickname and extras are sent as three separate updates. Each
                        // callback only clears the cached fix-profile flag, whatever status it
                        // receives.
                        JMessageClient.updateMyInfo(UserInfo.Field.address, myUserInfo, new BasicCallback() {
                            @Override
                            public void gotResult(final int status, String desc) {
                                SharePreferenceManager.setCachedFixProfileFlag(false);

                            }
                        });
                        JMessageClient.updateMyInfo(UserInfo.Field.nickname, myUserInfo, new BasicCallback() {
                            @Override
                            public void gotResult(final int status, String desc) {
                                SharePreferenceManager.setCachedFixProfileFlag(false);

                            }
                        });
                        JMessageClient.updateMyInfo(UserInfo.Field.extras, myUserInfo, new BasicCallback() {
                            @Override
                            public void gotResult(final int status, String desc) {
                                SharePreferenceManager.setCachedFixProfileFlag(false);

                            }
                        });
                        // An avatar path saved during registration is uploaded off the UI thread
                        // and cached only if the upload succeeds. Without one, the cached path is
                        // cleared.
                        String avatarPath = SharePreferenceManager.getRegisterAvatarPath();
                        if (avatarPath != null) {
                            ThreadUtil.runInThread(new Runnable() {
                                @Override
                                public void run() {
                                    JMessageClient.updateUserAvatar(new File(avatarPath), new BasicCallback() {
                                        @Override
                                        public void gotResult(int responseCode, String responseMessage) {
                                            if (responseCode == 0) {//成功

                                                SharePreferenceManager.setCachedAvatarPath(avatarPath);
                                            }
                                        }
                                    });
                                }
                            });
                        } else {
                            SharePreferenceManager.setCachedAvatarPath(null);
                        }
                        loginType = 1;
                    } else {
                        loginType = 2;
                    }
                    Message message = Message.obtain();
                    message.obj = responseMessage;
                    mHandler.sendMessage(message);

                }
            });
        } else {
            JMessageClient.login(userNameIm, sginPassWord, new BasicCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage) {

                    if (responseCode == 0) {//成功
                        // Caches the derived password and the logged-in account's avatar path, or
                        // null when the account has no avatar file.
                        SharePreferenceManager.setCachedPsw(sginPassWord);
                        UserInfo myInfo = JMessageClient.getMyInfo();
                        File avatarFile = myInfo.getAvatarFile();
                        if (avatarFile != null) {
                            SharePreferenceManager.setCachedAvatarPath(avatarFile.getAbsolutePath());
                        } else {
                            SharePreferenceManager.setCachedAvatarPath(null);
                        }
                        // Nickname, address and extras are written only when the server copy is
                        // empty, so values the account already has are kept.
                        if (TextUtils.isEmpty(myInfo.getNickname())) {
                            myInfo.setNickname(nickName);
                            JMessageClient.updateMyInfo(UserInfo.Field.nickname, myInfo, new BasicCallback() {
                                @Override
                                public void gotResult(final int status, String desc) {
                                    SharePreferenceManager.setCachedFixProfileFlag(false);

                                }
                            });
                        }
                        if (TextUtils.isEmpty(myInfo.getAddress())) {
                            myInfo.setAddress(address);
                            JMessageClient.updateMyInfo(UserInfo.Field.address, myInfo, new BasicCallback() {
                                @Override
                                public void gotResult(final int status, String desc) {
                                    SharePreferenceManager.setCachedFixProfileFlag(false);

                                }
                            });
                        }
                        if (myInfo.getExtras().size() == 0) {
                            myInfo.setUserExtras("detailTitle", storeName);
                            myInfo.setUserExtras("headUrl", headUrl);
                            myInfo.setUserExtras("tel1", tel1);
                            myInfo.setUserExtras("tel2", tel2);
                            myInfo.setUserExtras("userId", userId);
                            if (APP.loginType == 4) {
                                myInfo.setUserExtras("storeType", "1");
                            } else {
                                myInfo.setUserExtras("storeType", APP.loginType + "");
                            }
                            JMessageClient.updateMyInfo(UserInfo.Field.extras, myInfo, new BasicCallback() {
                                @Override
                                public void gotResult(final int status, String desc) {
                                    SharePreferenceManager.setCachedFixProfileFlag(false);

                                }
                            });
                        }

                        String username = myInfo.getUserName();
                        String appKey = myInfo.getAppKey();
                        UserEntry user = UserEntry.getUser(username, appKey);
                        if (user == null) {
                            try {
                                user = new UserEntry(username, appKey);
                                user.save();
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (user == null) {
                                    UserEntry user1 = new UserEntry(username, appKey);
                                    user1.save();
                                }
                            }
                        }
                        loginType = 1;
                    } else if (responseCode == 801003) {

                        // 801003 sends the handler to registration (case 3); any other failure
                        // goes to the retry path (case 2).
                        loginType = 3;
                    } else {
                        loginType = 2;
                    }
                    Message message = Message.obtain();
                    message.obj = responseMessage;
                    mHandler.sendMessage(message);

                }
            });
        }

    }

    /**
     * Creates the IM account with the same derived password. Success records the name and password
     * and sets step 4, so the handler logs in again with isRegster set. Failure reports the code
     * through HandleResponseCode and sets step 5. The posted message carries no obj because
     * neither step reads one.
     */
    private void registerJpushIm() {
        // 调用JMessageClient的register方法注册，返回参数会告诉你是否注册成功

        final String sginPassWord = CreateSignUtils.passWord(userNameIm);
        JMessageClient.register(userNameIm, sginPassWord, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                // 如果返回码为0，表示注册成功
                if (responseCode == 0) {
                    SharePreferenceManager.setRegisterName(userNameIm);
                    SharePreferenceManager.setRegistePass(sginPassWord);
                    loginType = 4;
                } else {
                    loginType = 5;
                    HandleResponseCode.onHandle(mContext, responseCode, false);
                }
                Message message = Message.obtain();
                mHandler.sendMessage(message);

            }
        });
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled entirely here without calling super: it clears isLogin, returns
        // to ChoiceUserTypeActivity with fromType 1 and reports false. Other keys go to the
        // default handling.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharedUtils.put("isLogin", false);
            BaseUtils.with(mContext).put("fromType", 1).into(ChoiceUserTypeActivity.class);
            finish();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * These three bound fields are declared after the methods but are filled in the same binding
     * pass as the others.
     */
    @Bind(R.id.ll_login_layout_code_user)
    LinearLayout llLoginLayoutCodeUser;
    @Bind(R.id.tv_login_layout_title)
    TextView tvLoginLayoutTitle;
    @Bind(R.id.login_layout_root_view)
    LinearLayout login_layout_root_view;

    /**
     * Drives the SMS button label. onTick shows the whole seconds left in grey, so 45300 ms shows
     * "(45)". onFinish restores the label and the theme colour and makes the button clickable
     * again.
     */
    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setText("获取验证码(" + millisUntilFinished / 1000 + ")");
            tvGetCode.setTextColor(Color.parseColor("#b2b2b2"));
        }

        @Override
        public void onFinish() {
            if (tvGetCode != null) {
                tvGetCode.setText("获取验证码");
                tvGetCode.setTextColor(getResources().getColor(R.color.colorTheme));
                tvGetCode.setClickable(true);
            }
        }
    }

}
