/*
 * Screen for managing sign-ups. Its layout holds a back icon, add and filter labels, a search box
 * with a clear icon, and a list. It supplies its layout id and a presenter built with itself as
 * the Context, and it binds the view fields through ButterKnife once the base class's onCreate has
 * returned. The event, init and login hooks have empty bodies.
 */
package app.yzb.com.yzb_hemei.sign.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.sign.presenter.SignUpManagePresenter;
import app.yzb.com.yzb_hemei.sign.view.SignUpManageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;

public class SignUpManageActivity extends MvpActivity<SignUpManageView, SignUpManagePresenter> implements SignUpManageView {


    @Bind(R.id.iv_finish_sign_up)
    ImageView ivFinishSignUp;
    @Bind(R.id.tv_add_sign)
    TextView tvAddSign;
    @Bind(R.id.tv_screen_sign)
    TextView tvScreenSign;
    @Bind(R.id.et_search_sign)
    EditText etSearchSign;
    @Bind(R.id.iv_cancel_search_sign)
    ImageView ivCancelSearchSign;
    @Bind(R.id.recycler_sign_table)
    RecyclerView recyclerSignTable;
    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @NonNull
    @Override
    public SignUpManagePresenter createPresenter() {
        return new SignUpManagePresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_sign_up_manage;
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
    protected void onToLogin() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the annotated views must be findable by then or
        // the required lookups fail.
        ButterKnife.bind(this);

    }

}
