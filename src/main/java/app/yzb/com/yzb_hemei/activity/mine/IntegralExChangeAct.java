/*
 * Collects a receiver name, phone, province-city-district and street address, then asks the
 * presenter to exchange points for the item whose goodId and money arrive as intent extras. The
 * form is prefilled from the "exChangeUtils" store. The city picker updates pro, cityAd and dis,
 * and the confirm button checks the text fields before sending the request. On success the account
 * info is fetched again, and once that reports back the entered values are saved to
 * "exChangeUtils" for next time and a tip dialog is shown whose button closes the screen.
 * SharedUtils.init is called with a store name before each group of reads or writes, so the order
 * of those init calls matters.
 */
package app.yzb.com.yzb_hemei.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.presenter.IntegralExchangeGoodsPresenter;
import app.yzb.com.yzb_hemei.utils.ReGetUserInfo;
import app.yzb.com.yzb_hemei.utils.SharedUtils;
import app.yzb.com.yzb_hemei.utils.StatusBarUtil;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.IExchangeGoodsView;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;
import app.yzb.com.yzb_hemei.widget.NiceDialog;
import app.yzb.com.yzb_hemei.widget.ViewConvertListener;
import app.yzb.com.yzb_hemei.widget.ViewHolder;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.zhy.autolayout.AutoLinearLayout;

public class IntegralExChangeAct extends MvpActivity<IExchangeGoodsView, IntegralExchangeGoodsPresenter> implements IExchangeGoodsView{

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
 @Bind(R.id.edContact)
 EditText edContact;
 @Bind(R.id.edPhone)
 EditText edPhone;
 @Bind(R.id.tvCity)
 TextView tvCity;
 @Bind(R.id.layoutCity)
 AutoLinearLayout layoutCity;
 @Bind(R.id.edDetailsAddress)
 EditText edDetailsAddress;
 @Bind(R.id.tvSureExchange)
 TextView tvSureExchange;
 /**
  * These defaults stay in use when nothing has been saved. They both preselect the picker wheels
  * and form the address prefix even if the user never opens the picker.
  */
 private String pro = "北京市";
 private String cityAd = "北京市";
 private String dis = "东城区";

