/*
 * Collects one locally created main material (picture, name, retail price, up to three category
 * levels, unit and remark) and returns it to the caller as a LocationMaterialsResult inside the
 * "bundle" extra, with result code 2. init reads the intent's title, type, index and dataPackage:
 * type 2 prefills the form from dataPackage, while any other type defaults the unit and asks the
 * presenter for the top-level categories. Category rows call presenter.getMaterialClassify, and
 * its callback getMaterialClassifySuccuss either presets level one or opens a picker dialog whose
 * picks update shared fields (categorya/b/c, mParentTwo/Three, mPosition*) that later requests and
 * the save step read. The picture row goes through a source choice, a permission check,
 * compression with Luban and an xUtils multipart upload whose response becomes imgUrl.
 */
package app.yzb.com.yzb_hemei.activity.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
import app.yzb.com.yzb_hemei.bean.ClassifyResult;
import app.yzb.com.yzb_hemei.bean.LocationMaterialsResult;
import app.yzb.com.yzb_hemei.presenter.AddSelfMaterialsPresenter;
import app.yzb.com.yzb_hemei.utils.ChoPicUpload;
import app.yzb.com.yzb_hemei.utils.CreateUpLoadImgPath;
import app.yzb.com.yzb_hemei.utils.StatusBarUtil;
import app.yzb.com.yzb_hemei.utils.StringUtil;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.IAddSelfMaterialsView;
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

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.net.CommonUrl;
import com.bumptech.glide.Glide;
import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddLocalityMaterialsAct extends MvpActivity<IAddSelfMaterialsView, AddSelfMaterialsPresenter> implements IAddSelfMaterialsView {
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
    @Bind(R.id.imgPic)
    CircleImageView imgPic;
    @Bind(R.id.layoutShowPic)
    AutoRelativeLayout layoutShowPic;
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
    @Bind(R.id.tvTwoScreen)
    TextView tvTwoScreen;
    @Bind(R.id.layoutTwoScreen)
    AutoRelativeLayout layoutTwoScreen;
    @Bind(R.id.tvThreeScreen)
    TextView tvThreeScreen;
    @Bind(R.id.layoutThreeScreen)
    AutoRelativeLayout layoutThreeScreen;
    @Bind(R.id.viewLine)
    View viewLine;
    @Bind(R.id.edRemark)
    EditText edRemark;
    @Bind(R.id.layoutSave)
    AutoLinearLayout layoutSave;
    @Bind(R.id.tvUnitType)
    TextView tvUnitType;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;

    @Bind(R.id.layoutUnitType)
    AutoRelativeLayout layoutUnitType;


    /**
     * Set in onCreate and used to build the dialogs' layout managers and to show the storage
     * toast.
     */
    private Context mContext;
    /**
     * Rebuilt by initGallery on every ChoicePicture call and then handed to ChoPicUpload. The
     * permission callback reuses the last one built.
     */
    private IHandlerCallBack iHandlerCallBack;
    /**
     * Parent id for the level-two request. It stays "0" until a level-one pick sets it, and the
     * level-two click falls back to categorya while it is still "0".
     */
    private String mParentTwo = "0";
    /**
     * Parent id for the level-three request. Only a level-two pick sets it.
     */
    private String mParentThree = "0";
    /**
     * Mode from the intent: 2 means edit with prefilled dataPackage, anything else means add. init
     * overwrites this initial value.
     */
    private int type = 1;
    /**
     * Echoed back unchanged in the result so the caller can tell which entry it belongs to. init
     * sets it to -1 when the intent carries no index.
     */
    private int index = 0;
    /**
     * Zero-based index into APP.baseInfo's unit-type list. It is stored one-based in the result
     * and converted back in init.
     */
    private int UnitTypePosition = 0;
    /**
     * The value (not the label) of the chosen unit type, which is what the result carries.
     */
    private String unitType = "";

    /**
     * Id of the chosen level-one category. Levels two and three are reset to null whenever a
     * higher level is picked again, so null means nothing is chosen at that level.
     */
    private String categorya;
    private String categoryb;
    private String categoryc;
    /**
     * The previously saved entry passed in by the caller. It is read only in edit mode (type 2).
     */
    private LocationMaterialsResult dataPackage;
    /**
     * Last picked index in the level-one dialog list. 0 doubles as "nothing picked yet", so the
     * dialog's default check on entry 0 is kept.
     */
    private int mPosition = 0;
    /**
     * Last picked index in the level-two list. Index 0 there is the placeholder entry added in
     * getMaterialClassifySuccuss, so 0 also means no real level-two category.
     */
    private int mPositionTwo = 0;
    private int mPositionThree = 0;
    /**
     * Request code for the storage-and-camera permission request; onRequestPermissionsResult only
     * reacts to this code.
     */
    private final int PERMISSIONS_REQUEST_READ_CONTACTS = 8;
    /**
     * Remembers the picture source (1 from the tvPicture option, 0 from tvCrame) so that picking
     * can resume with the same source after the permission prompt.
     */
    private int picType;

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    protected void onToLogin() {

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        mContext = this;
        // init reads and writes bound views, so it has to run after ButterKnife.bind.
        init();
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
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.add_locality_materials;
    }

    @NonNull
    @Override
    public AddSelfMaterialsPresenter createPresenter() {
        return new AddSelfMaterialsPresenter(this);
    }


    /**
     * Relative image path as returned by the upload server, prefixed with CommonUrl.IMGOSS only
     * for display. It stays null until it is prefilled in edit mode or an upload succeeds, and it
     * is passed back as is.
     */
    private String imgUrl;

    /**
     * Reads the launch extras and fills the form. In edit mode the category ids and unit come
     * straight from dataPackage without any classify request. In add mode the unit defaults to the
     * first list entry, and a screenType 0 request presets level one.
     */
    private void init() {
        String title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 1);
        // Defaults to -1 when the extra is missing, which replaces the field's initial 0.
        index = getIntent().getIntExtra("index", -1);
        dataPackage = (LocationMaterialsResult) getIntent().getSerializableExtra("dataPackage");
        // A non-empty title is used both as the heading and as the initial remark. In edit mode a
        // non-null remark from dataPackage then replaces that remark text.
        if (title != null && !title.equals("")) {
            tvTitle.setText(title);
            edRemark.setText(title);
        } else {
            tvTitle.setText("新增临时创建主材");
        }
        if (type == 2) {
            tv_confirm.setText("修改");
            if (dataPackage != null && dataPackage.getImgUrl() != null) {
                imgUrl = dataPackage.getImgUrl();
                Glide.with(this).load(CommonUrl.IMGOSS + imgUrl).into(imgPic);
            }

            if (dataPackage != null && dataPackage.getMaterialName() != null) {
                edMaterialName.setText(dataPackage.getMaterialName());
            }

            if (dataPackage != null) {
                edretailPrice.setText(dataPackage.getMaterialPrice() + "");
            }

            if (dataPackage != null) {
                // The stored unit type string is read as a one-based list position; for example
                // "3" selects list entry 2, and that entry's value becomes unitType. The label
                // shown comes separately from getUnitTypePosition, which is also one-based.
                unitType = APP.baseInfo.getBody().getUnitTypeList().get(Integer.parseInt(dataPackage.getUnitType()) - 1).getValue();
                tvUnitType.setText(APP.baseInfo.getBody().getUnitTypeList().get(dataPackage.getUnitTypePosition() - 1).getLabel());
                categorya = dataPackage.getCategorya();
                categoryb = dataPackage.getCategoryb();
                categoryc = dataPackage.getCategoryc();
                // Converts back to the zero-based index that the unit dialog and the save step
                // use.
                UnitTypePosition = dataPackage.getUnitTypePosition() - 1;
            }


            if (dataPackage != null && dataPackage.getRemark() != null) {
                edRemark.setText(dataPackage.getRemark());
            }
        } else {
            tv_confirm.setText("添加");
            unitType = APP.baseInfo.getBody().getUnitTypeList().get(0).getValue();
            tvUnitType.setText(APP.baseInfo.getBody().getUnitTypeList().get(0).getLabel());
            // screenType 0 makes getMaterialClassifySuccuss preset level one to the first
            // top-level category instead of opening a dialog.
            presenter.getMaterialClassify("0", 0);
        }
    }

    /**
     * One handler for every clickable row. The binder attaches it to each id listed here and it
     * switches on the id.
     */
    @OnClick({R.id.btn_left_back, R.id.layoutSave, R.id.layoutOneScreen, R.id.layoutUnitType, R.id.layoutShowPic, R.id.layoutTwoScreen, R.id.layoutThreeScreen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.layoutSave:
                // Name is checked before price, so only the first missing field is reported and
                // nothing is returned until both are non-blank.
                if (edMaterialName.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请输入主材名称！");
                } else if (edretailPrice.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("主材销售单价为空");
                } else {
                    // Builds a fresh result from the current form and fields. The price travels as
                    // the raw text entered, and imgUrl or any category id may be null.
                    LocationMaterialsResult result = new LocationMaterialsResult();
                    result.setImgUrl(imgUrl);
                    result.setMaterialName(edMaterialName.getText().toString());
                    result.setMaterialPrice(edretailPrice.getText().toString());
                    result.setCategorya(categorya);
                    result.setCategoryb(categoryb);
                    result.setCategoryc(categoryc);
                    result.setUnitType(unitType);
                    result.setIndex(index);
                    // Stored one-based; init subtracts 1 when the entry comes back in edit mode,
                    // e.g. position 0 is saved as 1.
                    result.setUnitTypePosition(UnitTypePosition + 1);
                    result.setRemark(edRemark.getText().toString().trim());
                    // Reuses the launching intent, so its original extras go back alongside the
                    // new "bundle" extra.
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("result", result);
                    intent.putExtra("bundle", bundle);
                    setResult(2, intent);
                    finish();
                }
                break;
            case R.id.layoutOneScreen:
                getOneScreen("0", 1);
                break;
            case R.id.layoutUnitType:
                initUnitTypeDoialog();
                break;
            case R.id.layoutShowPic:
                toPicture();
                break;
            case R.id.layoutTwoScreen:
                // If no level-one pick happened in this session, the parent falls back to
                // categorya, which was preset from the first load or taken from dataPackage.
                if (mParentTwo.equals("0")) {
                    mParentTwo = categorya;
                }
                getOneScreen(mParentTwo, 2);
                break;
            case R.id.layoutThreeScreen:
                // mParentThree is set only by a level-two pick, and the level-three row is made
                // visible only after a non-placeholder level-two pick.
                getOneScreen(mParentThree, 3);
                break;
        }
    }

    /**
     * Opens a bottom dialog listing APP.baseInfo's unit types with the current one checked. A pick
     * updates UnitTypePosition, the label and unitType, then closes the dialog.
     */
    private void initUnitTypeDoialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.brand_screen_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler);
                        TextView tvCance = (TextView) holder.getView(R.id.tvCance);
                        tvTitle.setText("单位");
                        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);

                        SingleReAdpt<BaseResultInfo.BodyBean.UnitTypeListBean> singleReAdpt = new SingleReAdpt<BaseResultInfo.BodyBean.UnitTypeListBean>(AddLocalityMaterialsAct.this,
                                APP.baseInfo.getBody().getUnitTypeList(), R.layout.item_brand_screen) {
                            @Override
                            public void BindAdapterData(BaseReHolder holder, int position, BaseResultInfo.BodyBean.UnitTypeListBean item) {
                                TextView tvScreenName = holder.getView(R.id.tvScreenName);
                                ImageView imgIsCheck = holder.getView(R.id.imgIsCheck);
                                tvScreenName.setText(item.getLabel());
                                if (item.isChoice()) {
                                    imgIsCheck.setVisibility(View.VISIBLE);
                                } else {
                                    imgIsCheck.setVisibility(View.GONE);
                                }
                            }
                        };
                        recyclerView.setAdapter(singleReAdpt);

                        // The check flags live on the shared unit-type list in APP.baseInfo, so
                        // they are rewritten from UnitTypePosition every time the dialog opens.
                        // Otherwise they would keep whatever the last dialog left.
                        for (int i = 0; i < APP.baseInfo.getBody().getUnitTypeList().size(); i++) {
                            if (UnitTypePosition == i) {
                                APP.baseInfo.getBody().getUnitTypeList().get(i).setChoice(true);
                            } else {
                                APP.baseInfo.getBody().getUnitTypeList().get(i).setChoice(false);
                            }
                        }
                        singleReAdpt.notifyDataSetChanged();


                        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView parent, View view, int position) {
                                // Position, label and value are all taken from the same list
                                // entry, so the saved unitType always matches the label shown.
                                UnitTypePosition = position;
                                tvUnitType.setText(APP.baseInfo.getBody().getUnitTypeList().get(position).getLabel());
                                unitType = APP.baseInfo.getBody().getUnitTypeList().get(position).getValue();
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
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }


    /**
     * Passes parent through StringUtil.checkIsEmpty before requesting children of that category.
     * screenType travels with the request and comes back in getMaterialClassifySuccuss, where it
     * chooses the dialog title and which fields a pick updates.
     */
    private void getOneScreen(String parent, int screenType) {
        presenter.getMaterialClassify(StringUtil.checkIsEmpty(parent), screenType);
    }


    /**
     * Shows one level of categories in a bottom dialog. For levels two and three, mList already
     * starts with the placeholder entry, so positions here include it.
     */
    private void initScreenDialog(final List<ClassifyResult.BodyBean.DataBean> mList, final int screenType) {
        NiceDialog.init()
                .setLayoutId(R.layout.brand_screen_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler);
                        TextView tvCance = (TextView) holder.getView(R.id.tvCance);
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

                        // Entry 0 is checked by default; for levels two and three that is the
                        // placeholder.
                        if (mList.size() != 0) {
                            mList.get(0).setChoice(true);
                        }
                        SingleReAdpt<ClassifyResult.BodyBean.DataBean> singleReAdpt = new SingleReAdpt<ClassifyResult.BodyBean.DataBean>(AddLocalityMaterialsAct.this,
                                mList, R.layout.item_brand_screen) {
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
                        // A remembered non-zero pick moves the check. For example, with mPosition
                        // 2, entry 2 is checked and entries 0 and 1 are cleared. With 0 the
                        // default check from above stays.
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

                        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView parent, View view, int position) {
                                // A level-one pick makes this id the parent for level two and
                                // clears the lower choices, so stale level-two and level-three ids
                                // are not saved under a new level one.
                                if (screenType == 1) {
                                    mPosition = position;
                                    mPositionTwo = 0;
                                    mParentTwo = mList.get(position).getId();
                                    categorya = mList.get(position).getId();
                                    categoryb = null;
                                    categoryc = null;
                                    tvOneScreen.setText(mList.get(position).getName());
                                    tvTwoScreen.setText("无");
                                    // mPositionTwo was just reset to 0, so a level-one pick hides
                                    // the level-three row and its divider line.
                                    if (mPositionTwo != 0) {
                                        layoutThreeScreen.setVisibility(View.VISIBLE);
                                        viewLine.setVisibility(View.VISIBLE);
                                    } else {
                                        layoutThreeScreen.setVisibility(View.GONE);
                                        viewLine.setVisibility(View.GONE);
                                    }
                                } else if (screenType == 2) {
                                    // A level-two pick becomes the parent for level three and
                                    // clears the level-three choice and label.
                                    mPositionTwo = position;
                                    mPositionThree = 0;
                                    mParentThree = mList.get(position).getId();
                                    categoryb = mList.get(position).getId();
                                    categoryc = null;
                                    tvTwoScreen.setText(mList.get(position).getName());
                                    tvThreeScreen.setText("无");
                                    // Only a non-placeholder pick (position above 0) reveals the
                                    // level-three row; picking the placeholder at 0 hides it
                                    // again.
                                    if (mPositionTwo != 0) {
                                        layoutThreeScreen.setVisibility(View.VISIBLE);
                                        viewLine.setVisibility(View.VISIBLE);
                                    } else {
                                        layoutThreeScreen.setVisibility(View.GONE);
                                        viewLine.setVisibility(View.GONE);
                                    }
                                } else if (screenType == 3) {
                                    // A level-three pick changes only categoryc and its label,
                                    // because no lower level depends on it.
                                    mPositionThree = position;
                                    categoryc = mList.get(position).getId();
                                    tvThreeScreen.setText(mList.get(position).getName());
                                }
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


    /**
     * Bottom sheet offering two picture sources and cancel. Each source option dismisses the sheet
     * and goes through ChoicePicture.
     */
    private void toPicture() {

        NiceDialog.init()
                .setLayoutId(R.layout.bottom_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvPic = (TextView) holder.getView(R.id.tvPicture);
                        tvPic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ChoicePicture(1);
                                dialog.dismiss();
                            }
                        });
                        TextView tvCrame = (TextView) holder.getView(R.id.tvCrame);
                        tvCrame.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ChoicePicture(0);
                                dialog.dismiss();
                            }
                        });
                        TextView tvCance = (TextView) holder.getView(R.id.tvCance);
                        tvCance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    }
                })
                .setDimAmount(0.3f)
                .setShowBottom(true)
                .show(getSupportFragmentManager());

    }


    /**
     * Stores the source and rebuilds the callback first, so both are ready whether the picker
     * starts now or after the permission prompt.
     */
    private void ChoicePicture(int type) {
        this.picType = type;
        initGallery();
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Starts picking right away when storage and camera are both granted. pathImg is the
            // same list that the callback's onSuccess refills.
            ChoPicUpload.getInstance().setParamaterAndInit(this, false, 1,
                    true, false, iHandlerCallBack, pathImg, type);
        } else {
            // When Android reports that a rationale should be shown for storage, this code only
            // shows a toast and makes no new request. Otherwise it asks for both permissions under
            // request code 8.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(mContext, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            // Only the first result, which is storage because of the order in the request array,
            // decides whether picking resumes with the remembered picType.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ChoPicUpload.getInstance().setParamaterAndInit(this, false, 1,
                        true, false, iHandlerCallBack, pathImg, picType);
            } else {
                ToastUtils.show("权限不允许！");
            }
        }
    }


    /**
     * Holds the paths from the latest successful pick; it is cleared at the start of each
     * onSuccess.
     */
    private List<String> pathImg = new ArrayList<>();

    private void initGallery() {

        // Compresses each picked photo and uploads it, then shows the uploaded image
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<String> photoList) {
                // Cleared first so that earlier picks do not accumulate across pick sessions.
                pathImg.clear();
                for (String s : photoList) {
                    pathImg.add(s);
                    // Each photo is compressed into the cache directory. Files under the ignoreBy
                    // threshold (100, in Luban's kilobyte unit) are passed through without
                    // compression.
                    Luban.with(AddLocalityMaterialsAct.this)
                            .load(s)
                            .ignoreBy(100)
                            .setTargetDir(getCacheDir().getAbsolutePath())
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // Multipart upload of the compressed file. Along with the file
                                    // it sends a storage path built from the store's city id,
                                    // "company", the store id and "customMaterials", and the app
                                    // key.
                                    RequestParams params = new RequestParams(CommonUrl.UPLOADIMAGEURL);
                                    params.setMultipart(true);
                                    params.addBodyParameter("file", file);
                                    // Stays empty when the store has no city, so the path is built
                                    // with an empty city id.
                                    String cityId = "";
                                    if (APP.accountResult.getBody().getData().getStore().getCity() != null) {
                                        cityId = APP.accountResult.getBody().getData().getStore().getCity().getId();
                                    }
                                    params.addBodyParameter("url", CreateUpLoadImgPath.getImgPath(cityId, "company", APP.accountResult.getBody().getData().getStore().getId(), "customMaterials"));
                                    params.addBodyParameter("key", APP.key);
                                    x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            Log.e("onSuccess", result);
                                            // The whole response body is taken as the relative
                                            // image path. If several photos upload, the last one
                                            // to finish decides imgUrl.
                                            imgUrl = result;
                                            Glide.with(getApplicationContext()).load(CommonUrl.IMGOSS + imgUrl).into(imgPic);
                                        }


                                        @Override
                                        public void onError(Throwable ex, boolean isOnCallback) {
                                            // A failed upload is only logged, so imgUrl and the
                                            // shown picture keep their earlier values.
                                            Log.e("onSuccess", ex.toString());
                                        }

                                        @Override
                                        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

                                        }

                                        @Override
                                        public void onFinished() {

                                        }
                                    });


                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Compression failure shows a toast and skips the upload for
                                    // that photo.
                                    ToastUtils.show("图片压缩失败！");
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
     * Presenter callback for every classify request. screenType 0 (from init) presets level one to
     * the first category and its label without a dialog. Types 1 to 3 build the list and open the
     * matching dialog.
     */
    @Override
    public void getMaterialClassifySuccuss(ClassifyResult result, int screenType) {
        ClassifyResult.BodyBean data = result.getBody();
        if (screenType == 0) {
            categorya = data.getData().get(0).getId();
            tvOneScreen.setText(data.getData().get(0).getName());
        } else {
            List<ClassifyResult.BodyBean.DataBean> mList = new ArrayList<>();
            // Levels two and three get a placeholder entry at position 0, so every server entry
            // moves up by one. For example, server entry 0 sits at position 1, and mPositionTwo
            // stores that shifted index.
            if (screenType == 2 || screenType == 3) {
                ClassifyResult.BodyBean.DataBean dataBean = new ClassifyResult.BodyBean.DataBean();
                dataBean.setName("无");
                mList.add(dataBean);
            }
            // Level one presets categorya to the first entry, the one checked by default, while no
            // later entry was picked.
            if (data.getData().size() > 0) {
                if (screenType == 1 && mPosition == 0) {
                    categorya = data.getData().get(0).getId();
                }
            }
            mList.addAll(data.getData());
            initScreenDialog(mList, screenType);
        }
    }

    /**
     * A failed request is ignored: no dialog opens and no field changes.
     */
    @Override
    public void getMaterialClassifyFail(String errorCode) {

    }
}
