/*
 * Holds a paged list of product comments as a response: what BaseResponse carries plus a DataBean
 * that pairs a list of ListBean comment records with a total count. Each record carries the
 * comment text, a score, a picture list, and the ids and names of the user, merchant, product and
 * order it belongs to. All members are plain get and set pairs with no checks or derived values,
 * and unset fields keep Java defaults.
 */
package com.allatro.wuye.bean;

import com.allatro.wuye.base.BaseResponse;

import java.util.List;

public class ProductCommentList extends BaseResponse {
	/**
	 * Null until setData runs, so check it before reading list or total.
	 */
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		private List<ListBean> list;
		/**
		 * Stored independently of list and never recomputed from list.size(), so the two may
		 * differ.
		 */
		private int total;

		public List<ListBean> getList() {
			return list;
		}

		public int getTotal() {
			return total;
		}

		public void setList(List<ListBean> list) {
			this.list = list;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		/**
		 * Unlike the order list record, this class does not implement Parcelable, so it cannot be
		 * written to a Parcel directly.
		 */
		public static class ListBean {
			private String comment;
			private String created_at;
			private int id;
			private int merchant_id;
			private String merchant_name;
			private String merchant_nickname;
			private int order_id;
			/**
			 * Null if never set; getPics hands back the stored list itself, so changes made
			 * through it alter this record.
			 */
			private List<String> pics;
			private int product_id;
			private String product_name;
			private String product_pic;
			/**
			 * A plain int with no range check; any value the setter receives is kept.
			 */
			private int score;
			private int status;
			private String user_avatar;
			private int user_id;
			private String user_nickname;

			public String getComment() {
				return comment;
			}

			public String getCreated_at() {
				return created_at;
			}

			public int getId() {
				return id;
			}

			public int getMerchant_id() {
				return merchant_id;
			}

			public String getMerchant_name() {
				return merchant_name;
			}

			public String getMerchant_nickname() {
				return merchant_nickname;
			}

			public int getOrder_id() {
				return order_id;
			}

			public List<String> getPics() {
				return pics;
			}

			public int getProduct_id() {
				return product_id;
			}

			public String getProduct_name() {
				return product_name;
			}

			public String getProduct_pic() {
				return product_pic;
			}

			public int getScore() {
				return score;
			}

			public int getStatus() {
				return status;
			}

			public String getUser_avatar() {
				return user_avatar;
			}

			public int getUser_id() {
				return user_id;
			}

			public String getUser_nickname() {
				return user_nickname;
			}

			public void setComment(String comment) {
				this.comment = comment;
			}

			public void setCreated_at(String created_at) {
				this.created_at = created_at;
			}

			public void setId(int id) {
				this.id = id;
			}

			public void setMerchant_id(int merchant_id) {
				this.merchant_id = merchant_id;
			}

			public void setMerchant_name(String merchant_name) {
				this.merchant_name = merchant_name;
			}

			public void setMerchant_nickname(String merchant_nickname) {
				this.merchant_nickname = merchant_nickname;
			}

			public void setOrder_id(int order_id) {
				this.order_id = order_id;
			}

			public void setPics(List<String> pics) {
				this.pics = pics;
			}

			public void setProduct_id(int product_id) {
				this.product_id = product_id;
			}

			public void setProduct_name(String product_name) {
				this.product_name = product_name;
			}

			public void setProduct_pic(String product_pic) {
				this.product_pic = product_pic;
			}

			public void setScore(int score) {
				this.score = score;
			}

			public void setStatus(int status) {
				this.status = status;
			}

			public void setUser_avatar(String user_avatar) {
				this.user_avatar = user_avatar;
			}

			public void setUser_id(int user_id) {
				this.user_id = user_id;
			}

			public void setUser_nickname(String user_nickname) {
				this.user_nickname = user_nickname;
			}
		}
	}
}
