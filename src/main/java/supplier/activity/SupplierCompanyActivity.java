/*
 * Shows the contact card of a chat user whose account name arrives as the "targetId" intent extra,
 * filled from an asynchronous JMessageClient user lookup. The lookup callback stores the UserInfo,
 * loads the avatar, names, phones and address, and uses the "storeType" extra to choose which
 * contact rows and whether the qualification link are visible. Tapping a call icon opens a bottom
 * dialog offering call, copy and save-to-contacts, each guarded by runtime permission checks.
 * Tapping the qualification link asks the presenter for the merchant's data; the presenter answers
 * through getQuaInfo, which turns the result into a MerchantQualificationEntity and opens
 * SupplierQualificationActivity with it.
 */
package supplier.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.MerchantQualificationBean;
import app.yzb.com.yzb_hemei.bean.MerchantQualificationEntity;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.CallPhoneUtils;
import app.yzb.com.yzb_hemei.utils.ClipDataUtils;
import app.yzb.com.yzb_hemei.utils.StringUtil;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;
import app.yzb.com.yzb_hemei.widget.MyImageViewHead;
import app.yzb.com.yzb_hemei.widget.NiceDialog;
import app.yzb.com.yzb_hemei.widget.ViewConvertListener;
import app.yzb.com.yzb_hemei.widget.ViewHolder;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.net.CommonUrl;
import com.base.library.util.ToastUtil;
import com.bumptech.glide.Glide;

import java.math.BigDecimal;

import supplier.presenter.SupplierCompanyPresenter;
import supplier.view.SupplierCompanyView;

/**
 * Implementing SupplierCompanyView is what lets the presenter created in createPresenter deliver
 * the qualification result back through getQuaInfo.
 */
public class SupplierCompanyActivity extends MvpActivity<SupplierCompanyView,SupplierCompanyPresenter> implements SupplierCompanyView{
    @Bind(R.id.iv_finish_supplier_company)
    ImageView ivFinishSupplierCompany;
    @Bind(R.id.iv_supplier_company_hear)
    MyImageViewHead ivSupplierCompanyHear;//头像
    @Bind(R.id.tv_supplier_company_contacts)
    TextView tvSupplierCompanyContacts;//用户名称
    @Bind(R.id.iv_supplier_company_name)
    TextView ivSupplierCompanyName;//供应商名称
    @Bind(R.id.tv_supplier_company_phone)
    TextView tvSupplierCompanyPhone;//TEL1
    @Bind(R.id.iv_supplier_company_call)
    ImageView ivSupplierCompanyCall;//打电话
    @Bind(R.id.tv_supplier_company_phone_order_contact)
    TextView tvSupplierCompanyPhone_order_contact;
    @Bind(R.id.iv_supplier_company_call_order_contact)
    ImageView ivSupplierCompanyCall_order_contact;
    @Bind(R.id.tv_supplier_company_phone_buyer)
    TextView tvSupplierCompanyPhone_buyer;
    @Bind(R.id.iv_supplier_company_call_buyer)
    ImageView ivSupplierCompanyCall_buyer;
    @Bind(R.id.tv_supplier_company_phone_seller)
    TextView tvSupplierCompanyPhone_seller;
    @Bind(R.id.iv_supplier_company_call_seller)
    ImageView ivSupplierCompanyCall_seller;

   @Bind(R.id.tv_supplier_company_address)
    TextView tv_supplier_company_address;
    @Bind(R.id.tv_supplier_company_qualification)
    TextView tv_supplier_company_qualification;
    @Bind(R.id.rl_customer_service)
    RelativeLayout rl_customer_service;
    @Bind(R.id.rl_order_contact)
    RelativeLayout rl_order_contact;
    @Bind(R.id.rl_buyer)
    RelativeLayout rl_buyer;
    @Bind(R.id.rl_seller)
    RelativeLayout rl_seller;


