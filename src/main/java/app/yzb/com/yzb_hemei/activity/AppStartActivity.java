/*
 * Drives app start-up: on a fresh root launch it reads the saved login state, then either asks the
 * server for the current version (when the last update prompt is more than six days old), waits
 * three seconds, or first shows an environment chooser when not in online mode. intentActivity
 * routes by the stored user type: with no login or no saved profile it opens a login or user-type
 * screen, otherwise loginJpush copies the profile into fields and logs into the JMessage chat
 * service. Each chat callback sets the loginType field and posts to mHandler, which retries,
 * registers or opens the home screen for that user type. A newer server version opens an update
 * dialog; DownloadFileFromURL saves the package to external storage and installAPK installs it
 * after a signature check.
 */
package app.yzb.com.yzb_hemei.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.mine.MoreAct;
import app.yzb.com.yzb_hemei.bean.LoginResult;
import app.yzb.com.yzb_hemei.bean.VersionCodeResult;
import app.yzb.com.yzb_hemei.presenter.VersionPresenter;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.SharedUtils;
import app.yzb.com.yzb_hemei.utils.saveObjectUtils;
import app.yzb.com.yzb_hemei.view.IVersionView;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;
import app.yzb.com.yzb_hemei.widget.NiceDialog;
import app.yzb.com.yzb_hemei.widget.ViewConvertListener;
import app.yzb.com.yzb_hemei.widget.ViewHolder;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.net.CommonUrl;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import de.greenrobot.event.EventBus;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import jiguang.chat.application.JGApplication;
import jiguang.chat.database.UserEntry;
import jiguang.chat.utils.HandleResponseCode;
import jiguang.chat.utils.SharePreferenceManager;
import jiguang.chat.utils.ThreadUtil;

import supplier.SupplierHomeActivity;
import supplier.activity.ChoiceUserTypeActivity;
import supplier.bean.GYSLoginBean;
import supplier.fz.bean.FzUserBean;

public class AppStartActivity extends MvpActivity<IVersionView, VersionPresenter>  implements IVersionView {

