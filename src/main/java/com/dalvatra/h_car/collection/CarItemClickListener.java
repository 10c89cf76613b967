/*
 * Opens the car details screen when a cell in one category page's grid is tapped, mapping the cell
 * through that page's index list to a row of the shared car table.
 */
package com.dalvatra.h_car.collection;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalvatra.h_car.activity.CarDetailsActivity;

class CarItemClickListener implements AdapterView.OnItemClickListener {

    final HomePagerAdapter adapter;
    /**
     * Page index, fixed at construction; onItemClick's own position parameter is the grid cell
     * instead.
     */
    final int position;

    CarItemClickListener(HomePagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(adapter.home.context, CarDetailsActivity.class);
        Integer rowIndex = adapter.home.categoryIndexes.get(this.position).get(position);//保存的行索引id为position的项的索引值
        // Element 0 of the row is sent as the "id" extra.
        intent.putExtra("id", adapter.home.carRows.get(rowIndex).get(0));//取出第一个元素，即车的id
        adapter.home.context.startActivity(intent);
    }
}
