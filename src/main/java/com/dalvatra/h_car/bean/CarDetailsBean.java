/*
 * Holds the full detail record of one car: the same String fields as AnotherListCar plus uid, an
 * int 收藏, a list of images in 车辆图片 and a list of nested 客户评价Bean entries. RecordStore.saveRecord
 * reads only getId, get车辆主图, get车辆型号 and get会员价 from it to build a stored row. All accessors are
 * plain field reads and writes with no checks.
 */
package com.dalvatra.h_car.bean;

import java.util.List;

public class CarDetailsBean {
	private String id;
	/**
	 * uid exists only in this bean, not in AnotherListCar, and it is not among the values
	 * RecordStore copies into its tables.
	 */
	private String uid;

	private String 车辆主图;
	/**
	 * All prices are Strings; 会员价 is the one RecordStore saves into its price column, exactly as
	 * the text it holds.
	 */
	private String 白金价;
	private String 会员价;
	private String 门市价;
	private String 车辆估价;
	private String 最低押金;

	private String 车辆型号;
	private String 品牌;
	private String 款型年份;
	/**
	 * A list here, unlike the single String of the same name in AnotherListCar; it stays null, not
	 * empty, when never set.
	 */
	private List<String> 车辆图片;

	private String 车辆颜色;
	private String 车辆性质;
	private String 发动机号;
	private String 车架号;
	private String 车牌号;
	private String 入车时间;
	private String 车主;
	private String 标签;
	private String 备注;
	private String 详细介绍;

	private String 车辆状态;
	private String 热门;
	private String 调度用户;
	private String 用户;
	private String 商务;
	private String 婚庆;
	private String 超跑;
	private String 豪车;
	private String 敞篷;

	private String 社交数据_收藏;
	private String 社交数据_点击;
	private String 社交数据_图片;
	private String 社交数据_评论;
	/**
	 * Each entry is a 客户评价Bean; the list itself is null until set.
	 */
	private List<客户评价Bean> 客户评价;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String get会员价() {
		return 会员价;
	}

	public void set会员价(String 会员价) {
		this.会员价 = 会员价;
	}

	public String get入车时间() {
		return 入车时间;
	}

	public void set入车时间(String 入车时间) {
		this.入车时间 = 入车时间;
	}

	public String get发动机号() {
		return 发动机号;
	}

	public void set发动机号(String 发动机号) {
		this.发动机号 = 发动机号;
	}

	public String get品牌() {
		return 品牌;
	}

	public void set品牌(String 品牌) {
		this.品牌 = 品牌;
	}

	public String get商务() {
		return 商务;
	}

	public void set商务(String 商务) {
		this.商务 = 商务;
	}

	public String get备注() {
		return 备注;
	}

	public void set备注(String 备注) {
		this.备注 = 备注;
	}

	public String get婚庆() {
		return 婚庆;
	}

	public void set婚庆(String 婚庆) {
		this.婚庆 = 婚庆;
	}

	/**
	 * Declared among the accessors but an ordinary field; as an int it reads 0 when never set,
	 * whereas the String 社交数据_收藏 reads null.
	 */
	private int 收藏;

	public int get收藏() {
		return 收藏;
	}

	public void set收藏(int 收藏) {
		this.收藏 = 收藏;
	}

	public String get敞篷() {
		return 敞篷;
	}

	public void set敞篷(String 敞篷) {
		this.敞篷 = 敞篷;
	}

	public String get最低押金() {
		return 最低押金;
	}

	public void set最低押金(String 最低押金) {
		this.最低押金 = 最低押金;
	}

	public String get标签() {
		return 标签;
	}

	public void set标签(String 标签) {
		this.标签 = 标签;
	}

	public String get款型年份() {
		return 款型年份;
	}

	public void set款型年份(String 款型年份) {
		this.款型年份 = 款型年份;
	}

	public String get热门() {
		return 热门;
	}

	public void set热门(String 热门) {
		this.热门 = 热门;
	}

	public String get用户() {
		return 用户;
	}

	public void set用户(String 用户) {
		this.用户 = 用户;
	}

	public String get白金价() {
		return 白金价;
	}

	public void set白金价(String 白金价) {
		this.白金价 = 白金价;
	}

	public String get社交数据_图片() {
		return 社交数据_图片;
	}

	public void set社交数据_图片(String 社交数据_图片) {
		this.社交数据_图片 = 社交数据_图片;
	}

