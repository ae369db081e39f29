/*
 * Presents a form for creating a self-built main material. The user picks one display image and up
 * to nine detail images, enters a name, three prices and a stock count, and picks a brand, a unit,
 * a four-level category cascade and, for some categories, a specification. The presenter answers
 * through the view callbacks near the end of the class: getMtaterialClassifySuccuss, checkChild
 * and oneScreen drive the category rows, specificatiopnSuccuss drives the specification dialog,
 * and saveSuccuss or saveFail end a save. Category ids, parent ids, remembered list indices and
 * the three parallel detail-image lists are fields shared across these callbacks. Saving runs in a
 * fixed order: validation, display image upload, parallel detail uploads, then
 * presenter.saveMaterialInfo.
 */
package app.yzb.com.yzb_hemei.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
import app.yzb.com.yzb_hemei.bean.GetBarndResult;
import app.yzb.com.yzb_hemei.bean.SpecificatiopnResult;
import app.yzb.com.yzb_hemei.fragment.bean.MaterialClassifyBean;
import app.yzb.com.yzb_hemei.presenter.SelfMainMaterialPresenter;
import app.yzb.com.yzb_hemei.utils.BaseUtils;
import app.yzb.com.yzb_hemei.utils.CheckStringIsEmpty;
import app.yzb.com.yzb_hemei.utils.ChoPicUpload;
import app.yzb.com.yzb_hemei.utils.CreateUpLoadImgPath;
import app.yzb.com.yzb_hemei.utils.StatusBarUtil;
import app.yzb.com.yzb_hemei.utils.TipDialogUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
import app.yzb.com.yzb_hemei.view.SelfMainMaterialView;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;
import app.yzb.com.yzb_hemei.widget.CircleImageView;
import app.yzb.com.yzb_hemei.widget.NiceDialog;
import app.yzb.com.yzb_hemei.widget.NoSmoothGridLayoutManager;
import app.yzb.com.yzb_hemei.widget.ViewConvertListener;
import app.yzb.com.yzb_hemei.widget.ViewHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_hemei.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.net.CommonUrl;
import com.bumptech.glide.Glide;
import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 自建主材界面
 */