    /**
     * Set in onCreate only on a real root launch, and cleared in onDestroy only while it still
     * points to this instance, so an older instance being destroyed cannot clear a newer one.
     */
    public static AppStartActivity appStartAct;
    /**
     * Chat account name, set by loginJpush before any login or register call; it is also the input
     * from which CreateSignUtils derives the chat password, so login and register always use the
     * same password for the same name.
     */
    private String userNameIm;
    /**
     * Profile values copied from the saved account by loginJpush and then written into the chat
     * profile; null sources become "" except nickName, which falls back to the user name.
     */
    private String nickName;
    private String headUrl;
    private String userId;
    private String tel1;
    private String tel2;
    private String address;
    private String storeName;
    /**
     * Read from shared preferences in onCreate; intentActivity sends the user to the user-type
     * screen when it is false.
     */
    private boolean isLogin;
    private Context mContext;
    /**
     * Starts false and is set true only by handler case 4, after a successful registration, so the
     * following login takes the branch that writes the whole profile unconditionally.
     */
    private boolean isRegster;
    /**
     * Counts chat login retries; the handler allows one retry before going on without chat login
     * and resets the count to 0.
     */
    private int loginJpushTimes;
    private boolean  isSelectUrl = false;
    /**
     * Millisecond time of the last dismissed prompt, started download or cancelled download, and 0
     * after an install starts; onCreate compares it with the current time to decide on a version
     * check.
     */
    private long updateHintTime;
    /**
     * Download progress dialog, built in onPreExecute and dismissed by its cancel button or by
     * onPostExecute.
     */
    private Dialog dialog;
    private ProgressBar progressBar;
    /**
     * The running download task; toWebUpdata cancels any earlier one before starting, and the
     * cancel button cancels and clears it.
     */
    private DownloadFileFromURL downloadFileFromURL;
    //1jpush登录成功 2jpush登录失败 3jpush用户需注册 4jpush注册成功 5jpush注册失败
    private int loginType = 2;
    /**
     * Dispatch goes by the loginType field, which each chat callback sets just before posting;
     * msg.what is not used. Codes follow the list above: 1 routes to a home screen, 2
     * retries, 3 registers, 4 logs in after registering, 5 stops.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (loginType) {

                case 1:
                    dissLoading();
                    // APP.loginType is the stored user type, separate from this class's loginType
                    // field: 1 opens HomeActivity, 2 and 3 open SupplierHomeActivity, 4 opens
                    // HomeBuyerActivity; any other value opens nothing, yet the activity still
                    // finishes.
                    switch (APP.loginType) {
                        case 1:
                            BaseUtils.with(AppStartActivity.this).into(HomeActivity.class);
                            break;
                        case 2:
                            BaseUtils.with(AppStartActivity.this).into(SupplierHomeActivity.class);
                            break;
                        case 3:
                            BaseUtils.with(AppStartActivity.this).into(SupplierHomeActivity.class);
                            break;
                        case 4:
                            BaseUtils.with(AppStartActivity.this).into(HomeBuyerActivity.class);
                            break;
                    }
                    finish();
                    break;
                case 2:
                    // First failure: the count is 0, so it becomes 1 and the client logs out and
                    // tries again. Second failure: the count is 1, so it is reset to 0 and a new
                    // message is posted with loginType 1, which takes the user to the home screen
                    // without chat login.
                    if (loginJpushTimes < 1) {
                        loginJpushTimes++;
                        JMessageClient.logout();
                        loginJpushIm();

                    } else {
                        loginJpushTimes = 0;
                        dissLoading();
                        String responseMessage = (String) msg.obj;
                        loginType = 1;
                        Message message = Message.obtain();
                        message.obj = responseMessage;
                        // Case 1 does not read msg.obj, so the failure text carried here only
                        // reaches the handler and is not shown.
                        mHandler.sendMessage(message);
                    }
                    break;
                case 3:
                    // Reached when the normal login callback got response code 801003; the
                    // register callback then sets case 4 or 5.
                    registerJpushIm();
                    break;
                case 4:

                    // Must be set before loginJpushIm so that the login right after registration
                    // goes through the branch that writes nickname, address and extras without
                    // checking whether they are empty.
                    isRegster = true;
                    loginJpushIm();
                    break;
                case 5:
                    // Registration failed: only the loading view is hidden and no screen is opened
                    // from here.
                    dissLoading();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // A launch that is not the task root, or that only brought an existing task to the front,
        // finishes at once, so an already running app is shown again instead of starting the whole
        // start-up flow a second time.
        if (!isTaskRoot()) {
            finish();
        } else {
            if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                finish();
            } else {
                APP.flag = 0;
                appStartAct = this;
                // Must run before the reads below and before any later SharedUtils.put in this
                // class, which all write into the store opened here.
                SharedUtils.init(AppStartActivity.this, "loginType");
                isLogin = SharedUtils.getBoolean("isLogin");
                APP.key = SharedUtils.getString("key");
                APP.loginType = SharedUtils.getInteger("uersType");
                updateHintTime = SharedUtils.getLong("updateHintTime");
                if (APP.isOnLineFlag){
                    // Integer division by 86,400,000 ms gives whole days, and more than 6 means at
                    // least 7 full days. Example: a prompt 6.9 days ago gives 6, so the app waits
                    // three seconds and routes; 7.2 days gives 7, so the version is checked. An
                    // install sets the time to 0, so the next start always checks.
                    if ((System.currentTimeMillis() - updateHintTime) / (1000 * 60 * 60 * 24) > 6) {
                        showLoading(AppStartActivity.this);
                        getNewVersionCode();
                    }else {
                        // Splash delay: routing happens on the main looper three seconds after the
                        // layout is shown.
                        new Handler(new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message arg0) {
                                intentActivity();
                                return false;
                            }
                        }).sendEmptyMessageDelayed(0, 3000);
                    }
                }else {
                    // Outside online mode no version check is made; routing waits until an
                    // environment is chosen.
                    selectURL();
                }
            }
        }


    }

    private void initPermision() {
        // Requested before the update dialog opens; both callbacks are empty, so the update flow
        // goes on whether or not the permissions are granted, and onPostExecute later checks the
        // storage write permission to choose its failure message.
        AcpOptions options = new AcpOptions.Builder()
                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.LOCATION_HARDWARE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA)
                .build();
        Acp.getInstance(AppStartActivity.this).request(options, new AcpListener() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied(List<String> permissions) {

            }
        });
    }


    /**
     * Routes by login state and stored user type. With a saved profile it hands over to
     * loginJpush, and this activity finishes later in handler case 1; without login or with an
     * unknown type it opens the user-type screen and finishes at once.
     */
    private void intentActivity() {
        if (isLogin) {
            switch (APP.loginType) {
                case 1:
                    // Types 1 and 4 read the same "userData"/"user" entry; type 2 reads
                    // "gysUserData" and type 3 reads "fzUserData". A missing entry clears isLogin
                    // so the next start goes to the user-type screen.
                    APP.accountResult = (LoginResult) saveObjectUtils.getBean(AppStartActivity.this, "userData", "user");
                    if (APP.accountResult == null) {
                        SharedUtils.put("isLogin", false);
                        BaseUtils.with(this).put("fromType", 1).into(NewLoginActivity.class);
                    } else {
                        loginJpush();
                    }
                    break;
                case 2:
                    APP.gysLoginBean = (GYSLoginBean) saveObjectUtils.getBean(AppStartActivity.this, "gysUserData", "gysUser");
                    if (APP.gysLoginBean == null) {
                        SharedUtils.put("isLogin", false);
                        BaseUtils.with(this).put("fromType", 1).into(ChoiceUserTypeActivity.class);
                    } else {
                        loginJpush();
                    }
                    break;
                case 3:
                    APP.fzUserBean = (FzUserBean) saveObjectUtils.getBean(AppStartActivity.this, "fzUserData", "fzUser");
                    if (APP.fzUserBean == null) {
                        SharedUtils.put("isLogin", false);
                        BaseUtils.with(this).put("fromType", 1).into(ChoiceUserTypeActivity.class);

                    } else {
                        loginJpush();
                    }
                    break;
                case 4:
                    APP.accountResult = (LoginResult) saveObjectUtils.getBean(AppStartActivity.this, "userData", "user");
                    if (APP.accountResult == null) {
                        SharedUtils.put("isLogin", false);
                        BaseUtils.with(this).put("fromType", 1).into(NewLoginActivity.class);
                    } else {
                        loginJpush();
                    }
                    break;
                default:
                    BaseUtils.with(this).put("fromType", 1).into(ChoiceUserTypeActivity.class);
                    finish();
                    break;

            }

        } else {
            BaseUtils.with(this).put("fromType", 1).into(ChoiceUserTypeActivity.class);
            finish();

        }
    }

