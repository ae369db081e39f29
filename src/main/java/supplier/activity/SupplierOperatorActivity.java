/*
 * Shows the city substation linked to the logged-in account and offers three actions on it: a call
 * dialog for its phone, a web detail page, and a chat with the substation's messaging user.
 * onCreate picks the substation record from the login data held on APP, converting it into the
 * supplier bean type when loginType is 4, and fills the name, phone and location labels. Clicks
 * arrive through onViewClicked. The chat path runs contactSubstation, which on an unknown user
 * falls into registerJpushIm and then calls contactSubstation again, with a loading indicator held
 * across these asynchronous callbacks.
 */
package supplier.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.brand.BrandDetailsActivity;
import app.yzb.com.yzb_hemei.bean.LoginResult;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.CallPhoneUtils;
import app.yzb.com.yzb_hemei.utils.ClipDataUtils;
import app.yzb.com.yzb_hemei.utils.CreateSignUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;
import app.yzb.com.yzb_hemei.widget.NiceDialog;
import app.yzb.com.yzb_hemei.widget.ViewConvertListener;
import app.yzb.com.yzb_hemei.widget.ViewHolder;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.api.BasicCallback;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;

import java.util.HashMap;
import java.util.Map;

import jiguang.chat.activity.ChatActivity;
import jiguang.chat.entity.Event;
import jiguang.chat.entity.EventType;
import jiguang.chat.utils.HandleResponseCode;
import jiguang.chat.utils.SharePreferenceManager;

import supplier.bean.GYSLoginBean;
import supplier.presenter.SupplierOperatorPresenter;
import supplier.view.SupplierOperatorView;

