/*
 * Tests the supplier's company screen and its qualification page from two sides. A branch (type 3)
 * reaches them from a purchase order's chat with the seller. The supplier (type 2) reaches its own
 * from the purchase tab. setUp only starts the server and seeds base info, since each test signs
 * in itself and the first signs in twice. Both tests check the licence term range that the page
 * formats from stored epoch milliseconds.
 */
package supplier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.SignIn;
import app.yzb.com.yzb_hemei.activity.AppStartActivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class SupplierCompanyActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        SignIn.baseInfo(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theBranchSeesTheSellersCompanyAndQualifications() {
        // The supplier has used the app: its login published its company on its chat account.
        SignIn.signIn(server, 2);
        // Starting from the start screen, rather than the home screen, runs the signed-in
        // supplier's login flow.
        Activity home = Screens.follow(Robolectric.buildActivity(AppStartActivity.class).setup().get());
        Screens.nextStarted(home); // its permission request

        // g1's licence record, whose term fields are overwritten before the branch looks.
        JsonObject licence = ShopServer.find(server.store(), "merchantQualifications", "id", "g1");
        // Epoch milliseconds; the page shows start and end as year, month and day in the device's
        // zone.
        licence.addProperty("businessTermStart", 1419998400000L);
        licence.addProperty("businessTermEnd", 1735617600000L);
        // The branch signs in only after the supplier's login has run.
        SignIn.signIn(server, 3);
        Activity details = PurchaseOrderDetailsActivityTest.details("po1", "CG20261206001");
        Screens.tap(details, "联系卖家");
        Activity chat = Screens.follow(details);
        // Tapping the seller's name in the chat opens its company screen.
        Screens.tap(chat, "和美建材");
        Activity company = Screens.follow(chat);
        assertEquals(SupplierCompanyActivity.class, company.getClass());
        // The company loads after the screen opens, so its name is polled for before the address
        // is checked.
        Screens.waitUntil(() -> Screens.texts(company).contains("和美建材"));
        assertTrue(Screens.texts(company).contains("成都市金牛区建材路8号"));

        Screens.tap(company, "查看公司资质");
        Activity qualification = Screens.follow(company);
        assertTrue(Screens.texts(qualification).contains("成都和美建材有限公司"));
        assertTrue(Screens.texts(qualification).contains("91510100MA6C000001"));
        // the licence's terms end on the last day of a year (noon, here and in China)
        assertTrue(Screens.texts(qualification).contains("2014年12月31日-2024年12月31日"));
    }

    @Test
    public void theSupplierSeesItsOwnCompanyWithTheSeededLicenceTerms() {
        SignIn.signIn(server, 2);
        Activity home = Screens.follow(Robolectric.buildActivity(AppStartActivity.class).setup().get());
        Screens.nextStarted(home); // its permission request
        Screens.tap(home, "采购单");
        // On the purchase tab this image opens the supplier's own company.
        Screens.tap(home.findViewById(R.id.iv_finish_supplier_for_purchase));
        Activity company = Screens.follow(home);
        Screens.waitUntil(() -> Screens.texts(company).contains("成都市金牛区建材路8号"));
        Screens.tap(company, "查看公司资质");
        Activity qualification = Screens.follow(company);
        // seeded as midnight of 2015-01-01 and of 2035-01-01 in China, where the phone is
        assertTrue(Screens.texts(qualification).contains("2015年01月01日-2035年01月01日"));
    }
}
