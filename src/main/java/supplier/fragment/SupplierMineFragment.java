/*
 * Shows the account screen for two roles chosen by APP.loginType: 2 gets a five-row menu backed by
 * APP.gysLoginBean, and 3 gets a three-row menu backed by APP.fzUserBean. onCreateView builds the
 * rows and fills the name, balance, avatar and row texts from the record already in APP. onResume
 * and pull-to-refresh ask the presenter for fresh data, and the success callbacks write it back
 * into APP and the preferences before redrawing. Row taps open other screens or a dialog that
 * sends a new service phone. Tapping the avatar picks or shoots a photo, which is compressed,
 * uploaded over HTTP and then saved as the head through the presenter.
 */
package supplier.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.mine.MoreAct;
import app.yzb.com.yzb_hemei.activity.mine.PassWordAct;
import app.yzb.com.yzb_hemei.base.MvpFragment;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.ChoPicUpload;
import app.yzb.com.yzb_hemei.utils.CreateUpLoadImgPath;
import app.yzb.com.yzb_hemei.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_hemei.utils.SharedUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.utils.saveObjectUtils;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;
import app.yzb.com.yzb_hemei.widget.CircleImageView;
import app.yzb.com.yzb_hemei.widget.NiceDialog;
import app.yzb.com.yzb_hemei.widget.ViewConvertListener;
import app.yzb.com.yzb_hemei.widget.ViewHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.base.library.Event.EventCenter;
import com.base.library.net.CommonUrl;
import com.base.library.util.ActivityCollector;
import com.base.library.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import supplier.activity.ChoiceUserTypeActivity;
import supplier.activity.SupplierChangePhoneActivity;
import supplier.activity.SupplierOperatorActivity;
import supplier.bean.GYSLoginBean;
import supplier.bean.SupplierMineFragmentRecyclerBean;
import supplier.fz.bean.FzUserBean;
import supplier.presenter.SupplierMinePresenter;
import supplier.view.SupplierMineView;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SupplierMineFragment extends MvpFragment<SupplierMineView, SupplierMinePresenter> implements SupplierMineView {

    @Bind(R.id.imgDesign)
    ImageView imgDesign;
    @Bind(R.id.tv_fragment_supplier_mine_company_name)
    TextView tvFragmentSupplierMineCompanyName;
    @Bind(R.id.tv_fragment_supplier_mine_company_amount)
    TextView tvFragmentSupplierMineCompanyAmount;
    @Bind(R.id.recyclerView_fragment_supplier_mine)
    RecyclerView recyclerViewFragmentSupplierMine;
    @Bind(R.id.tv_supplier_exit_login)
    TextView tvSupplierExitLogin;

    /**
     * Row titles and icons, chosen in onCreateView by APP.loginType and paired by index in
     * getRecyclerData. For any other login type both stay empty and the menu has no rows.
     */
    private String[] titles = new String[]{};
    private int[] icons = new int[]{};
    @Bind(R.id.refresh_supplier_mine)
    SmartRefreshLayout refreshSupplierMine;
    @Bind(R.id.iv_fragment_supplier_mine_company_head)
    CircleImageView ivFragmentSupplierMineCompanyHead;
    /**
     * Backing list of the menu adapter. The same instance is cleared and refilled, and several
     * methods write row contents by fixed index (2, 3, 4) and then call notifyDataSetChanged.
     */
    private List<SupplierMineFragmentRecyclerBean> fragmentRecyclerBeans = new ArrayList<>();
    private SingleReAdpt mineAdapter;
    /**
     * Read from the "isLogin" preference in onResume. A false value sends the user to
     * ChoiceUserTypeActivity instead of fetching profile data.
     */
    private boolean isLogin = true;
    private List<String> pathImg = new ArrayList<>();
    /**
     * Relative avatar path, appended to CommonUrl.IMGOSS whenever it is loaded. The upload
     * response replaces it, and when it is null or empty the view-large option is hidden.
     */
    private String imgHeadUrl = "";
    /**
     * Rebuilt by initGallery before every album or camera request, then handed to the picker,
     * which reports the picked paths to it.
     */
    private IHandlerCallBack iHandlerCallBack;
    /**
     * Picker mode saved by ChoicePicture so that a later storage-permission grant reopens the
     * picker with the same value.
     */
    private int picType;
    /**
     * Request code for the storage permission asked in ChoicePicture and matched in
     * onRequestPermissionsResult. The camera request uses the literal 10 instead.
     */
    private final int PERMISSIONS_REQUEST_READ_CONTACTS = 8;
    /**
     * Static, so it is shared across instances. Every presenter call in this class sets it first,
     * and it is true only before getUserInfo.
     */
    public static boolean isGys = false;//true为供应商角色获取用户信息。false为副总、副站获取用户信息
    /**
     * initData, initListener and onFragmentFirstVisible are left empty. Setup happens in
     * onCreateView, and fetching happens in onResume.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    /**
     * Inflates the layout through the base class and binds the views, then picks the menu for the
     * login type. getRecyclerData needs both the bound views and the arrays, so it runs last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // Points SharedUtils at the "loginType" store, which the isLogin reads and writes in this
        // class go through.
        SharedUtils.init(getActivity(), "loginType");
        // Row order is relied on elsewhere by position. For type 2, index 2 is the phone row, 3
        // the service phone and 4 the operator. For type 3, index 2 is the service phone row.
        if (APP.loginType == 2) {
            titles = new String[]{"提现", "修改密码", "手机号", "客服电话", "运营商"};
            icons = new int[]{R.drawable.icon_withdraw, R.drawable.icon_password, R.drawable.
                    icon_phone, R.drawable.icon_service, R.drawable.icon_supplier_operator};
        } else if (APP.loginType == 3) {
            titles = new String[]{"提现", "修改密码", "客服电话"};
            icons = new int[]{R.drawable.icon_withdraw, R.drawable.icon_password, R.drawable.
                    icon_service};
        }
        getRecyclerData();
        return rootView;
    }

    @NonNull
    @Override
    public SupplierMinePresenter createPresenter() {
        return new SupplierMinePresenter(getActivity());
    }

    /**
     * Rebuilds the rows, creates the adapter and sets up pull-to-refresh. It then fills the header
     * and row texts from the record already held in APP, so cached data is shown before any
     * network reply.
     */
    public void getRecyclerData() {
        // The loop is bounded by icons.length, so titles must have at least as many entries as
        // icons, in matching order. The rows are rebuilt each time the view is created.
        fragmentRecyclerBeans.clear();
        for (int i = 0; i < icons.length; i++) {
            String title = titles[i];
            int icon = icons[i];
            SupplierMineFragmentRecyclerBean fragmentRecyclerBean = new SupplierMineFragmentRecyclerBean(title, icon);
            fragmentRecyclerBeans.add(fragmentRecyclerBean);
        }
        initRecycler();
        // Load-more is turned off both automatically and manually, which leaves only
        // pull-to-refresh.
        refreshSupplierMine.setEnableAutoLoadmore(false);
        refreshSupplierMine.setEnableLoadmore(false);
        // Refetches by role: type 2 through getUserInfo, any other type through getFzUserInfo. The
        // spinner is stopped at the start of the matching success callback.
        refreshSupplierMine.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (APP.loginType == 2) {
                    isGys = true;
                    presenter.attachView(getMvpView());
                    presenter.getUserInfo();
                } else {
                    isGys = false;
                    presenter.attachView(getMvpView());
                    presenter.getFzUserInfo();
                }
            }
        });

        // Type 2 needs the five-row list: index 3 gets the service phone, 4 the substation name
        // and 2 the mobile. For type 3 only index 2 is filled, and it gets the record's mobile.
        if (APP.loginType == 2) {
            this.imgHeadUrl = (String) APP.gysLoginBean.getBody().getData().getHeadUrl();
            // The balance is shown as "¥" followed by PriceNumberFormatUtils.getPrice2 of the
            // money value converted with Double.valueOf.
            tvFragmentSupplierMineCompanyAmount.setText("¥" + PriceNumberFormatUtils.getPrice2(Double.valueOf(APP.gysLoginBean.getBody().getData().getMoney())));
            tvFragmentSupplierMineCompanyName.setText(APP.gysLoginBean.getBody().getData().getName());
            // Glide loads IMGOSS plus the head path and falls back to default_round if loading
            // fails. dontAnimate skips the transition into the circular view.
            Glide.with(getActivity()).load(CommonUrl.IMGOSS + APP.gysLoginBean.getBody().getData().getHeadUrl()).error(R.drawable.default_round).dontAnimate().into(ivFragmentSupplierMineCompanyHead);
            fragmentRecyclerBeans.get(3).setContent(APP.gysLoginBean.getBody().getData().getServicephone());
            fragmentRecyclerBeans.get(4).setContent(APP.gysLoginBean.getBody().getData().getSubstation().getFzName());
            fragmentRecyclerBeans.get(2).setContent(APP.gysLoginBean.getBody().getData().getMobile());
        } else if (APP.loginType == 3) {
            this.imgHeadUrl = (String) APP.fzUserBean.getBody().getData().getHeadUrl();
            tvFragmentSupplierMineCompanyAmount.setText("¥" + PriceNumberFormatUtils.getPrice2(Double.valueOf(APP.fzUserBean.getBody().getData().getBalance())));
            tvFragmentSupplierMineCompanyName.setText(APP.fzUserBean.getBody().getData().getFzName());
            Glide.with(getActivity()).load(CommonUrl.IMGOSS + APP.fzUserBean.getBody().getData().getHeadUrl()).error(R.drawable.default_round).dontAnimate().into(ivFragmentSupplierMineCompanyHead);
            fragmentRecyclerBeans.get(2).setContent(APP.fzUserBean.getBody().getData().getMobile());
        }
        // Needed because the row contents above were set after initRecycler had already handed the
        // list to the adapter.
        mineAdapter.notifyDataSetChanged();
    }

    /**
     * Creates a vertical list adapter over fragmentRecyclerBeans and routes taps by position. The
     * titles and the switch below must therefore stay in the same order.
     */
    private void initRecycler() {
        recyclerViewFragmentSupplierMine.setLayoutManager(new LinearLayoutManager(getActivity()));
        mineAdapter = new SingleReAdpt<SupplierMineFragmentRecyclerBean>(getActivity(), fragmentRecyclerBeans, R.layout.supplier_mine_item) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, SupplierMineFragmentRecyclerBean item) {
                TextView title = holder.getView(R.id.iv_supplier_mine_item_title);
                TextView content = holder.getView(R.id.iv_supplier_mine_item_content);
                ImageView logo = holder.getView(R.id.iv_supplier_mine_item_logo);
                title.setText(item.getTitle());
                // Rows with null or empty content hide the right-hand text. Rows 0 and 1 are never
                // given content in this class.
                if (TextUtils.isEmpty(item.getContent()))
                    content.setVisibility(View.GONE);
                else {
                    content.setVisibility(View.VISIBLE);
                    content.setText(item.getContent());
                }
                // Glide loads the drawable resource id stored in the row as its icon.
                Glide.with(getActivity()).load(item.getIcon()).into(logo);
                View v = holder.getView(R.id.v_supplier_mine_item);
                // The divider is hidden only at position 4, the last row of the five-row menu.
                if (position == 4)
                    v.setVisibility(View.GONE);
                else
                    v.setVisibility(View.VISIBLE);

            }
        };
        recyclerViewFragmentSupplierMine.setAdapter(mineAdapter);
        mineAdapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Position 0 only shows a toast and 1 opens PassWordAct. Position 2 opens
                // SupplierChangePhoneActivity for type 2 but the service-phone dialog for other
                // types. Position 3 opens the service-phone dialog and 4 the operator screen; both
                // positions exist only in the type 2 menu.
                switch (position) {
                    case 0:
                        Toast.makeText(getActivity(), "暂不开放", Toast.LENGTH_SHORT).show();

                        break;
                    case 1:
                        BaseUtils.with(getActivity()).into(PassWordAct.class);

                        break;
                    case 2:
                        if (APP.loginType == 2) {
                            BaseUtils.with(getActivity()).into(SupplierChangePhoneActivity.class);
                        } else {
                            showUpdateServiceTelDialog();
                        }
                        break;
                    case 3:
                        showUpdateServiceTelDialog();

                        break;
                    case 4:
                        BaseUtils.with(getActivity()).into(SupplierOperatorActivity.class);

                        break;

                }
            }
        });
    }

    /**
     * Opens an edit dialog prefilled with servicephone for type 2 or the mobile for type 3, with
     * the cursor placed at the end. Confirming a blank input only shows a toast and keeps the
     * dialog open. Otherwise the trimmed text goes to updateServiceTel or updateFzTel with the
     * record's id, and the dialog closes. The reply arrives in updateServiceTelSuccuss or
     * updateServiceTelFail.
     */
    private void showUpdateServiceTelDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.update_service_money_dialog, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        final EditText tel = view.findViewById(R.id.et_update_service_money);
        ((TextView)view.findViewById(R.id.tv_gys_update_dialog_title)).setText("客服电话");
        if (APP.loginType == 2) {
            tel.setText(APP.gysLoginBean.getBody().getData().getServicephone());
        } else if (APP.loginType == 3) {
            tel.setText(APP.fzUserBean.getBody().getData().getMobile());
        }
        tel.setSelection(tel.getText().toString().length());
        TextView confrim = view.findViewById(R.id.tv_confirm_update_service_money);
        TextView cancel = view.findViewById(R.id.tv_cancel_update_service_money);
        confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String telStr = tel.getText().toString().trim();
                if (TextUtils.isEmpty(telStr)) {
                    ToastUtils.show("请输入客服电话!");
                } else {
                    if (APP.loginType == 2) {
                        isGys = false;
                        presenter.attachView(getMvpView());
                        presenter.updateServiceTel(telStr, APP.gysLoginBean.getBody().getData().getId());
                    } else {
                        isGys = false;
                        presenter.attachView(getMvpView());
                        presenter.updateFzTel(telStr, APP.fzUserBean.getBody().getData().getId());
                    }
                    dialog.dismiss();
                }

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * No event bus is used: isRegisterEventBus returns false and this handler is empty.
     */
    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    public boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_supplier_mine;
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    /**
     * Unbinding nulls the bound view fields. This is why the upload callback checks the head view
     * for null before loading into it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Click entry for the three views wired by the view binder: imgDesign opens MoreAct, the exit
     * text asks to log out, and the head image opens the avatar menu.
     */
    @OnClick({R.id.imgDesign, R.id.tv_supplier_exit_login, R.id.iv_fragment_supplier_mine_company_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgDesign:
                BaseUtils.with(getActivity()).into(MoreAct.class);
                break;
            case R.id.tv_supplier_exit_login:
                exitLogin();
                break;
            case R.id.iv_fragment_supplier_mine_company_head:
                toPicture();
                break;
        }
    }

    /**
     * Asks for confirmation in a warning dialog. On confirm it calls presenter.loginOut and then
     * clears the local login state and APP.gysLoginBean. Finally it starts ChoiceUserTypeActivity,
     * passing 999, and calls ActivityCollector.finishAll.
     */
    private void exitLogin() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("退出登录");
        sweetAlertDialog.setContentText("是否确定退出当前登录账号？");
        sweetAlertDialog.setCancelText("取消").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
            }
        });
        sweetAlertDialog.setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                isGys = false;
                presenter.attachView(getMvpView());
                presenter.loginOut();
                sDialog.dismiss();
                // The store is selected again before isLogin is set to false. onResume reads that
                // flag and redirects to the user-type screen.
                SharedUtils.init(getActivity(), "loginType");
                SharedUtils.put("isLogin", false);
                APP.gysLoginBean = null;
                BaseUtils.with(getActivity()).into(ChoiceUserTypeActivity.class, 999);
                ActivityCollector.finishAll();
            }
        });
        sweetAlertDialog.show();
    }

    /**
     * Runs on every return to the screen. When the isLogin flag is set and the role's record is
     * present in APP, profile data is fetched again; otherwise ChoiceUserTypeActivity is opened.
     * Login types other than 2 and 3 do nothing here.
     */
    @Override
    public void onResume() {
        super.onResume();
        isLogin = SharedUtils.getBoolean("isLogin");
        if (APP.loginType == 2) {
            isGys = true;
            presenter.attachView(getMvpView());
            if (isLogin && APP.gysLoginBean != null) {
                presenter.getUserInfo();
            } else
                BaseUtils.with(getActivity()).into(ChoiceUserTypeActivity.class);

        } else if (APP.loginType == 3) {
            isGys = false;
            presenter.attachView(getMvpView());
            if (isLogin && APP.fzUserBean != null)
                presenter.getFzUserInfo();
            else
                BaseUtils.with(getActivity()).into(ChoiceUserTypeActivity.class);
        }
    }

    /**
     * Always stops a running refresh first. The reply is applied only when errorCode is "000" and
     * isCheck is 1. In that case the record and key go into APP, the login flags, phone and id go
     * into preferences, and the whole bean is saved as an object. Then the header and rows 2 to 4
     * are redrawn. Any other reply leaves the screen unchanged.
     */
    @Override
    public void getUserInfoSuccuss(GYSLoginBean gysLoginBean) {

        if (refreshSupplierMine.isRefreshing())
            refreshSupplierMine.finishRefresh();
        if (gysLoginBean.getErrorCode().equals("000")) {
            if (gysLoginBean.getBody().getData().getIsCheck() == 1) {
                APP.gysLoginBean = gysLoginBean;
                APP.key = gysLoginBean.getKey();
                SharedUtils.put("isLogin", true);
                SharedUtils.put("isLoginType", 0);
                SharedUtils.put("phone", gysLoginBean.getBody().getData().getMobile());
                SharedUtils.put("id", gysLoginBean.getBody().getData().getId());
                // This saved copy is the one the avatar upload reloads into APP.gysLoginBean
                // before it calls updateHead.
                saveObjectUtils.putBean(getActivity(), "gysUserData", gysLoginBean, "gysUser");
                tvFragmentSupplierMineCompanyName.setText(gysLoginBean.getBody().getData().getName());
                tvFragmentSupplierMineCompanyAmount.setText("¥" + PriceNumberFormatUtils.getPrice2(Double.valueOf(APP.gysLoginBean.getBody().getData().getMoney())));
                Glide.with(getActivity()).load(CommonUrl.IMGOSS + APP.gysLoginBean.getBody().getData().getHeadUrl()).error(R.drawable.default_round).dontAnimate().into(ivFragmentSupplierMineCompanyHead);
                fragmentRecyclerBeans.get(3).setContent(gysLoginBean.getBody().getData().getServicephone());
                fragmentRecyclerBeans.get(4).setContent(gysLoginBean.getBody().getData().getSubstation().getFzName());
                fragmentRecyclerBeans.get(2).setContent(gysLoginBean.getBody().getData().getMobile());
                mineAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Same flow for the type 3 record, except there is no isCheck test, only row 2 is updated, and
     * APP.key is not replaced.
     */
    @Override
    public void getFzUserInfoSuccuss(FzUserBean fzUserBean) {
        if (refreshSupplierMine.isRefreshing())
            refreshSupplierMine.finishRefresh();

        if (fzUserBean.getErrorCode().equals("000")) {
            APP.fzUserBean = fzUserBean;
            SharedUtils.put("isLogin", true);
            SharedUtils.put("isLoginType", 0);
            SharedUtils.put("phone", fzUserBean.getBody().getData().getMobile());
            SharedUtils.put("id", fzUserBean.getBody().getData().getId());
            saveObjectUtils.putBean(getActivity(), "fzUserData", fzUserBean, "fzUser");
            tvFragmentSupplierMineCompanyAmount.setText("¥" + PriceNumberFormatUtils.getPrice2(Double.valueOf(APP.fzUserBean.getBody().getData().getBalance())));
            tvFragmentSupplierMineCompanyName.setText(APP.fzUserBean.getBody().getData().getFzName());
            Glide.with(getActivity()).load(CommonUrl.IMGOSS + APP.fzUserBean.getBody().getData().getHeadUrl()).error(R.drawable.default_round).dontAnimate().into(ivFragmentSupplierMineCompanyHead);
            fragmentRecyclerBeans.get(2).setContent(APP.fzUserBean.getBody().getData().getMobile());
            mineAdapter.notifyDataSetChanged();
        }
    }

    /**
     * On "000" the new number is written into its row at once (index 3 for type 2, 2 otherwise),
     * and a fresh fetch follows to replace the cached record. Any other errorCode shows the
     * server's msg.
     */
    @Override
    public void updateServiceTelSuccuss(Active active, String tel) {
        if (active.getErrorCode().equals("000")) {
            ToastUtil.showToast("修改客服电话成功!");
            if (APP.loginType == 2) {
                isGys = true;
                presenter.attachView(getMvpView());
                presenter.getUserInfo();
                fragmentRecyclerBeans.get(3).setContent(tel);
            } else {
                isGys = false;
                presenter.attachView(getMvpView());
                presenter.getFzUserInfo();
                fragmentRecyclerBeans.get(2).setContent(tel);
            }
            mineAdapter.notifyDataSetChanged();
        } else
            ToastUtil.showToast(active.getMsg());
    }

    @Override
    public void updateServiceTelFail(String errMsg) {
        ToastUtil.showToast(errMsg);
    }

    /**
     * Head-update replies are not handled here. The avatar on screen was already reloaded when the
     * upload returned.
     */
    @Override
    public void updateHeadSuccuss(Active active) {

    }

    @Override
    public void updateHeadFail(String errMsg) {

    }



    /**
     * 头像菜单：查看大图、相册、拍照
     */
    private void toPicture(){
        // Builds the bottom sheet. The view-large option is hidden when no avatar path is set,
        // album calls ChoicePicture(1), and camera calls CodeMaterials. Each action closes the
        // sheet after starting its work.
        NiceDialog.init().setLayoutId(R.layout.bottom_dialog).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                TextView tvPic = holder.getView(R.id.tvPicture);
                TextView tvLookPic = holder.getView(R.id.tvLookPic);
                if (imgHeadUrl == null||imgHeadUrl.isEmpty()){
                    tvLookPic.setVisibility(View.GONE);
                }else{
                    tvLookPic.setVisibility(View.VISIBLE);
                }
                tvLookPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialigLookbig();
                        dialog.dismiss();
                    }
                });
                tvPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChoicePicture(1);
                        dialog.dismiss();
                    }
                });
                TextView tvCrame = holder.getView(R.id.tvCrame);
                tvCrame.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onClick(View v) {
                        CodeMaterials();
                        dialog.dismiss();
                    }
                });
                TextView tvCance = holder.getView(R.id.tvCance);
                tvCance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }).setDimAmount(0.3f).setShowBottom(true).show(getActivity().getSupportFragmentManager());
    }
    /**
     * 照相
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void CodeMaterials() {
        // The callback is rebuilt before the permission check, so both the immediate picker call
        // and the later grant in onRequestPermissionsResult hand the current callback to the
        // picker. After an earlier denial only a toast is shown and no request is made.
        initGallery();
        int hasCameraPermission = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA);
        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.CAMERA)) {
                ToastUtils.show("未得到权限允许，请授权,否则将无法使用相机");
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA},
                        10);
            }
        } else {
            // The camera path passes 0 as the last argument, while the album path passes 1 or the
            // saved picType.
            ChoPicUpload.getInstance().setParamaterAndInit(getActivity(), false, 1, true, false, iHandlerCallBack, pathImg, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 8 comes from the storage request in ChoicePicture. It reopens the picker with the
        // saved picType only when the first result is a grant. Code 10 comes from CodeMaterials
        // and opens the camera, likewise only on a grant.
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ChoPicUpload.getInstance().setParamaterAndInit(getActivity(), false, 1, true, false, iHandlerCallBack, pathImg,picType);
            } else {
                ToastUtils.show("权限不允许！");
            }
        }else if (requestCode == 10 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            ChoPicUpload.getInstance().setParamaterAndInit(getActivity(), false, 1, true, false, iHandlerCallBack, pathImg,0);
        }
    }
    /**
     * Creates the picker callback. On success pathImg is cleared and refilled with the returned
     * paths, and each path is compressed and uploaded separately. Picking several photos therefore
     * sends several uploads, and the last reply to arrive sets imgHeadUrl.
     */
    private void initGallery() {

        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<String> photoList) {
                // Clearing first keeps pathImg to the latest pick, since the same list is passed
                // back to the picker the next time it opens.
                pathImg.clear();
                for (String s : photoList) {
                    Log.e("pathImg", s);
                    pathImg.add(s);
                    // Each picked photo is compressed with Luban into the cache folder before
                    // upload. ignoreBy(100) is the size threshold, in KB, below which a file is
                    // left uncompressed.
                    Luban.with(getActivity())
                            .load(s)
                            .ignoreBy(100)
                            .setTargetDir(getActivity().getCacheDir().getPath())
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    // The host is chosen by APP.isOnLineFlag before the property
                                    // override below is applied.
                                    String  url = "https://api.example/";
                                    if (!APP.isOnLineFlag)
                                        url = "https://api-test.example/";
                                    url = System.getProperty("yzb.server", url);//设了yzb.server（本地替身服务器）就用它
                                    RequestParams params = new RequestParams(url + "file/imageUpload");// 创建params对象
                                    params.setMultipart(true);
                                    params.addBodyParameter("file", file);
                                    // The form carries the compressed file, a target path from
                                    // CreateUpLoadImgPath built from the city id and the role's
                                    // folder name, the old head path when one exists, and APP.key.
                                    // For any other login type neither url nor oldPath is sent.
                                    if (APP.loginType == 2) {
                                        params.addBodyParameter("url", CreateUpLoadImgPath.getImgPath(APP.gysLoginBean.getBody().getData().getCityId() ,"","merchant","header"));
                                        if (APP.gysLoginBean.getBody().getData().getHeadUrl() != null) {
                                            params.addBodyParameter("oldPath", APP.gysLoginBean.getBody().getData().getHeadUrl().toString());
                                        }
                                    } else if (APP.loginType == 3) {
                                        params.addBodyParameter("url", CreateUpLoadImgPath.getImgPath(APP.fzUserBean.getBody().getData().getCity().getId(),"","substation","header"));
                                        if (APP.fzUserBean.getBody().getData().getHeadUrl() != null) {
                                            params.addBodyParameter("oldPath", APP.fzUserBean.getBody().getData().getHeadUrl().toString());
                                        }
                                    }
                                    params.addBodyParameter("key",APP.key);
                                    // xUtils posts the multipart request asynchronously. onError
                                    // only logs, so a failed upload leaves the old avatar and
                                    // imgHeadUrl unchanged.
                                    x.http().post(params, new Callback.CommonCallback<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            Log.e("onSuccess", result);
                                            imgHeadUrl = result;
                                            // Once the screen is gone nothing more is done; with
                                            // the view gone only the image is left unshown.
                                            if (getActivity() == null)
                                                return;
                                            if (ivFragmentSupplierMineCompanyHead != null)
                                                Glide.with(getActivity()).load(CommonUrl.IMGOSS + imgHeadUrl).into(ivFragmentSupplierMineCompanyHead);
                                            // For loginType 2, APP.gysLoginBean is reloaded from
                                            // the object persisted under "gysUserData"/"gysUser"
                                            // in getUserInfoSuccuss before its id and key are
                                            // read. With nothing persisted the bean in memory is
                                            // kept.
                                            GYSLoginBean saved = (GYSLoginBean) saveObjectUtils.getBean(getActivity(), "gysUserData", "gysUser");
                                            if (saved != null){
                                                APP.gysLoginBean = saved;
                                            }
                                            // The presenter then stores the returned path as the
                                            // head. Type 2 sends the reloaded record's own key
                                            // with the tag "gys", and type 3 sends APP.key with
                                            // "citySubs".
                                            isGys = false;
                                            presenter.attachView(getMvpView());
                                            if (APP.loginType == 2)
                                            {
                                                presenter.updateHead(APP.gysLoginBean.getBody().getData().getId(), "gys", imgHeadUrl, APP.gysLoginBean.getKey());
                                            }
                                            else if (APP.loginType == 3){
                                                presenter.updateHead(APP.fzUserBean.getBody().getData().getId(), "citySubs", imgHeadUrl, APP.key);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable ex, boolean isOnCallback) {
                                            Log.e("onError", ex.toString());
                                        }

                                        @Override
                                        public void onCancelled(CancelledException cex) {

                                        }

                                        @Override
                                        public void onFinished() {

                                        }
                                    });
                                }

                                // A failed compression is dropped silently, and that photo is not
                                // uploaded.
                                @Override
                                public void onError(Throwable e) {

                                }
                            }).launch();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError() {

            }
        };
    }
    /**
     * Stores the mode and rebuilds the callback, then opens the album if write-storage permission
     * is held. After an earlier denial only a toast is shown. Otherwise permission is requested
     * under code 8, and onRequestPermissionsResult reopens the picker on a grant.
     */
    private void ChoicePicture(int type) {
        picType = type;
        initGallery();
        int hasStoragePermission = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasStoragePermission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(getActivity(), "请在 设置-应用管理 中开启此应用的储存授权。",
                        Toast.LENGTH_SHORT).show();
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        } else {
            ChoPicUpload.getInstance().setParamaterAndInit(getActivity(), false, 1, true, false, iHandlerCallBack, pathImg,1);
        }
    }

    /**
     * 查看大图
     */
    private void showDialigLookbig() {
        // Shows the avatar in a non-bottom dialog, loaded from IMGOSS plus imgHeadUrl, which may
        // be the path just returned by an upload.
        NiceDialog.init().setLayoutId(R.layout.look_big_img).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                final ImageView image = holder.getView(R.id.img);
                Glide.with(getActivity()).load(CommonUrl.IMGOSS + imgHeadUrl).into(image);
            }
        }).setWidth(3).setHeight(1).setShowBottom(false).show(getActivity().getSupportFragmentManager());
    }
}
