/*
 * Covers the store's staff list and the worker's own info screen, with the seeded worker signed in
 * against a fresh ShopServer. The list test checks that four staff load. The info test changes sex
 * through a picker, then checks APP.accountResult, the screen text and the stored worker agree.
 */
package app.yzb.com.yzb_hemei.activity;

import static app.yzb.com.yzb_hemei.Screens.tap;
import static app.yzb.com.yzb_hemei.Screens.texts;
import static app.yzb.com.yzb_hemei.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.Screens;
import app.yzb.com.yzb_hemei.activity.mine.StaffInfoAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ShopServer;

/** The store's staff (StaffManagerActivity) and the worker's own info (StaffInfoAct). */
@RunWith(RobolectricTestRunner.class)
public class StaffManagerActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        SignedIn.worker(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheStoresStaff() {
        // The activity is cast so the test can read its recycler field directly.
        StaffManagerActivity staff = (StaffManagerActivity) Screens.open(new Intent(RuntimeEnvironment.getApplication(), StaffManagerActivity.class));
        // Waiting for hemei01's row makes the count check run only after the list has loaded.
        waitUntil(() -> texts(staff).contains("用户名:hemei01"));

        assertEquals(4, staff.recycler.getAdapter().getItemCount());
        assertTrue(texts(staff).contains("性别:女"));
    }

    @Test
    public void changesTheWorkersOwnInfo() {
        Activity info = Screens.open(new Intent(RuntimeEnvironment.getApplication(), StaffInfoAct.class));
        assertTrue(texts(info).contains("王建国"));
        tap(info, "性别");
        tap(info, "女");

        // APP.accountResult's sex turns 2 after the change; the screen and the stored worker w1
        // must then show it too.
        waitUntil(() -> APP.accountResult.getBody().getData().getSex() == 2);
        assertTrue(texts(info).contains("女"));
        assertEquals("2", ShopServer.str(ShopServer.find(server.store(), "workers", "id", "w1"), "sex"));
    }
}
