/*
 * Screen where the user picks a material category on up to three levels, names a package, and
 * returns both to the caller as the activity result. Startup asks the presenter for the top level
 * with screenType 0, which only seeds a default level-one choice and opens no dialog. Tapping a
 * level row requests the children of the current parent, and getMaterialClassifySuccuss builds a
 * list from the reply and shows a bottom dialog. Each pick updates the shared state (positions,
 * parent ids, category ids and name) and resets the deeper levels. Save returns the deepest chosen
 * id with result code 0, and back returns code 9.
 */
package app.yzb.com.yzb_hemei.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.ClassifyResult;
import app.yzb.com.yzb_hemei.presenter.AddSelfMaterialsPresenter;
import app.yzb.com.yzb_hemei.utils.StatusBarUtil;
import app.yzb.com.yzb_hemei.utils.StringUtil;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.IAddSelfMaterialsView;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;
import app.yzb.com.yzb_hemei.widget.NiceDialog;
import app.yzb.com.yzb_hemei.widget.ViewConvertListener;
import app.yzb.com.yzb_hemei.widget.ViewHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class AddPlusAct extends MvpActivity<IAddSelfMaterialsView, AddSelfMaterialsPresenter> implements IAddSelfMaterialsView {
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
    @Bind(R.id.tvOneScreen)
    TextView tvOneScreen;
    @Bind(R.id.layoutOneScreen)
    AutoRelativeLayout layoutOneScreen;
    @Bind(R.id.tvTwoScreen)
    TextView tvTwoScreen;
    @Bind(R.id.layoutTwoScreen)
    AutoRelativeLayout layoutTwoScreen;
    @Bind(R.id.tvThreeScreen)
    TextView tvThreeScreen;
    @Bind(R.id.layoutThreeScreen)
    AutoRelativeLayout layoutThreeScreen;
    @Bind(R.id.tvSave)
    AutoLinearLayout tvSave;
    /**
     * Holds the launching Intent once init has run, and is sent back as result data in both the
     * save and cancel paths.
     */
    Intent intent;
    @Bind(R.id.viewline)
    View viewLine;
    @Bind(R.id.edpackName)
    EditText edpackName;

    private Context mContext;
    /**
     * Parent ids for the level-two and level-three requests. "0" means not yet set, and for level
     * two onViewClicked replaces it with categorya before it is used.
     */
    private String mParentTwo = "0";
    private String mParentThree = "0";
    /**
     * Name returned with the result. A placeholder "无" entry never becomes this name.
     */
    private String categoryName = null;
    /**
     * Indexes into the last dialog list for each level. For levels two and three, index 0 is the
     * "无" placeholder. A value of 0 also leaves the dialog's default check on the first entry.
     */
    private int mPosition = 0, mPositionTwo = 0, mPositionThree = 0;
    /**
     * Ids chosen at each level, with null meaning no choice. Save sends the deepest non-null one.
     */
    private String categorya, categoryb, categoryc;

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.add_new_plus;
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
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before init, because init writes tvTitle.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        mContext = this;
        init();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @NonNull
    @Override
    public AddSelfMaterialsPresenter createPresenter() {
        // The presenter receives this activity as its view and reports back through
        // getMaterialClassifySuccuss and getMaterialClassifyFail.
        return new AddSelfMaterialsPresenter(this);
    }

    private void init() {
        String title = getIntent().getStringExtra("title");
        // A missing or empty "title" extra falls back to the default heading.
        if (title != null && !title.equals("")) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText("新增套餐项");
        }
        intent = getIntent();
        // screenType 0 marks the startup request. Its reply fills categorya, categoryName and
        // tvOneScreen from the first entry without opening a dialog.
        presenter.getMaterialClassify("0", 0);
    }

    @OnClick({R.id.btn_left_back, R.id.liean_title, R.id.layoutOneScreen, R.id.layoutTwoScreen, R.id.layoutThreeScreen, R.id.tvSave})
    public void onViewClicked(View view) {
        String packageName = "";
        switch (view.getId()) {
            case R.id.btn_left_back:
                // Result code 9 with the unchanged launch intent tells the caller nothing was
                // saved. The back key takes the same path in onKeyDown.
                setResult(9, intent);
                finish();
                break;
            case R.id.layoutOneScreen:
                getOneScreen("0", 1);
                break;
            case R.id.layoutTwoScreen:
                // If no level-one item was picked in the dialog, the default categorya seeded at
                // startup becomes the parent for level two.
                if (mParentTwo.equals("0")) {
                    mParentTwo = categorya;
                }
                getOneScreen(mParentTwo, 2);
                break;
            case R.id.layoutThreeScreen:
                // mParentThree stays "0" until a level-two entry is picked.
                getOneScreen(mParentThree, 3);
                break;
            case R.id.tvSave:
                Bundle bundle = new Bundle();
                // The deepest non-null id wins. For example, categorya "12", categoryb "34" and
                // categoryc null send "34". A level-one pick clears b and c so stale deeper ids
                // cannot override it.
                String category = "";
                if (categorya != null){
                    category = categorya;
                }
                if (categoryb != null){
                    category = categoryb;
                }
                if (categoryc != null){
                    category = categoryc;
                }
                packageName = edpackName.getText().toString().trim();
                // A blank name after trimming only shows a toast, and the screen stays open.
                if(packageName.isEmpty()){
                    ToastUtils.show("请输入主材包名");
                }else {
                    // The key "categorya" carries the deepest chosen id, which may come from level
                    // two or three. The bundle goes under "data" with result code 0.
                    bundle.putString("categorya", category);
                    bundle.putString("packageName", packageName);
                    bundle.putString("categoryName", categoryName);
                    intent.putExtra("data", bundle);
                    setResult(0, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * 根据父级id获取分类
     */
    private void getOneScreen(String parentId, int screenType) {
        // The reply arrives in getMaterialClassifySuccuss with this same screenType, which decides
        // the dialog's title and how a pick is applied.
        presenter.getMaterialClassify(StringUtil.checkIsEmpty(parentId), screenType);
    }

    /**
     * Builds a one-off bottom dialog listing mList. A tap writes the choice into the activity's
     * state for screenType 1, 2 or 3 and closes the dialog, and the cancel text just closes it.
     */
    private void initScreenDialog(final List<ClassifyResult.BodyBean.DataBean> mList, final int screenType) {
        NiceDialog.init()
                .setLayoutId(R.layout.brand_screen_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvTitle = holder.getView(R.id.tvTitle);
                        RecyclerView recyclerView = holder.getView(R.id.recycler);
                        TextView tvCance = holder.getView(R.id.tvCance);

                        if (screenType == 1) {
                            tvTitle.setText("一级分类");
                        } else if (screenType == 2) {
                            tvTitle.setText("二级分类");
                        } else if (screenType == 3) {
                            tvTitle.setText("三级分类");
                        }

                        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                        // The first entry is checked by default. For levels two and three that
                        // entry is the "无" placeholder.
                        if (mList.size() != 0) {
                            mList.get(0).setChoice(true);
                        }
                        final SingleReAdpt<ClassifyResult.BodyBean.DataBean> singleReAdpt = new SingleReAdpt<ClassifyResult.BodyBean.DataBean>(AddPlusAct.this, mList, R.layout.item_brand_screen) {
                            @Override
                            public void BindAdapterData(BaseReHolder holder, int position, ClassifyResult.BodyBean.DataBean item) {
                                TextView tvScreenName = holder.getView(R.id.tvScreenName);
                                ImageView imgIsCheck = holder.getView(R.id.imgIsCheck);
                                tvScreenName.setText(item.getName());
                                if (item.isChoice()) {
                                    imgIsCheck.setVisibility(View.VISIBLE);
                                } else {
                                    imgIsCheck.setVisibility(View.GONE);
                                }
                            }
                        };
                        recyclerView.setAdapter(singleReAdpt);

                        // A stored non-zero position moves the check mark to that index and clears
                        // the rest, so the dialog reopens showing the earlier pick.
                        if (screenType == 1) {
                            if (mPosition != 0) {
                                for (int i = 0; i < mList.size(); i++) {
                                    if (i == mPosition) {
                                        mList.get(i).setChoice(true);
                                    } else {
                                        mList.get(i).setChoice(false);
                                    }
                                }
                                singleReAdpt.notifyDataSetChanged();
                            }
                        } else if (screenType == 2) {
                            if (mPositionTwo != 0) {
                                for (int i = 0; i < mList.size(); i++) {
                                    if (i == mPositionTwo) {
                                        mList.get(i).setChoice(true);
                                    } else {
                                        mList.get(i).setChoice(false);
                                    }
                                }
                                singleReAdpt.notifyDataSetChanged();
                            }
                        } else if (screenType == 3) {
                            if (mPositionThree != 0) {
                                for (int i = 0; i < mList.size(); i++) {
                                    if (i == mPositionThree) {
                                        mList.get(i).setChoice(true);
                                    } else {
                                        mList.get(i).setChoice(false);
                                    }
                                }
                                singleReAdpt.notifyDataSetChanged();
                            }
                        }

                        // position is the index within mList, including the placeholder at 0 for
                        // levels two and three.
                        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView parent, View view, int position) {
                                // A level-one pick resets all level-two and level-three state and
                                // makes the chosen id both categorya and the next level-two
                                // parent.
                                if (screenType == 1) {
                                    mPosition = position;
                                    mPositionTwo = 0;
                                    categoryb = null;
                                    categoryc = null;
                                    mParentTwo = mList.get(position).getId();
                                    categorya = mList.get(position).getId();
                                    if (!mList.get(position).getName().equals("无")){
                                        categoryName = mList.get(position).getName();
                                    }
                                    tvOneScreen.setText(mList.get(position).getName());
                                    tvTwoScreen.setText("无");
                                    // mPositionTwo was just set to 0, so this takes the else
                                    // branch, hiding the level-three row until a level-two entry
                                    // is chosen again.
                                    if (mPositionTwo != 0) {
                                        layoutThreeScreen.setVisibility(View.VISIBLE);
                                        viewLine.setVisibility(View.VISIBLE);
                                    } else {
                                        layoutThreeScreen.setVisibility(View.GONE);
                                        viewLine.setVisibility(View.GONE);
                                    }
                                } else if (screenType == 2) {
                                    mPositionTwo = position;
                                    mPositionThree = 0;
                                    categoryc = null;
                                    mParentThree = mList.get(position).getId();
                                    categoryb = mList.get(position).getId();

                                    // Choosing "无" on level two falls back to the level-one name
                                    // currently shown.
                                    if (!mList.get(position).getName().equals("无")){
                                        categoryName = mList.get(position).getName();
                                    } else {
                                        categoryName = tvOneScreen.getText().toString();
                                    }
                                    tvTwoScreen.setText(mList.get(position).getName());
                                    tvThreeScreen.setText("无");
                                    // The level-three row shows only for a real level-two entry,
                                    // one at index 1 or more past the placeholder.
                                    if (mPositionTwo != 0) {
                                        layoutThreeScreen.setVisibility(View.VISIBLE);
                                        viewLine.setVisibility(View.VISIBLE);
                                    } else {
                                        layoutThreeScreen.setVisibility(View.GONE);
                                        viewLine.setVisibility(View.GONE);
                                    }
                                } else if (screenType == 3) {
                                    // Level three has no deeper level, so this pick only records
                                    // its own position, id and name.
                                    mPositionThree = position;
                                    categoryc = mList.get(position).getId();

                                    if (!mList.get(position).getName().equals("无")){
                                        categoryName = mList.get(position).getName();
                                    }
                                    tvThreeScreen.setText(mList.get(position).getName());
                                }
                                // The dialog closes after any pick, whichever level it was.
                                dialog.dismiss();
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
                .setDimAmount(0.3f)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same cancel path as the back button. It returns false without
        // passing the event to super, once finish has been called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(9, intent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void getMaterialClassifySuccuss(ClassifyResult result, int screenType) {
        // For screenType 0, the reply must hold at least one entry, or get(0) throws an
        // IndexOutOfBoundsException.
        ClassifyResult.BodyBean data = result.getBody();
        if (screenType == 0) {
            categorya = data.getData().get(0).getId();
            categoryName = data.getData().get(0).getName();
            tvOneScreen.setText(data.getData().get(0).getName());
        } else {
            List<ClassifyResult.BodyBean.DataBean> mList = new ArrayList<>();
            // The "无" placeholder is prepended only for levels two and three, so their index 0
            // means none. For example, a reply of [A, B] becomes [无, A, B], and picking B gives
            // position 2.
            if (screenType == 2 || screenType == 3) {
                ClassifyResult.BodyBean.DataBean dataBean = new ClassifyResult.BodyBean.DataBean();
                dataBean.setName("无");
                mList.add(dataBean);
            }
            // When the level-one list arrives and no later entry was picked, categorya and
            // categoryName are re-seeded with its first entry, the one checked by default.
            if (data.getData().size() > 0 && screenType == 1 && mPosition == 0) {
                categorya = data.getData().get(0).getId();
                categoryName = data.getData().get(0).getName();
            }
            // The server entries follow any placeholder, so for levels two and three their indexes
            // are shifted by one.
            mList.addAll(data.getData());
            initScreenDialog(mList, screenType);
        }
    }

    @Override
    public void getMaterialClassifyFail(String errorCode) {

    }
}