	public String get社交数据_收藏() {
		return 社交数据_收藏;
	}

	public void set社交数据_收藏(String 社交数据_收藏) {
		this.社交数据_收藏 = 社交数据_收藏;
	}

	public String get社交数据_点击() {
		return 社交数据_点击;
	}

	public void set社交数据_点击(String 社交数据_点击) {
		this.社交数据_点击 = 社交数据_点击;
	}

	public String get社交数据_评论() {
		return 社交数据_评论;
	}

	public void set社交数据_评论(String 社交数据_评论) {
		this.社交数据_评论 = 社交数据_评论;
	}

	public String get详细介绍() {
		return 详细介绍;
	}

	public void set详细介绍(String 详细介绍) {
		this.详细介绍 = 详细介绍;
	}

	public String get调度用户() {
		return 调度用户;
	}

	public void set调度用户(String 调度用户) {
		this.调度用户 = 调度用户;
	}

	public String get豪车() {
		return 豪车;
	}

	public void set豪车(String 豪车) {
		this.豪车 = 豪车;
	}

	public String get超跑() {
		return 超跑;
	}

	public void set超跑(String 超跑) {
		this.超跑 = 超跑;
	}

	public String get车主() {
		return 车主;
	}

	public void set车主(String 车主) {
		this.车主 = 车主;
	}

	public String get车架号() {
		return 车架号;
	}

	public void set车架号(String 车架号) {
		this.车架号 = 车架号;
	}

	public String get车牌号() {
		return 车牌号;
	}

	public void set车牌号(String 车牌号) {
		this.车牌号 = 车牌号;
	}

	public String get车辆主图() {
		return 车辆主图;
	}

	public void set车辆主图(String 车辆主图) {
		this.车辆主图 = 车辆主图;
	}

	public String get车辆估价() {
		return 车辆估价;
	}

	public void set车辆估价(String 车辆估价) {
		this.车辆估价 = 车辆估价;
	}

	public String get车辆型号() {
		return 车辆型号;
	}

	public void set车辆型号(String 车辆型号) {
		this.车辆型号 = 车辆型号;
	}

	public String get车辆性质() {
		return 车辆性质;
	}

	public void set车辆性质(String 车辆性质) {
		this.车辆性质 = 车辆性质;
	}

	public String get车辆状态() {
		return 车辆状态;
	}

	public void set车辆状态(String 车辆状态) {
		this.车辆状态 = 车辆状态;
	}

	public String get车辆颜色() {
		return 车辆颜色;
	}

	public void set车辆颜色(String 车辆颜色) {
		this.车辆颜色 = 车辆颜色;
	}

	public String get门市价() {
		return 门市价;
	}

	public void set门市价(String 门市价) {
		this.门市价 = 门市价;
	}

	/**
	 * Returns the stored list itself, so changes made through it are seen by this bean.
	 */
	public List<客户评价Bean> get客户评价() {
		return 客户评价;
	}

	public void set客户评价(List<客户评价Bean> 客户评价) {
		this.客户评价 = 客户评价;
	}

	/**
	 * Declared static, so it can be created without an enclosing CarDetailsBean instance.
	 */
	public static class 客户评价Bean {
		private String 姓名;
		private String 时间;
		/**
		 * An int, so a missing rating reads 0 rather than null and cannot be told apart from a
		 * real 0.
		 */
		private int 评分;
		private String 评论;
		/**
		 * Null until set; the getter hands out this same list object.
		 */
		private List<String> 图片;

		public String get姓名() {
			return 姓名;
		}

		public void set姓名(String 姓名) {
			this.姓名 = 姓名;
		}

		public String get时间() {
			return 时间;
		}

		public void set时间(String 时间) {
			this.时间 = 时间;
		}

		public int get评分() {
			return 评分;
		}

		public void set评分(int 评分) {
			this.评分 = 评分;
		}

		public String get评论() {
			return 评论;
		}

		public void set评论(String 评论) {
			this.评论 = 评论;
		}

		public List<String> get图片() {
			return 图片;
		}

		public void set图片(List<String> 图片) {
			this.图片 = 图片;
		}
	}

	/**
	 * Returns the stored list directly rather than a copy, so callers that modify it change this
	 * bean.
	 */
	public List<String> get车辆图片() {
		return 车辆图片;
	}

	public void set车辆图片(List<String> 车辆图片) {
		this.车辆图片 = 车辆图片;
	}
}
