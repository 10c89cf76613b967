/*
 * Opens CarDetailsActivity for a tapped row of the list built by ClassifyHandler, passing that
 * car's id as the "id" extra.
 */
package com.dalvatra.h_car.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalvatra.h_car.bean.ClassifyBean;

import java.util.List;

class ClassifyItemClickListener implements AdapterView.OnItemClickListener {
    final ClassifyHandler handler;
    final List items;

    ClassifyItemClickListener(ClassifyHandler handler, List items) {
        this.handler = handler;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(handler.activity, CarDetailsActivity.class);
        // The list index is the position minus one, so the row at position 1 opens element 0.
        intent.putExtra("id", ((ClassifyBean) items.get(position - 1)).getId());
        handler.activity.startActivity(intent);
    }
}
