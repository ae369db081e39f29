/*
 * Lets the user enter a custom construction item (name, unit price, remark, category and unit) and
 * hands it back to the calling screen. Category and unit are picked from bottom dialogs that list
 * APP.baseInfo's service category and unit type lists. Each pick records a one-based position and
 * sets a choice flag on the shared list items so the checkmark follows it. Saving validates the
 * inputs, packs a LocialyServiceResult into the launching intent and finishes with result code 5.
 * onDestroy clears the choice flags, because the lists live on APP.baseInfo and outlast this
 * screen.
 */
package app.yzb.com.yzb_hemei.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.base.BaseActivity;
import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
import app.yzb.com.yzb_hemei.bean.LocialyServiceResult;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;
import app.yzb.com.yzb_hemei.widget.NiceDialog;
import app.yzb.com.yzb_hemei.widget.ViewConvertListener;
import app.yzb.com.yzb_hemei.widget.ViewHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 新增自定义施工项目
 */

public class AddCustomServiceAct extends BaseActivity {
    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.liean_title)
    AutoLinearLayout lieanTitle;
    @Bind(R.id.edMaterialName)
    EditText edMaterialName;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.edretailPrice)
    EditText edretailPrice;
    @Bind(R.id.tvOneScreen)
    TextView tvOneScreen;
    @Bind(R.id.layoutOneScreen)
    AutoRelativeLayout layoutOneScreen;
    @Bind(R.id.tvUnitType)
    TextView tvUnitType;
    @Bind(R.id.layoutUnitType)
    AutoRelativeLayout layoutUnitType;
    @Bind(R.id.edRemark)
    EditText edRemark;
    /**
     * Set in onCreate and used only to build the dialogs' layout managers.
     */
    private Context mContext;
    @Bind(R.id.layoutSave)
    AutoLinearLayout layoutSave;
    /**
     * Zero-based index of the last picked unit. While it is 0 and no item is flagged, the unit
     * dialog checks row 0 as the default.
     */
    private int currentUnit = 0;
    private int currenCatergory = 0;//分类的类型默认选择项
    /**
     * One-based position of the picked unit, 0 meaning none picked yet. Save turns 0 into 1, so
     * the default and an explicit pick of the first row give the same result.
     */
    private int UnitTypePosition = 0;//单位类型position
    /**
     * One-based position of the picked category, with 0 meaning none picked yet; save maps it
     * exactly like UnitTypePosition.
     */
    private int serviceTypePosition = 0;
    /**
     * Holds getValue() of the last picked category; yzbSpecification holds the same for the unit.
     */
    private String catagory;
    private String yzbSpecification;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it. init
        // must follow bind because it writes to the bound text views.
        setContentView(R.layout.add_custom_service);
        ButterKnife.bind(this);
        mContext = this;
        init();
    }

    //状态栏兼容
    private void setStatusBarLightMode() {
        // From Lollipop the window draws its own status bar background, shows it transparent and
        // lays content out beneath it. KitKat only supports the translucent flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setSystemUiVisibility replaces the earlier flags instead of adding to them, so on M
            // and later LAYOUT_STABLE is dropped and the light status bar flag is added.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    private void init() {
        // The screen starts out showing the first unit and the first category. Both lists must be
        // non-empty, or get(0) throws.
        tvUnitType.setText(APP.baseInfo.getBody().getUnitTypeList().get(0).getLabel());
        tvOneScreen.setText(APP.baseInfo.getBody().getServiceCategoryList().get(0).getLabel());
        currentUnit = 0;
        currenCatergory = 0;
        String title = getIntent().getStringExtra("title");
        // A non-empty "title" extra becomes both the screen title and the pre-filled remark. A
        // missing or empty one leaves the remark blank and shows the default title.
        if (title != null && !title.equals("")) {
            tvTitle.setText(title);
            edRemark.setText(title);
        } else {
            tvTitle.setText("新增自定义施工");
        }
    }

    @OnClick({R.id.btn_left_back, R.id.layoutSave, R.id.layoutOneScreen, R.id.layoutUnitType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.layoutSave:
                // Name and price must both be filled; the first empty one shows a toast and
                // nothing is returned.
                if (edMaterialName.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("施工名称为空");
                } else if (edretailPrice.getText().toString().isEmpty()) {
                    ToastUtils.show("施工单价为空");
                } else {
                    LocialyServiceResult result = new LocialyServiceResult();
                    result.setName(edMaterialName.getText().toString().trim());
                    result.setPrice(edretailPrice.getText().toString().trim());
                    result.setRemark(edRemark.getText().toString().trim());
                    // Converts the position to a category code: no pick gives "1", and picking the
                    // third row (position 2, stored as 3) gives "3".
                    if (serviceTypePosition == 0) {
                        result.setCatagory("1");
                    } else {
                        result.setCatagory("" + serviceTypePosition);
                    }
                    result.setCatagoryName(tvOneScreen.getText().toString());
                    // Same mapping for the unit, stored as an int instead of a string.
                    if (UnitTypePosition == 0) {
                        result.setUnitType(1);
                    } else {
                        result.setUnitType(UnitTypePosition);
                    }
                    result.setUnitTypeName(tvUnitType.getText().toString().trim());
                    // The result travels back on the intent that started this screen, with the
                    // item under "data" inside a Bundle stored as "bundle". The caller has to read
                    // it with those keys and match result code 5.
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", result);
                    intent.putExtra("bundle", bundle);
                    setResult(5, intent);
                    finish();
                }

                break;
            case R.id.layoutOneScreen:
                initServiceTypeDoialog();
                break;
            case R.id.layoutUnitType:
                initUnitTypeDoialog();
                break;
        }
    }

    /**
     * 弹出单位选择框
     */
    private void initUnitTypeDoialog() {
        // Builds a bottom dialog from brand_screen_dialog; convertView fills its title, list and
        // cancel text each time the dialog's view is set up.
        NiceDialog.init().setLayoutId(R.layout.brand_screen_dialog).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                TextView tvTitle = holder.getView(R.id.tvTitle);
                RecyclerView recyclerView = holder.getView(R.id.recycler);
                TextView tvCance = holder.getView(R.id.tvCance);
                tvTitle.setText("单位");
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                // The adapter reads APP.baseInfo's unit list directly, so the choice flags set
                // below are what the rows show.
                final SingleReAdpt<BaseResultInfo.BodyBean.UnitTypeListBean> singleReAdpt = new SingleReAdpt<BaseResultInfo.BodyBean.UnitTypeListBean>(AddCustomServiceAct.this, APP.baseInfo.getBody().getUnitTypeList(), R.layout.item_brand_screen) {
                    @Override
                    public void BindAdapterData(BaseReHolder holder, int position, BaseResultInfo.BodyBean.UnitTypeListBean item) {
                        TextView tvScreenName = holder.getView(R.id.tvScreenName);
                        ImageView imgIsCheck = holder.getView(R.id.imgIsCheck);
                        tvScreenName.setText(item.getLabel());
                        // A flagged item always shows the checkmark. With no flag set, only row 0
                        // is checked, and only while currentUnit is still 0. On a fresh screen no
                        // item is flagged, so row 0 shows as the default.
                        if (item.isChoice()) {
                            imgIsCheck.setVisibility(View.VISIBLE);
                        } else {
                            if (currentUnit == 0 && currentUnit == position) {
                                imgIsCheck.setVisibility(View.VISIBLE);
                            } else {
                                imgIsCheck.setVisibility(View.GONE);
                            }
                        }
                    }
                };
                recyclerView.setAdapter(singleReAdpt);
                singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position) {
                        // Position 1 becomes UnitTypePosition 2, which save sends as unit type 2.
                        UnitTypePosition = position + 1;
                        currentUnit = position;
                        tvUnitType.setText(APP.baseInfo.getBody().getUnitTypeList().get(position).getLabel());
                        yzbSpecification = APP.baseInfo.getBody().getUnitTypeList().get(position).getValue();
                        dialog.dismiss();
                        // Only the clicked item keeps its flag, so exactly one row is checked the
                        // next time the dialog opens.
                        for (int i = 0; i < APP.baseInfo.getBody().getUnitTypeList().size(); i++) {
                            if (position == i) {
                                APP.baseInfo.getBody().getUnitTypeList().get(i).setChoice(true);
                            } else {
                                APP.baseInfo.getBody().getUnitTypeList().get(i).setChoice(false);
                            }
                        }
                        // Redraws the rows of the dialog being dismissed, so they match the new
                        // flags.
                        singleReAdpt.notifyDataSetChanged();
                    }
                });
                tvCance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });

            }
        })
                .setWidth(1)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    /**
     * 弹出施工类型选择框
     */
    private void initServiceTypeDoialog() {
        // Works like the unit dialog, but over the service category list, updating tvOneScreen,
        // serviceTypePosition and currenCatergory.
        NiceDialog.init().setLayoutId(R.layout.brand_screen_dialog).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                TextView tvTitle = holder.getView(R.id.tvTitle);
                RecyclerView recyclerView = holder.getView(R.id.recycler);
                TextView tvCance = holder.getView(R.id.tvCance);
                tvTitle.setText("施工类型");
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                final SingleReAdpt<BaseResultInfo.BodyBean.ServiceCategoryListBean> singleReAdpt = new SingleReAdpt<BaseResultInfo.BodyBean.ServiceCategoryListBean>(AddCustomServiceAct.this, APP.baseInfo.getBody().getServiceCategoryList(), R.layout.item_brand_screen) {
                    @Override
                    public void BindAdapterData(BaseReHolder holder, int position, BaseResultInfo.BodyBean.ServiceCategoryListBean item) {
                        TextView tvScreenName = holder.getView(R.id.tvScreenName);
                        ImageView imgIsCheck = holder.getView(R.id.imgIsCheck);
                        tvScreenName.setText(item.getLabel());
                        if (item.isChoice()) {
                            imgIsCheck.setVisibility(View.VISIBLE);
                        } else {
                            // Same default rule as the unit dialog: without a flagged item only
                            // row 0 is checked, and only while currenCatergory is 0.
                            if (currenCatergory == position && currenCatergory == 0) {
                                imgIsCheck.setVisibility(View.VISIBLE);
                            } else {
                                imgIsCheck.setVisibility(View.GONE);
                            }
                        }
                    }
                };
                recyclerView.setAdapter(singleReAdpt);
                singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position) {
                        // Position 0 becomes 1, which is also the code save uses when nothing was
                        // picked.
                        serviceTypePosition = position + 1;
                        currenCatergory = position;
                        tvOneScreen.setText(APP.baseInfo.getBody().getServiceCategoryList().get(position).getLabel());
                        catagory = APP.baseInfo.getBody().getServiceCategoryList().get(position).getValue();
                        dialog.dismiss();
                        // Clears every other category's flag so that only the clicked one stays
                        // selected in the shared list.
                        for (int i = 0; i < APP.baseInfo.getBody().getServiceCategoryList().size(); i++) {
                            if (position == i) {
                                APP.baseInfo.getBody().getServiceCategoryList().get(i).setChoice(true);
                            } else {
                                APP.baseInfo.getBody().getServiceCategoryList().get(i).setChoice(false);
                            }
                        }
                        singleReAdpt.notifyDataSetChanged();
                    }
                });
                tvCance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });

            }
        })
                .setWidth(1)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every choice flag on both shared lists, so the next opening of this screen starts
        // with no item flagged and row 0 shown as the default again.
        for (int i = 0; i < APP.baseInfo.getBody().getServiceCategoryList().size(); i++) {
            APP.baseInfo.getBody().getServiceCategoryList().get(i).setChoice(false);
        }
        for (int i = 0; i < APP.baseInfo.getBody().getUnitTypeList().size(); i++) {
            APP.baseInfo.getBody().getUnitTypeList().get(i).setChoice(false);
        }
    }
}
