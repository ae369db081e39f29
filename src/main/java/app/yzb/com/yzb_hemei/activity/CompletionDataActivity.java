/*
 * Runs the first step of filling in company data. It validates company name, contact, ID number,
 * business duration, annual output, designer count and address, and passes them in a RegisterUtils
 * object to UploadRegisterPictureActivity. The intent extra "type" chooses the mode: 1, the
 * default, starts with an empty form. Any other value fills the form and the region ids from the
 * logged-in account's register data. onViewClicked either asks for confirmation before leaving or
 * checks the fields in order.
 */
package app.yzb.com.yzb_hemei.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.base.BaseActivity;
import app.yzb.com.yzb_hemei.bean.LoginResult;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.RegisterUtils;
import app.yzb.com.yzb_hemei.utils.TipDialogUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;

/**
 * 完善资料1步
 */

public class CompletionDataActivity extends BaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy only by the instance it still points to, so an
     * older instance being destroyed cannot wipe a newer instance's reference.
     */
    public static CompletionDataActivity completionDataAct;
    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.liean_title)
    AutoLinearLayout lieanTitle;
    @Bind(R.id.edCompany)
    EditText edCompany;
    @Bind(R.id.edPhone)
    EditText edPhone;
    @Bind(R.id.edDate)
    EditText edDate;
    @Bind(R.id.edYearMoney)
    EditText edYearMoney;
    @Bind(R.id.edDesignCount)
    EditText edDesignCount;
    @Bind(R.id.tvCity)
    TextView tvCity;
    @Bind(R.id.layoutCity)
    AutoLinearLayout layoutCity;
    @Bind(R.id.edAddress)
    EditText edAddress;
    @Bind(R.id.tvNext)
    TextView tvNext;
    @Bind(R.id.edCard)
    EditText edCard;
    /**
     * Collects the validated fields and, in edit mode, the province, city and district ids; the
     * whole object is passed on as "dataBean".
     */
    private RegisterUtils dataRegister = new RegisterUtils();
    // type 1完善资料  其他值修改信息
    private int fromType = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.completion_data_activity);
        // Binding has to come before initData, because initData writes into the bound views.
        ButterKnife.bind(this);
        completionDataAct = this;
        // A missing extra keeps the value 1, so the screen opens in completion mode.
        fromType = getIntent().getIntExtra("type", 1);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (completionDataAct == this) {
            completionDataAct = null;
        }
    }

    /**
     * Completion mode only sets the title. Edit mode fills the views only when the account has
     * register data, and otherwise leaves the form empty.
     */
    private void initData() {
        if (fromType == 1) {
            tvTitle.setText("资料补全");
        } else {
            tvTitle.setText("修改信息");
            if (APP.accountResult.getBody().getData().getYzbRegister() != null) {
                LoginResult.BodyBean.DataBean.YzbRegisterBean dataBean = APP.accountResult.getBody().getData().getYzbRegister();
                edCompany.setText(dataBean.getComName());
                // The cursor is placed at the end of the text. For this field and a few others the
                // trimmed length is used, so with trailing spaces the cursor stops before them.
                edCompany.setSelection(edCompany.getText().toString().trim().length());
                edPhone.setText(dataBean.getContacts());
                edPhone.setSelection(edPhone.getText().toString().trim().length());
                edCard.setText(dataBean.getIdcardNo());
                edCard.setSelection(edCard.getText().toString().length());
                edDate.setText(dataBean.getSetUpTime());
                edDate.setSelection(edDate.getText().toString().length());
                edYearMoney.setText(dataBean.getOutput());
                edYearMoney.setSelection(edYearMoney.getText().toString().length());
                edDesignCount.setText(dataBean.getSize());
                edDesignCount.setSelection(edDesignCount.getText().toString().trim().length());
                // Builds the region label from the parts that exist. Province A, city B and
                // district C give "A-B-C"; with no province and city B the label starts "-B". Each
                // part's id is copied into dataRegister, so the stored region travels on even if
                // the city row is never touched.
                StringBuffer strDis = new StringBuffer();
                if (dataBean.getProvince() != null) {
                    strDis.append(dataBean.getProvince().getName());
                    dataRegister.setProvince(dataBean.getProvince().getId());
                }
                if (dataBean.getCity() != null) {
                    strDis.append("-" + dataBean.getCity().getName());
                    dataRegister.setCity(dataBean.getCity().getId());
                }
                if (dataBean.getDistrict() != null) {
                    strDis.append("-" + dataBean.getDistrict().getName());
                    dataRegister.setDistrict(dataBean.getDistrict().getId());
                }
                edAddress.setText(dataBean.getComAddress());
                edAddress.setSelection(edAddress.getText().toString().length());
                tvCity.setText(strDis);
            }
        }
    }

    /**
     * Shared click handler for the back button, the next button and the city row.
     */
    @OnClick({R.id.btn_left_back, R.id.tvNext, R.id.layoutCity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutCity:
                break;
            case R.id.btn_left_back:
                // The left button labelled "退出" dismisses the dialog and finishes the screen; the
                // right button labelled "取消" only dismisses it.
                TipDialogUtils.init(this, getSupportFragmentManager())
                        .setTitle("提示", true)
                        .setContest("您的资料不完整，退出后可在下次登录时继续补全，是否继续退出？")
                        .setRightContest("取消").setLeftContest("退出")
                        .setLeftBkColor(R.drawable.shape_dialog_right_left).setRightBkColor(R.drawable.shape_dialog_left_right)
                        .setLeftTextColor(getResources().getColor(R.color.colorWhite))
                        .setRightTextColor(getResources().getColor(R.color.black))
                        .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                            @Override
                            public void btnLeft(BaseNiceDialog Dialog) {
                                Dialog.dismiss();
                                finish();

                            }

                            @Override
                            public void btnRight(BaseNiceDialog Dialog) {
                                Dialog.dismiss();
                            }
                        }).show(false);
                break;
            // Fields are checked from top to bottom. The first empty one shows its toast and
            // returns, so only one message appears per tap. Values already stored in dataRegister
            // stay there until a later tap overwrites them.
            case R.id.tvNext:
                if (edCompany.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("公司名不能为空！");
                    return;
                } else {
                    // Company name, setup time and designer count are stored untrimmed; contact,
                    // ID number, output and address are stored trimmed.
                    dataRegister.setComName(edCompany.getText().toString());
                }
                if (edPhone.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("联系人不能为空！");
                    return;
                } else {
                    dataRegister.setContacts(edPhone.getText().toString().trim());
                }
                if (edCard.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("身份证为空");
                    return;
                } else if (edCard.getText().toString().trim().length() != 18) {
                    ToastUtils.show("身份证格式错误");
                    return;
                } else {
                    dataRegister.setIdcardNo(edCard.getText().toString().trim());
                }
                if (edDate.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("公司营业时长不能为空！");
                    return;
                } else {
                    dataRegister.setSetUpTime(edDate.getText().toString());
                }
                if (edYearMoney.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("公司年产值不能为空！");
                    return;
                } else {
                    dataRegister.setOutput(edYearMoney.getText().toString().trim());
                }
                if (edDesignCount.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("设计师数量不能为空！");
                    return;
                } else {
                    dataRegister.setSize(edDesignCount.getText().toString());
                }
                if (edAddress.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("地址不能为空！");
                    return;
                } else {
                    dataRegister.setComAddress(edAddress.getText().toString().trim());
                }
                // The mode travels on under "type" together with the collected data under
                // "dataBean".
                BaseUtils.with(this).put("type", fromType).put("dataBean", dataRegister).into(UploadRegisterPictureActivity.class);

                break;
        }
    }
}
