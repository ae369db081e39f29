/*
 * Shows a supplier's business-license details read-only. onCreate binds the views, reads a
 * MerchantQualificationEntity from the launching intent and fills each text field from it,
 * formatting the start and end dates and rendering a styled notice. The presenter is created, but
 * its getQuaInfo callback leaves the screen unchanged, so everything shown comes from the intent.
 * Tapping the close icon finishes the activity.
 */
package supplier.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.MerchantQualificationBean;
import app.yzb.com.yzb_hemei.bean.MerchantQualificationEntity;
import app.yzb.com.yzb_hemei.utils.DateUtils;
import app.yzb.com.yzb_hemei.utils.StringUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;

import supplier.presenter.SupplierCompanyPresenter;
import supplier.view.SupplierCompanyView;

/**
 * 资质
 */

public class SupplierQualificationActivity extends MvpActivity<SupplierCompanyView,SupplierCompanyPresenter> implements SupplierCompanyView {


    @Bind(R.id.iv_finish)
    ImageView iv_finish;
    @Bind(R.id.tv_merchant_license)
    TextView tv_merchant_license; //营业执照
    @Bind(R.id.tv_merchant_name)
    TextView tv_merchant_name;  //名称
    @Bind(R.id.tv_merchant_address)
    TextView tv_merchant_address;  //住所
    @Bind(R.id.tv_merchant_legal_person)
    TextView tv_merchant_legal_person;  //法定代表人
    @Bind(R.id.tv_merchant_money)
    TextView tv_merchant_money; //注册资本
    @Bind(R.id.tv_merchant_time)
    TextView tv_merchant_time; //起止日期
    @Bind(R.id.tv_merchant_scope)
    TextView tv_merchant_scope; //经营范围
    @Bind(R.id.tv_merchant_hint)
    TextView tv_merchant_hint; //提示

    @NonNull
    @Override
    public SupplierCompanyPresenter createPresenter() {
        // The activity passes itself as the SupplierCompanyView that the presenter reports to.
        return new SupplierCompanyPresenter(this);
    }

    @Override
    public void getQuaInfo(MerchantQualificationBean result) {

    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_supplier_qualification;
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
        // Binding fills the @Bind fields through the $$ViewBinder, so it must come before any
        // field below is used, and a missing view id throws here.
        ButterKnife.bind(this);
        // The caller must put a MerchantQualificationEntity under this exact key, because the
        // setText calls below use the entity directly with no check.
        MerchantQualificationEntity entity=(MerchantQualificationEntity)getIntent().
                getSerializableExtra("MerchantQualificationEntity");
        tv_merchant_license.setText(entity.getMerchantLicense());
        tv_merchant_name.setText(entity.getMerchantName());
        tv_merchant_address.setText(entity.getMerchantAddress());
        tv_merchant_legal_person.setText(entity.getMerchantLegalPerson());
        tv_merchant_money.setText(entity.getMerchantMoney());
        String start="";
        String end="";
        // Each date shows 无 when empty; otherwise its value is turned into a string of
        // milliseconds and formatted as year, month and day. For example, an empty start and an
        // empty end display as 无-无.
        if (StringUtil.isEmpty(entity.getMerchantTimeStart()))
            start="无";
        else
            start=DateUtils.getDateTimeByMillisecond(""+entity.getMerchantTimeStart(), "yyyy年MM月dd日");

        if (StringUtil.isEmpty(entity.getMerchantTimeEnd()))
            end="无";
        else
            end=DateUtils.getDateTimeByMillisecond(""+entity.getMerchantTimeEnd(), "yyyy年MM月dd日");
        tv_merchant_time.setText(start+"-"+end); //起止日期
        tv_merchant_scope.setText(entity.getMerchantScope()); //经营范围
        // Html.fromHtml renders only the 注： prefix in the #FF4C0B colour, and the rest of the
        // notice stays plain text.
        String str="<font color=\"#FF4C0B\">注：</font>";
        tv_merchant_hint.setText(Html.fromHtml(str+"以上营业执照信息来源于供应商自行申报或工商系统数据，具体以工商部门登记为准。经营者需确保信息真实有效，平台也将定期核查。如与实际不符，为避免违规，请联系当地工商部门或平台客服更新"));
    }


    @OnClick({R.id.iv_finish})
    public void onViewClicked(View view) {
        // Only the close icon is routed here, so the switch has a single case, and that case
        // finishes the activity.
        switch (view.getId()) {
            case R.id.iv_finish: //关闭
                finish();
                break;
        }
    }
}
