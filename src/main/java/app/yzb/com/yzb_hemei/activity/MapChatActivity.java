/*
 * Shows an AMap map screen in one of two modes chosen by the sendLocation intent extra: picking a
 * location to send, or showing a received one. Each camera stop triggers a reverse geocode whose
 * nearby points refill the list, typing in the search box replaces that list with input tips, and
 * tapping an item recenters the map while a flag keeps that move from reloading the list. The
 * entry to send is kept in addressResult. Sending takes a map screenshot, writes it as a PNG and
 * returns coordinates, zoom, street text and file path with result code 25. In view mode the
 * passed coordinates get a marker and the navigation icon hands them to an external map app.
 */
package app.yzb.com.yzb_hemei.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.base.BaseActivity;
import app.yzb.com.yzb_hemei.bean.AddressResult;
import app.yzb.com.yzb_hemei.utils.SnackbarUtils;
import app.yzb.com.yzb_hemei.utils.SoftKeyboardUtils;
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

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MapChatActivity extends BaseActivity implements AMap.OnMyLocationChangeListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnCameraChangeListener, Inputtips.InputtipsListener {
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
    @Bind(R.id.search_layout)
    AutoLinearLayout search_layout;
    @Bind(R.id.edSearch)
    EditText edSearch;
    @Bind(R.id.tvCancel)
    TextView tvCancel;
    @Bind(R.id.map)
    MapView mapView;
    @Bind(R.id.fragmentMap)
    AutoFrameLayout fragmentMap;
    @Bind(R.id.recyclerMap)
    RecyclerView recyclerMap;
    @Bind(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.imgCenter)
    ImageView imgCenter;
    @Bind(R.id.gpsnormal)
    ImageView gpsnormal;
    @Bind(R.id.layout)
    AutoLinearLayout layout;
    @Bind(R.id.imgScreen)
    ImageView imgScreen;
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.ll_loc_desc)
    AutoLinearLayout ll_loc_desc;
    @Bind(R.id.tv_loc_desc)
    TextView tv_loc_desc;
    @Bind(R.id.iv_navigation)
    ImageView iv_navigation;

    /**
     * Map controller taken from mapView in initMap; every map call goes through it, so initMap
     * must run before initLocation or any listener that touches the map.
     */
    private AMap aMap;
    //判断是否更新center
    private boolean isUpdataCenter = true;

    /**
     * Assigned in initMap before the camera listener is registered, so onCameraChangeFinish finds
     * it set when it sends a reverse geocode.
     */
    private GeocodeSearch geocodeSearch;
    private String city;
    /**
     * Backing list shared with singleReAdpt; it is cleared and refilled in place and only assigned
     * once, so the adapter keeps reading the same instance.
     */
    private List<AddressResult> resultList;
    /**
     * Entry the send button returns; set to the first row after each list refill and to the tapped
     * row on an item click, and null until one of those happens, which the send handler checks.
     */
    private AddressResult addressResult;
    private SingleReAdpt<AddressResult> singleReAdpt;
    /**
     * True when picking a location to send; false, the default when the extra is absent, when
     * viewing a passed location.
     */
    private boolean mSendLocation;
    /**
     * Passed-in coordinates as text; parsed in initMap and also pasted into the navigation links
     * built in gaoDe and baidu.
     */
    private String lat;
    private String log;
    /**
     * Description text shown under the map in view mode.
     */
    private String locDesc;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_layout);
        // Fills the @Bind fields; mapView.onCreate on the next line and everything in init depend
        // on them being set.
        ButterKnife.bind(this);
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(savedInstanceState);
        // init reads the sendLocation extra that initTitle branches on, so it has to run first.
        init();

        initTitle();

    }

    public void refreshData() {

    }


    public void init() {
        // The extras decide the mode and, when present, the location to show.
        mSendLocation = getIntent().getBooleanExtra("sendLocation", false);
        lat = getIntent().getStringExtra("lat");
        log = getIntent().getStringExtra("log");
        locDesc = getIntent().getStringExtra("locDesc");

        // Because initEdit runs after initMap, the setText("") calls made during map setup happen
        // before the text watcher exists and do not reach it.
        initMap();

        initRecycler();
        initEdit();
    }

    private void initEdit() {
        // Starts with no focus; a tap on the field focuses it and shows the cursor.
        edSearch.clearFocus();
        edSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edSearch.requestFocus();
                edSearch.setCursorVisible(true);
            }
        });
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text hides the map frame and queries tips with the trimmed text,
                // so " cafe " queries "cafe"; clearing the field shows the map again and hides
                // cancel but leaves the list as it is.
                if (s.toString().length() > 0) {
                    fragmentMap.setVisibility(View.GONE);
                    keyWordQuery(s.toString().trim());
                    tvCancel.setVisibility(View.VISIBLE);
                } else {
                    fragmentMap.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.GONE);
                }

            }
        });

        // The GPS button re-runs initLocation, which turns the location layer on and sets the zoom
        // back to 16.
        gpsnormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initLocation();
            }
        });
    }

    private void initMap() {
        aMap = mapView.getMap();
        // Both coordinates must be non-null and non-empty; otherwise, or when parsing or any later
        // call in the block throws, the map falls back to initLocation and the device position.
        // For lat "31.2" and log "121.5" the camera centers on LatLng(31.2, 121.5).
        if(lat!=null&&log!=null&&!lat.isEmpty()&&!log.isEmpty()){
            try {
                LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(log));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));// 移动到中间

                BitmapDescriptor mSelectIco = BitmapDescriptorFactory.fromResource(R.drawable.map_center_img);
                // Anchor 0.5, 0.5 puts the center of the icon, not its bottom edge, on the point.
                MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(mSelectIco).anchor(0.5f, 0.5f);
                aMap.addMarker(markerOptions);
                MyLocationStyle myLocationStyle;
                myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
                // Unlike initLocation, this branch neither calls setMyLocationEnabled nor
                // registers the location listener.
                myLocationStyle.showMyLocation(true);
                // Alpha 0 makes both the border and the fill of the accuracy circle invisible.
                myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
                myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.
                        fromResource(R.drawable.point4);
                myLocationStyle.myLocationIcon(bitmapDescriptor);
              aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
               aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                aMap.getUiSettings().setMyLocationButtonEnabled(false);
                edSearch.setText("");

                tv_loc_desc.setText(locDesc);

                // The navigation icon is wired only in this branch, so it does nothing when the
                // coordinates were missing or failed to parse.
                iv_navigation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectMapDialog();
                    }
                });

            }catch (Exception e){
                initLocation();
            }
        }else {
           initLocation();
        }



        // The geocoder and camera listener are set up on every path, after the camera moves made
        // above.
        geocodeSearch = new GeocodeSearch(this);      // 初始化地址描述实例

        geocodeSearch.setOnGeocodeSearchListener(this); // 设置地址描述监听

        // From here on each camera stop reaches onCameraChangeFinish, which drives the reverse
        // geocode and so the list.
        aMap.setOnCameraChangeListener(this);

    }
         //判断是否安装app
        public static boolean isAvilible(Context context, String packageName){
            //获取packagemanager
            final PackageManager packageManager = context.getPackageManager();
            //获取所有已安装包信息
            List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
            //用于存储所有已安装包名
            List<String> packageNames = new ArrayList<String>();
            //从packageInfos中取出包名放到packageNames中
            if(packageInfos != null){
                // Collects every installed package name, then checks membership; a null package
                // list yields false.
                for(int i=0;i<packageInfos.size();i++){
                    String packName = packageInfos.get(i).packageName;
                    packageNames.add(packName);
                }
            }
            // Exact, case-sensitive match on the package name.
            return packageNames.contains(packageName);
        }

    private void selectMapDialog() {
        // Bottom sheet from bottom_map_dialog with the background dimmed at 0.3; each of its two
        // text views starts one of the hand-offs below.
        NiceDialog.init().setLayoutId(R.layout.bottom_map_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView map_gaode = (TextView) holder.getView(R.id.map_gaode);
                        TextView map_baidu = (TextView) holder.getView(R.id.map_baidu);
                       map_gaode.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               gaoDe();
                           }
                       });
                        map_baidu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baidu();
                            }
                        });

                    }
                }).setDimAmount(0.3f)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    private void gaoDe() {
        // Opens a navigation URI with the passed lat and log when the checked package is
        // installed, otherwise shows a toast and opens that package's store page.
        if (isAvilible(MapChatActivity.this,"com.autonavi.minimap")){

            try {
                // Intent.getIntent parses the URI string; a malformed string is caught and only
                // logged, so nothing opens.
                Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=示例应用_Android&poiname=" + "" + "&lat=" + lat + "&lon=" + log + "&dev=0");
                startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

        }else {
            //跳转到高德商店中 安装高德
            Toast.makeText(this, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            // The market: URI targets the store listing of the package that was not found.
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    private void baidu() {
        if (isAvilible(MapChatActivity.this,"com.baidu.BaiduMap")){
            // For lat "31.2" and log "121.5" this builds
            // location=31.2,121.5&coord_type=gcj02&type=TIME after the scheme prefix, declaring
            // the coordinates as gcj02.
            StringBuffer stringBuffer = new StringBuffer("baidumap://map/navi?location=")
                    .append(lat).append(",").append(log).append("&coord_type=gcj02").append("&type=TIME");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
            // setPackage keeps the view intent from being offered to other apps that handle the
            // same scheme.
            intent.setPackage("com.baidu.BaiduMap");
            startActivity(intent);
        }else {
            Toast.makeText(this, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }



    private void initLocation() {
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        // LOCATION_TYPE_LOCATE locates once and moves the camera to the result; the zoom is set to
        // 16 and the built-in location button is hidden.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.showMyLocation(true);
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.
                fromResource(R.drawable.point4);
        myLocationStyle.myLocationIcon(bitmapDescriptor);
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        // Enabling the layer starts locating; results go to onMyLocationChange, registered on the
        // next line.
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(this);
        // Once initEdit has registered the watcher, this clear runs its empty branch, which shows
        // the map frame and hides the cancel text.
        edSearch.setText("");
    }






    /**
     * 逆地理编码：根据经纬度查询地址
     */

    private void codeSearchLatLonToAddress(LatLonPoint latLng) {

        // Reverse geocode around the point with 500 as the radius argument and the autonavi
        // coordinate type; the answer arrives asynchronously in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLng, 500, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }


    public void initTitle() {
        // Send mode shows the search bar, list and center pin and hides the location description;
        // view mode does the reverse and leaves the right title text empty.
        if (mSendLocation) {
            tvTitle.setText("发送位置");
            tvTitleRight.setText("发送");
            search_layout.setVisibility(View.VISIBLE);
            smartRefresh.setVisibility(View.VISIBLE);
            ll_loc_desc.setVisibility(View.GONE);
            imgCenter.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("位置信息");
            tvTitleRight.setText("");
            search_layout.setVisibility(View.GONE);
            smartRefresh.setVisibility(View.GONE);
            ll_loc_desc.setVisibility(View.VISIBLE);
            imgCenter.setVisibility(View.GONE);
        }
        // These settings apply in both modes.
        tvTitleRight.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        edSearch.setHint("搜索地点");
        imgScreen.setVisibility(View.GONE);
        imgBack.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_left_back, R.id.tv_title_right, R.id.tvCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                // Back closes the screen without setting a result.
                finish();//返回
                break;
            case R.id.tv_title_right:


                // A null entry means no reverse geocode, tip list or item tap has produced one
                // yet, so sending stops here.
                if (addressResult == null) {
                    ToastUtils.show("获取地理位置信息失败！");
                    return;
                }

                // The screenshot arrives asynchronously; the result is set only after the image
                // has been written.
                mapView.getMap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
                    @Override
                    public void onMapScreenShot(Bitmap bitmap) {
                    }

                    @Override
                    public void onMapScreenShot(Bitmap bitmap, int status) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                        // A null bitmap ends the callback with no message and the screen stays
                        // open.
                        if (null == bitmap) {
                            return;
                        }
                        try {
                            // File name is test_ followed by the current time in yyyyMMddHHmmss
                            // form, with a .png suffix, in the external storage root.
                            String path = Environment.getExternalStorageDirectory() + "/test_" + sdf.format(new Date()) + ".png";
                            FileOutputStream fos = new FileOutputStream(path);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

                            try {
                                fos.flush();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            // The starting intent is reused as result data; mapview carries the
                            // current zoom as a float, and street joins title and text with a
                            // newline.
                            Intent intent = getIntent();
                            intent.putExtra("latitude", addressResult.getLat());
                            intent.putExtra("longitude", addressResult.getLog());
                            intent.putExtra("mapview", aMap.getCameraPosition().zoom);
                            intent.putExtra("street", addressResult.getTitle() + "\n" + addressResult.getText());
                            intent.putExtra("path", path);

                            // Result code 25 carries the data back to the activity that started
                            // this one for a result.
                            setResult(25, intent);
                            finish();

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            ToastUtils.show("保存位置截图失败，无法发送！");
                        }


                    }
                });

                break;
            case R.id.tvCancel:
                // Cancel restores the map, hides the keyboard if it is open and relocates the
                // device; initLocation also clears the search text.
                fragmentMap.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                if (SoftKeyboardUtils.softKeyboardStatus(this)) {
                    SoftKeyboardUtils.hideSoltKeyBord(this, edSearch);
                }

                initLocation();

                break;
        }
    }

    private void keyWordQuery(String keyWord) {
        // Empty city with city limit on; each keystroke starts a new request whose results go to
        // onGetInputtips.
        InputtipsQuery inputquery = new InputtipsQuery(keyWord, "");
        inputquery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();

    }


    private void initRecycler() {

        resultList = new ArrayList<>();


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMap.setLayoutManager(layoutManager);

        // Rows take title and text from resultList by position and shade the chosen row #f0f0f0,
        // all others white.
        singleReAdpt = new SingleReAdpt<AddressResult>(this, resultList, R.layout.item_maplist) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, AddressResult item) {

                TextView tvName = (TextView) holder.getView(R.id.item_tv_maplist_name);
                String title = resultList.get(position).getTitle();
                tvName.setText(resultList.get(position).getTitle());

                TextView tvAddress = (TextView) holder.getView(R.id.item_tv_maplist_Address);
                tvAddress.setText(resultList.get(position).getText());


                if (item.isChoice()) {

                    holder.getRootView().setBackgroundColor(Color.parseColor("#f0f0f0"));
                } else {
                    holder.getRootView().setBackgroundColor(Color.parseColor("#ffffff"));
                }


            }
        };
        recyclerMap.setAdapter(singleReAdpt);
        // Pull-to-refresh and auto load are off; a manual load-more shows a snackbar after a
        // one-second delay and then ends the loading state.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableAutoLoadmore(false);
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SnackbarUtils.getInstance().setParamater(layout, "数据加载完毕！", false, null, 1000)
                                .crateSnakeBar().showSnakeBar();
                        smartRefresh.finishLoadmore();
                    }
                }, 1000);
            }
        });

        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {

                // A tap on a search result brings the map frame back first.
                if (fragmentMap.getVisibility() == View.GONE) {
                    fragmentMap.setVisibility(View.VISIBLE);
                }

                // Cleared so the camera move below does not reverse-geocode and replace the list;
                // onCameraChangeFinish sets it back to true on that stop.
                isUpdataCenter = false;

                LatLng latLng = new LatLng(resultList.get(position).getLat(), resultList.get(position).getLog());
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));// 移动到中间

                // Exactly one entry ends up chosen: for position 2 in a list of 5, only index 2 is
                // true.
                for (int i = 0; i < resultList.size(); i++) {
                    if (i == position) {
                        resultList.get(i).setChoice(true);
                    } else {
                        resultList.get(i).setChoice(false);
                    }
                }
                singleReAdpt.notifyDataSetChanged();

                if (SoftKeyboardUtils.softKeyboardStatus(MapChatActivity.this)) {
                    SoftKeyboardUtils.hideSoltKeyBord(MapChatActivity.this, edSearch);
                }
                // Clearing the search text runs the watcher's empty branch, which keeps the map
                // visible and hides cancel without touching the list.
                edSearch.setText("");
                // Set after the loop, so the entry to send is the one just marked chosen.
                addressResult = resultList.get(position);
            }
        });


    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mapView) {
            // Each lifecycle override forwards to the MapView, which needs these calls to create,
            // show, pause and release the map.
            mapView.onDestroy();
        }

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (null != mapView) {
            mapView.onResume();
        }

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (null != mapView) {
            mapView.onPause();
        }

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != mapView) {
            // Saves map state into the bundle that onCreate later passes back to mapView.onCreate.
            mapView.onSaveInstanceState(outState);
        }

    }



    @Override
    public void onMyLocationChange(Location location) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Only a non-null result with status 1000 refills the list; any other status leaves the
        // old rows and addressResult unchanged.
        if (regeocodeResult != null && i == 1000) {
            List<PoiItem> poiItems = regeocodeResult.getRegeocodeAddress().getPois();
            city = regeocodeResult.getRegeocodeAddress().getCity();
            updateAddress(poiItems);
        }

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LatLng latLng = cameraPosition.target;
        // The camera's stop position becomes the query point for the reverse geocode.
        LatLonPoint latlonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);

        // When a list tap set the flag false, this one stop is skipped and the flag reset, so the
        // next pan reloads the list as usual.
        if (isUpdataCenter) {
            codeSearchLatLonToAddress(latlonPoint);
        } else {
            isUpdataCenter = true;
        }
    }


    // 刷新列表数据
    private void updateAddress(List<PoiItem> poiItems) {
        // Refills resultList in place from the reverse-geocoded points, marks the first chosen,
        // scrolls to the top and makes it addressResult; an empty point list leaves the list empty
        // and addressResult as it was.
        if (resultList != null) {
            resultList.clear();
        }
        int count = 1;
        // Notifying right after the clear makes the adapter drop the old rows before the new ones
        // are added.
        singleReAdpt.notifyDataSetChanged();
        for (PoiItem item : poiItems) {
            LatLonPoint llp = item.getLatLonPoint();
            double lon = llp.getLongitude();
            double lat = llp.getLatitude();
            String title = item.getTitle();
            String text = item.getSnippet();
            String provinceName = item.getProvinceName();
            String cityName = item.getCityName();
            String adName = item.getAdName();
            String provice = item.getProvinceName();

            boolean isChoice = false;
            // Only the point seen while count is 1, the first one, starts chosen.
            if (count == 1) isChoice = true;
            count++;
            AddressResult addressResult = new AddressResult(lat, lon, title, text, provinceName, cityName, adName, isChoice);
            resultList.add(addressResult);
            Log.e("onPoiSearched: ", "title=" + title + "text=" + text + "provinceName="
                    + provinceName + "cityName=" + cityName + "adName=" + adName + " provice " + provice);
        }
        singleReAdpt.notifyDataSetChanged();
        if (resultList.size() != 0) recyclerMap.scrollToPosition(0);
        if(resultList.size()!=0)
            addressResult = resultList.get(0);
    }


    @Override
    public void onGetInputtips(List<Tip> list, int i) {

        // Clears the old rows first, so a null tip list leaves the list empty and addressResult as
        // it was.
        if (resultList != null) {
            resultList.clear();
            singleReAdpt.notifyDataSetChanged();
        }
        for (int j = 0; list != null && j < list.size(); j++) {
            // Tips without a point are skipped, so the first added tip is chosen: for tips [no
            // point, A, B], A is chosen and becomes addressResult.
            if (list.get(j).getPoint() == null) continue;
            String address = list.get(j).getAddress();
            double latitude = list.get(j).getPoint().getLatitude();
            Log.e("address", list.get(j).getAddress() + "   " + list.get(j).getName() + "  " + list.get(j).getDistrict());
            double lat = list.get(j).getPoint().getLatitude();
            double lon = list.get(j).getPoint().getLongitude();
            // The row title is the district followed directly by the name; the address becomes the
            // second line.
            String title = list.get(j).getDistrict() + list.get(j).getName();
            String text = list.get(j).getAddress();
            boolean isChoice = false;
            if (resultList.size() == 0) isChoice = true;
            AddressResult addressResult = new AddressResult(lat, lon, title, text, "", "", "", isChoice);
            resultList.add(addressResult);
        }
        singleReAdpt.notifyDataSetChanged();
        if (resultList.size() != 0) recyclerMap.scrollToPosition(0);
        if(resultList.size()!=0)
            addressResult = resultList.get(0);
    }
}
