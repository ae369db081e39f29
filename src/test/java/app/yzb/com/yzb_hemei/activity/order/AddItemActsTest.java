/*
 * Opens the screens that add a custom service, a package item or picked services, each through an
 * Intent carrying an empty "mListChoiceSer" list. A worker is signed in before every test against
 * a fresh ShopServer. Each test first checks that saving without a name only shows a toast. It
 * then reads the result code and the result Intent that Robolectric's shadow recorded, and unpacks
 * the returned item. The service picker tests check that a service can be added only once, even
 * after the list reloads.
 */
package app.yzb.com.yzb_hemei.activity.order;

import static app.yzb.com.yzb_hemei.Screens.tap;
import static app.yzb.com.yzb_hemei.Screens.texts;
import static app.yzb.com.yzb_hemei.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.activity.SignedIn;
import app.yzb.com.yzb_hemei.bean.ExecutionListResult;
import app.yzb.com.yzb_hemei.bean.LocialyServiceResult;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

/**
 * The screens that add an item to a package or an order, which no screen of the app opens: they
 * open as Android would and hand their item back.
 */
@RunWith(RobolectricTestRunner.class)
public class AddItemActsTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        // Every test runs with a worker account signed in against its own server.
        SignedIn.worker(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Activity open(Class<? extends Activity> screen) {
        // Each screen is opened with an empty ArrayList under "mListChoiceSer", so no service is
        // listed as already chosen.
        return Screens.open(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("mListChoiceSer", new ArrayList<String>()));
    }

    @Test
    public void aCustomServiceNeedsANameAndComesBackWithTheFirstCategoryAndUnit() {
        Activity add = open(AddCustomServiceAct.class);
        assertTrue(texts(add).contains("新增自定义施工"));
        tap(add, "保存");
        // Saving without a name only toasts. The toast text is read at once because the check
        // happens before any request.
        assertEquals("施工名称为空", ShadowToast.getTextOfLatestToast());

        SignedIn.type(add, R.id.edMaterialName, "拆除旧墙");
        SignedIn.type(add, R.id.edretailPrice, "120");
        tap(add, "保存");
        // The custom service comes back with result code 5, serialized under "data" inside the
        // Bundle extra "bundle".
        assertEquals(5, shadowOf(add).getResultCode());
        LocialyServiceResult item = (LocialyServiceResult) shadowOf(add).getResultIntent().getBundleExtra("bundle").getSerializable("data");
        assertEquals("拆除旧墙", item.getName());
        // The defaults are category "1" with the label of the first service category in
        // APP.baseInfo, and unit 1 named ㎡.
        assertEquals("1", item.getCatagory());
        assertEquals(APP.baseInfo.getBody().getServiceCategoryList().get(0).getLabel(), item.getCatagoryName());
        assertEquals(1, item.getUnitType());
        assertEquals("㎡", item.getUnitTypeName());
    }

    @Test
    public void aPackageItemNeedsANameAndComesBackWithTheFirstCategory() {
        Activity add = open(AddPlusAct.class);
        // The screen waits until the categories load from the server, since the default category
        // "c1" comes from that list.
        waitUntil(() -> texts(add).contains("墙地面类"));
        tap(add, "保存");
        assertEquals("请输入主材包名", ShadowToast.getTextOfLatestToast());

        SignedIn.type(add, R.id.edpackName, "客厅主材");
        tap(add, "保存");
        // Unlike the custom service, this result uses code 0 and puts the fields directly in the
        // Bundle extra "data".
        assertEquals(0, shadowOf(add).getResultCode());
        Bundle item = shadowOf(add).getResultIntent().getBundleExtra("data");
        assertEquals("客厅主材", item.getString("packageName"));
        assertEquals("c1", item.getString("categorya"));
    }

    @Test
    public void servicesArePickedOnceEachAndComeBack() {
        Activity pick = open(AddServicePlusAct.class);
        waitUntil(() -> texts(pick).contains("石膏板吊顶"));
        SignedIn.tapInRow(pick, "石膏板吊顶", R.id.layoutAddCar);
        // The first tap on the row shows 添加成功 on the screen.
        assertTrue(texts(pick).contains("添加成功"));
        SignedIn.tapInRow(pick, "石膏板吊顶", R.id.layoutAddCar);
        // A second tap on the same row only toasts 已添加 and adds nothing.
        assertEquals("已添加", ShadowToast.getTextOfLatestToast());
        tap(pick, "完成");

        // The picker answers with code 3 and a serialized list under "dataList" in the Bundle
        // "bundle". The list holds the one service once.
        assertEquals(3, shadowOf(pick).getResultCode());
        @SuppressWarnings("unchecked")
        List<ExecutionListResult.BodyBean.DataBean> picked = (List<ExecutionListResult.BodyBean.DataBean>)
                shadowOf(pick).getResultIntent().getBundleExtra("bundle").getSerializable("dataList");
        assertEquals(1, picked.size());
        assertEquals("石膏板吊顶", picked.get(0).getName());
    }

    @Test
    public void aServiceAddedBeforeARefreshIsNotReturnedTwice() {
        Activity pick = open(AddServicePlusAct.class);
        waitUntil(() -> texts(pick).contains("石膏板吊顶"));
        SignedIn.tapInRow(pick, "石膏板吊顶", R.id.layoutAddCar);
        SmartRefreshLayout refresh = pick.findViewById(R.id.refresh);
        // Reloads the list, then waits until the refresh has ended and the row is shown again.
        refresh.autoRefresh();
        waitUntil(() -> !refresh.isRefreshing() && texts(pick).contains("石膏板吊顶"));
        SignedIn.tapInRow(pick, "石膏板吊顶", R.id.layoutAddCar);
        // The service added before the refresh is still known as added after the list reloads, so
        // the second tap toasts 已添加 and the returned list keeps one entry.
        assertEquals("已添加", ShadowToast.getTextOfLatestToast());
        tap(pick, "完成");

        @SuppressWarnings("unchecked")
        List<ExecutionListResult.BodyBean.DataBean> picked = (List<ExecutionListResult.BodyBean.DataBean>)
                shadowOf(pick).getResultIntent().getBundleExtra("bundle").getSerializable("dataList");
        assertEquals(1, picked.size());
    }
}