    private void selectURL() {
        // The dialog cannot be dismissed by back or outside touch, so one of the three choices
        // must be picked; each sets CommonUrl.ENVIRONMENT (3, 1 or 2), posts an EventCenter with
        // code 153 on the default EventBus, then routes. Only the tv_root_online choice sets
        // APP.isOnLine to true.
        BaseNiceDialog niceDialog = NiceDialog.init().setLayoutId(R.layout.select_environment_view).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                final TextView tv_environment_online = holder.getView(R.id.tv_environment_online);
                final TextView tv_environment_local = holder.getView(R.id.tv_environment_local);
                final TextView tvRootOnLine = holder.getView(R.id.tv_root_online);
                tvRootOnLine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUrl.ENVIRONMENT =3;
                        EventBus.getDefault().post(new EventCenter<>(153));
                        APP.isOnLine = true;
                        dialog.dismiss();
                        intentActivity();
                    }
                });
                tv_environment_local.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUrl.ENVIRONMENT =1;
                        EventBus.getDefault().post(new EventCenter<>(153));
                        APP.isOnLine = false;
                        dialog.dismiss();
                        intentActivity();
                    }
                });
                tv_environment_online.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUrl.ENVIRONMENT =2;
                        EventBus.getDefault().post(new EventCenter<>(153));
                        APP.isOnLine = false;
                        dialog.dismiss();
                        intentActivity();
                    }
                });

            }
        }).setShowBottom(false).show(getSupportFragmentManager());
        niceDialog.setOutCancel(false);
        niceDialog.setCancelable(false);
    }

    public void init() {
    }

    protected void initTitle() {

    }

    /**
     * The persistable overload is overridden with an empty body and no super call, so this
     * override adds nothing to either bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

    /**
     * Copies the profile fields for the stored user type from the bean loaded in intentActivity,
     * then shows loading and starts the chat login. For types 1 and 4 the title, phones and
     * address come from the store object; type 2 uses its own name, contact phone, mobile and
     * address; type 3 puts its mobile in both phone fields and the district name in address.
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


        // Loading stays visible until a handler case hides it or onPause does.
        showLoading(AppStartActivity.this);
        loginJpushIm();
    }

    /**
     * Logs into the chat service with a password derived from the user name, in one of two ways.
     * After a registration it writes every profile field; on a normal login it fills only fields
     * that are empty on the server, so profiles edited elsewhere are kept. Both callbacks set
     * loginType before posting, because the handler reads that field rather than msg.what.
     */
    private void loginJpushIm() {

        final String sginPassWord = CreateSignUtils.passWord(userNameIm);
        if (isRegster) {
            JMessageClient.login(userNameIm, sginPassWord, new BasicCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage) {
                    if (responseCode == 0) {
                        //既此登录是登录也是注册
                        JGApplication.registerOrLogin = 1;
                        String username = JMessageClient.getMyInfo().getUserName();
                        String appKey = JMessageClient.getMyInfo().getAppKey();
                        // A local user record keyed by user name and app key is created if none
                        // exists; on an exception a second attempt is made only if the record is
                        // still null.
                        UserEntry user = UserEntry.getUser(username, appKey);
                        if (user == null) {
                            try {
                                user = new UserEntry(username, appKey);
                                user.save();
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (user == null) {
                                    user = new UserEntry(username, appKey);
                                    user.save();
                                }
                            }
                        }
                        UserInfo myUserInfo = JMessageClient.getMyInfo();
                        if (myUserInfo != null) {
                            myUserInfo.setNickname(nickName);
                            myUserInfo.setUserExtras("detailTitle", storeName);
                            myUserInfo.setUserExtras("headUrl", headUrl);
                            myUserInfo.setUserExtras("tel1", tel1);
                            myUserInfo.setUserExtras("tel2", tel2);
                            myUserInfo.setUserExtras("userId", userId);
                            // storeType reports user type 4 as "1", so buyers share the type-1
                            // value; other types use their own number, for example type 2 gives
                            // "2".
                            if (APP.loginType == 4) {
                                myUserInfo.setUserExtras("storeType", "1");
                            } else {
                                myUserInfo.setUserExtras("storeType", "" + APP.loginType);
                            }
                            myUserInfo.setAddress(address);
                        }
                        // Three separate updates are sent (address, nickname, extras), each
                        // clearing the cached fix-profile flag when it returns, whatever the
                        // status.
                        JMessageClient.updateMyInfo(UserInfo.Field.address, myUserInfo, new BasicCallback() {
                            @Override
                            public void gotResult(int status, String desc) {
                                SharePreferenceManager.setCachedFixProfileFlag(false);
                            }
                        });
                        JMessageClient.updateMyInfo(UserInfo.Field.nickname, myUserInfo, new BasicCallback() {
                            @Override
                            public void gotResult(int status, String desc) {
                                SharePreferenceManager.setCachedFixProfileFlag(false);
                            }
                        });
                        JMessageClient.updateMyInfo(UserInfo.Field.extras, myUserInfo, new BasicCallback() {
                            @Override
                            public void gotResult(int status, String desc) {
                                SharePreferenceManager.setCachedFixProfileFlag(false);
                            }
                        });

                        // An avatar path saved at registration is uploaded on a background thread
                        // and cached only when the upload returns code 0; without one the cached
                        // avatar path is cleared.
                        final String avatarPath = SharePreferenceManager.getRegisterAvatarPath();
                        if (avatarPath != null) {
                            ThreadUtil.runInThread(new Runnable() {
                                public void run() {
                                    JMessageClient.updateUserAvatar(new File(avatarPath), new BasicCallback() {
                                        @Override
                                        public void gotResult(int responseCode, String responseMessage) {
                                            if (responseCode == 0) {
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
                        //如果登录不成功，如需登录 先登出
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
                    if (responseCode == 0) {
                        //登录成功之后 进行缓存
                        SharePreferenceManager.setCachedPsw(sginPassWord);
                        UserInfo myInfo = JMessageClient.getMyInfo();
                        File avatarFile = myInfo.getAvatarFile();
                        if (avatarFile != null) {
                            SharePreferenceManager.setCachedAvatarPath(avatarFile.getAbsolutePath());
                        } else {
                            SharePreferenceManager.setCachedAvatarPath(null);
                        }
                        // Nickname, address and extras are each sent only when empty on the
                        // server; extras are judged by an empty map, so one existing key stops all
                        // six from being written.
                        if (TextUtils.isEmpty(myInfo.getNickname())) {
                            myInfo.setNickname(nickName);
                            JMessageClient.updateMyInfo(UserInfo.Field.nickname, myInfo, new BasicCallback() {
                                @Override
                                public void gotResult(int status, String desc) {
                                    SharePreferenceManager.setCachedFixProfileFlag(false);
                                }
                            });
                        }

                        if (TextUtils.isEmpty(myInfo.getAddress())) {
                            myInfo.setAddress(address);
                            JMessageClient.updateMyInfo(UserInfo.Field.address, myInfo, new BasicCallback() {
                                @Override
                                public void gotResult(int status, String desc) {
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
                                myInfo.setUserExtras("storeType", "" + APP.loginType);
                            }
                            JMessageClient.updateMyInfo(UserInfo.Field.extras, myInfo, new BasicCallback() {
                                @Override
                                public void gotResult(int status, String desc) {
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
                                    user = new UserEntry(username, appKey);
                                    user.save();
                                }
                            }
                        }
                        loginType = 1;
                    } else if (responseCode == 801003) {
                        //用户不存在，先注册
                        loginType = 3;
                    } else {
                        //如果登录不成功，如需登录 先登出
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
     * Registers the chat account with the same derived password used by loginJpushIm. Success
     * saves the name and password and sets case 4, which logs in; failure sets case 5 and hands
     * the code to HandleResponseCode with this activity's context. The message carries no text.
     */
    private void registerJpushIm() {

        final String sginPassWord = CreateSignUtils.passWord(userNameIm);
        JMessageClient.register(userNameIm, sginPassWord, new BasicCallback() {
            @Override
            public void gotResult(int i, final String s) {
                if (i == 0) {
                    //注册成功先缓存用户名和密码，接着登录
                    SharePreferenceManager.setRegisterName(userNameIm);
                    SharePreferenceManager.setRegistePass(sginPassWord);
                    loginType = 4;
                } else {
                    loginType = 5;
                    HandleResponseCode.onHandle(mContext, i, false);
                }
                Message message = Message.obtain();
                mHandler.sendMessage(message);

            }
        });
    }

    /**
     * The presenter reports back through getVersionSuccuss or getVersionFail.
     */
    private void getNewVersionCode() {
        presenter.getVersionCode();
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.app_start_layout;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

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
    protected void onPause() {
        super.onPause();
        dissLoading();
    }

    @Override
    protected void onDestroy() {
        if (appStartAct == this) {
            appStartAct = null;
        }
        super.onDestroy();
    }
    @NonNull
    @Override
    public VersionPresenter createPresenter() {
        return new VersionPresenter(this);
    }

    @Override
    public void getVersionSuccuss(VersionCodeResult result) {
        dissLoading();
        // The stripped numbers are only logged; versions are compared part by part.
        int codeLoc = Integer.parseInt(APP.versionName.replace(".", ""));
        int codeOnline = Integer.parseInt(result.getBody().getData().getVer().replace(".", ""));
        APP.onLineCode = result.getBody().getData().getVer();
        Log.e("verCode", codeLoc + "  " + codeOnline);
        // compareVersion is positive when the server version is newer; then permissions are
        // requested and the optional-update dialog (type 2) opens. Otherwise routing happens after
        // the same three-second delay as at start-up.
        if (MoreAct.compareVersion(result.getBody().getData().getVer(), APP.versionName) > 0) {
            initPermision();
            updataApp(result, 2);
        } else {
            new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message arg0) {
                    intentActivity();
                    return false;
                }
            }).sendEmptyMessageDelayed(0, 3000);
        }

    }


    @Override
    public void getVersionFail(String errorCode) {

    }

    /**
     * 提示用户更新app
     */
    public void updataApp(final VersionCodeResult codeResult, final int type) {

        BaseNiceDialog niceDialog = NiceDialog.init().setLayoutId(R.layout.dialogview).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                final LinearLayout layoutOne = holder.getView(R.id.liean_1);
                final LinearLayout layoutTwo = holder.getView(R.id.liean_2);
                TextView tvMustUpdate = holder.getView(R.id.tv_must_update);
                TextView tvNoUpdate = holder.getView(R.id.tv_no_update);
                TextView tvUpdate = holder.getView(R.id.tv_update);
                TextView tvInfo = holder.getView(R.id.tvInfo);
                tvInfo.setText(codeResult.getBody().getData().getInfo());
                if (type == 1) {
                    layoutTwo.setVisibility(View.GONE);
                    layoutOne.setVisibility(View.VISIBLE);
                } else if (type == 2) {
                    layoutTwo.setVisibility(View.VISIBLE);
                    layoutOne.setVisibility(View.GONE);
                }
                tvMustUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        toWebUpdata(codeResult.getBody().getData().getDownloadurl());
                    }
                });
                tvNoUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SharedUtils.put("updateHintTime", System.currentTimeMillis());
                        dialog.dismiss();
                        intentActivity();
                    }
                });
                tvUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        toWebUpdata(codeResult.getBody().getData().getDownloadurl());

                    }
                });
            }
        }).setShowBottom(false).show(getSupportFragmentManager());
        // Back never closes the dialog; outside touches are turned off only for type 1.
        niceDialog.setCancelable(false);
        if (type == 1) {
            niceDialog.setOutCancel(false);
        }
    }

    /**
     * The prompt time is stored before downloading, so an abandoned download is not offered again
     * for seven days; installAPK later resets it to 0. Any running task is cancelled first so only
     * one download writes the file.
     */
    private void toWebUpdata(String url) {

        SharedUtils.put("updateHintTime", System.currentTimeMillis());
        if (downloadFileFromURL != null) {
            downloadFileFromURL.cancel(true);
            downloadFileFromURL = null;
        }
        downloadFileFromURL = new DownloadFileFromURL();
        // Runs on its own cached thread pool, not the default AsyncTask executor.
        downloadFileFromURL.executeOnExecutor(Executors.newCachedThreadPool(), url);


    }

    /**
     * Takes the URL as its only parameter, publishes percent progress as strings and returns
     * "success" or "error". Every step uses the file yzbdown/YzbStore.apk under external storage,
     * which the cancel button, doInBackground and installAPK must agree on.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        //在doInBackground()之前执行。
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the download: builds the progress dialog, which back
            // and outside touches cannot close, and starts the bar at 0 of 100.
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialogview_down, null);
            dialog = new AlertDialog.Builder(mContext).setView(view)
                    .create();
            TextView cancel = view.findViewById(R.id.tv_cancel_login);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling stores the prompt time, stops the task, deletes any partial file
                    // and continues routing as if the update was skipped.
                    SharedUtils.put("updateHintTime", System.currentTimeMillis());
                    if (downloadFileFromURL != null) {
                        downloadFileFromURL.cancel(true);
                        downloadFileFromURL = null;
                    }
                    String sdPath = Environment.getExternalStorageDirectory() + "/yzbdown";
                    File dir = new File(sdPath);
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    File apkFile = new File(sdPath, "YzbStore.apk");
                    if (apkFile.exists()) {
                        apkFile.delete();
                    }
                    dialog.dismiss();
                    intentActivity();
                }
            });
            progressBar = view.findViewById(R.id.progressBar);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            dialog.setCancelable(false);
            progressBar.setMax(100);
            progressBar.setProgress(0);
        }

        //在onPreExecute()完成后立即执行，用于执行较为费时的操作，此方法将接收输入参数和返回计算结果。
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = conection.getContentLength();

                // The stream from this first connection is closed at once; the bytes are read from
                // a second request opened by url.openStream.
                InputStream is =conection.getInputStream();
                is.close();

                // download the file
                input = new BufferedInputStream(url.openStream(), 8192);
                String sdPath = Environment.getExternalStorageDirectory() + "/yzbdown";
                File dir = new File(sdPath);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                // Any earlier file is removed so the output starts empty.
                File apkFile = new File(sdPath, "YzbStore.apk");
                if (apkFile.exists()) {
                    apkFile.delete();
                }
                // open the output file
                output = new FileOutputStream(apkFile);
                byte data[] = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }
                // flushing output
                output.flush();
                // closing streams
                output.close();
                input.close();
                return "success";
            } catch (Exception e) {
                String result = "error";
                Log.e("Error: ", e.getMessage());
                return result;
            } finally {
                closeQuietly(output);
                closeQuietly(input);
            }
        }

        // 接收doInBackground()提交的数据，并使用这个数据提供的数据更新 UI。它在run()调用publishProgress()时被调用。
        @Override
        protected void onProgressUpdate(String... progress) {
            // Parses the percent string published by doInBackground.
            progressBar.setProgress(Integer.parseInt(progress[0]));
        }

        //doInBackground返回时触发，换句话说，就是doInBackground执行完后，
        // 接着会执行onPostExecut()
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                if (result.equals("success")) {
                    dialog.dismiss();
                    installAPK();
                } else {
                    dialog.dismiss();
                    String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    int hasWriteContactsPermission = checkSelfPermission(permission);
                    if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(mContext, "下载失败，请检查访问权限", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "下载失败，请检查网络链接", Toast.LENGTH_SHORT).show();
                    }
                    intentActivity();


                }
            } else {
                dialog.dismiss();
                Toast.makeText(mContext, "下载失败，请检查网络链接", Toast.LENGTH_SHORT).show();
                intentActivity();
            }

        }

    }

    /**
     * Installs only a file that passes the signature check. A file that fails is deleted, the
     * user sees a download-failure toast, and the start goes on.
     */
    protected void installAPK() {
        String sdPath = Environment.getExternalStorageDirectory() + "/yzbdown";
        File dir = new File(sdPath);
        if (!dir.exists()) {
            dir.mkdir();
        }
        File apkFile = new File(sdPath, "YzbStore.apk");
        if (apkFile.exists()) {
            if (!isSignedAsThisApp(apkFile)) {
                apkFile.delete();
                Toast.makeText(mContext, "下载失败，请检查网络链接", Toast.LENGTH_SHORT).show();
                intentActivity();
                return;
            }
            // Resetting to 0 makes the next start check the version at once, since the elapsed
            // time is then many days.
            SharedUtils.put("updateHintTime", 0);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From Android N a content URI from FileProvider with a temporary read grant is passed
            // to the installer; older versions get a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Log.w(TAG, "版本大于 N ，开始使用 fileProvider 进行安装");
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);  // 给目标应用一个临时授权
                Uri contentUri = FileProvider.getUriForFile(mContext,  "app.yzb.com.yzb_hemei.fileprovider", apkFile);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                Log.w(TAG, "正常进行安装");
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            startActivity(intent);
            // The activity finishes after handing the package to the installer, so routing does
            // not continue here.
            finish();

        }
    }

    /**
     * True only when the archive parses, carries at least one signature, declares this app's
     * package name and has a signature array equal element by element, in order, to the installed
     * app's. Any exception, such as an unreadable file, gives false.
     */
    private boolean isSignedAsThisApp(File apkFile) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null && archive.signatures != null && archive.signatures.length > 0
                    && getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, own.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Null is skipped and IOException is ignored, so closing in a finally block cannot replace the
     * task's return value with an exception.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }


}
