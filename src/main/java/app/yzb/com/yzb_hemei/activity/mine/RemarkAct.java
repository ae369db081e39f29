/*
 * onCreate inflates the layout, binds the views, styles the status bar and fills the editor from
 * the "remark" extra. A live "length/200" counter follows every edit. Done returns the text in a
 * Bundle with result code 100, and back closes without setting a result.
 */
package app.yzb.com.yzb_hemei.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.base.BaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Edits a remark and returns it to the caller.
 */
public class RemarkAct extends BaseActivity {

    /**
     * This value is used only in the counter text, so "hello" shows as "5/200".
     */
    private int MAX_LENGTH = 200;
    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tv_title_right;
    @Bind(R.id.edRemark)
    EditText edRemark;
    @Bind(R.id.remarkLimit)
    TextView remarkLimit;
    private Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_remark);
        ButterKnife.bind(this);
        setStatusBarLightMode();
        mContext = this;
        init();
    }

    /**
     * From 5.0 on, the window draws behind a transparent status bar, while 4.4 uses the
     * translucent flag instead. From API 23 the visibility is set again, replacing the earlier
     * flags with fullscreen layout plus a light status bar so its icons turn dark.
     */
    private void setStatusBarLightMode() {
        //适配android5.0以上机型状态栏背景色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//适配android4.4机型
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        //android 6.0设置字体颜色
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    private void init() {
        // Skips setup when the activity is already finishing.
        if (isFinishing()) {
            return;
        }
        tvTitle.setText("简介");
        tv_title_right.setText("完成");
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setTextColor(getResources().getColor(R.color.text_gray_deap));
        // Prefills the editor from the "remark" extra; the counter is set once here because the
        // watcher is added afterwards and only sees later edits.
        edRemark.setText(getIntent().getStringExtra("remark"));
        String content = edRemark.getText().toString();
        remarkLimit.setText(content.length() + "/" + MAX_LENGTH);
        edRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed on every change, including deletions.
                String content = edRemark.getText().toString();
                remarkLimit.setText(content.length() + "/" + MAX_LENGTH);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.btn_left_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Finishes without setResult, so the caller receives RESULT_CANCELED and no data.
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.tv_title_right:
                // The caller reads the text from the Bundle stored under "bundle" with key
                // "remarkStr", and must check for result code 100 rather than RESULT_OK.
                Intent it = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("remarkStr", edRemark.getText().toString());
                it.putExtra("bundle", bundle);
                setResult(100, it);
                finish();
                break;
            default:
                break;
        }
    }
}
