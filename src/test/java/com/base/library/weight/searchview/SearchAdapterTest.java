/*
 * Feeds suggestion results into a SearchAdapter bound to a ListView, then checks the count and the
 * texts the rows show. The adapter is built on an empty list. The test fills that list afterwards,
 * notifies the adapter and lets the main looper lay out the rows.
 */
package com.base.library.weight.searchview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import app.yzb.com.yzb_hemei.Screens;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The search adapter lists the suggestions that the search stand-in gives for typed text. */
@RunWith(RobolectricTestRunner.class)
public class SearchAdapterTest {

    @Test
    public void listsSuggestionsForTypedText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView listView = new ListView(activity);
        activity.setContentView(listView);
        List<SuggestionResult.SuggestionInfo> suggestions = new ArrayList<>();
        SearchAdapter adapter = new SearchAdapter(suggestions, activity);
        listView.setAdapter(adapter);

        // The adapter was given this same list object, and the later count of 1 depends on it
        // seeing items added after construction.
        suggestions.addAll(SuggestionSearch.request("宽窄", "成都市"));
        adapter.notifyDataSetChanged();
        // Idling the main looper lets the ListView build its row views before their texts are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, adapter.getCount());
        List<String> shown = Screens.texts(activity);
        assertTrue(shown.toString(), shown.contains("宽窄巷子") && shown.contains("成都市-青羊区"));
    }
}