public class SelfMainMaterialAct extends MvpActivity<SelfMainMaterialView, SelfMainMaterialPresenter>
        implements SelfMainMaterialView {
    /**
     * These fields are filled by ButterKnife.bind in onCreate. They are null before that call, so
     * no code may touch them until bind has run.
     */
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
    @Bind(R.id.tvBrand)
    TextView tvBrand;
    @Bind(R.id.layouyBrand)
    AutoRelativeLayout layouyBrand;
    @Bind(R.id.edretailPrice)
    EditText edretailPrice;
    @Bind(R.id.edInPrice)
    EditText edInPrice;
    @Bind(R.id.edMarketPrice)
    EditText edMarketPrice;
    @Bind(R.id.tvOneScreen)
    TextView tvOneScreen;
    @Bind(R.id.layoutOneScreen)
    AutoRelativeLayout layoutOneScreen;
    @Bind(R.id.tvTwoScreen)
    TextView tvTwoScreen;
    @Bind(R.id.layoutTwoScreen)
    AutoRelativeLayout layoutTwoScreen;
    @Bind(R.id.tvStandard)
    TextView tvStandard;
    @Bind(R.id.layoutStandard)
    AutoRelativeLayout layoutStandard;
    @Bind(R.id.tvUnit)
    TextView tvUnit;
    @Bind(R.id.layoutUnit)
    AutoRelativeLayout layoutUnit;
    @Bind(R.id.recyclrePic)
    RecyclerView recyclrePic;
    @Bind(R.id.tvSave)
    TextView tvSave;
    @Bind(R.id.tvThreeScreen)
    TextView tvThreeScreen;
    @Bind(R.id.layoutThreeScreen)
    AutoRelativeLayout layoutThreeScreen;
    @Bind(R.id.edCount)
    EditText edCount;
    @Bind(R.id.tvFourScreen)
    TextView tvFourScreen;
    @Bind(R.id.layoutFourScreen)
    AutoRelativeLayout layoutFourScreen;
    @Bind(R.id.viewLine1)
    View viewLine1;
    @Bind(R.id.viewLine2)
    View viewLine2;
    @Bind(R.id.viewLine3)
    View viewLine3;
    @Bind(R.id.viewLine4)
    View viewLine4;
    @Bind(R.id.viewLine5)
    View viewLine5;

    /**
     * Upper limit passed to the multi-select picker for detail images. The grid click handler sets
     * it back to 9 before each time it opens the chooser.
     */
    private int maxSize = 9;//最大图片数量
    /**
     * Compressed display image set through iHandlerCallBackShow. Saving stops while it is null,
     * and upLoadShowImg sends this file.
     */
    private File fileShowImg;// 展示图
    /**
     * Parent ids used to fetch the option lists for levels two to four, with "0" as the unset
     * value. Picking a level sets the parent of the next level. cleanClassyData puts levels three
     * and four back to "0".
     */
    private String mParentTwo = "0";
    private String mParentThree = "0";
    private String mParentFour = "0";
    /**
     * Grid adapter over mList. The cells take their files from ImgList, so the two lists must
     * always be changed together.
     */
    private SingleReAdpt<File> adapter;
    /**
     * Picker callbacks, rebuilt by ChoicePicture before every launch: iHandlerCallBack handles
     * detail images and iHandlerCallBackShow handles the single display image.
     */
    private IHandlerCallBack iHandlerCallBack;
    private IHandlerCallBack iHandlerCallBackShow;
    /**
     * Specification id taken from the last chosen category item. When it is non-empty, the
     * specification row fetches a list from the server; when it is empty, the row offers only the
     * placeholder.
     */
    private String specificationId = "";//规格id

    /**
     * Ids of the chosen category at levels one to four, sent in saveMaterialInfo. An empty string
     * means the level is unset, which is how cleanClassyData leaves it.
     */
    private String categorya = "";
    private String categoryb = "";
    private String categoryc = "";
    private String categoryd = "";
    private String yzbSpecification = "";
    /**
     * Value of the chosen unit (not its label), sent on save. init defaults it to the first entry
     * of the base unit list.
     */
    private String unitType = "";
    /**
     * Index of the chosen entry in each level's dialog list, used to re-tick that entry when the
     * dialog opens again. In levels two to four index 0 is the placeholder, so 0 there also means
     * nothing is chosen.
     */
    private int mPosition = 0;
    private int mPositionTwo = 0;
    private int mPositionThree = 0;
    private int mPositionFour = 0;
    /**
     * Id of the chosen brand, set from the brand event. Saving is blocked while it is empty.
     */
    private String merchant = "";
    /**
     * Server response from the display image upload, passed to the save request as the main image
     * address.
     */
    private String imgMainUrl = "";
    /**
     * Collects detail image responses separated by "(,)". upLoadImg empties it at the start of
     * each round.
     */
    private StringBuffer images = new StringBuffer();
    private String countNum = "0";
    /**
     * Tells which picker to reopen after a permission grant: 2 for the display image, 1 for detail
     * images. Callers set it before toPicture so that onRequestPermissionsResult can read it.
     */
    private int pictureType = 2;
    /**
     * Holds one more entry than ImgList because of a leading null, so its size is the number of
     * details plus the add slot. For example, two images give size 3, with the add icon at
     * position 2.
     */
    private List<File> mList;//图片列表 展示（首项为添加按钮）
    private List<File> ImgList;//图片列表 上传
    /**
     * Parent id used for the initial level-one request.
     */
    private String parantId = "0";
    /**
     * Progress dialog created once in init and shown only while detail images upload.
     */
    private ProgressDialog progressDialog;
    /**
     * Last payload of the brand event: the chosen index under "position" and the brand bean under
     * "dataBean".
     */
    private Map<String, Object> intentMap = new HashMap<>();

    /**
     * Index of the chosen brand, passed back to the brand list; it stays -1 until a brand event
     * arrives.
     */
    private int brandPosition = -1;
    /**
     * Index of the chosen unit in the base unit list, used to tick it when the unit dialog opens.
     */
    private int UnitTypePosition = 0;
    /**
     * Index of the chosen specification in its dialog list, where 0 is the placeholder.
     * mSpecificationId holds the matching id and is the value that gets saved. checkChild for
     * level one resets both fields.
     */
    private int mSpecification = 0;
    private String mSpecificationId = "";
    /**
     * Camera-or-album flag from ChoicePicture (0 camera, 1 album), kept so the launch after a
     * permission grant uses the same source.
     */
    private int picType = -1;
    /**
     * Request code 8 for the combined storage and camera request; onRequestPermissionsResult acts
     * only on this code.
     */
    private final int PERMISSIONS_REQUEST_READ_CONTACTS = 8;

    /**
     * Source paths of the detail images, kept in the same order as ImgList and handed to the
     * picker. pathImgShow plays the same role for the display image.
     */
    private List<String> pathImg = new ArrayList<>();
    private List<String> pathImgShow = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before init and initTitle, because both use the bound views.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //设置浅色样式
        StatusBarUtil.setStatusBarLightMode(getWindow());
        init();
        initTitle();
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.save_self_build_material_act;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {
        // Event code 32 carries a brand choice as a map. The brand name fills the brand row and
        // the brand id fills merchant. If the brand has a category, that category becomes level
        // one and a level-one list is requested, so the answer can locate the category's index.
        if (eventCenter.getEventCode() == 32) {
            // The payload must map "position" to an Integer and "dataBean" to a brand bean. Any
            // other shape fails here or at the unboxing below.
            intentMap = (Map<String, Object>) eventCenter.getEventData();
            brandPosition = (int) intentMap.get("position");
            GetBarndResult.BodyBean.DataBean dataBean = (GetBarndResult.BodyBean.DataBean) intentMap.get("dataBean");
            tvBrand.setText(dataBean.getBrandName());
            if (dataBean.getCategory() != null) {
                // The category id becomes the level-two parent, so opening level two lists this
                // category's children.
                mParentTwo = dataBean.getCategory().getId();
                tvOneScreen.setText(dataBean.getCategory().getName());
                // Parent "0" requests the level-one list. Type 2 routes the answer to the brand
                // branch of getMtaterialClassifySuccuss, which reads this dataBean.
                presenter.getMeaterialAllClassify("0", 2, dataBean);
            }
            // merchant is set whether or not the brand has a category, and that alone satisfies
            // the brand check on save.
            merchant = dataBean.getId();
        }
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
    public SelfMainMaterialPresenter createPresenter() {
        // The presenter receives this activity as its view and reports back through the
        // SelfMainMaterialView methods below.
        return new SelfMainMaterialPresenter(this);
    }

    /**
     * Prepares the form. The name field shows no cursor until tapped, the unit defaults to the
     * first base unit, level-one categories are requested, the detail grid is built and every row
     * below level one starts hidden. The unit lines need APP.baseInfo to be loaded with a
     * non-empty unit list, or get(0) throws.
     */
    public void init() {
        // Hiding the cursor and clearing focus makes the field look inactive at start; the click
        // listener below turns the cursor back on.
        edMaterialName.setCursorVisible(false);
        edMaterialName.clearFocus();
        edMaterialName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edMaterialName.requestFocus();
                edMaterialName.setCursorVisible(true);
            }
        });
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在上传图片");
        progressDialog.setCanceledOnTouchOutside(false);
        unitType = APP.baseInfo.getBody().getUnitTypeList().get(0).getValue();
        tvUnit.setText(APP.baseInfo.getBody().getUnitTypeList().get(0).getLabel());
        // Type 1 makes getMtaterialClassifySuccuss preselect the first level-one category and ask
        // whether it has children. The empty brand bean is a placeholder that only the type 2
        // branch reads.
        presenter.getMeaterialAllClassify(parantId, 1, new GetBarndResult.BodyBean.DataBean());
        initPicRecyclerView();
        // Levels two to four and the specification row appear only after checkChild or a brand
        // category reveals them.
        layoutTwoScreen.setVisibility(View.GONE);
        viewLine2.setVisibility(View.GONE);
        layoutThreeScreen.setVisibility(View.GONE);
        viewLine3.setVisibility(View.GONE);
        layoutFourScreen.setVisibility(View.GONE);
        viewLine4.setVisibility(View.GONE);
        layoutStandard.setVisibility(View.GONE);
        viewLine5.setVisibility(View.GONE);
    }

    /**
     * 详情图列表
     */
    private void initPicRecyclerView() {
        // Builds a four-column grid with the detail images followed by one add slot. mList starts
        // with a single null, so at first the grid shows only the add icon.
        NoSmoothGridLayoutManager gridMaager = new NoSmoothGridLayoutManager(this, 4);
        recyclrePic.setLayoutManager(gridMaager);
        mList = new ArrayList<>();
        ImgList = new ArrayList<>();
        // Seeds exactly one null, which becomes the add slot.
        for (int i = 0; i < 1; i++) {
            mList.add(null);
        }
        adapter = new SingleReAdpt<File>(this, mList, R.layout.item_picture_layout) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, File item) {
                ImageView imgPict = (ImageView) holder.getView(R.id.imgPicture);
                // With only the placeholder present, the single cell shows the add icon.
                if (mList.size() == 1) {
                    Glide.with(SelfMainMaterialAct.this).load(R.drawable.camera_add_img).into(imgPict);
                } else {
                    // The last cell always shows the add icon, and each earlier cell at position p
                    // shows ImgList[p]. With two images mList has three entries: positions 0 and 1
                    // show the files and position 2 shows the icon.
                    if (position == mList.size() - 1) {
                        Glide.with(SelfMainMaterialAct.this).load(R.drawable.camera_add_img).into(imgPict);
                    } else {
                        Log.e("imgFile", ImgList.get(position).toString());
                        Glide.with(SelfMainMaterialAct.this).load(ImgList.get(position)).into(imgPict);
                    }
                }
            }
        };
        recyclrePic.setAdapter(adapter);
        adapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Ten entries mean nine images plus the add slot at position 9, so tapping that
                // slot only warns about the nine-image cap.
                if (mList.size() == 10 && position == 9) {
                    ToastUtils.show("最多可以上传9张详情图哦！");
                } else {
                    // Tapping the add slot opens the camera-or-album chooser for detail images;
                    // tapping an image opens its preview, which offers delete.
                    if (mList.size() == 1 || position == mList.size() - 1) {
                        maxSize = 9;
                        // pictureType must be set before toPicture, because a later permission
                        // grant reopens the picker based on it.
                        pictureType = 1;
                        toPicture(1);
                    } else {
                        showBigImg(ImgList.get(position), position);
                    }
                }
            }
        });
    }

    private void initTitle() {
        tvTitle.setText("自建主材");
    }

    @OnClick({R.id.btn_left_back, R.id.layoutOneScreen, R.id.layoutShowPic, R.id.layoutTwoScreen, R.id.layoutThreeScreen,
            R.id.tvSave, R.id.layouyBrand, R.id.layoutFourScreen, R.id.layoutUnit, R.id.layoutStandard})
    public void onViewClicked(View view) {
        // Single tap handler for the ten listed ids. Category rows ask the presenter for option
        // lists, which come back through oneScreen. Brand opens a separate screen, unit and
        // specification open local dialogs, and save validates the form before starting the
        // uploads.
        switch (view.getId()) {
            case R.id.btn_left_back:
                // Leaving discards the unsaved form, so a confirmation is shown first. Only the
                // left button finishes the activity; the right one just closes the dialog.
                TipDialogUtils.init(SelfMainMaterialAct.this, getSupportFragmentManager())
                        .setTitle("退出提示", true)
                        .setContest("当前信息未保存，是否返回上一页？")
                        .setRightContest("取消")
                        .setLeftContest("返回")
                        .setLeftBkColor(R.drawable.shape_dialog_right_left)
                        .setRightBkColor(R.drawable.shape_dialog_left_right)
                        .setLeftTextColor(getResources().getColor(R.color.white))
                        .setRightTextColor(getResources().getColor(R.color.black))
                        .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                            @Override
                            public void btnLeft(BaseNiceDialog dialog) {
                                dialog.dismiss();
                                finish();
                            }

                            @Override
                            public void btnRight(BaseNiceDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show(false);
                break;
            case R.id.layoutOneScreen://一级分类
                // Level one always lists the children of parent "0".
                presenter.getOneScreen("0", 1);
                break;
            case R.id.layoutShowPic://展示图
                pictureType = 2;
                toPicture(2);
                break;
            case R.id.layoutTwoScreen://二级分类
                // If no level-two parent has been recorded yet, the chosen level-one id is used
                // instead. This happens, for example, after init preselects the first category,
                // which sets categorya but not mParentTwo.
                if (mParentTwo != null && mParentTwo.equals("0")){
                    mParentTwo=categorya;
                }
                presenter.getOneScreen(mParentTwo, 2);
                break;
            case R.id.layoutThreeScreen://三级分类
                presenter.getOneScreen(mParentThree, 3);
                break;
            case R.id.tvSave://保存
                // Checks run in order and stop at the first problem with a toast: display image,
                // name, purchase price, retail price, market price, stock, then brand.
                if (fileShowImg == null) {
                    ToastUtils.show("展示图为空！");
                    return;
                }
                String name = edMaterialName.getText().toString().trim();
                if (name.isEmpty()) {
                    ToastUtils.show("主材名称不能为空！");
                    return;
                }
                String price_cost = edInPrice.getText().toString().trim();
                if (price_cost.isEmpty()) {
                    ToastUtils.show("请输入进货价！");
                    return;
                }
                String price_custom = edretailPrice.getText().toString().trim();
                if (price_custom.isEmpty()) {
                    ToastUtils.show("请输入零售价！");
                    return;
                }
                String price_show = edMarketPrice.getText().toString().trim();
                if (price_show.isEmpty()) {
                    ToastUtils.show("请输入市场价！");
                    return;
                }
                String count = edCount.getText().toString().trim();
                if (count.isEmpty()) {
                    ToastUtils.show("请输入库存量！");
                    return;
                }
                if (merchant == null || merchant.isEmpty()) {
                    ToastUtils.show("请选择品牌！");
                    return;
                }
                // A visible level that still shows the "无" placeholder counts as unchosen. Hidden
                // levels are skipped, so a category with no children at that depth passes.
                int twoLay = layoutTwoScreen.getVisibility();
                if (twoLay == View.VISIBLE) {
                    if (tvTwoScreen.getText().toString().equals("无")) {
                        ToastUtils.show("请选择二级分类！");
                        return;
                    }
                }
                int threeLay = layoutThreeScreen.getVisibility();
                if (threeLay == View.VISIBLE) {
                    if (tvThreeScreen.getText().toString().equals("无")) {
                        ToastUtils.show("请选择三级分类！");
                        return;
                    }
                }
                int fourLay = layoutFourScreen.getVisibility();
                if (fourLay == View.VISIBLE) {
                    if (tvFourScreen.getText().toString().equals("无")) {
                        ToastUtils.show("请选择四级分类！");
                        return;
                    }
                }
                // When level one is "墙地面类", a real specification is required; other categories may
                // be saved with the placeholder.
                if (tvOneScreen.getText().toString().equals("墙地面类") && tvStandard.getText().toString().trim().equals("无")) {
                    ToastUtils.show("墙地面类必须选择规格！");
                    return;
                }
                // Detail images are checked last, after all the text fields.
                if (ImgList.size() == 0) {
                    ToastUtils.show("请上传详情图！");
                    return;
                }
                // Save stays disabled until an upload error, an empty detail list, saveSuccuss or
                // saveFail turns it back on, so the upload chain cannot start twice.
                tvSave.setClickable(false);
                upLoadShowImg();
                break;
            case R.id.layouyBrand:
                // Opens the brand list with the current brand index (-1 if none) under request
                // code 999.
                BaseUtils.with(this)
                        .put("position", brandPosition)
                        .into(ChoiceBrandAct.class, 999);
                break;
            case R.id.layoutFourScreen:
                presenter.getOneScreen(mParentFour, 4);
                break;
            case R.id.layoutStandard:
                // Picks the source of the specification list. For "墙地面类", a known specificationId
                // fetches the server list (type 1); otherwise the dialog holds only the
                // placeholder (type 3). For other categories, a placeholder at level three always
                // gives the placeholder-only dialog (type 2); otherwise the same rule as above
                // applies.
                if (tvOneScreen.getText().toString().trim().equals("墙地面类")) {
                    if (specificationId.isEmpty()) {
                        getMaterialSpecifictionType(specificationId, 3);
                    } else {
                        getMaterialSpecifictionType(specificationId, 1);
                    }
                } else {
                    if (tvThreeScreen.getText().toString().trim().equals("无")) {
                        getMaterialSpecifictionType(specificationId, 2);
                    } else {
                        if (specificationId.isEmpty()) {
                            getMaterialSpecifictionType(specificationId, 3);
                        } else {
                            getMaterialSpecifictionType(specificationId, 1);
                        }

                    }
                }
                break;
            case R.id.layoutUnit:
                initUnitTypeDoialog();
                break;
        }
    }

    /**
     * Bottom dialog listing the base unit types. Before it shows, each entry's choice flag is set
     * so that only UnitTypePosition is ticked; this writes into the shared APP.baseInfo list.
     * Picking an entry updates the unit label, the saved unit value and the remembered index.
     */
    private void initUnitTypeDoialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.brand_screen_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvTitle = holder.getView(R.id.tvTitle);
                        RecyclerView recyclerView = holder.getView(R.id.recycler);
                        TextView tvCance = holder.getView(R.id.tvCance);
                        tvTitle.setText("单位");
                        LinearLayoutManager layoutManager = new LinearLayoutManager(SelfMainMaterialAct.this);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                        SingleReAdpt<BaseResultInfo.BodyBean.UnitTypeListBean> singleReAdpt = new SingleReAdpt<BaseResultInfo.BodyBean.UnitTypeListBean>(SelfMainMaterialAct.this, APP.baseInfo.getBody().getUnitTypeList(),
                                R.layout.item_brand_screen) {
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
                                // The index is kept so that the next opening ticks this unit.
                                UnitTypePosition = position;
                                tvUnit.setText(APP.baseInfo.getBody().getUnitTypeList().get(position).getLabel());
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
     * 筛选dialog
     *
     * @param mList
     * @param screenType
     */
    private void initScreenDialog(final List<MaterialClassifyBean.BodyBean.DataBean> mList, final int screenType) {
        // Bottom dialog for one category level, screenType 1 to 4, over the list built by
        // oneScreen. Picking an entry records its id and index for that level and makes it the
        // parent of the next level. It also resets deeper levels when the choice changed and asks
        // the presenter whether the entry has children, after which checkChild shows or hides the
        // next row.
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
                        } else if (screenType == 4) {
                            tvTitle.setText("四级分类");
                        }
                        LinearLayoutManager layoutManager = new LinearLayoutManager(SelfMainMaterialAct.this);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                        // Initial tick: level one marks oneScrenPosition, which is set when a
                        // brand category was matched; the other levels mark entry 0, the
                        // placeholder. The list must not be empty, and for level one
                        // oneScrenPosition must lie inside it.
                        if (screenType == 1) {
                            if (mList.size() != 0) {
                                mList.get(oneScrenPosition).setChoice(true);
                            }
                        } else {
                            if (mList.size() != 0) {
                                mList.get(0).setChoice(true);
                            }
                        }
                        SingleReAdpt<MaterialClassifyBean.BodyBean.DataBean> singleReAdpt = new SingleReAdpt<MaterialClassifyBean.BodyBean.DataBean>(SelfMainMaterialAct.this, mList, R.layout.item_brand_screen) {
                            @Override
                            public void BindAdapterData(BaseReHolder holder, int position, MaterialClassifyBean.BodyBean.DataBean item) {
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
                        // If a non-zero index was remembered for this level, it replaces the
                        // initial tick: every flag is reset and only that index stays ticked. For
                        // example, mPositionTwo = 3 ticks the fourth row, while 0 keeps the
                        // initial tick. Indices are remembered rather than ids, so this relies on
                        // the list coming back in the same order.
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
                        } else if (screenType == 4) {
                            if (mPositionFour != 0) {
                                for (int i = 0; i < mList.size(); i++) {
                                    if (i == mPositionFour) {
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
                                switch (screenType) {
                                    case 1:
                                        categorya = mList.get(position).getId();
                                        mPosition = position;
                                        mParentTwo = categorya;
                                        // Deeper levels are reset only when the name actually
                                        // changes and the row held a real choice before. Picking
                                        // the same entry again keeps everything below it.
                                        if (!tvOneScreen.getText().toString().trim().equals(mList.get(position).getName())) {
                                            if (!tvOneScreen.getText().toString().trim().equals("无")) {
                                                cleanClassyData(2);
                                            }
                                        }
                                        tvOneScreen.setText(mList.get(position).getName());
                                        break;
                                    case 2:
                                        categoryb = mList.get(position).getId();
                                        mPositionTwo = position;
                                        mParentThree = categoryb;
                                        if (!tvTwoScreen.getText().toString().trim().equals(mList.get(position).getName())) {
                                            if (!tvTwoScreen.getText().toString().trim().equals("无")) {
                                                cleanClassyData(3);
                                            }
                                        }
                                        tvTwoScreen.setText(mList.get(position).getName());
                                        break;
                                    case 3:
                                        categoryc = mList.get(position).getId();
                                        mPositionThree = position;
                                        mParentFour = categoryc;
                                        if (!tvThreeScreen.getText().toString().trim().equals(mList.get(position).getName())) {
                                            if (!tvThreeScreen.getText().toString().trim().equals("无")) {
                                                cleanClassyData(4);
                                            }
                                        }
                                        tvThreeScreen.setText(mList.get(position).getName());
                                        break;
                                    // Level four has no deeper level, so nothing needs resetting.
                                    case 4:
                                        categoryd = mList.get(position).getId();
                                        mPositionFour = position;
                                        tvFourScreen.setText(mList.get(position).getName());
                                        break;
                                }
                                // A category that carries a specification overwrites
                                // specificationId; one without leaves the previous value
                                // unchanged.
                                if (mList.get(position).getSpecification() != null) {
                                    specificationId = mList.get(position).getSpecification().getId();
                                }
                                // The placeholder entry has no id set, so an empty string is sent;
                                // TextUtils.isEmpty also covers a null id.
                                presenter.checkIsChild(screenType, TextUtils.isEmpty(mList.get(position).getId()) ? "" : mList.get(position).getId());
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
     * 清空分类显示数据
     *
     * @param scareType
     */
    private void cleanClassyData(int scareType) {
        // Resets level scareType and every deeper level: it hides the row and its divider, shows
        // "无", zeroes the remembered index, clears the id and returns the next level's parent to
        // "0". Type 2 resets levels two to four, 3 resets three and four, and 4 resets only four;
        // other values do nothing. Neither the specification row nor mParentTwo is touched.
        switch (scareType) {
            case 2:
                layoutTwoScreen.setVisibility(View.GONE);
                viewLine2.setVisibility(View.GONE);
                tvTwoScreen.setText("无");
                mPositionTwo = 0;
                categoryb = "";
                mParentThree = "0";
                layoutThreeScreen.setVisibility(View.GONE);
                viewLine3.setVisibility(View.GONE);
                tvThreeScreen.setText("无");
                mPositionThree = 0;
                categoryc = "";
                mParentFour = "0";
                layoutFourScreen.setVisibility(View.GONE);
                viewLine4.setVisibility(View.GONE);
                tvFourScreen.setText("无");
                mPositionFour = 0;
                categoryd = "";
                break;
            case 3:
                layoutThreeScreen.setVisibility(View.GONE);
                viewLine3.setVisibility(View.GONE);
                tvThreeScreen.setText("无");
                mPositionThree = 0;
                categoryc = "";
                mParentFour = "0";
                layoutFourScreen.setVisibility(View.GONE);
                viewLine4.setVisibility(View.GONE);
                tvFourScreen.setText("无");
                mPositionFour = 0;
                categoryd = "";
                break;
            case 4:
                layoutFourScreen.setVisibility(View.GONE);
                viewLine4.setVisibility(View.GONE);
                tvFourScreen.setText("无");
                mPositionFour = 0;
                categoryd = "";
                break;
        }

    }

    /**
     * 获取主材规格分类
     */
    private void getMaterialSpecifictionType(String ScreenId, int type) {
        // Type 1 asks the presenter for the specification list of ScreenId, which comes back in
        // specificatiopnSuccuss. Types 2 and 3 build the same one-entry list holding only the
        // ticked placeholder, so the only option is "无".
        if (type == 1) {
            presenter.getMaterialSpecifiction(ScreenId);
        } else if (type == 2) {
            List<SpecificatiopnResult.BodyBean.DataBean> mList = new ArrayList<>();
            SpecificatiopnResult.BodyBean.DataBean dataBean = new SpecificatiopnResult.BodyBean.DataBean();
            dataBean.setName("无");
            dataBean.setChoice(true);
            mList.add(dataBean);
            initDialogSpecification(mList);
        } else if (type == 3) {
            List<SpecificatiopnResult.BodyBean.DataBean> mList = new ArrayList<>();
            SpecificatiopnResult.BodyBean.DataBean dataBean = new SpecificatiopnResult.BodyBean.DataBean();
            dataBean.setName("无");
            dataBean.setChoice(true);
            mList.add(dataBean);
            initDialogSpecification(mList);
        }
    }

    /**
     * 规格dialog
     *
     * @param mList
     */
    private void initDialogSpecification(final List<SpecificatiopnResult.BodyBean.DataBean> mList) {
        // Bottom dialog of specifications, with entry 0 as the placeholder. Picking an entry
        // updates the row text and stores its index and id; saveMaterialInfo receives the id, not
        // the text.
        NiceDialog.init()
                .setLayoutId(R.layout.brand_screen_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvTitle = holder.getView(R.id.tvTitle);
                        RecyclerView recyclerView = holder.getView(R.id.recycler);
                        TextView tvCance = holder.getView(R.id.tvCance);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(SelfMainMaterialAct.this);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                        tvTitle.setText("商品规格");
                        SingleReAdpt<SpecificatiopnResult.BodyBean.DataBean> adapter = new SingleReAdpt<SpecificatiopnResult.BodyBean.DataBean>(SelfMainMaterialAct.this, mList, R.layout.item_brand_screen) {
                            @Override
                            public void BindAdapterData(BaseReHolder holder, int position, SpecificatiopnResult.BodyBean.DataBean item) {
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
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView parent, View view, int position) {
                                tvStandard.setText(mList.get(position).getName());
                                mSpecification = position;
                                mSpecificationId = mList.get(position).getId();
                                dialog.dismiss();
                            }
                        });
                        // This loop runs after the adapter is attached and overrides the preset
                        // tick on the placeholder, so only mSpecification stays ticked.
                        for (int i = 0; i < mList.size(); i++) {
                            if (i == mSpecification) {
                                mList.get(i).setChoice(true);
                            } else {
                                mList.get(i).setChoice(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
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
     * 展示大图
     *
     * @param file
     * @param position
     */
    private void showBigImg(final File file, final int position) {
        // Previews a detail image decoded at full size from its file, with close and delete
        // buttons. Delete removes one entry each from ImgList, mList and pathImg, keeping mList
        // one longer than ImgList so the add slot stays last.
        NiceDialog.init()
                .setLayoutId(R.layout.show_bigimg_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        ImageView img = holder.getView(R.id.img);
                        Log.e("showFile", file.toString());
                        // decodeFile returns null for an unreadable file, which leaves the preview
                        // empty.
                        Bitmap bit = BitmapFactory.decodeFile(file.toString());
                        img.setImageBitmap(bit);
                        TextView tvDelete = holder.getView(R.id.tvdelete);
                        LinearLayout layout = holder.getView(R.id.layoutCance);
                        layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        tvDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ImgList.remove(position);
                                mList.remove(position + 1);
                                pathImg.remove(position);
                                adapter.notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setDimAmount(0.4f)
                .show(getSupportFragmentManager())
                .setOutCancel(true);
    }

    /**
     * 选择照片还是拍照
     *
     * @param type
     */
    private void toPicture(final int type) {
        // Bottom chooser between album (tvPicture, passing 1) and camera (tvCrame, passing 0).
        // type is passed through unchanged as the target: 2 for the display image, 1 for detail
        // images.
        NiceDialog.init()
                .setLayoutId(R.layout.bottom_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvPic = (TextView) holder.getView(R.id.tvPicture);
                        tvPic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ChoicePicture(1, type);
                                dialog.dismiss();
                            }
                        });
                        TextView tvCrame = (TextView) holder.getView(R.id.tvCrame);
                        tvCrame.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ChoicePicture(0, type);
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
     * 拍照或者相册
     *
     * @param type 0表示拍照、1表示相册
     */
    private void ChoicePicture(int type, int uploadType) {
        // Both callbacks are rebuilt here, before either launch path, so they exist whether the
        // picker opens now or after a permission grant.
        picType = type;
        initGallery();
        initShowImgGallery();
        // The picker opens only when both storage and camera are granted. The display image passes
        // false, a limit of 1 and pathImgShow; detail images pass true, maxSize and pathImg.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            if (uploadType == 2) {
                ChoPicUpload.getInstance()
                        .setParamaterAndInit(SelfMainMaterialAct.this, false, 1, false, false, iHandlerCallBackShow, pathImgShow,type);
            } else if (uploadType == 1) {
                ChoPicUpload.getInstance()
                        .setParamaterAndInit(SelfMainMaterialAct.this, true, maxSize, false, false, iHandlerCallBack, pathImg, type);
            }
        } else {
            // If storage was refused before and the system would show a rationale, the user is
            // only told to enable storage in settings. Otherwise both permissions are requested
            // under code 8.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA},
                        PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, storage, is checked before reopening the picker. pictureType
        // decides which picker opens, and picType keeps the camera-or-album choice made earlier.
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (pictureType == 2) {
                    ChoPicUpload.getInstance()
                            .setParamaterAndInit(SelfMainMaterialAct.this, false, 1, false, false, iHandlerCallBackShow, pathImgShow, picType);
                } else {
                    ChoPicUpload.getInstance()
                            .setParamaterAndInit(SelfMainMaterialAct.this, true, maxSize, false, false, iHandlerCallBack, pathImg, picType);
                }
            } else {
                ToastUtils.show("权限不允许！");
            }
        }
    }

    /**
     * 展示图选择图片
     */
    private void initShowImgGallery() {
        // Display image callback: each returned path is compressed with Luban, with ignoreBy(100)
        // leaving files of 100 KB or less uncompressed. A successful result becomes fileShowImg
        // and is shown in imgPic. With several paths, the last compression to finish wins; a
        // failed one is only logged and leaves any earlier image in place.
        iHandlerCallBackShow = new IHandlerCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<String> photoList) {
                Log.e("iHandlerCallBackShow", "" + photoList.size());
                for (int i = 0; i < photoList.size(); i++) {
                    Luban.with(SelfMainMaterialAct.this)
                            .load(photoList.get(i))
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    fileShowImg = file;
                                    Glide.with(SelfMainMaterialAct.this).load(file).into(imgPic);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.e("onError", "展示图压缩失败！");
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
     * 详情图选择图片
     */
    private void initGallery() {
        // Detail image callback. Each successful pick replaces the whole detail selection: the
        // lists are cleared, the add-slot null is put back and every path is compressed. A failed
        // compression is only logged and that image is dropped, so three picks with one failure
        // leave two images.
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
                // Loading stays visible until every compression has answered, or until the pick is
                // cancelled or fails.
                showLoading(SelfMainMaterialAct.this);
            }

            @Override
            public void onSuccess(List<String> photoList) {
                pathImg.clear();
                ImgList.clear();
                mList.clear();
                // The placeholder must be added back first so that mList stays one longer than
                // ImgList.
                mList.add(null);
                int count = 0;
                // A one-element array is used because the anonymous listeners cannot reassign a
                // captured local. It counts every answer, successes and failures alike.
                final int[] finished = {0};
                Log.e("imgSize", "" + photoList.size());
                for (String s : photoList) {
                    count++;
                    // The grid is refreshed and the loading view hidden once every compression
                    // has answered. Compression runs asynchronously, so ImgList and pathImg follow
                    // the order in which compressions finish.
                    Luban.with(SelfMainMaterialAct.this)
                            .load(s)
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // The file and its source path are appended in the same
                                    // callback, so ImgList and pathImg keep matching indices;
                                    // showBigImg relies on this when it deletes by position.
                                    mList.add(file);
                                    ImgList.add(file);
                                    pathImg.add(s);
                                    Log.e("imgSizeList", mList.size() + "   " + ImgList.size());
                                    finished[0]++;
                                    if (finished[0] == photoList.size()) {
                                        adapter.notifyDataSetChanged();
                                        dissLoading();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.e("onError", "详情图压缩失败！");
                                    finished[0]++;
                                    if (finished[0] == photoList.size()) {
                                        adapter.notifyDataSetChanged();
                                        dissLoading();
                                    }
                                }
                            }).launch();

                }

            }

            @Override
            public void onCancel() {
                dissLoading();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError() {
                dissLoading();
            }
        };
    }

    /**
     * 上传展示图
     */
    private void upLoadShowImg() {
        // First step of saving: posts the display image as multipart together with the target path
        // and APP.key. On success the response becomes imgMainUrl and the detail upload starts. On
        // error a toast is shown, the progress dialog is hidden and save is turned back on.
        if (fileShowImg == null) {
            ToastUtils.show("请上传展示图！");
            tvSave.setClickable(true);
        } else {
            RequestParams params = new RequestParams(CommonUrl.UPLOADIMAGEURL);
            params.setMultipart(true);
            params.addBodyParameter("file", fileShowImg);
            // The target path uses the store's city id (empty when the store has no city), the
            // store id and the folder "custom".
            String cityId = "";
            if (APP.accountResult.getBody().getData().getStore().getCity() != null) {
                cityId = APP.accountResult.getBody().getData().getStore().getCity().getId();
            }
            params.addBodyParameter("url", CreateUpLoadImgPath.getImgPath(cityId, "company", APP.accountResult.getBody().getData().getStore().getId(), "custom"));
            params.addBodyParameter("key", APP.key);
            x.http().post(params, new org.xutils.common.Callback.CacheCallback<String>() {
                @Override
                public boolean onCache(String result) {
                    // Returning false means a cached response is not used, so the outcome arrives
                    // through onSuccess or onError.
                    return false;
                }

                @Override
                public void onSuccess(String result) {
                    imgMainUrl = result;
                    Log.e("ImgListSize", "" + ImgList.size());
                    // If the detail list is empty by now, the chain stops here and save is turned
                    // back on.
                    if (ImgList.size() != 0) {
                        upLoadImg(ImgList);
                    } else {
                        progressDialog.dismiss();
                        ToastUtils.show("请上传详情图！");
                        tvSave.setClickable(true);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.show("图片上传失败，请重试！");
                    progressDialog.dismiss();
                    tvSave.setClickable(true);
                }

                @Override
                public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                }
            });
        }

    }

    /**
     * Number of detail uploads still awaited in the current round; upLoadImg sets it and each
     * success lowers it by one.
     */
    private int count = 0;

    /**
     * 详请图上传
     *
     * @param fileList
     */
    private void upLoadImg(final List<File> fileList) {
        // Posts every detail file at once to the same address with folder "customMaterials". When
        // the last of count responses arrives, the trailing separator is cut and saveMaterialInfo
        // is sent with all form values. Responses are joined in arrival order, not list order. On
        // any error a toast is shown, progress is hidden and save is turned back on; count then
        // never reaches zero for that round, so nothing is saved.
        progressDialog.show();
        Log.e("fileList", "" + fileList.size());
        count=fileList.size();
        // 重新上传时清掉上一次的地址
        images.setLength(0);
        for (int i = 0; i < fileList.size(); i++) {
            RequestParams params = new RequestParams(CommonUrl.UPLOADIMAGEURL);
            params.setMultipart(true);
            params.addBodyParameter("file", fileList.get(i));
            String cityId = "";
            if (APP.accountResult.getBody().getData().getStore().getCity() != null) {
                cityId = APP.accountResult.getBody().getData().getStore().getCity().getId();
            }
            params.addBodyParameter("url", CreateUpLoadImgPath.getImgPath(cityId, "company", APP.accountResult.getBody().getData().getStore().getId(), "customMaterials"));
            params.addBodyParameter("key", APP.key);
            x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    images.append(result + "(,)");
                    count--;
                    if (count == 0) {
                        if (images.length() != 0) {
                            // Removes the last three characters, the trailing "(,)": for example
                            // "a(,)b(,)" becomes "a(,)b".
                            images.delete(images.length() - 3, images.length());
                        }
                        progressDialog.dismiss();
                        CheckStringIsEmpty.checkIsEmpty("");
                        // Argument order matters: name, four category ids, market, retail and
                        // purchase price, main image, joined detail images, brand id,
                        // specification id, unit value, stock.
                        presenter.saveMaterialInfo(edMaterialName.getText().toString().trim(), categorya, categoryb, categoryc, categoryd,
                                edMarketPrice.getText().toString().trim(), edretailPrice.getText().toString().trim(),
                                edInPrice.getText().toString().trim(), imgMainUrl, images.toString(), merchant, mSpecificationId,unitType, edCount.getText().toString().trim());
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.show("图片上传失败，请重试！");
                    progressDialog.dismiss();
                    tvSave.setClickable(true);
                }

                @Override
                public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the same leave confirmation as the title back button and returns
        // true, so the system does not close the activity on its own. Other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            TipDialogUtils.init(SelfMainMaterialAct.this, getSupportFragmentManager())
                    .setTitle("退出提示", true)
                    .setContest("当前信息未保存，是否返回上一页？")
                    .setRightContest("取消")
                    .setLeftContest("返回")
                    .setLeftBkColor(R.drawable.shape_dialog_right_left)
                    .setRightBkColor(R.drawable.shape_dialog_left_right)
                    .setLeftTextColor(getResources().getColor(R.color.white))
                    .setRightTextColor(getResources().getColor(R.color.black))
                    .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                        @Override
                        public void btnLeft(BaseNiceDialog dialog) {
                            dialog.dismiss();
                            finish();
                        }

                        @Override
                        public void btnRight(BaseNiceDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Index of the brand's category in the level-one list, found in getMtaterialClassifySuccuss;
     * initScreenDialog ticks it when level one opens.
     */
    private int oneScrenPosition = 0;

    @Override
    public void getMtaterialClassifySuccuss(MaterialClassifyBean materialClassifyBean, int type, GetBarndResult.BodyBean.DataBean dataBean) {
        // Presenter answer for a level-one list. Type 1, from init, preselects the first category,
        // shows its name and asks whether it has children; the body must hold at least one entry.
        // Type 2, from a brand event, scans for the entry whose name equals the brand's category.
        switch (type) {
            case 1:
                categorya = materialClassifyBean.getBody().getData().get(0).getId();
                tvOneScreen.setText(materialClassifyBean.getBody().getData().get(0).getName());
                presenter.checkIsChild(1, categorya);
                break;
            case 2:
                if (materialClassifyBean != null) {
                    if (materialClassifyBean.getBody().getData() != null) {
                        for (int i = 0; i < materialClassifyBean.getBody().getData().size(); i++) {
                            // Matching is by name. If several entries share the name, each one
                            // runs this block and the last one wins.
                            if (dataBean.getCategory().getName().equals(materialClassifyBean.getBody().getData().get(i).getName())) {
                                oneScrenPosition = i;
                                categorya = dataBean.getCategory().getId();
                                mPosition = i;
                                // The specification row is shown only for "墙地面类"; the entry's
                                // specification id, if any, becomes specificationId.
                                if (dataBean.getCategory().getName().equals("墙地面类")) {
                                    layoutStandard.setVisibility(View.VISIBLE);
                                    viewLine5.setVisibility(View.VISIBLE);
                                } else {
                                    viewLine5.setVisibility(View.GONE);
                                    layoutStandard.setVisibility(View.GONE);
                                }
                                if (materialClassifyBean.getBody().getData().get(i).getSpecification() != null) {
                                    specificationId = materialClassifyBean.getBody().getData().get(i).getSpecification().getId();
                                }
                                presenter.checkIsChild(1, materialClassifyBean.getBody().getData().get(i).getId());
                                // Levels two to four are reset right after the child request is
                                // issued, so they restart from the placeholder.
                                cleanClassyData(2);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void checkChild(MaterialClassifyBean materialClassifyBean, int screenType) {
        // When the error code is "000", the row for the next level is shown. Otherwise that row is
        // hidden and the specification row is shown with the placeholder.
        switch (screenType) {
            case 1:
                if (materialClassifyBean.getErrorCode().equals("000")) {
                    layoutTwoScreen.setVisibility(View.VISIBLE);
                    viewLine2.setVisibility(View.VISIBLE);
                } else {
                    viewLine2.setVisibility(View.GONE);
                    layoutTwoScreen.setVisibility(View.GONE);
                    layoutStandard.setVisibility(View.VISIBLE);
                    tvStandard.setText("无");
                    viewLine5.setVisibility(View.VISIBLE);
                }
                // For level one this check overrides the branch above: the specification row shows
                // only for "墙地面类". The remembered specification is then cleared, so changing level
                // one always drops the specification.
                if (tvOneScreen.getText().toString().trim().equals("墙地面类")) {
                    layoutStandard.setVisibility(View.VISIBLE);
                    viewLine5.setVisibility(View.VISIBLE);
                    tvStandard.setText("无");
                } else {
                    layoutStandard.setVisibility(View.GONE);
                    viewLine5.setVisibility(View.GONE);
                }
                mSpecification = 0;
                mSpecificationId = "";
                break;
            case 2:
                // Answers for levels two and three leave mSpecification and mSpecificationId as
                // they were.
                if (materialClassifyBean.getErrorCode().equals("000")) {
                    layoutThreeScreen.setVisibility(View.VISIBLE);
                    viewLine3.setVisibility(View.VISIBLE);
                } else {
                    viewLine3.setVisibility(View.GONE);
                    layoutThreeScreen.setVisibility(View.GONE);
                    layoutStandard.setVisibility(View.VISIBLE);
                    tvStandard.setText("无");
                    viewLine5.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                if (materialClassifyBean.getErrorCode().equals("000")) {
                    layoutFourScreen.setVisibility(View.VISIBLE);
                    viewLine4.setVisibility(View.VISIBLE);
                } else {
                    viewLine4.setVisibility(View.GONE);
                    layoutFourScreen.setVisibility(View.GONE);
                    layoutStandard.setVisibility(View.VISIBLE);
                    viewLine5.setVisibility(View.VISIBLE);
                    tvStandard.setText("无");
                }
                break;
        }
    }

    @Override
    public void oneScreen(MaterialClassifyBean materialClassifyBean, int screenType) {
        // Builds the dialog list for a level. Levels two to four get a leading "无" entry with no
        // id, so the user can pick none; the server's entries follow. The body data must be
        // non-null.
        List<MaterialClassifyBean.BodyBean.DataBean> mList = new ArrayList<>();
        if (screenType != 1) {
            MaterialClassifyBean.BodyBean.DataBean dataBean = new MaterialClassifyBean.BodyBean.DataBean();
            dataBean.setName("无");
            mList.add(dataBean);
        }
        mList.addAll(materialClassifyBean.getBody().getData());
        initScreenDialog(mList, screenType);
    }

    @Override
    public void specificatiopnSuccuss(SpecificatiopnResult specificatiopnResult) {
        // The ticked placeholder goes first, then the server's specifications.
        // initDialogSpecification then moves the tick to mSpecification.
        List<SpecificatiopnResult.BodyBean.DataBean> mList = new ArrayList<>();
        SpecificatiopnResult.BodyBean.DataBean dataBean = new SpecificatiopnResult.BodyBean.DataBean();
        dataBean.setName("无");
        dataBean.setChoice(true);
        mList.add(dataBean);
        mList.addAll(specificatiopnResult.getBody().getData());
        initDialogSpecification(mList);
    }

    @Override
    public void saveSuccuss(Active active) {
        // Answer to saveMaterialInfo; save is turned back on first. Error code "000" shows a
        // success dialog whose confirm button closes the screen. Any other code switches the
        // dialog to the error type, shows the server message and keeps the form open for another
        // try.
        tvSave.setClickable(true);
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(SelfMainMaterialAct.this, SweetAlertDialog.SUCCESS_TYPE);
        if (active.getErrorCode().equals("000")) {
            sweetAlertDialog.setTitleText("成功");
            sweetAlertDialog.setContentText("保存自建主材成功");
            sweetAlertDialog.setConfirmText("确定")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            finish();
                        }
                    });
            sweetAlertDialog.show();
        } else {
            sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
            sweetAlertDialog.setTitleText("失败");
            sweetAlertDialog.setContentText(active.getMsg());
            sweetAlertDialog.setConfirmText("确定")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    });
            sweetAlertDialog.show();
        }
    }

    @Override
    public void saveFail(String msg) {
        // Failure reported by the presenter: save is turned back on and msg is shown in an error
        // dialog, with the form left as filled.
        tvSave.setClickable(true);
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(SelfMainMaterialAct.this, SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setTitleText("失败");
        sweetAlertDialog.setContentText(msg);
        sweetAlertDialog.setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
        sweetAlertDialog.show();
    }
}
