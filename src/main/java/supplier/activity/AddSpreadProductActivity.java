/*
 * Shows a form for one price-difference product (name, unit, quantity, spec, price, three remarks)
 * and, depending on the fromType extra, creates it, updates it, or hands it back to the caller as
 * an event. onCreate reads the extras and fills the form for edit modes 2 and 4 from a
 * CusMaterialsList, or for mode 3 from a DataBean. Save validates the fields, then calls the
 * presenter in modes 1, 2 and 4, whose result comes back to saveSuccuss or saveFail. In mode 3 it
 * posts the built entity on EventBus instead. Success posts one of two refresh events, chosen by
 * the isAKey extra, and closes the screen.
 */
package supplier.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.PurchaseOrderListResult;
import app.yzb.com.yzb_hemei.bean.YzbSpecificationBean;
import app.yzb.com.yzb_hemei.constant.EventConstant;
import app.yzb.com.yzb_hemei.utils.ToastUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;

import de.greenrobot.event.EventBus;

import supplier.bean.CusMaterialsList;
import supplier.presenter.AddSpreadProductPresenter;
import supplier.view.AddSpreadProductView;

/**
 * 描述:添加补差价产品页面.
 */

public class AddSpreadProductActivity extends MvpActivity<AddSpreadProductView, AddSpreadProductPresenter> implements AddSpreadProductView {

    @Bind(R.id.iv_finish_add_spread_product)
    ImageView ivFinishAddSpreadProduct;
    @Bind(R.id.tv_add_spread_product_svae)
    TextView tvAddSpreadProductSvae;
    @Bind(R.id.tv_add_spread_product_price)
    EditText tvAddSpreadProductPrice;
    @Bind(R.id.tv_add_spread_product_unit_type)
    EditText tvAddSpreadProductUnitType;
    @Bind(R.id.tv_add_spread_product_name)
    EditText tvAddSpreadProductName;
    @Bind(R.id.tv_add_spread_product_remarks1)
    EditText tvAddSpreadProductRemarks1;
    @Bind(R.id.tv_add_spread_product_remarks2)
    EditText tvAddSpreadProductRemarks2;
    @Bind(R.id.tv_add_spread_product_remarks3)
    EditText tvAddSpreadProductRemarks3;
    @Bind(R.id.tv_add_spread_product_title)
    TextView tvAddSpreadProductTitle;
    @Bind(R.id.tv_add_spread_product_unit_number)
    EditText tvAddSpreadProductUnitNumber;
    @Bind(R.id.tv_add_spread_product_unit_spec)
    EditText tvAddSpreadProductUnitSpec;

    /**
     * Record being edited in modes 2 and 4; its id is what updateSpreadProduct receives.
     */
    private CusMaterialsList tempListBean;
    /**
     * Passed unchanged to the presenter in modes 1, 2 and 4; mode 3 does not use it.
     */
    private String orderId;
    /**
     * 1 adds, 2 or 4 edits, 3 builds and returns an entity; any other value shows an empty form
     * whose save validates and then does nothing further.
     */
    private int fromType;
    /**
     * Copied into the mode-3 entity; it defaults to true when the extra is absent.
     */
    private boolean isAdd;
    private String index;
    /**
     * Mode-3 record being edited; when it is null the screen is a new entry and keeps the layout's
     * own title.
     */
    private PurchaseOrderListResult.BodyBean.DataBean dataBean;
    private String merchantId = "";
    /**
     * The default 0 counts as neither 1 nor 2, so an edit opened without this extra is read-only.
     */
    private int orderStatus = 0; //订单状态

    //子类必须重写业务逻辑，布局文件
    @Override
    @NonNull
    public AddSpreadProductPresenter createPresenter() {
        return new AddSpreadProductPresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_add_spread_product;
    }

