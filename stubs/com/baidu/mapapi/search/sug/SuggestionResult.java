package com.baidu.mapapi.search.sug;

/**
 * Stand-in for Baidu search's suggestion result (the SDK isn't served): the app shows entries of
 * it and hands one back; {@link SuggestionSearch} finds them.
 */
public class SuggestionResult {

    /** One suggestion: the place's name, its city and its district. */
    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
    }
}
