/*
 * Builds the home screen: a banner slider, search and call buttons, pull to refresh, and a tabbed
 * pager of six car categories. Car data arrives as JSON rows of string columns. Loader threads are
 * started per tab, and HomeHandler, on the UI thread, has parseCarList turn the rows into
 * per-category row-index lists and rebuilds the pager. categoryIndexes, displayIndexes and
 * categoryBrands are then read by category position by the adapters, brand logos and sorting.
 * Price sorting keeps a per-tab state in sortStates and swaps in a server-ordered index list for
 * that tab.
 */
package com.dalvatra.h_car.collection;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalvatra.h_car.ui.UrlSliderLayout;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.TabPageIndicator;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.bean.ListCar;
import com.dalvatra.h_car.prefs.PrefsHelper;
import com.dalvatra.h_car.prefs.ViewHolder;
import com.dalvatra.h_car.ui.MyGridView;
import com.dalvatra.h_car.ui.PullToRefreshView;
import com.dalvatra.h_car.ui.WrapContentHeightViewPager;
import com.dalvatra.h_car.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 首页
 */

public class HomeFragment extends BaseFragment implements
		PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

	/**
	 * These are the codes HomeHandler switches on. MSG_LOAD_CARS carries the tab to select as an
	 * Integer in msg.obj, and MSG_UPDATE_LIST carries a category name String.
	 */
	static final int MSG_LOAD_CARS = 100;
	static final int MSG_UPDATE_LIST = 333;

	/**
	 * Set from getActivity in onViewCreated before any listener is attached; the click listeners
	 * and the list adapter build intents and views from it.
	 */
	Context context;
	/**
	 * JSON that parseCarList reads when MSG_LOAD_CARS arrives; the message does nothing while this
	 * is null.
	 */
	String jsonData;
	
	/**
	 * Row indexes of the cars flagged in each category, capped at 16 and then padded by
	 * parseCarList. Each list's position in categoryIndexes follows categoryNames.
	 */
	private List<Integer> hotIds = new ArrayList<Integer>();
	private List<Integer> sportIds = new ArrayList<Integer>();
	private List<Integer> businessIds = new ArrayList<Integer>();
	private List<Integer> weddingIds = new ArrayList<Integer>();
	private List<Integer> luxuryIds = new ArrayList<Integer>();
	private List<Integer> convertibleIds = new ArrayList<Integer>();
	
	// 分类索引种类
	// 0=>热门, 1=>超跑, 2=>商务, 3=>婚庆, 4=>豪车, 5=>敞篷
	List<List<Integer>> categoryIndexes = new ArrayList<List<Integer>>();

	/** 分类显示的洗种索引 */
	List<List<Integer>> displayIndexes = new ArrayList<List<Integer>>();
	
	/** 各分类的 品牌 列表*/
	List<Set<String>> categoryBrands = new ArrayList<Set<String>>();
	
	/** 热门分类 车 品牌列表 */
	private Set<String> hotBrands = new HashSet<String>();
	
	/** 超跑分类 车 品牌列表*/
	private Set<String> sportBrands = new HashSet<String>();
	
	/** 商务分类车品牌列表*/
	private Set<String> businessBrands = new HashSet<String>();
	
	/** 婚庆分类车品牌列表*/
	private Set<String> weddingBrands = new HashSet<String>();
	
	/** 豪车分类车品牌列表*/
	private Set<String> luxuryBrands = new HashSet<String>();
	
	/** 敞篷分类车品牌列表*/
	private Set<String> convertibleBrands = new HashSet<String>();
	
	private String[] luxuryBrandNames = {"宝马","路虎","宾利","兰博基尼","法拉利"};

	/**
	 * Parsed car rows, each a list of string columns. Column 0 is matched against remote ids, 2 is
	 * the brand, 5 the photo URL, 6 the name and 13 the daily price. Columns 16 to 21 are the
	 * category flags, and 22 to 25 are the counters shown under each item.
	 */
	List<List<String>> carRows;

	LinearLayout brandContainer;
	MyGridView gridView;
	CarListAdapter rowsAdapter;
	/**
	 * Created with the no-argument Handler constructor when the fragment object is built, so it
	 * delivers messages on that thread's Looper.
	 */
	Handler messageHandler = new HomeHandler(this);
	private UrlSliderLayout slider;
	WrapContentHeightViewPager viewPager;
	ListCar carList;
	private TabPageIndicator tabIndicator;

	PagerAdapter pagerAdapter = new HomePagerAdapter(this);

	static final int SORT_ASC = 2;
	static final int SORT_DESC = 1;

	/**
	 * Per-tab price sort state keyed 0 to 5, reset to 0 by each parseCarList. updateSortIcon reads
	 * it modulo 3, so a state of 4 shows the descending icon.
	 */
	Map<Integer, Integer> sortStates;
	private PrefsHelper helper;
	ScrollView scrollView;
	PullToRefreshView refreshView;

	OkHttpClient httpClient = new OkHttpClient();

	/**
	 * Server JSON list in category sort order, read by HomeHandler on MSG_UPDATE_LIST together
	 * with carList.
	 */
	String remoteJson;
	
	String[] categoryNames = new String[] {"热门","超跑","商务","婚庆","豪车","敞篷"};

	/**
	 * Maps a category name to its position in categoryNames, 0 to 5, or to -1 for null or any
	 * other string; for example "婚庆" gives 3.
	 */
	int indexOfCategory(String category) {

		int returnValue = -1;
		if (category != null) {
			if (category.equals("热门")) {
				returnValue= 0;
			} else if (category.equals("超跑")) {
				returnValue = 1;
			} else if (category.equals("商务")) {
				returnValue = 2;
			} else if (category.equals("婚庆")) {
				returnValue = 3;
			} else if (category.equals("豪车")) {
				returnValue = 4;
			} else if (category.equals("敞篷")) {
				returnValue = 5;
			}
		}
		return returnValue;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_home;
	}

	/**
	 * Parses the JSON with Gson and derives each category's row indexes and brand set from the
	 * flag columns. HomeHandler stores the returned ListCar as carList.
	 */
	ListCar parseCarList(String json) {
		Gson gson = new Gson();
		ListCar listCar = gson.fromJson(json, ListCar.class);
		carRows = listCar.getData();

		List<String> targetRow = carRows.get(2);
		
		sortStates = new HashMap<Integer, Integer>();
		for (int i = 0; i < 6; i++) {
			sortStates.put(i, 0);
		}
		// A row joins a category when its flag column equals "1", column 16 for 热门 up to 21 for
		// 敞篷. Each category keeps only the first 16 matching rows, in row order.
		for (int i = 0; i < carRows.size(); i++) {
			if (carRows.get(i).get(16).equals("1") && hotIds.size() < 16) 
				hotIds.add(i);
			
			if (carRows.get(i).get(17).equals("1") && sportIds.size() < 16)
				sportIds.add(i);
			
			if (carRows.get(i).get(18).equals("1") && businessIds.size() < 16)
				businessIds.add(i);
			
			if (carRows.get(i).get(19).equals("1") && weddingIds.size() < 16)
				weddingIds.add(i);
			
			if (carRows.get(i).get(20).equals("1") && luxuryIds.size() < 16)
				luxuryIds.add(i);
			
			if (carRows.get(i).get(21).equals("1") && convertibleIds.size() < 16)
				convertibleIds.add(i);
			
		}
		categoryIndexes.add(hotIds);
		categoryIndexes.add(sportIds);
		categoryIndexes.add(businessIds);
		categoryIndexes.add(weddingIds);
		categoryIndexes.add(luxuryIds);
		categoryIndexes.add(convertibleIds);
		
		categoryBrands.add(hotBrands);
		categoryBrands.add(sportBrands);
		categoryBrands.add(businessBrands);
		categoryBrands.add(weddingBrands);
		categoryBrands.add(luxuryBrands);
		categoryBrands.add(convertibleBrands);
		
		// A copy of the outer list only: the inner lists are shared, so the padding below also
		// shows in displayIndexes, and a sorted tab can return to its default order.
		displayIndexes = new ArrayList<List<Integer>>(categoryIndexes);
		
		// Categories with fewer than 18 entries get extra entries from CommonUtils.randomSmallInt,
		// which the adapters then use as row indexes.
		for (int i = 0; i < categoryIndexes.size(); i++) {
			
			if (categoryIndexes.get(i).size() < 18) {
				for (int j = 0; j < 18 - categoryIndexes.get(i).size(); j++) {
					categoryIndexes.get(i).add(CommonUtils.randomSmallInt());
				}
			}
		}
		
		// Collects brands from column 2 of each listed row. The inner loop stops once a set holds
		// more than five distinct names, so each set ends with at most six, and duplicate brands
		// don't count toward that.
		for (int i = 0; i < displayIndexes.size(); i++) {
			for (int j = 0; j < displayIndexes.get(i).size(); j++) {
				
				String brand = listCar.getData().get(displayIndexes.get(i).get(j)).get(2);
				categoryBrands.get(i).add(brand);
				if (categoryBrands.get(i).size() > 5)
					break;
			}
		}
		
		return listCar;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		context = getActivity();
		loadCategory(0);

		helper = new PrefsHelper();

		scrollView = (ScrollView) view.findViewById(R.id.scrollView);
		tabIndicator = (TabPageIndicator) view
				.findViewById(R.id.fragment_home_tpi);

		viewPager = (WrapContentHeightViewPager) view.findViewById(R.id.fragment_home_vp);
		viewPager.setAdapter(pagerAdapter);

		tabIndicator.setViewPager(viewPager);
		slider = (UrlSliderLayout) view.findViewById(R.id.travel_slider);
		// 这种方法传图片的url图片集合即可
		HashMap<String, String> url_maps = new HashMap<String, String>();
		url_maps.put("1", "http://app.carhire.example/images/banner1.jpg");
		url_maps.put("2", "http://app.carhire.example/images/banner2.jpg");
		url_maps.put("3", "http://app.carhire.example/images/banner3.jpg");

		slider.setSliderUrlData(context, url_maps);
		slider.setDuration(4000);

		slider.setPresetTransformer("Foreground2Background");
		ImageView search = (ImageView) view.findViewById(R.id.iv_search);
		ImageView call = (ImageView) view.findViewById(R.id.phone);
		search.setOnClickListener(new SearchClickListener(this));
		call.setOnClickListener(new CallClickListener(this));

		refreshView = (PullToRefreshView) view.findViewById(R.id.main_pull_refresh_view);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		
	}

	/**
	 * Adds up to five brand logo ImageViews, each downloaded by Picasso from a URL built from the
	 * brand name. The set is copied into a list so each logo's view id can be its list position,
	 * which BrandClickListener uses to look the brand up again. Every listener receives the same
	 * list.
	 */
	void addBrandLogos(LinearLayout container, Set<String> brands) {
		if (brands != null) {
			List<String> brandList = new ArrayList<String>();
			for (String string : brands) {
				brandList.add(string);
			}
			if (brands.size() != 0)
			for (int i = 0; i < 5 && i < brandList.size(); i++) {
				ImageView brandLogo = new ImageView(context);
				brandLogo.setId(i);
				LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.setMargins(10, 0, 10, 0);
				params.gravity = Gravity.CENTER_VERTICAL;
				
				brandLogo.setLayoutParams(params);
				Picasso.with(context).load("http://cdn.carlogos.example/brand/" + brandList.get(i) + ".png").into(brandLogo);
				brandLogo.setOnClickListener(new BrandClickListener(this, brandList));
				container.addView(brandLogo);
			}
		}
	}
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// postDelayed on the refresh view runs the reload one second later on the UI thread.
		refreshView.postDelayed(new FooterRefreshRunnable(this), 1000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new HeaderRefreshRunnable(this), 1000);
	}

	static class ListItemHolder {
		ImageView photoView;
		ImageView logoView;
		public ImageViewHolder viewHolder;

	}

	public static class ImageViewHolder extends RecyclerView.ViewHolder {

		public ImageView logo;

		public ImageViewHolder(final View itemView) {

			super(itemView);

			logo = (ImageView) itemView.findViewById(R.id.iv_logo);
		}

	}

	/**
	 * Adapts one category's index list to rows of the fragment's carRows, with position i showing
	 * row indexes.get(i). When rows is null, indexes and inflater stay unset and getCount reports
	 * 10.
	 */
	class CarListAdapter extends BaseAdapter {
		private List<List<String>> rows;
		private Context context;
		LayoutInflater inflater;
		private List<Integer> indexes;

		public CarListAdapter(Context context, List<List<String>> rows, List<Integer> indexes) {
			this.context = context;
			if (rows != null) {

				this.rows = rows;
				this.indexes = indexes;
				inflater = LayoutInflater.from(this.context);
			}
		}

		@Override
		public int getCount() {
			if (rows == null) {
				return 10;
			}
			
			return 	indexes.size();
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
			ViewHolder holder = ViewHolder.get(convertView, HomeFragment.this.context, R.layout.item_listview);

			ImageView iv = holder.findImageView(R.id.iv_pic_left);
			TextView tv_price_left = holder.findTextView(R.id.tv_price_left);
			TextView tv_car_name_left = holder.findTextView(R.id.tv_name_left);

			TextView tv_looked = holder.findTextView(R.id.tv_looked);
			TextView tv_com = holder.findTextView(R.id.tv_com);
			TextView tv_colection = holder.findTextView(R.id.tv_colection);
			TextView tv_pic_num = holder.findTextView(R.id.tv_pic_num);
			
			// Reads the outer fragment's carRows, not this adapter's rows field. For example, an
			// indexes entry of 7 fills the price from column 13 of row 7, with "/天" appended.
			tv_price_left.setText(carRows.get(indexes.get(position)).get(13) + "/天");
			tv_car_name_left.setText(carRows.get(indexes.get(position)).get(6));

			tv_looked.setText(carRows.get(indexes.get(position)).get(22));
			tv_com.setText(carRows.get(indexes.get(position)).get(23));
			tv_colection.setText(carRows.get(indexes.get(position)).get(24));
			tv_pic_num.setText(carRows.get(indexes.get(position)).get(25));

			// The photo URL from column 5 is loaded by Picasso, resized to 300 by 200 and
			// center-cropped.
			Picasso.with(context).load(carRows.get(indexes.get(position)).get(5)).resize(300, 200).centerCrop()
					.into(iv);

			return holder.itemView;
		}

	}

	/**
	 * A fixed list of ten items, each showing the launcher icon.
	 */
	public class LogoAdapter extends RecyclerView.Adapter {

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindLogo((LogoViewHolder) holder, position);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
				int viewType) {

			return createLogoViewHolder(parent, viewType);
		}

		public LogoViewHolder createLogoViewHolder(ViewGroup parent,
				int viewType) {
			LayoutInflater layoutInflater = LayoutInflater
					.from(getActivity());
			View view = layoutInflater.inflate(R.layout.home_fragment_item,
					parent, false);
			return new LogoViewHolder(view);
		}

		public void bindLogo(LogoViewHolder holder, int position) {
			holder.logo.setImageResource(R.mipmap.ic_launcher);
		}

		@Override
		public int getItemCount() {
			return 10;
		}

		public class LogoViewHolder extends RecyclerView.ViewHolder {
			public ImageView logo;

			public LogoViewHolder(final View itemView) {
				super(itemView);
				logo = (ImageView) itemView.findViewById(R.id.iv_logo);
			}

		}

	}

	/**
	 * Picks the price icon from the tab's sort state modulo 3: 0 gives normal, 1 descending and 2
	 * ascending, matching SORT_DESC and SORT_ASC.
	 */
	void updateSortIcon(int index, ImageView sortIcon) {

		switch (sortStates.get(index) % 3) {
		case 0:
			// 默认
			sortIcon.setImageResource(R.drawable.price_normal);
			break;
		case 1:
			// 降序
			sortIcon.setImageResource(R.drawable.price_descending);
			break;
		case 2:
			// 升序
			sortIcon.setImageResource(R.drawable.price_ascending);
			break;

		default:
			break;
		}
	}

	/**
	 * Turns a tab index and SORT_ASC or SORT_DESC into a category name and "ASC" or "DESC", then
	 * starts a background fetch. An index outside 0 to 5, or any other order value, leaves that
	 * argument null.
	 */
	void sortCategory(int index, int order) {
		String category = null;
		switch (index) {
		case 0:
			category = "热门";
			break;
		case 1:
			category = "超跑";
			break;
		case 2:
			category = "商务";
			break;
		case 3:
			category = "婚庆";
			break;
		case 4:
			category = "豪车";
			break;
		case 5:
			category = "敞篷";
			break;

		default:
			break;
		}
		String sort = null;
		switch (order) {
		case SORT_ASC:
			sort = "ASC";
			break;
		case SORT_DESC:
			// 降序
			sort = "DESC";
			break;
		}

		fetchCars(category, sort);
	}

	private void fetchCars(String category, String order) {

		new Thread(new FilteredCarListLoader(this, order, category)).start();

	}

	void loadCategory(int index) {
		// Every call starts its own thread; nothing here waits for or cancels an earlier load.
		new Thread(new CarListLoader(this, index)).start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		slider.removeAllSliders();
	}

}
