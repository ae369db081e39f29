/*
 * Hosts the supplier system-message screen on the MvpActivity base. It supplies the layout id and
 * a SupplierSysMessagePresenter bound to itself, and it leaves its lifecycle hooks, event handler
 * and login callback empty.
 */
package supplier.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import app.yzb.com.yzb_hemei.R;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;

import supplier.presenter.SupplierSysMessagePresenter;
import supplier.view.SupplierSysMessageView;

//mvp base - 1  继承MvpActivity，实现SupplierSysMessageView
//mvp base - 2 还必须重写createPresenter()方法，不需要实现，就return presenter对象即可


/**
 * 供应商 系统消息
 */
public class SupplierSysMessageActivity extends MvpActivity<SupplierSysMessageView, SupplierSysMessagePresenter> implements SupplierSysMessageView {


    @NonNull
    @Override
    public SupplierSysMessagePresenter createPresenter() {
        // As the MVP base requires, this only builds the presenter, passing the activity as the
        // SupplierSysMessageView that the presenter reports to.
        return new SupplierSysMessagePresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }


    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_supplier_sys_message;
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


}
