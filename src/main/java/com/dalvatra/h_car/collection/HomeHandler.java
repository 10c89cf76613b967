/*
 * Applies car data on the UI thread. MSG_LOAD_CARS parses home.jsonData into rows and category
 * lists, and MSG_UPDATE_LIST reorders one category to match the server-sorted list in
 * home.remoteJson. Both set the pager adapter again so the pages rebuild, then select a tab.
 */
package com.dalvatra.h_car.collection;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.dalvatra.h_car.bean.AnotherListCar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

class HomeHandler extends Handler {
	final HomeFragment home;
	HomeHandler(HomeFragment home){
		super();
		this.home = home;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case HomeFragment.MSG_LOAD_CARS:
			//加载完数据后绑定到适配器

			if (home.jsonData != null) {
				home.carList = home.parseCarList(home.jsonData);
				home.viewPager.setAdapter(home.pagerAdapter);
				home.viewPager.setCurrentItem((Integer) msg.obj);
			}
			break;

		case HomeFragment.MSG_UPDATE_LIST:
			if (home.remoteJson != null && home.carList != null) {
				//更新物品列表，这是按类别的价格排序消息
				String category = (String) msg.obj;
				Gson gson = new Gson();

				Type listType = new CarListTypeToken(this).getType();
				List<AnotherListCar> anotherCarList = gson.fromJson(
						home.remoteJson, listType);

				List<Integer> sortedIds = new ArrayList<Integer>();

				List<List<String>> carRows = home.carList.getData();

				// Each remote id is matched to the first row whose column 0 equals it, and ids
				// with no matching row are dropped. For example, remote ids "7" then "3", with row
				// 0 holding "3" and row 4 holding "7", give sortedIds 4, 0.
				for (int i = 0; i < anotherCarList.size(); i++) {
					String remoteId = anotherCarList.get(i).getId();
					for (int j = 0; j < home.carList.getData().size(); j++) {
						if (carRows.get(j).get(0).equals(remoteId)) {
							sortedIds.add(j);
							break;
						}
					}
				}
				int index = home.indexOfCategory(category);

				if (index != -1) {
					// Removing and then adding at the same position replaces that tab's list in
					// place; displayIndexes still holds the unsorted list.
					home.categoryIndexes.remove(index);
					home.categoryIndexes.add(index, sortedIds);
					home.viewPager.setAdapter(home.pagerAdapter);
					home.viewPager.setCurrentItem(index);
				}
			}

			break;

		default:
			break;
		}

	}

}
