/*
 * Lets the user pick a place on an AMap map and returns it to the calling screen. Camera movement
 * drives reverse geocoding: when a pan finishes, the map center is sent to GeocodeSearch and the
 * nearby POIs that come back replace the list. Typing in the search box fetches input tips for the
 * same list instead. Both result paths refill the shared resultList, mark its first entry as
 * chosen when there is one, and store that entry in addressResult, which the done button returns
 * with result code 666. A tap on a list row moves the camera and sets isUpdataCenter false, so the
 * camera callback that follows skips one reverse geocode.
 */
package app.yzb.com.yzb_hemei.activity;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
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

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.base.BaseActivity;
import app.yzb.com.yzb_hemei.bean.AddressResult;
import app.yzb.com.yzb_hemei.utils.SnackbarUtils;
import app.yzb.com.yzb_hemei.utils.SoftKeyboardUtils;
import app.yzb.com.yzb_hemei.utils.ToastUtils;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Registers as listener for location changes, geocode results, camera movement and input tips;
 * only the reverse geocode, camera-finish and input-tip callbacks do any work.
 */
public class MapActivity extends BaseActivity implements AMap.OnMyLocationChangeListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnCameraChangeListener, Inputtips.InputtipsListener {

    /**
     * Bound fields are package-visible so the binder can assign them, and they stay null until
     * ButterKnife.bind runs in onCreate.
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
    @Bind(R.id.map)
    MapView mapView;
    @Bind(R.id.fragmentMap)
    AutoFrameLayout fragmentMap;
    @Bind(R.id.edSearch)
    EditText edSearch;
    @Bind(R.id.tvCancel)
    TextView tvCancel;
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
    /**
     * Created in initMap before the camera listener is attached, so onCameraChangeFinish always
     * finds it set.
     */
    private GeocodeSearch geocodeSearch;
    private AMap aMap;
    private boolean isUpdataCenter = true;//当移动地图时是滑动移动地图还是通过列表选择，两种方式
    /**
     * Row binding reads straight from this list by position; both result callbacks clear and
     * refill it in place rather than replacing it.
     */
    private List<AddressResult> resultList;
    private SingleReAdpt<AddressResult> singleReAdpt;
    /**
     * The chosen place handed back by the done button. It stays null until a reverse geocode or
     * tip result yields at least one row, and is then updated on each non-empty result and on each
     * row tap.
     */
    private AddressResult addressResult;
    private String city;
    @Bind(R.id.ll_loc_desc)
    AutoLinearLayout ll_loc_desc;

