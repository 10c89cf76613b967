/*
 * ListView adapter for search results. Each row gets its views through the ViewHolder helper,
 * loads the car picture and a brand logo with Picasso, and fills in year, brand, model, daily
 * price and the click, comment and favourite counts.
 */
package com.dalvatra.h_car.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.bean.SearchResult;
import com.dalvatra.h_car.prefs.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {
	private Context context;
	private List<SearchResult> searchResults = new ArrayList<SearchResult>();

	public SearchResultAdapter(Context context,
			List<SearchResult> searchResults) {
		this.searchResults = searchResults;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list can be shown before results arrive.
		return searchResults == null ? 0 : searchResults.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId give no data; rows are built only from searchResults.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// ViewHolder.get receives the recycled convertView and the row layout, and its itemView is
		// what getView returns.
		final ViewHolder viewHolder = ViewHolder.get(convertView, context,
				R.layout.search_result_item);

		ImageView ivPic = viewHolder.findImageView(R.id.iv_pic);
		ImageView ivBrand = viewHolder.findImageView(R.id.iv_brand);
		TextView tvYear = viewHolder.findTextView(R.id.tv_year);
		TextView tvBrand = viewHolder.findTextView(R.id.tv_brand);
		TextView tvModel = viewHolder.findTextView(R.id.tv_model);
		TextView tvPrice = viewHolder.findTextView(R.id.tv_price);
		TextView tvClick = viewHolder.findTextView(R.id.tv_kanguo);
		TextView tvComment = viewHolder.findTextView(R.id.com);
		TextView tvFavorite = viewHolder.findTextView(R.id.tv_zan);

		Picasso.with(context).load(searchResults.get(position).get车辆主图())
				.into(ivPic);
		// The logo URL is the brand name plus .png, e.g. brand X gives .../brand/X.png.
		Picasso.with(context)
				.load("http://static.carimages.example/brand/"
						+ searchResults.get(position).get品牌() + ".png")
				.into(ivBrand);

		// The year gets the suffix 款 and the price gets /天, so 2015 shows as 2015款 and 500 as
		// 500/天.
		tvYear.setText(searchResults.get(position).get款型年份() + "款");
		tvBrand.setText(searchResults.get(position).get品牌());
		tvModel.setText(searchResults.get(position).get车辆型号());
		tvPrice.setText(searchResults.get(position).get门市价() + "/天");
		tvClick.setText(searchResults.get(position).get社交数据_点击());
		tvComment.setText(searchResults.get(position).get社交数据_评论());
		tvFavorite.setText(searchResults.get(position).get社交数据_收藏());

		return viewHolder.itemView;
	}
}