public class SupplierOperatorActivity extends MvpActivity<SupplierOperatorView, SupplierOperatorPresenter> implements SupplierOperatorView {


    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_substation_name)
    TextView tv_substation_name;
    @Bind(R.id.tv_substation_phone)
    TextView tv_substation_phone;
    @Bind(R.id.tv_substation_location)
    TextView tv_substation_location;
    @Bind(R.id.tv_substation_introduce)
    TextView tv_substation_introduce;
    @Bind(R.id.tv_substation_sercive)
    TextView tv_substation_sercive;

    /**
     * Set only in onCreate and read by every action. It stays null when the login data holds no
     * substation; then the labels keep their layout text and the introduce and service clicks open
     * nothing.
     */
    private GYSLoginBean.BodyBean.DataBean.SubstationBean substationBean;

    @NonNull
    @Override
    public SupplierOperatorPresenter createPresenter() {
        return new SupplierOperatorPresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.act_operator;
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The annotated view fields are null until this call, so it must come before the setText
        // calls below.
        ButterKnife.bind(this);
        tvTitle.setText("城市分站");
        // For loginType 4 the account result carries a different substation type, so its fields
        // are copied one by one into a supplier-side substation bean. The city name comes from the
        // nested city object. Every other login type reads the supplier login bean directly.
        if (APP.loginType == 4) {
            final LoginResult.BodyBean.DataBean.SusSubstationBean substationBeanTemp = APP.accountResult.getBody().getData().getSusSubstation();
            if (substationBeanTemp != null) {
                substationBean = new GYSLoginBean.BodyBean.DataBean.SubstationBean();
                substationBean.setFzName(substationBeanTemp.getFzName());
                substationBean.setMobile(substationBeanTemp.getMobile());
                substationBean.setCityName(substationBeanTemp.getCity().getName());
                substationBean.setDistName(substationBeanTemp.getDistName());
                substationBean.setId(substationBeanTemp.getId());
                substationBean.setHeadUrl(substationBeanTemp.getHeadUrl());
                substationBean.setUserName(substationBeanTemp.getUserName());
            }
        } else {
            substationBean = APP.gysLoginBean.getBody().getData().getSubstation();
        }

        if (substationBean != null) {
            tv_substation_name.setText(substationBean.getFzName());
            tv_substation_phone.setText(substationBean.getMobile());
            // City and district are joined with no separator; for example, city "A" and district
            // "B" show as "AB".
            tv_substation_location.setText(substationBean.getCityName() + substationBean.getDistName());
        }
    }


    @OnClick({R.id.btn_left_back, R.id.tv_substation_phone, R.id.tv_substation_introduce, R.id.tv_substation_sercive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.tv_substation_phone:
                // Name and phone come from the labels rather than the bean, trimmed, so the dialog
                // shows whatever those labels currently display.
                showCallDialog(tv_substation_phone.getText().toString().trim(), tv_substation_name.getText().toString().trim());
                break;
            case R.id.tv_substation_introduce:
                // The page opens only when there is a substation with a non-empty id.
                // APP.isOnLineFlag chooses between the two hosts, and the page address is host +
                // path + id.
                if (substationBean != null && !TextUtils.isEmpty(substationBean.getId())) {
                    String url = "yzbProgram/cityDetailJsp?id=";
                    String urlHead = "http://site.example/";
                    if (!APP.isOnLineFlag) urlHead = "https://staging.example/";
                    // The extras for BrandDetailsActivity are: content, the full page address;
                    // fromType, the fixed value 88; title, the substation name; and imgUrl, its
                    // head image cast to String.
                    BaseUtils.with(getActivity())
                            .put("content", urlHead + url + substationBean.getId())
                            .put("fromType", 88)
                            .put("title", substationBean.getFzName())
                            .put("imgUrl", (String) substationBean.getHeadUrl())
                            .into(BrandDetailsActivity.class);
                }

                break;
            case R.id.tv_substation_sercive:
                // Loading is shown before the chat lookup. It is cleared here when there is no
                // substation; otherwise contactSubstation and registerJpushIm clear it when they
                // open the chat, hit a null user name, fail the lookup or fail to register.
                showLoading(this);
                if (substationBean != null) {
                    contactSubstation(substationBean.getUserName(), substationBean.getFzName());
                } else {
                    dissLoading();
                }
                break;
        }
    }

    /**
     * 添加到手机通讯录
     */
    private void saveAddressBook(String phone, String name) {
        // All three permissions must be granted. If any one is missing, all three are requested
        // under code 10 and nothing is saved during this call.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, 10);
        } else {
            CallPhoneUtils.saveAddressBook(phone, name, this);
        }
    }

    /**
     * 联系分站
     * 1.查询分站用户信息
     * 2.跳转到聊天界面
     */
    private void contactSubstation(String userName, String detailTitle) {

        // A null user name ends the flow at once, clearing loading and showing a toast. An empty
        // name is not caught here and goes on to the lookup.
        if (userName == null) {
            dissLoading();
            Toast.makeText(this, "数据加载失败，请刷新后重试!",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // The lookup is asynchronous, so on this path loading ends only inside this callback or in
        // registerJpushIm.
        JMessageClient.getUserInfo(userName, new GetUserInfoCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, UserInfo userInfo) {

                // On success the chat targets the user's name and app key. The title falls back
                // from note name to nickname to user name; for example, an empty note name with
                // nickname "Shop" gives "Shop".
                if (responseCode == 0) {
                    Intent intent = new Intent(SupplierOperatorActivity.this, ChatActivity.class);
                    intent.putExtra("targetId", userInfo.getUserName());
                    intent.putExtra("targetAppKey", userInfo.getAppKey());
                    String notename = userInfo.getNotename();
                    if (TextUtils.isEmpty(notename)) {
                        notename = userInfo.getNickname();
                        if (TextUtils.isEmpty(notename)) {
                            notename = userInfo.getUserName();
                        }
                    }
                    intent.putExtra("conv_title", notename);
                    intent.putExtra("detailTitle", detailTitle);
                    // When no single conversation exists yet, one is created and posted on the
                    // event bus before the chat screen starts.
                    Conversation conv = JMessageClient.getSingleConversation(userInfo.getUserName(), userInfo.getAppKey());
                    if (conv == null) {
                        conv = Conversation.createSingleConversation(userInfo.getUserName(), userInfo.getAppKey());
                        EventBus.getDefault().post(new Event.Builder()
                                .setType(EventType.createConversation)
                                .setConversation(conv)
                                .build());
                    }
                    // Loading is cleared before startActivity, so it is gone when the chat screen
                    // opens.
                    dissLoading();

                    startActivity(intent);
                } else if (responseCode == 898002) {
                    //不存在,需要注册即时通信用户
                    registerJpushIm(userName, detailTitle);
                } else {
                    // Any other code goes to the shared handler with false as its last argument,
                    // and the flow stops here.
                    HandleResponseCode.onHandle(SupplierOperatorActivity.this, responseCode, false);
                    dissLoading();
                }

            }
        });
    }

    /**
     * Registers userName as a messaging user with a password derived from that name, then retries
     * the lookup. It reads substationBean without a null check; it relies on being reached only
     * through contactSubstation, which runs only after the service click has checked
     * substationBean for null.
     */
    private void registerJpushIm(final String userName, final String detailTitle) {

        final String sginPassWord = CreateSignUtils.passWord(userName);
        final RegisterOptionalUserInfo userInfo = new RegisterOptionalUserInfo();
        Map<String, String> map = new HashMap<>();
        String userId = "";

        // userId is the id of the logged-in account, taken from the login data that matches
        // loginType. For any type outside 1 to 4 it stays empty and is still sent as an extra.
        switch (APP.loginType) {
            case 1:
            case 4:
                userId = APP.accountResult.getBody().getData().getId();
                break;
            case 2:
                userId = APP.gysLoginBean.getBody().getData().getId();
                break;
            case 3:
                userId = APP.fzUserBean.getBody().getData().getId();
                break;
        }

        // The profile describes the substation being contacted: its district as the address and
        // its real name as the nickname. The extras hold its name, its head image, and its mobile
        // as both tel1 and tel2.
        userInfo.setAddress(substationBean.getDistName());
        userInfo.setNickname(substationBean.getRealName());
        map.put("detailTitle", substationBean.getFzName());
        map.put("headUrl", (String) substationBean.getHeadUrl());
        map.put("tel1", substationBean.getMobile());
        map.put("tel2", substationBean.getMobile());
        // storeType is the login type as text, except that type 4 is sent as "1", the same as type
        // 1. Types 1 and 4 also share the account-result id above.
        if (APP.loginType == 4) {
            map.put("storeType", "1");
        } else {
            map.put("storeType", APP.loginType + "");
        }
        map.put("userId", userId);

        userInfo.setExtras(map);

        JMessageClient.register(userName, sginPassWord, userInfo, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                // On success the name and password are stored in shared preferences and
                // contactSubstation runs again with the same arguments. On failure the shared
                // handler reports the code and loading ends.
                if (responseCode == 0) {
                    SharePreferenceManager.setRegisterName(userName);
                    SharePreferenceManager.setRegistePass(sginPassWord);
                    contactSubstation(userName, detailTitle);
                } else {
                    HandleResponseCode.onHandle(SupplierOperatorActivity.this, responseCode, false);
                    dissLoading();
                }
            }
        });
    }

    /**
     * Shows a bottom dialog with the name and phone and four actions: cancel, call, copy the
     * number to the clipboard, or save it to contacts. Each action dismisses the dialog after its
     * work, even when call or save only requests a permission.
     */
    private void showCallDialog(String phone, String name) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_call_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tvName = holder.getView(R.id.tvName);
                        tvName.setText(name);
                        TextView tvPhone = holder.getView(R.id.tvPhone);
                        tvPhone.setText(phone);
                        TextView tvCance = holder.getView(R.id.tvCance);
                        TextView tvCall = holder.getView(R.id.tvCall);
                        TextView tvCopy = holder.getView(R.id.tvCopy);
                        TextView tvSave = holder.getView(R.id.tvSave);
                        tvCance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dialog.dismiss();
                            }
                        });
                        tvCall.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callPhone(phone);
                                dialog.dismiss();
                            }
                        });
                        tvCopy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                ClipDataUtils.getInstance(SupplierOperatorActivity.this).copy(phone);
                                dialog.dismiss();
                            }
                        });
                        tvSave.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                saveAddressBook(phone, name);
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(1)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    /**
     * 拨打电话
     */
    private void callPhone(String mobile) {
        //第一步先获取拨打电话的权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // When the permission is missing and the system asks for a rationale, which happens
            // after an earlier refusal, only a toast appears. Otherwise the permission is
            // requested under code 9. In both cases no call is placed during this click.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {//提示用户开户权限
                ToastUtils.show("未得到权限允许，请授权！");
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 9);
            }
        } else {
            // The call is placed only when the permission is already granted.
            CallPhoneUtils.callPhone(mobile, this);
        }
    }

}
