package app.yzb.com.yzb_hemei.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.library.Event.EventCenter;
import com.base.library.R;
import com.base.library.activity.base.BaseActivity;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.mvp.view.IView;
import com.base.library.util.LoadingUtil;
import com.base.library.util.loding.VaryViewHelperController;

import de.greenrobot.event.EventBus;

/**
 * A fragment with a presenter, the fragment side of MvpActivity: the presenter is created and
 * given this fragment as its view in onCreate, and let go in onDestroy. onCreateView inflates
 * getContentViewLayoutId(); once the view exists initData() and initListener() run, and the
 * EventBus is joined while the view lives if isRegisterEventBus(). onFragmentFirstVisible() runs
 * once, the first time the fragment is shown to the user.
 */
@SuppressWarnings("unchecked")
public abstract class MvpFragment<V extends IView, P extends BasePresenter<V>> extends Fragment implements IView {

    protected final String TAG = getClass().getSimpleName();
    protected P presenter;
    protected VaryViewHelperController varyViewHelperController;

    private LoadingUtil loadingUtil;
    private boolean firstVisibleDone;

    public abstract P createPresenter();

    public abstract int getContentViewLayoutId();

    /**
     * The view that the loading and error views replace, or null for none.
     */
    public abstract View getLoadingTargeView();

    public abstract boolean isRegisterEventBus();

    protected abstract void onReceiverEvent(EventCenter eventCenter);

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void onFragmentFirstVisible();

    public V getMvpView() {
        return (V) this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Some fragments call super.onCreate again from onCreateView: keep the first presenter,
        // and attach it again, as onDestroy let it go when the same fragment is added anew.
        if (presenter == null) {
            presenter = createPresenter();
        }
        presenter.attachView(getMvpView());
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getContentViewLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getLoadingTargeView() != null) {
            varyViewHelperController = new VaryViewHelperController(getLoadingTargeView());
        }
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        initListener();
        if (!isHidden() && getUserVisibleHint()) {
            dispatchFirstVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            dispatchFirstVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getView() != null) {
            dispatchFirstVisible();
        }
    }

    private void dispatchFirstVisible() {
        if (!firstVisibleDone) {
            firstVisibleDone = true;
            onFragmentFirstVisible();
        }
    }

    /**
     * EventBus delivers the events here on the main thread while the view lives.
     */
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            onReceiverEvent(eventCenter);
        }
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (loadingUtil != null) {
            loadingUtil.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    public void showLoading(Context context) {
        showLoading();
    }

    /**
     * Shows this fragment's own loading box over its screen.
     */
    public void showLoading() {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (loadingUtil == null) {
            loadingUtil = new LoadingUtil(activity, R.style.CustomDialog);
        }
        loadingUtil.show();
    }

    /**
     * True while this fragment's loading box is on screen.
     */
    public boolean isShowLoading() {
        return loadingUtil != null && loadingUtil.isShowing();
    }

    /**
     * Closes this fragment's loading box and the host screen's, which the presenters open.
     */
    public void dissLoading() {
        if (loadingUtil != null) {
            loadingUtil.dismiss();
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dissLoading();
        }
    }
}
