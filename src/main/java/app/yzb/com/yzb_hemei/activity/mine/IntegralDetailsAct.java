/*
 * Shows the user's points history as a vertical list with an empty-state layout. onCreate binds
 * the views, shows the loading indicator and then runs init, which sets the title, builds the
 * recycler and adapter over mList, and asks the presenter for the records. Results come back
 * through getDetailSuccuss or getDetailFail. Both dismiss the loading indicator and decide whether
 * the empty-state layout is visible; on success the rows are first appended to mList and the
 * adapter is notified.
 */
package app.yzb.com.yzb_hemei.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.InterialsDeatilsResult;
import app.yzb.com.yzb_hemei.presenter.IntegralDetailPresenter;
import app.yzb.com.yzb_hemei.utils.StatusBarUtil;
import app.yzb.com.yzb_hemei.view.IIntegralDetailView;
import app.yzb.com.yzb_hemei.widget.NoSmoothLineanLayoutManager;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.ReItemDivider;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class IntegralDetailsAct  extends MvpActivity<IIntegralDetailView, IntegralDetailPresenter> implements IIntegralDetailView{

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
 @Bind(R.id.recycler)
 RecyclerView recycler;
 @Bind(R.id.layoutNoRecord)
 AutoLinearLayout layoutNoRecord;
 private Context mContext;
 /**
  * Created empty in initRecycler and only ever appended to, so a size of zero after a callback
  * means no records have been received.
  */
 private List<InterialsDeatilsResult.BodyBean.DataBean> mList;
 private SingleReAdpt<InterialsDeatilsResult.BodyBean.DataBean> singleReAdpt;

 @Override
 protected void onCreate(@Nullable Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  mContext = this;
  // Must run before init, because init writes to tvTitle and recycler, which stay null until
  // binding.
  ButterKnife.bind(this);
  StatusBarUtil.setStatusBarLightMode(getWindow());
  // The loading indicator is shown before init() sends the request, and getDetailSuccuss or
  // getDetailFail dismisses it.
  showLoading(this);
  init();
 }
 @Override
 public View getLoadingTargeView() {
  return null;
 }
 @Override
 public int getContentViewLayoutId() {
  return R.layout.act_integral_details;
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
 public IntegralDetailPresenter createPresenter() {
  return new IntegralDetailPresenter(this);
 }

 private void init() {
  tvTitle.setText("积分明细");
  // The list and adapter are built before the request is sent, so mList and singleReAdpt already
  // exist when a result callback reaches them.
  initRecycler();
  getInterialsDetails();
 }

 private void initRecycler(){
  NoSmoothLineanLayoutManager layoutManter = new NoSmoothLineanLayoutManager(mContext);
  layoutManter.setOrientation(LinearLayoutManager.VERTICAL);
  recycler.setLayoutManager(layoutManter);
  // Draws a divider between rows in the textgray colour resource.
  recycler.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL));
  mList = new ArrayList<>();
  singleReAdpt = new SingleReAdpt<InterialsDeatilsResult.BodyBean.DataBean>(mContext,mList,R.layout.item_interial_details) {
   @Override
   public void BindAdapterData(BaseReHolder holder, int position, InterialsDeatilsResult.BodyBean.DataBean item) {
    TextView tvDate = (TextView) holder.getView(R.id.tvDate);
    // For a time shaped like "yyyy-MM-dd HH:mm:ss", characters 0 to 9 are the date and everything
    // from index 11 on is the time, so the cell shows the date above the time and the separator at
    // index 10 is dropped. A value shorter than 11 characters makes substring throw, and the catch
    // then shows the raw text on one line.
    StringBuffer stringBuffer = new StringBuffer(item.getChangeTime());
    try {
     String year = stringBuffer.substring(0,10);
     String hour = stringBuffer.substring(11,stringBuffer.length());
     tvDate.setText(year+"\n"+hour);
    }catch (Exception e){
     tvDate.setText(item.getChangeTime());
    }
    TextView tvDetails = (TextView) holder.getView(R.id.tvDetails);
    tvDetails.setText(item.getChangeDetail());
    TextView tvRechange = (TextView) holder.getView(R.id.tvRechange);
    tvRechange.setText(item.getChangeValue());
   }
  };
  recycler.setAdapter(singleReAdpt);
 }

 private void getInterialsDetails(){
    presenter.getIntegralDetal();
 }

 @OnClick(R.id.btn_left_back)
 public void onViewClicked() {
  // Closes this screen and returns to the one below it.
  finish();
 }

 @Override
 public void getDetailSuccuss(InterialsDeatilsResult result) {
  dissLoading();
  // Rows are appended, not replaced, before the adapter is told to redraw.
  mList.addAll(result.getBody().getData());
  singleReAdpt.notifyDataSetChanged();
  // The empty-state layout is shown only when no records exist after appending, and hidden
  // otherwise.
  if(mList.size() == 0){
   layoutNoRecord.setVisibility(View.VISIBLE);
  }else {
   layoutNoRecord.setVisibility(View.GONE);
  }
 }

 @Override
 public void getDetailFail(String errorCode) {
  dissLoading();
  // On failure, rows that are already shown are kept, and the empty-state layout appears only if
  // nothing has been loaded.
  if(mList.size() == 0){
   layoutNoRecord.setVisibility(View.VISIBLE);
  }
 }
}
