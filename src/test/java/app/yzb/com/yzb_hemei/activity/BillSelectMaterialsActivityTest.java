/*
 * Opens the material picker the way a package order's slot does when it changes its material. It
 * then checks that 更多 swaps the first list for other materials of the slot's category, and that
 * text in the search field narrows that list.
 */
package app.yzb.com.yzb_hemei.activity;

import static app.yzb.com.yzb_hemei.Screens.texts;
import static app.yzb.com.yzb_hemei.Screens.waitUntil;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class BillSelectMaterialsActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        // Only the sign-in with argument 1 is done here; no base info is loaded.
        SignIn.signIn(server, 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void moreShowsTheSlotsOtherMaterialsOfItsCategoryAndSearchNarrowsThem() {
        // as a package order's slot 客厅地砖 (pl1), holding 东鹏大理石地砖, opens it to change its material
        Activity picker = Screens.open(new Intent(RuntimeEnvironment.getApplication(), BillSelectMaterialsActivity.class)
                .putExtra("type", 1).putExtra("materialsId", "mt4").putExtra("plusId", "pl1").putExtra("fromType", 0)
                .putExtra("roomListIndex", 0).putExtra("position", 0).putExtra("toType", 0));
        // 马可波罗全抛釉地砖 shows in the first list, so waiting for it makes sure the first load is done
        // before 更多 is tapped.
        waitUntil(() -> texts(picker).contains("马可波罗全抛釉地砖"));

        Screens.tap(picker, "更多");
        waitUntil(() -> texts(picker).contains("马可波罗 客厅地砖") && texts(picker).contains("蓝天 仿古砖"));
        // The first list's entry must be gone, so the list from 更多 replaces the first list instead
        // of adding to it.
        assertFalse(texts(picker).contains("马可波罗全抛釉地砖"));

        ((EditText) picker.findViewById(R.id.edSearch)).setText("蓝天");
        // Only setText is called, so the search runs from the text change itself. The wait ends
        // once 马可波罗 客厅地砖 is gone and 蓝天 仿古砖 remains.
        waitUntil(() -> !texts(picker).contains("马可波罗 客厅地砖") && texts(picker).contains("蓝天 仿古砖"));
    }
}
