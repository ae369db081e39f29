/*
 * A supplier message screen built on the MvpFragment base: it supplies its layout, presenter and
 * base-class settings, then binds views when its view is created. Each of its data, listener,
 * event and first-visible hooks is currently empty.
 */
package supplier.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.base.MvpFragment;

import butterknife.ButterKnife;

import com.base.library.Event.EventCenter;

import supplier.presenter.SupplierMessagePresenter;
import supplier.view.SupplierMessageView;

public class SupplierMessageFragment extends MvpFragment<SupplierMessageView, SupplierMessagePresenter> implements SupplierMessageView {
    @NonNull
    @Override
    public SupplierMessagePresenter createPresenter() {
        // The presenter gets the hosting activity as its Context, so it is created while the
        // fragment is attached.
        return new SupplierMessagePresenter(getActivity());
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_supplier_message;
    }

    @Override
    public View getLoadingTargeView() {
        // Null means no view is handed to the base class as a loading target.
        return null;
    }

    @Override
    public boolean isRegisterEventBus() {
        // Returning false opts this fragment out of event bus registration.
        return false;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to follow inflation because ButterKnife looks up the annotated views inside
        // rootView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
