/*
 * Base for the app's screens: onCreate runs a fixed sequence of hooks that subclasses fill in, and
 * the rest of the class adds a loading dialog, layout-state switching and event-bus handling
 * around them. The order in onCreate is portrait lock, registration in ActivityCollector and
 * CacheActivity, initOnCreate, super.onCreate, optional EventBus registration, initBefore, the
 * layout id check and full-screen flag, setContentView, then initData and initListener.
 * setContentView builds a VaryViewHelperController over getLoadingTargeView, and the toggle
 * methods use it to swap that view between the loading, error, empty and normal states. Events
 * posted on the default EventBus arrive in onEventMainThread, which sends code 111 to onToLogin
 * and every other event to onReceiverEvent.
 */
package com.base.library.activity.base;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.base.library.Event.EventCenter;
import com.base.library.R;
import com.base.library.util.ActivityCollector;
import com.base.library.util.CacheActivity;
import com.base.library.util.LoadingUtil;
import com.base.library.util.loding.VaryViewHelperController;

import de.greenrobot.event.EventBus;

/**
 * 包含头部
 * 主要包含了一些封装通用方法和变量，对界面进行基本配置
 * 实现BaseView     管理布局状态
 */

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * 过场动画类型 左 右 上 下
     */
    public enum TransitionMode {
        LEFT, RIGHT, TOP, BOTTOM,SCALE_FADE
    }

    /**
     * Created only in setContentView, and only when getLoadingTargeView returns non-null. When it
     * stays null, every toggle method below silently does nothing.
     */
    protected VaryViewHelperController varyViewHelperController;

    /**
     * 头布局
     */
    private Toolbar mtoolBar;
    /**
     * loading 加载框
     */
    private LoadingUtil loadingUtil;

    /**
     * Called after EventBus registration but before the layout is set, so the bundle can be read
     * here but views cannot be found yet.
     */
    public abstract void initBefore(Bundle bundle);

    protected boolean hasMain(){
        return false;
    };


    /**
     * 加载布局
     *
     * @param layoutResID
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The target view is requested after super.setContentView, so getLoadingTargeView can
        // return a view from the layout just inflated. Each call to this method builds a new
        // controller.
        super.setContentView(layoutResID);
        if (getLoadingTargeView() != null) {
            varyViewHelperController = new VaryViewHelperController(getLoadingTargeView());
        }
    }


    /**
     * 初始化根变量
     */
    private LinearLayout mDectorView = null;
    /**
     * 重新得构的content也就是父布局
     */
    private FrameLayout mContentView = null;

    /**
     * 初始化头部和content
     */
    private void initDectorView() {
        // mDectorView must exist before initToolBar, because the toolbar is inflated into it.
        // Adding the FrameLayout after the toolbar puts the content area below the toolbar in the
        // vertical layout.
        mDectorView = new LinearLayout(this);
        mDectorView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        mDectorView.setOrientation(LinearLayout.VERTICAL);
        initToolBar();
        mContentView = new FrameLayout(this);
        mContentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        mDectorView.addView(mContentView);
    }

    /**
     * Assigned only when SDK_INT is greater than LOLLIPOP, so it stays null on API 21 and below.
     */
    public Window mWindow;

    /**
     * 在onCreate方法之前
     * 初始化竖屏
     * 初始化window窗口
     * 添加activity到缓存中
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖屏显示
        ActivityCollector.addActivity(this);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            mWindow = getWindow();
        }
        CacheActivity.addActivity(this);
        if (openOverridePendingTransition()) {
            if (getOverridePendingTransitionMode() != null) {
                switch (getOverridePendingTransitionMode()) {
                    case LEFT:
                        break;
                    case RIGHT:
                        break;
                    case TOP:
                        break;
                    case BOTTOM:
                        break;
                    case SCALE_FADE:
                        break;
                }
            }
        }
        // initOnCreate runs before super.onCreate, while initBefore runs later, after EventBus
        // registration.
        initOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setTranslucentStatus(isApplyStatusBarTranslucency());
        // The isRegistered check avoids registering the same instance twice. Sticky registration
        // also delivers the most recent sticky event of each subscribed type right away.
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            if (isRegisterEventBusForSticky()) {
                EventBus.getDefault().registerSticky(this);//粘性事件
            } else {
                EventBus.getDefault().register(this);
            }
        }
        initBefore(savedInstanceState);
        // Subclasses must return a positive layout id; zero or a negative id stops creation with
        // IllegalArgumentException before any layout is set.
        if (getContentViewLayoutId() <= 0) {
            throw new IllegalArgumentException("you contentview is null ");
        }
        // The flag is set before setContentView so the first layout pass is already full screen.
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(getContentViewLayoutId());
        initData();
        initListener();
        // initData may already have called showLoading or dissLoading, which create the dialog, so
        // it is built here only if it is still missing.
        if (loadingUtil == null) {
            loadingUtil = new LoadingUtil(this, R.style.CustomDialog);
        }

    }

    /**
     * 初始化onCreate方法里面的
     * @param savedInstanceState
     */
    public void initOnCreate(Bundle savedInstanceState){

    }

    /**
     * 显示loading
     */
    public void showLoading() {
        // Creating the dialog lazily lets this work when called from initData, which runs before
        // onCreate's own creation step.
        if (loadingUtil == null) {
            loadingUtil = new LoadingUtil(this, R.style.CustomDialog);
        }
        loadingUtil.show();
    }

    /**
     * 关闭loading
     */
    public void dissLoading() {
        // The dialog is created if needed so that dismiss is never called on null.
        if (loadingUtil == null) {
            loadingUtil = new LoadingUtil(this, R.style.CustomDialog);
        }
        loadingUtil.dismiss();
    }


    /**
     * 初始化data 子类实现
     */
    public abstract void initData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters under the same isRegisterEventBus condition used at registration, and only
        // if the instance is actually registered.
        if (isRegisterEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 判断状态栏是否透明
     *
     * @return
     */
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    /**
     * 设置是否透明状态栏
     *
     * @param on
     */
    private void setTranslucentStatus(boolean on) {

    }

    /**
     * 试图点击事件
     */
    public abstract void initListener();

    /**
     * 获取事件总线数据
     *
     * @param eventCenter
     */
    public void onEventMainThread(EventCenter eventCenter) {
        // Null events are ignored. Code 111 is the event HttpLoader posts when the server returns
        // error code "001"; it goes to onToLogin and returns early, so onReceiverEvent never
        // receives it.
        if (eventCenter != null) {
            if (eventCenter.getEventCode() == 111) {//退出登录
                onToLogin();
                return;
            }
            onReceiverEvent(eventCenter);
        }
    }


    /**
     * 注册事件中心
     * @return
     */
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * 粘性事件
     * @return
     */
    public boolean isRegisterEventBusForSticky() {
        return false;
    }

    /**
     * 设置跳转动画
     * @return
     */
    public boolean openOverridePendingTransition() {
        return true;
    }

    /**
     * 默认设置activity 的跳转动画
     * finish时候加载动画也是一样的
     */
    public TransitionMode getOverridePendingTransitionMode() {
        // The default null makes the transition switch in onCreate and finish skip entirely.
        return null;
    }

    /**
     * 默认布局
     *
     * @return
     */
    public abstract int getContentViewLayoutId();

    /**
     * 设置遮罩的view
     *
     * @return
     */
    public abstract View getLoadingTargeView();


    public void showTixing(EventCenter eventCenter) {
    }


    /**
     * 接收事件总线
     * @param eventCenter
     */
    protected abstract void onReceiverEvent(EventCenter eventCenter);

    /**
     * 返回监听
     * 默认返回true 有需要返回false
     *
     * @return
     */
    public boolean doOnBackPressed() {
        return true;
    }

    /**
     * 初始化toolBar
     */
    private void initToolBar() {
        // Passing mDectorView as the root attaches base_toolbar to it and returns mDectorView
        // itself, so the lookup below searches the whole container.
        View toolbar = getLayoutInflater().inflate(R.layout.base_toolbar, mDectorView);
        mtoolBar = toolbar.findViewById(R.id.toolbar);
        mtoolBar.setTitleTextColor(Color.parseColor("#ffffff"));
    }




    /**
     * 退出activity的动画
     */
    @Override
    public void finish() {
        super.finish();
        if (openOverridePendingTransition()) {
            if (getOverridePendingTransitionMode() != null) {
                switch (getOverridePendingTransitionMode()) {
                    case LEFT:
                        break;
                    case RIGHT:
                        break;
                    case TOP:
                        break;
                    case BOTTOM:
                        break;
                    case SCALE_FADE:
                        break;
                }
            }
        }
    }


    protected boolean handleLogoutEvent() {
        return false;
    }

    /**
     * 被强制踢
     */
    protected abstract void onToLogin();

    /**
     * 是否全屏 默认不是全屏
     *
     * @return
     */
    public boolean isFullScreen() {
        return false;
    }


    /**
     * 监听用户输入
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
        }
        return super.dispatchTouchEvent(ev);
    }

    long lastClickTime;

    /**
     * Returns true when 500 ms or less has passed since the previous call, and records the time on
     * every call. The first call compares against 0 and returns false. Calls at t and t+400 ms
     * make the second one return true; calls at t+400 and t+1000 give a gap of 600, which returns
     * false.
     */
    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        return timeD <= 500;
    }


    /**
     * Same pattern for each toggle: true shows the state layout with the message, click listener
     * and drawable, and false calls restore to bring back the original content.
     */
    protected void toggleShowNoNetWorkView(boolean toggle, String msg, View.OnClickListener onClickListener, int DrawbleRes) {
        if (varyViewHelperController != null) {
            if (toggle) {
                varyViewHelperController.showNoNetworkError(msg, onClickListener, DrawbleRes);
            } else {
                varyViewHelperController.restore();
            }
        }
    }

    protected void toggleShowNetWorkWrongView(boolean toggle, String msg, View.OnClickListener onClickListener, int DrawbleRes) {
        if (varyViewHelperController != null) {
            if (toggle) {
                varyViewHelperController.showNetworkTimeoutError(msg, onClickListener, DrawbleRes);
            } else {
                varyViewHelperController.restore();
            }
        }
    }

    protected void toggleShowNoDataView(boolean toggle, String msg, View.OnClickListener onClickListener, int DrawbleRes) {
        if (varyViewHelperController != null) {
            if (toggle) {
                varyViewHelperController.showNoDataError( msg, onClickListener,  DrawbleRes);
            } else {
                varyViewHelperController.restore();
            }
        }
    }

    protected void toggleShowOtherWrongView(boolean toggle, String msg, View.OnClickListener listener, int drawbleRes) {
        if (varyViewHelperController != null) {
            if (toggle) {
                varyViewHelperController.showOtherWrong(msg, listener, drawbleRes);
            } else {
                varyViewHelperController.restore();
            }
        }
    }

    protected void toggleShowLoadingView(boolean toggle, String msg) {
        if (varyViewHelperController != null) {
            if (toggle) {
                varyViewHelperController.showLoading(msg);
            } else {
                varyViewHelperController.restore();
            }
        }
    }

    /**
     * Unlike toggleShowLoadingView(false), which calls restore, this calls the controller's
     * disLoading.
     */
    protected void toggleDisLoading() {
        if (varyViewHelperController != null) {
            varyViewHelperController.disLoading();
        }
    }


}
