/*
 * Gives Gson the full type List<SearchResult>, which this TypeToken subclass keeps at runtime, so
 * search results parse into typed beans.
 */
package com.dalvatra.h_car.activity;

import com.google.gson.reflect.TypeToken;
import com.dalvatra.h_car.bean.SearchResult;

import java.util.List;

/**
 * 汽车列表
 *
 */
class SearchResultListToken extends TypeToken<List<SearchResult>> {
    final SearchResultActivity activity;

    SearchResultListToken(SearchResultActivity activity) {
        this.activity = activity;
    }
}