    /**
     * mUserName keeps the "targetId" extra that is passed to the user lookup as the account name.
     */
    private String mAvatarPath,mUserName;
    /**
     * Stays null until the lookup returns response code 0; onViewClicked reads the "userId" extra
     * from it for the qualification query.
     */
    private UserInfo mUserInfo;
    /**
     * A mutable static shared by every instance of the class; onViewClicked sets it to 1 before
     * each qualification request.
     */
    public static int REQUEST_URL=1;

    @NonNull
    @Override
    public SupplierCompanyPresenter createPresenter() {
        // The presenter receives this activity so it can answer through the SupplierCompanyView
        // methods.
        return new SupplierCompanyPresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        // Returning null gives the base activity no view to cover with a loading state.
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_supplier_company;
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
        // Binding runs before the lookup is started, so the fields are set by the time the
        // callback writes to them.
        ButterKnife.bind(this);
        mUserName = getIntent().getStringExtra("targetId");

        // The result comes back later through the callback, so the screen first shows the layout's
        // default content and is filled in only when the lookup finishes.
        JMessageClient.getUserInfo(mUserName, new GetUserInfoCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, UserInfo info) {
                // Only response code 0 fills the screen; any other code leaves the layout defaults
                // in place and mUserInfo null.
                if (responseCode == 0) {
                    mUserInfo = info;
                        // An empty or missing "headUrl" skips the network load and shows the
                        // default round image at once.
                        if (!TextUtils.isEmpty(mUserInfo.getExtra("headUrl"))) {
                            // The stored value is a relative path joined to the CommonUrl.IMGOSS
                            // prefix; the same default image serves as placeholder and error
                            // image, and dontAnimate stops a fade into the custom head view.
                            Glide.with(SupplierCompanyActivity.this)
                                    .load(CommonUrl.IMGOSS + mUserInfo.getExtra("headUrl"))
                                    .error(R.drawable.default_round)
                                    .placeholder(R.drawable.default_round)
                                    .dontAnimate()
                                    .into(ivSupplierCompanyHear);
                        } else {
                            ivSupplierCompanyHear.setImageResource(R.drawable.default_round);
                        }

                    // Each text is set only when its value is non-null, so a missing value keeps
                    // whatever text the layout already holds.
                    if (mUserInfo.getDisplayName()!=null){
                        tvSupplierCompanyContacts.setText(mUserInfo.getDisplayName());
                    }
                    if (mUserInfo.getExtra("detailTitle")!=null){
                        ivSupplierCompanyName.setText(mUserInfo.getExtra("detailTitle"));
                    }
                    if (mUserInfo.getExtra("storeType")!=null){
                        // Every case hides the buyer and seller rows and shows the
                        // customer-service row; a storeType other than "1", "2" or "3" matches no
                        // case and leaves all visibilities as the layout set them.
                        switch (mUserInfo.getExtra("storeType")){
                            // Store type "1" also shows the order-contact row, filled from "tel2",
                            // and hides the qualification link.
                            case "1":
                                rl_customer_service.setVisibility(View.VISIBLE);
                                rl_order_contact.setVisibility(View.VISIBLE);
                                rl_buyer.setVisibility(View.GONE);
                                rl_seller.setVisibility(View.GONE);
                                tv_supplier_company_qualification.setVisibility(View.GONE);
                                // An empty phone extra leaves the TextView unchanged rather than
                                // clearing it.
                                if (!StringUtil.isEmpty(mUserInfo.getExtra("tel2"))){
                                    tvSupplierCompanyPhone_order_contact.setText(mUserInfo.getExtra("tel2"));
                                }
                                if (!StringUtil.isEmpty(mUserInfo.getExtra("tel1"))){
                                    tvSupplierCompanyPhone.setText(mUserInfo.getExtra("tel1"));
                                }
                                break;
                            // Store type "2" is the only case that shows the qualification link;
                            // it hides the order-contact row and fills only the "tel1" phone.
                            case "2":
                                rl_customer_service.setVisibility(View.VISIBLE);
                                rl_order_contact.setVisibility(View.GONE);
                                rl_buyer.setVisibility(View.GONE);
                                rl_seller.setVisibility(View.GONE);
                                tv_supplier_company_qualification.setVisibility(View.VISIBLE);
                                if (!StringUtil.isEmpty(mUserInfo.getExtra("tel1"))){
                                    tvSupplierCompanyPhone.setText(mUserInfo.getExtra("tel1"));
                                }
                                break;
                            // Store type "3" keeps just the customer-service row, with "tel1" as
                            // its phone.
                            case "3":
                                rl_customer_service.setVisibility(View.VISIBLE);
                                rl_order_contact.setVisibility(View.GONE);
                                rl_buyer.setVisibility(View.GONE);
                                rl_seller.setVisibility(View.GONE);
                                tv_supplier_company_qualification.setVisibility(View.GONE);
                                if (!StringUtil.isEmpty(mUserInfo.getExtra("tel1"))){
                                    tvSupplierCompanyPhone.setText(mUserInfo.getExtra("tel1"));
                                }
                                break;
                        }

                    }
                    // The address comes from UserInfo's own address field, not from an extra.
                    if (mUserInfo.getAddress()!=null){
                        tv_supplier_company_address.setText(mUserInfo.getAddress());//地址用这个
                    }

                }
            }
        });
    }

    @OnClick({R.id.iv_finish_supplier_company, R.id.iv_supplier_company_call, R.id.iv_supplier_company_call_order_contact, R.id.tv_supplier_company_qualification})
    public void onViewClicked(View view) {
        // The four cases match the four views that the binder wires to this handler.
        switch (view.getId()) {
            case R.id.iv_finish_supplier_company:
                finish();
                break;
            case R.id.iv_supplier_company_call:
                // The number is read back from the TextView and trimmed, so a blank or
                // whitespace-only number shows a short toast instead of opening the dialog; the
                // contact's display name is passed along as the dialog title.
                if (StringUtil.isEmpty(tvSupplierCompanyPhone.getText().toString().trim()))
                    Toast.makeText(this, "电话未填", Toast.LENGTH_SHORT).show();
                else showCallDialog(tvSupplierCompanyPhone.getText().toString().trim(),tvSupplierCompanyContacts.getText().toString().trim());
                break;
            case R.id.iv_supplier_company_call_order_contact:
                if (StringUtil.isEmpty(tvSupplierCompanyPhone_order_contact.getText().toString().trim()))
                    Toast.makeText(this, "电话未填", Toast.LENGTH_SHORT).show();
                else showCallDialog(tvSupplierCompanyPhone_order_contact.getText().toString().trim(),tvSupplierCompanyContacts.getText().toString().trim());
                break;
            case R.id.tv_supplier_company_qualification:
                // Nothing happens when the user has no "userId" extra.
                if (mUserInfo.getExtra("userId")!=null){
                    REQUEST_URL=1;
                    // The view is attached again before each request so the presenter's answer
                    // reaches getQuaInfo on this activity.
                    presenter.attachView(getMvpView());
                    presenter.  getQuaInfo(mUserInfo.getExtra("userId"));
                }
                break;
        }
    }

    /**
     * Builds a full-width dialog shown from the bottom, with the name and number filled in and
     * four buttons; every button closes the dialog once its action has run.
     */
    private void showCallDialog(final String phone,final String name) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_call_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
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
                                // The call is started before the dialog is dismissed; callPhone
                                // may only ask for permission and place no call.
                                callPhone(phone);
                                dialog.dismiss();
                            }
                        });
                        tvCopy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Copies the phone number only; the name is not copied.
                                ClipDataUtils.getInstance(SupplierCompanyActivity.this).copy(phone);
                                dialog.dismiss();
                            }
                        });
                        tvSave.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Saves the same name and number shown in the dialog through
                                // saveAddressBook's permission check.
                                saveAddressBook(phone,name);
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
         * With CALL_PHONE granted the call is placed at once; otherwise this tap places no call
         * and either shows a toast or asks for the permission.
         */
        private void callPhone( String mobile) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) !=
                    PackageManager.PERMISSION_GRANTED) {
                // When the system says a rationale should be shown, only a toast appears and no
                // permission request is made.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        android.Manifest.permission.CALL_PHONE)) {
                    ToastUtils.show("未得到权限允许，请授权！");
                } else {
                    // Request code 9 identifies this CALL_PHONE request in the permission result.
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CALL_PHONE}, 9);
                }
            } else {
                CallPhoneUtils.callPhone(mobile, this);
            }
        }
        private void saveAddressBook( String mobile,String name) {
            // All three permissions are required; missing any one of them means none of the saving
            // happens on this tap.
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) !=
                    PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {
            // All three are requested together under code 10, even the ones already granted.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS}, 10);
        } else {
            CallPhoneUtils.saveAddressBook(mobile, name, this);
        }
    }

    @Override
    public void getQuaInfo(MerchantQualificationBean result) {
        // Error code "000" marks success; any other code shows the server's message as a toast and
        // opens nothing.
        if (result.getErrorCode().equals("000")){
            MerchantQualificationEntity entity=new MerchantQualificationEntity();
            // A success with null data opens nothing and shows no message.
            if (result.getBody().getData()!=null){
                if (result.getBody().getData().getCertCode()!=null){
                    entity.setMerchantLicense( (String) result.getBody().getData().getCertCode());
                }else {
                    // Text fields that are missing get the placeholder "无" so the next screen
                    // always has a string to show.
                    entity.setMerchantLicense( "无");
                }
                if (result.getBody().getData().getName()!=null){
                    entity.setMerchantName(result.getBody().getData().getName());
                }else {
                    entity.setMerchantName("无");
                }
                if (result.getBody().getData().getAddress()!=null){
                    entity.setMerchantAddress(result.getBody().getData().getAddress());
                }else {
                    entity.setMerchantAddress("无");
                }
                if (result.getBody().getData().getLegalRepresentative()!=null){
                    entity.setMerchantLegalPerson( (String) result.getBody().getData().getLegalRepresentative());
                }else {
                    entity.setMerchantLegalPerson("无");
                }
                if (result.getBody().getData().getRegisteredCapital()!=null){
                    entity.setMerchantMoney((String)result.getBody().getData().getRegisteredCapital());

                }else {
                    entity.setMerchantMoney("无");
                }
                if (result.getBody().getData().getBusinessTermStart()!=null){
                    // The value is turned into a double and written out through BigDecimal, which
                    // keeps whole numbers in plain digits: 1.6E12 becomes "1600000000000" rather
                    // than "1.6E12"; a missing value becomes an empty string instead of the
                    // placeholder.
                    entity.setMerchantTimeStart(new BigDecimal((double) result.getBody().getData().getBusinessTermStart()).toString());
                }else {
                    entity.setMerchantTimeStart("");
                }
                if (result.getBody().getData().getBusinessTermEnd()!=null){
                    entity.setMerchantTimeEnd(new BigDecimal((double) result.getBody().getData().getBusinessTermEnd()).toString());
                }else {
                    entity.setMerchantTimeEnd("");
                }
                if (result.getBody().getData().getBusinessScope()!=null){
                    entity.setMerchantScope( (String) result.getBody().getData().getBusinessScope());

                }else {
                    entity.setMerchantScope("无");
                }
                // The finished entity is passed under the key "MerchantQualificationEntity" and
                // SupplierQualificationActivity is opened with it.
                BaseUtils.with(this)
                        .put("MerchantQualificationEntity",entity)
                        .into(SupplierQualificationActivity.class);
            }
        }else {
            ToastUtil.showToast(result.getMsg());
        }
        }
    }
