/*
 * Shows which of two roles the user holds and lets them switch to the other one. onCreate reads
 * the shared APP.loginType: 1 is shown as administrator, and any other value is shown as buyer,
 * with the change button offering the opposite role. A tap on the change view flips loginType
 * between 1 and 4, opens the matching home screen and saves the new value under "uersType". It
 * also hands a pending to-do flag from HomeActivity over to HomeBuyerActivity. The back view only
 * closes the screen.
 */
package app.yzb.com.yzb_hemei.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.HomeActivity;
import app.yzb.com.yzb_hemei.activity.HomeBuyerActivity;
import app.yzb.com.yzb_hemei.base.BaseActivity;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.SharedUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class SwitchIdentityActivity extends BaseActivity {

    @Bind(R.id.tv_switch_identity_back)
    TextView tvSwitchIdentityBack;
    @Bind(R.id.iv_switch_identity_img)
    ImageView ivSwitchIdentityImg;
    @Bind(R.id.tv_switch_identity_text)
    TextView tvSwitchIdentityText;
    @Bind(R.id.tv_switch_identity_identity)
    TextView tvSwitchIdentityIdentity;
    @Bind(R.id.tv_switch_identity_change)
    TextView tvSwitchIdentityChange;
    @Bind(R.id.view_line_identity)
    View viewLineIdentity;
    @Bind(R.id.cardview_identity_one)
    CardView cardviewIdentityOne;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_identity);

        // Must follow setContentView, since the bound views are looked up in the inflated layout;
        // the field reads below would hit null otherwise.
        ButterKnife.bind(this);

        // Only 1 counts as administrator, so 4, 0 or any other value takes the buyer branch.
        if (APP.loginType == 1) {
            ivSwitchIdentityImg.setImageResource(R.drawable.img_administrator);
            tvSwitchIdentityIdentity.setText("管理员");
            tvSwitchIdentityChange.setText("切换为采购员");
        } else {
            ivSwitchIdentityImg.setImageResource(R.drawable.img_buyer);
            tvSwitchIdentityIdentity.setText("采购员");
            tvSwitchIdentityChange.setText("切换为管理员");
        }



    }

    @OnClick({R.id.tv_switch_identity_back, R.id.tv_switch_identity_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_switch_identity_back:
                finish();
                break;
            case R.id.tv_switch_identity_change:

                // Example: with loginType 1 it becomes 4, the buyer home opens and 4 is stored;
                // with 4, or any non-1 value, it becomes 1 and the administrator home opens. The
                // static value is set before navigation, so the next screen can read the new role.
                if (APP.loginType == 1) {
                    APP.loginType = 4;
                    BaseUtils.with(this).into(HomeBuyerActivity.class);
                    SharedUtils.put("uersType", 4);
                } else {
                    APP.loginType = 1;
                    BaseUtils.with(this).into(HomeActivity.class);
                    SharedUtils.put("uersType", 1);
                }

                // This runs whichever way the switch went: a pending HomeActivity to-do is passed
                // on as unread to HomeBuyerActivity and then cleared, so it is handed over only
                // once.
                if (HomeActivity.hasToDo){
                    HomeBuyerActivity.hasNoReadToDo=true;
                    HomeActivity.hasToDo=false;
                }

                break;
        }
    }
}
