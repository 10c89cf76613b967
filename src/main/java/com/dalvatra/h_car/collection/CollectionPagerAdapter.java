/*
 * Feeds ViewPager pages from the owning fragment's shared fields. tabTitles sets the page count
 * and the titles. Each page is a freshly inflated horizontal RecyclerView that shows the tabLists
 * entry at the same index. instantiateItem adds the page view to the container and returns that
 * view as the page key. isViewFromObject matches by identity, and destroyItem removes the view
 * again.
 */
package com.dalvatra.h_car.collection;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvatra.h_car.R;
import com.dalvatra.h_car.adapter.CollectionAdapter;


class CollectionPagerAdapter extends PagerAdapter {
	final PersonFragment owner;

	CollectionPagerAdapter(PersonFragment owner) {
		this.owner = owner;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return owner.tabTitles[position];
	}

	@Override
	public int getCount() {
		// A null title array reports zero pages instead of throwing.
		return owner.tabTitles == null ? 0 : owner.tabTitles.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View view = LayoutInflater.from(owner.context).inflate(R.layout.viewpager_person_collect, null);
		LinearLayoutManager layoutManager = new LinearLayoutManager(owner.context);
		RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
		rv.setLayoutManager(layoutManager);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		// Without tabLists the page has no adapter. Otherwise tabLists needs an entry for every
		// title index, or get(position) fails.
		if (owner.tabLists != null) {
			CollectionAdapter adapter = new CollectionAdapter(owner.context, owner.tabLists.get(position));
			rv.setAdapter(adapter);
			adapter.setItemClickListener(new CollectionItemClickListener(this, position));
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