 private Context mContext;
 CityPickerView mPicker;
 private StringBuffer address;
 /**
  * Read from the launching intent in init and passed unchanged to the presenter; getStringExtra
  * yields null for an extra that was not supplied.
  */
 private String goodId,money;
 @Override
 protected void onCreate(@Nullable Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  mContext = this;
  ButterKnife.bind(this);
  StatusBarUtil.setStatusBarLightMode(getWindow());
  // Selects the form store before init reads the saved contact, phone and address from it.
  SharedUtils.init(mContext,"exChangeUtils");
  init();
 }
 @Override
 public View getLoadingTargeView() {
  return null;
 }
 @Override
 public int getContentViewLayoutId() {
  return R.layout.act_integral_exchange;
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

 @NonNull
 @Override
 public IntegralExchangeGoodsPresenter createPresenter() {
  return new IntegralExchangeGoodsPresenter(this);
 }

 private void init() {
  tvTitle.setText("兑换");
  edContact.setText(SharedUtils.getString("contact"));
  edPhone.setText(SharedUtils.getString("phone"));
  // The three saved names are used only when a saved province exists and is not empty. Otherwise
  // the placeholder text is shown in the layout's own colour and the Beijing defaults remain.
  if(SharedUtils.getString("provice") != null && !SharedUtils.getString("provice").isEmpty()){
   pro = SharedUtils.getString("provice");
   cityAd = SharedUtils.getString("CityName");
   dis = SharedUtils.getString("Distinct");
   tvCity.setText(pro+"-"+ cityAd +"-" + dis);
   tvCity.setTextColor(Color.parseColor("#1F1F1F"));
  }else {
   tvCity.setText("请填写省市区");
  }
  edDetailsAddress.setText(SharedUtils.getString("address"));
  goodId = getIntent().getStringExtra("goodId");
  money = getIntent().getStringExtra("money");
  mPicker = new CityPickerView();
  // The picker is initialised once with this activity here, before any tap calls showCityPicker on
  // it.
  mPicker.init(this);
  address = new StringBuffer("");
 }

 @OnClick({R.id.btn_left_back,R.id.tvSureExchange,R.id.layoutCity})
 public void onViewClicked(View view) {
  switch (view.getId()) {
   case R.id.layoutCity:
    // Hides the keyboard first so it does not cover the picker.
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
     imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
    // The config is rebuilt on every tap, so the wheels open at whatever pro, cityAd and dis hold
    // at that moment.
    CityConfig cityConfig=new CityConfig.Builder()
            .title("选择城市")//标题
            .titleTextSize(14)//标题文字大小
            .titleTextColor("#585858")//标题文字颜色
            .titleBackgroundColor("#f0f0f0")//标题栏背景色
            .confirTextColor("#585858")  //确认按钮文字颜色
            .confirmText("确定")
            .confirmTextSize(14)
            .cancelTextColor("#585858")
            .cancelText("取消")
            .cancelTextSize(14)
            .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
            .showBackground(false)//是否显示半透明背景
            .visibleItemsCount(5)//显示item的数量
            .province(pro)
            .city(cityAd)
            .district(dis)
            .provinceCyclic(false)//省份滚轮是否可以循环滚动
            .cityCyclic(false)//城市滚轮是否可以循环滚动
            .districtCyclic(false)//区县滚轮是否循环滚动
            .setCustomItemLayout(R.layout.item_city)//自定义item的布局
            .setCustomItemTextViewId(R.id.item_city_name_tv)//自定义item布局里面的textViewid
            .drawShadows(false)
            .setLineColor("#f0f0f0")//中间线的颜色
            .setLineHeigh(1)
            .setShowGAT(true)
            .build();
    mPicker.setConfig(cityConfig);
    mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
     @Override
     public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
      // Each non-null part is appended with a trailing dash, except the district. For example, a
      // province P, city C and null district give "P-C-" and leave dis at its old value. A null
      // part never overwrites its field.
      address = new StringBuffer("");
      StringBuffer cityBuffer = new StringBuffer();
      if(province != null){
       cityBuffer.append(province.getName()+"-");
       pro = province.getName();
      }
      if(city != null){
       Log.e("city",city.getName());
       cityBuffer.append(city.getName() +"-");
       cityAd = city.getName();
      }
      if(district != null){
       cityBuffer.append(district.getName());
       dis = district.getName();
      }
      tvCity.setText(cityBuffer.toString());
      address.append(cityBuffer.toString());
      tvCity.setTextColor(Color.parseColor("#1F1F1F"));
     }

     @Override
     public void onCancel() {

     }
    });
    mPicker.showCityPicker();
    break;
   case R.id.tvSureExchange:
    //收货人、手机号、详细地址均不能为空
    if(edContact.getText().toString().trim() == null || edContact.getText().toString().trim().isEmpty()){
     ToastUtils.show("收货人不能为空");
     return;
    }
    if(edPhone.getText().toString().trim() == null || edPhone.getText().toString().trim().isEmpty()){
     ToastUtils.show("手机号不能为空");
     return;
    }
    String detailsAddress = edDetailsAddress.getText().toString().trim();
    if(edDetailsAddress.getText().toString().trim()== null || edDetailsAddress.getText().toString().trim().isEmpty()){
     ToastUtils.show("详细地址不能为空");
     return;
    }
    // With pro "P", cityAd "C", dis "D" and detail "Rd 1", this builds "P-C-DRd 1". The replace in
    // the next call then removes every dash, giving "PCDRd 1", and it also strips any dash the
    // user typed in the detail address.
    String addressDetails = pro+"-"+cityAd+"-"+dis+detailsAddress;
    sureExchange(edContact.getText().toString().trim(),edPhone.getText().toString().trim(),addressDetails.replace("-",""),detailsAddress);
    break;
   case R.id.btn_left_back:
    finish();
    break;
  }
 }

 private void sureExchange(String contact ,String phone,String address,String aloneAddress){
  // The loading indicator shown here is dismissed either in the success listener or in
  // getExchangeGoodsFail.
  showLoading(this);
  // The presenter takes goodId, contact, the joined address, phone and money in that order.
  presenter.getExchangeGoods(goodId,contact,address,phone,money);
 }

 private void showTipDialog(){
  // A dialog whose sure button both dismisses it and finishes the activity, so confirming the tip
  // leaves this screen.
  NiceDialog.init()
          .setLayoutId(R.layout.dialog_tip_exchage_goods)
          .setConvertListener(new ViewConvertListener() {
           @Override
           protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
            holder.getView(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
              dialog.dismiss();
              finish();
             }
            });
           }
          })
          .setWidth(2)
          .show(getSupportFragmentManager());
 }

 @Override
 public void getExchangeGoodsSuccuss(Active result, final String contact , final String address, final String phone) {
  // Switches to the login store to read the login type, id and key that the account refetch needs;
  // after this, reads and writes go to that store until init is called again.
  SharedUtils.init(mContext,"loginType");
  ReGetUserInfo reGetUserInfo = new ReGetUserInfo();
  reGetUserInfo.reGetAccountInfo(this, SharedUtils.getInteger("isLoginType"), SharedUtils.getString("id"), SharedUtils.getString("key"),2,mContext,0,null);
  // The saving, the dismissal of the loading indicator and the tip dialog all happen only when
  // this listener runs.
  reGetUserInfo.setGetResultListen(new ReGetUserInfo.successListen() {
   @Override
   public void Listen() {
    // Switches back to the form store, because the call above left "loginType" selected. The keys
    // match those that init reads, so the next exchange opens prefilled.
    SharedUtils.init(mContext,"exChangeUtils");
    SharedUtils.put("contact",contact);
    SharedUtils.put("phone",phone);
    // The detail address is read from the field again at this point, not taken from a passed
    // argument.
    SharedUtils.put("address",edDetailsAddress.getText().toString().trim());
    SharedUtils.put("provice",pro);
    SharedUtils.put("CityName",cityAd);
    SharedUtils.put("Distinct",dis);
    dissLoading();
    showTipDialog();
   }
  });
 }

 @Override
 public void getExchangeGoodsFail(String errorCode) {
  // Only a toast is shown, and the form keeps its contents so the user can submit again.
  dissLoading();
  ToastUtils.show("兑换失败");
 }
}