    /**
     * This screen only posts events and ignores any it receives.
     */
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("orderId");
        fromType = getIntent().getIntExtra("fromType",0);
        // Mode 1 takes neither branch and starts with an empty form.
        if (fromType == 2 || fromType == 4){//2：点击补差价后的修改 4：点击施工列表子单后的修改
            tempListBean = (CusMaterialsList) getIntent().getSerializableExtra("tempBean");
            orderStatus = getIntent().getIntExtra("orderStatus", 0);
            initViewData();
        }else if (fromType == 3){//自制需求页面 点添加子单和点击列表中的订单进入的不同
            isAdd = getIntent().getBooleanExtra("isAdd",true);
            index = getIntent().getStringExtra("index");
            merchantId = getIntent().getStringExtra("merchantId");
            dataBean = (PurchaseOrderListResult.BodyBean.DataBean) getIntent().getSerializableExtra("tempBean");
            // Mode 3 never validates or sends the price, so the field is disabled whether adding
            // or editing.
            tvAddSpreadProductPrice.setEnabled(false);
            if (dataBean != null){
                tvAddSpreadProductTitle.setText("修改补差价产品");
                initViewData2();
            }

        }

    }

    /**
     * Fills the form from tempListBean, then decides whether it can be edited. Everything is
     * locked and save hidden when a supplier (loginType 4) opens a sub-order (mode 4), or when the
     * order status is neither 1 nor 2. For example, loginType 4, fromType 2 and status 1 stay
     * editable; the same with status 3 is locked.
     */
    private void initViewData() {
        if (APP.loginType == 4 && fromType == 4) {//供应商身份并且点的是子单
            tvAddSpreadProductTitle.setText("补差价产品");
        } else {//用户身份或者供应商身份并且是点的补差价执行状态
            tvAddSpreadProductTitle.setText("修改补差价产品");
        }
        // The cost price is turned into text, and the selection is placed at its end so typing
        // appends to the number.
        tvAddSpreadProductPrice.setText(tempListBean.getOrderTemp().getCostPrice()+"");
        tvAddSpreadProductPrice.setSelection(tvAddSpreadProductPrice.getText().toString().length());
        tvAddSpreadProductName.setText(tempListBean.getOrderTemp().getName());
        tvAddSpreadProductUnitType.setText(tempListBean.getOrderTemp().getUnitType());
        tvAddSpreadProductUnitNumber.setText(tempListBean.getMaterialsCount() + "");
        tvAddSpreadProductUnitSpec.setText(tempListBean.getOrderTemp().getSpec());
        // Blank remarks are skipped so the field keeps its layout content instead of being set to
        // empty text.
        if (!TextUtils.isEmpty(tempListBean.getRemarks())){
            tvAddSpreadProductRemarks1.setText(tempListBean.getRemarks());
        }
        if (!TextUtils.isEmpty(tempListBean.getRemarks2())){
            tvAddSpreadProductRemarks2.setText(tempListBean.getRemarks2());
        }
        if (!TextUtils.isEmpty(tempListBean.getRemarks3())){
            tvAddSpreadProductRemarks3.setText(tempListBean.getRemarks3());
        }
        if (APP.loginType == 4 && fromType == 4) {//供应商身份并且是点的子单
            tvAddSpreadProductSvae.setVisibility(View.GONE);//保存按钮隐藏
            tvAddSpreadProductName.setEnabled(false);//设置输入框不可输入
            tvAddSpreadProductPrice.setEnabled(false);//设置输入框不可输入
            tvAddSpreadProductUnitType.setEnabled(false);//设置输入框不可输入
            tvAddSpreadProductUnitSpec.setEnabled(false);//设置输入框不可输入
            tvAddSpreadProductUnitNumber.setEnabled(false);//设置输入框不可输入
            tvAddSpreadProductRemarks1.setEnabled(false);//设置输入框不可输入
            tvAddSpreadProductRemarks2.setEnabled(false);//设置输入框不可输入
            tvAddSpreadProductRemarks3.setEnabled(false);//设置输入框不可输入

        }else if (orderStatus != 1 && orderStatus != 2){
            //订单不是执行状态或者调查状态
            tvAddSpreadProductSvae.setVisibility(View.GONE);//保存按钮隐藏
            tvAddSpreadProductName.setEnabled(false);//设置输入框不可输入
            tvAddSpreadProductPrice.setEnabled(false);//设置输入框不可输入
            tvAddSpreadProductUnitType.setEnabled(false);//设置输入框不可输入
            tvAddSpreadProductUnitSpec.setEnabled(false);//设置输入框不可输入
            tvAddSpreadProductUnitNumber.setEnabled(false);//设置输入框不可输入
            tvAddSpreadProductRemarks1.setEnabled(false);//设置输入框不可输入
            tvAddSpreadProductRemarks2.setEnabled(false);//设置输入框不可输入
            tvAddSpreadProductRemarks3.setEnabled(false);//设置输入框不可输入

        }
    }

    //根据bean内容初始化界面
    private void initViewData2() {
        tvAddSpreadProductName.setText(dataBean.getName());
        tvAddSpreadProductUnitType.setText((CharSequence) dataBean.getUnitTypeName());
        tvAddSpreadProductUnitNumber.setText(dataBean.getNum() + "");
        tvAddSpreadProductUnitSpec.setText(dataBean.getYzbSpecification().getName());
        if (!TextUtils.isEmpty(dataBean.getRemarks())){
            // The mode-3 save joins the three remarks with commas, and this split reverses that.
            // Java's split drops trailing empty pieces, so "a,," yields one element while "a,,c"
            // yields three, which is why each field checks the length. A comma typed inside a
            // remark shifts text into the next field: "x,y,," fills remarks1 with "x" and remarks2
            // with "y".
            String[] remarks = dataBean.getRemarks().split(",");
            if (remarks.length > 0){
                tvAddSpreadProductRemarks1.setText(remarks[0]);
            }
            if (remarks.length > 1){
                tvAddSpreadProductRemarks2.setText(remarks[1]);
            }
            if (remarks.length > 2){
                tvAddSpreadProductRemarks3.setText(remarks[2]);
            }
        }
    }

    /**
     * Back finishes without saving; save validates, then branches on fromType.
     */
    @OnClick({R.id.iv_finish_add_spread_product, R.id.tv_add_spread_product_svae})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish_add_spread_product:
                finish();
                break;
            case R.id.tv_add_spread_product_svae:
                String price = tvAddSpreadProductPrice.getText().toString().trim();
                String unitType = tvAddSpreadProductUnitType.getText().toString().trim();
                // Mode 3 skips the price and unit checks because its price field is disabled.
                if (fromType != 3) {//自制需求不需要这样限制
                    if (TextUtils.isEmpty(price)) {
                        ToastUtils.show("请输入补差价产品单价!");
                        return;
                    }
                    if (TextUtils.isEmpty(unitType)) {
                        ToastUtils.show("请输入补差价产品单位!");
                        return;
                    }
                }
                // The quantity is cut at the decimal point, so "12.8" becomes "12" and ".5"
                // becomes "" and hits the empty check; only values from 1 to 999 pass.
                String number = tvAddSpreadProductUnitNumber.getText().toString().trim();
                if (number.contains(".")) {
                    number = number.substring(0,number.indexOf("."));//删除小数点及小数部分
                }
                if (TextUtils.isEmpty(number)) {
                    ToastUtils.show("请输入产品数量!");
                    return;
                }
                if (Integer.parseInt(number) == 0){
                    Toast.makeText(AddSpreadProductActivity.this,"主材数量不能为0!",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Integer.parseInt(number) > 999){
                    Toast.makeText(AddSpreadProductActivity.this,"最多只能买999件哦~",Toast.LENGTH_SHORT).show();
                    return;
                }
                String name = tvAddSpreadProductName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show("请输入补差价产品名!");
                    return;
                }
                // The remarks and the spec are optional; each is trimmed and becomes "" when
                // blank.
                String remarks1;
                if (TextUtils.isEmpty(tvAddSpreadProductRemarks1.getText().toString().trim())) {
                    remarks1 = "";
                } else {
                    remarks1 = tvAddSpreadProductRemarks1.getText().toString().trim();
                }//备注1
                String remarks2;
                if (TextUtils.isEmpty(tvAddSpreadProductRemarks2.getText().toString().trim())) {
                    remarks2 = "";
                } else {
                    remarks2 = tvAddSpreadProductRemarks2.getText().toString().trim();
                }//备注2
                String remarks3;
                if (TextUtils.isEmpty(tvAddSpreadProductRemarks3.getText().toString().trim())) {
                    remarks3 = "";
                } else {
                    remarks3 = tvAddSpreadProductRemarks3.getText().toString().trim();
                }//备注3
                String spec;
                if (TextUtils.isEmpty(tvAddSpreadProductUnitSpec.getText().toString().trim())) {
                    spec = "";
                } else {
                    spec = tvAddSpreadProductUnitSpec.getText().toString().trim();
                }//主材规格
                if (fromType == 1) {//添加补差价
                    // The argument order differs between the two calls: update takes the existing
                    // id first and puts number and spec before price.
                    presenter.saveSpreadProduct(price, unitType, name, remarks1, remarks2, remarks3, orderId, spec, number);

                } else if (fromType == 2 || fromType == 4) {//修改补差价
                    presenter.updateSpreadProduct(tempListBean.getId(), number, spec, price, unitType, name, remarks1, remarks2, remarks3, orderId);

                } else if (fromType == 3){//自制需求
                    // Mode 3 saves nothing on the server; it builds a local entity with a fixed
                    // literal id and stores the spec both as a specification object and as a plain
                    // name. The count becomes a float from the truncated integer, e.g. "7" gives
                    // 7.0, and empty remarks stay as empty slots, e.g. "a", "", "" gives "a,,".
                    PurchaseOrderListResult.BodyBean.DataBean entity = new PurchaseOrderListResult.BodyBean.DataBean();
                    entity.setId("补差价");
                    entity.setName(name);
                    YzbSpecificationBean yzbSpecificationBean = new YzbSpecificationBean();
                    yzbSpecificationBean.setName(spec);
                    entity.setYzbSpecification(yzbSpecificationBean);
                    entity.setYzbSpecificationName(spec);
                    entity.setMerchantId(merchantId);
                    entity.setUnitTypeName(unitType);
                    entity.setNum(Float.parseFloat(number));
                    entity.setAdd(isAdd);
                    entity.setRemarks(remarks1 + "," + remarks2 + "," + remarks3);
                    entity.setIndex(index);
                    // isAKey decides which refresh constant carries the entity, so the calling
                    // screen must listen for the matching one; the screen closes right after
                    // posting.
                    if (!getIntent().getBooleanExtra("isAKey",false)){//不是一键下单
                        EventBus.getDefault().post(new EventCenter<PurchaseOrderListResult.BodyBean.DataBean>(EventConstant.EVENT_REFRESH_SPEARD_PRODUCT,entity));
                    }else {//一键下单
                        EventBus.getDefault().post(new EventCenter<PurchaseOrderListResult.BodyBean.DataBean>(EventConstant.EVENT_REFRESH_SPEARD_PRODUCT_KEY,entity));

                    }
                    finish();
                }
                break;
        }
    }

    //补差价产品添加修改成功回调
    @Override
    public void saveSuccuss(Active active) {
        // "000" marks success. Any other code shows the server's message and keeps the form open
        // for another try. The refresh events posted here carry no entity, unlike the mode-3 ones.
        if (active.getErrorCode().equals("000")) {
            if (fromType == 1) {//添加补差价
                ToastUtils.show("添加补差价产品成功!");

            } else if (fromType == 2 || fromType == 4) {//修改补差价
                ToastUtils.show("修改补差价产品成功!");

            }
            if (!getIntent().getBooleanExtra("isAKey",false)){//不是一键下单
                EventBus.getDefault().post(new EventCenter<>(EventConstant.EVENT_REFRESH_SPEARD_PRODUCT));
            }else {
                EventBus.getDefault().post(new EventCenter<>(EventConstant.EVENT_REFRESH_SPEARD_PRODUCT_KEY));

            }
            finish();
        } else {
            ToastUtils.show(active.getMsg());
        }
    }

    //添加或修改失败回调
    @Override
    public void saveFail(String errorMsg) {
        // The form stays open with the entered values, so the user can retry.
        ToastUtils.show(errorMsg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is attached to the presenter again each time it returns to the foreground,
        // in addition to createPresenter passing it in.
        presenter.attachView(getMvpView());
    }
}
