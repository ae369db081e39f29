/*
 * Tests SelfMainMaterialAct, the form where a merchant saves its own material. Saving empty is
 * refused first. The test then picks a brand on a second screen, chooses second-level category and
 * specification, types prices into popups, and picks show and detail pictures from the gallery
 * before saving. It then clears MaterialsFragment's static filters and checks that the new
 * material lists on the home screen's 主材 tab under the merchant filter. It runs at h640dp with
 * native graphics.
 */
package app.yzb.com.yzb_hemei.activity;

import static app.yzb.com.yzb_hemei.Screens.texts;
import static app.yzb.com.yzb_hemei.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import app.yzb.com.yzb_hemei.Popups;
import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.SignIn;
import app.yzb.com.yzb_hemei.fragment.MaterialsFragment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelfMainMaterialActTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        SignIn.signIn(server, 1);
        SignIn.baseInfo(server);
        // Camera and storage are granted so the picture choosers open directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Picks photos (picture files of the phone) in the gallery that the screen opened. */
    private static void pickPhoto(Activity screen, String... names) throws Exception {
        // Tapping 从相册选择 starts the gallery request that is answered below, so it has to come
        // before the result is read.
        Screens.tap(screen, "从相册选择");
        Intent chosen = new Intent();
        for (String name : names) {
            Uri photo = Screens.photo(name);
            // The first Uri becomes both the data and a new ClipData, and later Uris are added as
            // clip items. Four names give data detail1.jpg and a clip of four items.
            if (chosen.getData() == null) {
                chosen.setData(photo);
                chosen.setClipData(ClipData.newRawUri(null, photo));
            } else {
                chosen.getClipData().addItem(new ClipData.Item(photo));
            }
        }
        // The request is taken as started for result, so receiveResult reaches the form's result
        // handling.
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, chosen);
    }

    /** On a tall screen the detail pictures start on the first screen: their second row still shows. */
    @Test
    @Config(qualifiers = "h640dp")
    public void aMerchantsOwnMaterialIsSavedWithItsCategorySpecificationAndPictures() throws Exception {
        Activity form = Robolectric.buildActivity(SelfMainMaterialAct.class).setup().get();
        // The first-level category and the second-level placeholder must both show before the
        // empty save is tried.
        waitUntil(() -> texts(form).contains("墙地面类") && texts(form).contains("二级分类"));
        Screens.tap(form, "保存");
        // With nothing filled in, the show-picture check is the one that fires.
        assertEquals("展示图为空！", ShadowToast.getTextOfLatestToast());

        Screens.tap(form, "品牌");
        Activity brands = Screens.follow(form);
        waitUntil(() -> texts(brands).contains("好居"));
        Screens.tap(brands, "好居");
        // the brand's category resets the second level, which shows again once its children are known
        waitUntil(() -> texts(form).contains("好居") && texts(form).contains("二级分类"));

        Screens.tap(form, "二级分类");
        waitUntil(() -> texts(form).contains("墙砖"));
        Screens.tap(form, "墙砖");
        Screens.tap(form, "规格");
        waitUntil(() -> texts(form).contains("600*600"));
        Screens.tap(form, "600*600");

        Popups.type(form, "请输入名称", "好居仿古砖");
        Popups.type(form, "请输入价格", "88");
        Popups.type(form, "请输入进货价", "50");
        Popups.type(form, "请输入市场价", "108");
        Popups.type(form, "请输入库存量", "500");
        Screens.tap(form, "展示图");
        pickPhoto(form, "show.jpg");
        RecyclerView pictures = form.findViewById(R.id.recyclrePic);
        // Waiting for one laid-out child with no pending adapter updates makes sure the click
        // lands on the cell that exists.
        waitUntil(() -> pictures.getChildCount() == 1 && !pictures.hasPendingAdapterUpdates());
        pictures.getChildAt(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pickPhoto(form, "detail1.jpg", "detail2.jpg", "detail3.jpg", "detail4.jpg");
        // Five items means one show picture plus four detail pictures.
        waitUntil(() -> pictures.getAdapter().getItemCount() == 5);
        // four cells a row: the fifth, on the second row, shows
        assertNotNull(pictures.getLayoutManager().findViewByPosition(4));

        Screens.tap(form, "保存");
        waitUntil(() -> texts(form).contains("保存自建主材成功"));
        // The saved material is the first in companyMaterials, owned by merchant cm1, with the
        // chosen category and spec.
        JsonObject saved = server.store().getAsJsonArray("companyMaterials").get(0).getAsJsonObject();
        assertEquals("好居仿古砖", saved.get("name").getAsString());
        assertEquals("cm1", saved.get("merchantId").getAsString());
        assertEquals("墙砖", saved.getAsJsonObject("categoryb").get("name").getAsString());
        assertEquals("600*600", saved.getAsJsonObject("yzbSpecification").get("name").getAsString());

        // MaterialsFragment keeps its merchant filter and category lists in static fields that
        // outlive the form. Clearing them makes the home tab load them afresh instead of reusing
        // earlier contents.
        MaterialsFragment.merchantId = "";
        MaterialsFragment.isHomeSelect = false;
        for (java.util.List<?> level : java.util.Arrays.asList(MaterialsFragment.dataForFrist, MaterialsFragment.dataForSecond,
                MaterialsFragment.dataForThird, MaterialsFragment.dataForFourth, MaterialsFragment.dataForFristSelf,
                MaterialsFragment.dataForSecondSelf, MaterialsFragment.dataForThirdSelf, MaterialsFragment.dataForFourthSelf)) {
            level.clear();
        }
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.tap(home, "主材");
        // The unfiltered list shows a seeded material first. Filtering by 好居 and then 墙砖 must
        // bring up the newly saved one.
        waitUntil(() -> texts(home).contains("马可波罗仿古墙砖"));
        Screens.tap(home, "主营商家");
        Popups.tap("好居");
        // the popup's second level, not the form's own 墙砖
        waitUntil(() -> Popups.newestTexts().contains("墙砖"));
        Popups.tap("墙砖");
        waitUntil(() -> texts(home).contains("好居仿古砖"));
    }
}
