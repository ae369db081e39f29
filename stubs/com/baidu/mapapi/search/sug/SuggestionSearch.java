package com.baidu.mapapi.search.sug;

import java.util.ArrayList;
import java.util.List;

import places.Places;

/**
 * Stand-in for Baidu's suggestion search (the SDK isn't served; the search is a remote service):
 * the known places (see {@link Places}) whose name, address or district holds the typed text,
 * within the city when one is given, as suggestions (none for blank text).
 */
public final class SuggestionSearch {

    private SuggestionSearch() {
    }

    public static List<SuggestionResult.SuggestionInfo> request(String keyword, String city) {
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        for (Places.Place place : Places.search(keyword, city)) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = place.name;
            info.city = place.city;
            info.district = place.district;
            found.add(info);
        }
        return found;
    }
}
