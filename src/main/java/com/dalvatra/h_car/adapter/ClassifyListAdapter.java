/*
 * ListView adapter that shows ClassifyBean cars using the search-result row layout. getView takes
 * a row from ViewHolder, fills the car image and brand logo through Picasso, and sets text for
 * year, model, price and social counts.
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
import com.dalvatra.h_car.bean.ClassifyBean;
import com.dalvatra.h_car.prefs.ViewHolder;

import java.util.List;

/**
 * 分类车辆列表的适配器，行布局与搜索结果相同
 */
public class ClassifyListAdapter extends BaseAdapter {
	private Context context;
	private List<ClassifyBean> classifyList;

	public ClassifyListAdapter(Context context, List<ClassifyBean> classifyList) {
		this.context = context;
		this.classifyList = classifyList;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the ListView shows nothing instead of calling into a
		// missing list.
		return classifyList == null ? 0 : classifyList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// ViewHolder.get is given the recycled convertView and the row layout; the holder's
		// itemView is the row returned at the end.
		ViewHolder viewHolder = ViewHolder.get(convertView, context,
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

		ClassifyBean car = classifyList.get(position);
		// Picasso loads the image asynchronously into the view, so a recycled row shows the newly
		// requested picture once it loads.
		Picasso.with(context).load(car.get车辆主图()).into(ivPic);
		// The logo URL is built from the brand name: for a brand "X" it becomes ".../brand/X.png".
		Picasso.with(context)
				.load("http://static.carimages.example/brand/" + car.get品牌()
						+ ".png").into(ivBrand);

		// Suffixes turn raw values into labels: year "2016" shows as "2016款", price "380" as
		// "380/天".
		tvYear.setText(car.get款型年份() + "款");
		tvBrand.setText(car.get品牌());
		tvModel.setText(car.get车辆型号());
		tvPrice.setText(car.get门市价() + "/天");
		tvClick.setText(car.get社交数据_点击());
		tvComment.setText(car.get社交数据_评论());
		tvFavorite.setText(car.get社交数据_收藏());

		return viewHolder.itemView;
	}
}
