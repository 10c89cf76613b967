/*
 * Opens CarDetailsActivity for a tapped search result, passing that result's id as the "id" extra.
 */
package com.dalvatra.h_car.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalvatra.h_car.bean.SearchResult;

import java.util.List;

/**
 * 搜索结果列表元素点击事件监听器
 *
 */
class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final SearchResultHandler owner;
    final List results;

    SearchResultClickListener(SearchResultHandler owner, List results) {
        this.owner = owner;
        this.results = results;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(owner.activity, CarDetailsActivity.class);
        // Unlike the category list, the position is used unchanged as the list index, so row 0
        // opens element 0.
        intent.putExtra("id", ((SearchResult) results.get(position)).getId());
        owner.activity.startActivity(intent);
    }
}
