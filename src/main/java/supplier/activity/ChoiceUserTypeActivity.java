/*
 * Maps a tap on one of three views to a user type number, saves it in the static APP.loginType and
 * through SharedUtils, then opens NewLoginActivity with the fromType extra this screen received. A
 * public static field points at the live screen from initBefore until that same screen's
 * onDestroy.
 */
package supplier.activity;

import android.os.Bundle;
import android.view.View;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.NewLoginActivity;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.SharedUtils;

import com.base.library.Event.EventCenter;
import com.base.library.activity.base.BaseActivity;

/**
 * Where a user who is not logged in picks a user type: a home-decoration company (1), a supplier
 * (2) or a city operator (3). The choice is kept as APP.loginType and under "uersType", which the
 * start screen reads, and the login screen for that type opens.
 */
public class ChoiceUserTypeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Cleared only when it still points at this instance, so a newer screen's reference is not
     * wiped when an older one is destroyed.
     */
    public static ChoiceUserTypeActivity choiceUserTypeActivity;

    private int fromType;

    @Override
    public void initBefore(Bundle bundle) {
        choiceUserTypeActivity = this;
        // Reads 0 when the starting intent has no fromType; it is only passed on to the login
        // screen.
        fromType = getIntent().getIntExtra("fromType", 0);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_choice_user_type;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_choice_company).setOnClickListener(this);
        findViewById(R.id.tv_choice_supplier).setOnClickListener(this);
        findViewById(R.id.tv_choice_city).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int type;
        switch (v.getId()) {
            case R.id.tv_choice_supplier:
                type = 2;
                break;
            case R.id.tv_choice_city:
                type = 3;
                break;
            // With the three listeners set in initListener, only tv_choice_company reaches this
            // branch, giving type 1.
            default:
                type = 1;
                break;
        }
        APP.loginType = type;
        SharedUtils.init(this, "loginType");
        SharedUtils.put("uersType", type);
        BaseUtils.with(this).put("fromType", fromType).into(NewLoginActivity.class);
    }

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (choiceUserTypeActivity == this) {
            choiceUserTypeActivity = null;
        }
    }
}
