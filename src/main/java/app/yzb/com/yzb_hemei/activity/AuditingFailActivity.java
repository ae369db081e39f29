package app.yzb.com.yzb_hemei.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.base.BaseActivity;
import app.yzb.com.yzb_hemei.bean.LoginResult;
import app.yzb.com.yzb_hemei.utils.BaseUtils;

/**
 * Shown after a login whose account failed its audit (isCheck 2): the reason, which the server
 * gives as the message of that login reply (APP.accountResult), and the way on: the registered
 * data opens for editing (CompletionDataActivity, type 2), then its pictures
 * (UploadRegisterPictureActivity), whose save closes this screen through auditingFailActivity.
 */
public class AuditingFailActivity extends BaseActivity {

    public static AuditingFailActivity auditingFailActivity;

    private ImageView btnLeftBack;
    private TextView tvAuditingFailReason;
    private TextView tvAuditingFailPhone;
    private TextView tvAuditingFailModify;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auditing_fail);
        setLightStatusBar(this, false);
        auditingFailActivity = this;
        btnLeftBack = (ImageView) findViewById(R.id.btn_left_back);
        tvAuditingFailReason = (TextView) findViewById(R.id.tv_auditing_fail_reason);
        tvAuditingFailPhone = (TextView) findViewById(R.id.tv_auditing_fail_phone);
        tvAuditingFailModify = (TextView) findViewById(R.id.tv_auditing_fail_modify);
        initData();
        initListener();
    }

    private void initData() {
        LoginResult result = APP.accountResult;
        String reason = result == null ? null : result.getMsg();
        tvAuditingFailReason.setText(TextUtils.isEmpty(reason) ? "请修改资料后重新提交" : "未通过原因：" + reason);
        String cityMobile = null;
        if (result != null && result.getBody() != null && result.getBody().getData() != null) {
            cityMobile = result.getBody().getData().getCityMobile();
        }
        if (TextUtils.isEmpty(cityMobile)) {
            tvAuditingFailPhone.setVisibility(View.GONE);
        } else {
            tvAuditingFailPhone.setText("如有疑问，请咨询当地运营商(电话:" + cityMobile + ")");
        }
    }

    private void initListener() {
        btnLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAuditingFailModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 fills the form with the registered data and hands it on to the pictures.
                BaseUtils.with(AuditingFailActivity.this).put("type", 2).into(CompletionDataActivity.class);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (auditingFailActivity == this) {
            auditingFailActivity = null;
        }
        super.onDestroy();
    }
}