    /**
     * Read from the type extra in onCreate and echoed back unchanged in the result intent.
     */
    private boolean type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_layout);
        // Views must be bound before mapView.onCreate and init use them, and mapView.onCreate has
        // to run before init calls getMap.
        ButterKnife.bind(this);
        type = getIntent().getBooleanExtra("type", false);
        mapView.onCreate(savedInstanceState);
        init();
        initTitle();
    }

    /**
     * Optional coordinate strings from the starting intent; when both parse, the map opens at that
     * point instead of at the device location.
     */
    private String lat;
    private String log;

    /**
     * lat and log are read before initMap, which tests them. initEdit runs last, so the
     * setText("") calls made while setting up the map do not yet reach the search text watcher.
     */
    public void init() {
        ll_loc_desc.setVisibility(View.GONE);
        lat = getIntent().getStringExtra("lat");
        log = getIntent().getStringExtra("log");
        initMap();
        initRecycler();
        initEdit();
    }

    private void initEdit() {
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
        // The GPS button recenters on the device location and clears the search box.
        gpsnormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initLocation();
            }
        });
    }

    private void initMap() {
        aMap = mapView.getMap();
        // Falls back to the device location when either extra is missing or empty. The catch below
        // does the same when a value does not parse as a double, e.g. lat "31.2" with log "abc".
        if (lat == null || log == null || lat.isEmpty() || log.isEmpty()) {//重新获取地理位置信息，显示当前位置信息
            initLocation();
        } else {
            try {
                LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(log));
                // Unlike initLocation, this branch never calls setMyLocationEnabled, so the
                // location layer stays off and the camera starts at the passed point.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                MyLocationStyle myLocationStyle = new MyLocationStyle();
                myLocationStyle.showMyLocation(true);//显示定位小蓝点
                // Fully transparent stroke and fill hide the accuracy circle drawn around the
                // location icon.
                myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
                myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
                BitmapDescriptor bm = BitmapDescriptorFactory.fromResource(R.drawable.point4);
                myLocationStyle.myLocationIcon(bm);//设置小蓝点图标
                aMap.setMyLocationStyle(myLocationStyle);//设置蓝点
                aMap.moveCamera(CameraUpdateFactory.zoomTo(16));//设置地图缩放级别
                aMap.getUiSettings().setMyLocationButtonEnabled(false);//隐藏右下角的定位按钮
                edSearch.setText("");
            } catch (Exception e) {
                initLocation();
            }
        }

        // Set up after either branch; onCameraChangeFinish needs geocodeSearch, so it is created
        // before the camera listener is attached.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        aMap.setOnCameraChangeListener(this);
    }

    /***加载定位类标*/
    private void initLocation() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // LOCATION_TYPE_LOCATE locates once and moves the camera to that point, and the finished
        // camera move then reaches onCameraChangeFinish, which reverse geocodes the device
        // position.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.showMyLocation(true);//显示定位小蓝点
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        BitmapDescriptor bm = BitmapDescriptorFactory.fromResource(R.drawable.point4);
        myLocationStyle.myLocationIcon(bm);//设置小蓝点图标
        aMap.setMyLocationStyle(myLocationStyle);//设置蓝点
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));//设置地图缩放级别
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//隐藏右下角的定位按钮
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(this);
        // Once the watcher is attached, clearing the search box also shows the map frame and hides
        // the cancel button.
        edSearch.setText("");
    }

    /***地理位置逆解析接口**/
    private void codeSearchLatLonToAddress(LatLonPoint latLng) {
        // Asks for the address around the point with a radius of 500; the answer, including the
        // POI list read there, arrives asynchronously in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLng, 500, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }

    public void initTitle() {
        tvTitle.setText("位置");
        tvTitleRight.setText("完成");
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
                finish();
                break;
            case R.id.tv_title_right:
                // addressResult is null until the first non-empty result list arrives, so pressing
                // done early shows a toast and keeps the screen open.
                if (addressResult == null) {
                    ToastUtils.show("获取地理位置信息失败！");
                } else {
                    // Reuses the launching intent, so its original extras such as lat and log
                    // travel back together with the chosen AddressResult and the type flag.
                    Intent intent = getIntent();
                    intent.putExtra("address", addressResult);
                    intent.putExtra("type", type);
                    setResult(666, intent);
                    finish();
                }
                break;

            case R.id.tvCancel:
                fragmentMap.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                if (SoftKeyboardUtils.softKeyboardStatus(this)) {
                    SoftKeyboardUtils.hideSoltKeyBord(this, edSearch);
                }
                // Restarting location after cancel recenters the map and clears the search text.
                initLocation();
                break;
            default:
                break;
        }
    }

    /**关键字查询**/
    private void keyWordQuery(String keyWord) {
        // Results arrive asynchronously in onGetInputtips, which rebuilds the list from them.
        InputtipsQuery inputquery = new InputtipsQuery(keyWord, "");
        inputquery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(MapActivity.this, inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    /***检索列表初始化*/
    private void initRecycler() {
        resultList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMap.setLayoutManager(layoutManager);
        singleReAdpt = new SingleReAdpt<AddressResult>(this, resultList, R.layout.item_maplist) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, AddressResult item) {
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
        // Pull-down refresh and automatic load-more are off; a manual pull-up only shows a
        // completion snackbar after 1000 ms and ends the load without adding rows.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableAutoLoadmore(false);

        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            //上拉加载更多：无更多数据，提示后结束加载
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SnackbarUtils.getInstance().setParamater(layout, "数据加载完毕！", false, null, 1000).crateSnakeBar().showSnakeBar();
                        smartRefresh.finishLoadmore();
                    }
                }, 1000);
            }
        });
        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Tapping a row shows the map again, moves the camera to that place and makes that
                // row the only chosen one.
                if (fragmentMap.getVisibility() == View.GONE) {
                    fragmentMap.setVisibility(View.VISIBLE);
                }
                // Cleared so the camera move below does not start a reverse geocode that would
                // replace the list being tapped. For example, after a tap on row 3 the camera
                // finishes, no geocode runs and onCameraChangeFinish sets the flag back to true,
                // so the next drag geocodes normally.
                isUpdataCenter = false;
                LatLng latLng = new LatLng(resultList.get(position).getLat(), resultList.get(position).getLog());
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                for (int i = 0; i < resultList.size(); i++) {
                    if (i == position) {
                        resultList.get(i).setChoice(true);
                    } else {
                        resultList.get(i).setChoice(false);
                    }
                }
                singleReAdpt.notifyDataSetChanged();

                if (SoftKeyboardUtils.softKeyboardStatus(MapActivity.this)) {
                    SoftKeyboardUtils.hideSoltKeyBord(MapActivity.this, edSearch);
                }
                // Clearing the box runs the watcher's empty branch, which keeps the map visible
                // and hides cancel but starts no new query.
                edSearch.setText("");
                // The tapped row becomes the value the done button returns.
                addressResult = resultList.get(position);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MapView needs each activity lifecycle event forwarded to it; the null checks cover a
        // view that was never bound.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onMyLocationChange(Location location) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Only a non-null result with status 1000 is handled; any other code leaves the list and
        // the selection as they were.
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
        // Runs after every finished camera move, whether from a drag, from initLocation or from a
        // row tap; the flag skips only the row-tap case and is reset here.
        LatLng latLng = cameraPosition.target;
        LatLonPoint latlonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        if (isUpdataCenter) {
            codeSearchLatLonToAddress(latlonPoint);

        } else {
            isUpdataCenter = true;
        }
    }

    /**数据获取处理**/
    private void updateAddress(List<PoiItem> poiItems) {
        // Replaces the list with the POIs in their returned order. The count marks the first one
        // chosen, e.g. three POIs give choice flags true, false, false, and that first POI becomes
        // addressResult. With no POIs the list ends empty and addressResult keeps its previous
        // value.
        if (resultList != null) {
            resultList.clear();

        }
        singleReAdpt.notifyDataSetChanged();
        int count = 1;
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
            if (count == 1) {
                isChoice = true;
            }
            count++;
            AddressResult addressResult = new AddressResult(lat, lon, title, text, provinceName, cityName, adName, isChoice);
            resultList.add(addressResult);
            Log.e("onPoiSearched: ", "title=" + title + "text=" + text + "provinceName=" + provinceName + "cityName=" + cityName + "adName=" + adName + " provice " + provice);
        }
        singleReAdpt.notifyDataSetChanged();
        if (resultList.size() != 0) {
            recyclerMap.scrollToPosition(0);
        }
        if (resultList.size() != 0) {
            addressResult = resultList.get(0);
        }
    }

    /***关键字查询回调函数**/
    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        // The list is cleared before the status check, so a failed or null reply leaves it empty
        // while addressResult keeps the earlier choice.
        if (resultList != null) {
            resultList.clear();
            singleReAdpt.notifyDataSetChanged();
        }
        if (i != 1000 || list == null) {
            return;
        }
        for (int j = 0; j < list.size(); j++) {
            // Tips without a point cannot be placed on the map and are skipped. The first tip kept
            // is marked chosen because the list is still empty at that moment, e.g. tips A (no
            // point), B, C give B chosen and C not.
            if (list.get(j).getPoint() == null) {
                continue;
            }
            String address = list.get(j).getAddress();
            double latitude = list.get(j).getPoint().getLatitude();
            Log.e("address", list.get(j).getAddress() + "   " + list.get(j).getName() + "  " + list.get(j).getDistrict());
            double lat = list.get(j).getPoint().getLatitude();
            double lon = list.get(j).getPoint().getLongitude();
            // The title joins district and name; the province, city and district fields are left
            // as empty strings for tip results.
            String title = list.get(j).getDistrict() + list.get(j).getName();
            String text = list.get(j).getAddress();
            boolean isChoice = false;
            if (resultList.isEmpty()) {
                isChoice = true;
            }
            AddressResult addressResult = new AddressResult(lat, lon, title, text, "", "", "", isChoice);
            resultList.add(addressResult);

        }
        singleReAdpt.notifyDataSetChanged();
        if (resultList.size() != 0) {
            recyclerMap.scrollToPosition(0);
        }
        if (resultList.size() != 0) {
            addressResult = resultList.get(0);
        }
    }
}
