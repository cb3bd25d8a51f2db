/*
 * Holds a paged list of orders as a response: what BaseResponse carries plus a DataBean that pairs
 * a list of ListBean records with a total count. Each ListBean is one order with the same fields
 * as the created-order record plus six refund and cost fields, 30 in all. Only ListBean implements
 * Android Parcelable, so single orders can be written to a Parcel, while DataBean and the outer
 * response cannot. writeToParcel and the Parcel constructor must list the fields in the same order
 * with the same types.
 */
package com.allatro.wuye.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.allatro.wuye.base.BaseResponse;

import java.util.List;

public class OrderList extends BaseResponse {
	/**
	 * Null until setData is called; callers need a null check before getList or getTotal.
	 */
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		/**
		 * Holds the reference passed to setList, not a copy, so later changes made through that
		 * list show up here; null if never set.
		 */
		private List<ListBean> list;
		/**
		 * Not derived from list.size(), and nothing here ties the two together; a total of 45
		 * alongside a list of 10 items is stored as given.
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
		 * One order row. DataBean and OrderList do not implement Parcelable, so only ListBean
		 * objects, or lists of them, can go into a Parcel this way.
		 */
		public static class ListBean implements Parcelable {
			private int id;
			private String created_at;
			private String order_sn;
			private int user_id;
			private String user_nickname;
			private String user_avatar;
			private String real_name;
			private String phone;
			private String address;
			private String service_time;
			private int merchant_id;
			private String merchant_name;
			private int product_id;
			private String product_name;
			private String product_pic;
			private String attr;
			private int num;
			private int price_type;
			private double price_first;
			private int discount;
			private double pay_price;
			private double price_second;
			private int status;
			private String status_txt;
			/**
			 * refund_status is an int code and refund_status_txt a separate string; nothing in
			 * this class keeps them in step.
			 */
			private int refund_status;
			private String refund_explain;
			private String merchant_explain;
			/**
			 * Written with writeDouble and read with readDouble, so the exact double value
			 * survives a Parcel round trip.
			 */
			private double cost_price;
			private String admin_explain;
			private String refund_status_txt;

			public String getAddress() {
				return address;
			}

			public String getAdmin_explain() {
				return admin_explain;
			}

			public String getAttr() {
				return attr;
			}

			public double getCost_price() {
				return cost_price;
			}

			public String getCreated_at() {
				return created_at;
			}

			public int getDiscount() {
				return discount;
			}

			public int getId() {
				return id;
			}

			public String getMerchant_explain() {
				return merchant_explain;
			}

			public int getMerchant_id() {
				return merchant_id;
			}

			public String getMerchant_name() {
				return merchant_name;
			}

			public int getNum() {
				return num;
			}

			public String getOrder_sn() {
				return order_sn;
			}

			public double getPay_price() {
				return pay_price;
			}

			public String getPhone() {
				return phone;
			}

			public double getPrice_first() {
				return price_first;
			}

			public double getPrice_second() {
				return price_second;
			}

			public int getPrice_type() {
				return price_type;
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

			public String getReal_name() {
				return real_name;
			}

			public String getRefund_explain() {
				return refund_explain;
			}

			public int getRefund_status() {
				return refund_status;
			}

			public String getRefund_status_txt() {
				return refund_status_txt;
			}

			public String getService_time() {
				return service_time;
			}

			public int getStatus() {
				return status;
			}

			public String getStatus_txt() {
				return status_txt;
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

			public void setAddress(String address) {
				this.address = address;
			}

			public void setAdmin_explain(String admin_explain) {
				this.admin_explain = admin_explain;
			}

			public void setAttr(String attr) {
				this.attr = attr;
			}

			public void setCost_price(double cost_price) {
				this.cost_price = cost_price;
			}

			public void setCreated_at(String created_at) {
				this.created_at = created_at;
			}

			public void setDiscount(int discount) {
				this.discount = discount;
			}

			public void setId(int id) {
				this.id = id;
			}

			public void setMerchant_explain(String merchant_explain) {
				this.merchant_explain = merchant_explain;
			}

			public void setMerchant_id(int merchant_id) {
				this.merchant_id = merchant_id;
			}

			public void setMerchant_name(String merchant_name) {
				this.merchant_name = merchant_name;
			}

			public void setNum(int num) {
				this.num = num;
			}

			public void setOrder_sn(String order_sn) {
				this.order_sn = order_sn;
			}

			public void setPay_price(double pay_price) {
				this.pay_price = pay_price;
			}

			public void setPhone(String phone) {
				this.phone = phone;
			}

			public void setPrice_first(double price_first) {
				this.price_first = price_first;
			}

			public void setPrice_second(double price_second) {
				this.price_second = price_second;
			}

			public void setPrice_type(int price_type) {
				this.price_type = price_type;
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

			public void setReal_name(String real_name) {
				this.real_name = real_name;
			}

			public void setRefund_explain(String refund_explain) {
				this.refund_explain = refund_explain;
			}

			public void setRefund_status(int refund_status) {
				this.refund_status = refund_status;
			}

			public void setRefund_status_txt(String refund_status_txt) {
				this.refund_status_txt = refund_status_txt;
			}

			public void setService_time(String service_time) {
				this.service_time = service_time;
			}

			public void setStatus(int status) {
				this.status = status;
			}

			public void setStatus_txt(String status_txt) {
				this.status_txt = status_txt;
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

			/**
			 * Needed explicitly because declaring the Parcel constructor removes Java's implicit
			 * no-argument constructor; code that creates an empty ListBean and fills it through
			 * setters depends on this one.
			 */
			public ListBean() {
			}

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeInt(this.id);
				// writeString accepts null and the matching readString returns null, so unset
				// strings come back as null rather than empty.
				dest.writeString(this.created_at);
				dest.writeString(this.order_sn);
				dest.writeInt(this.user_id);
				dest.writeString(this.user_nickname);
				dest.writeString(this.user_avatar);
				dest.writeString(this.real_name);
				dest.writeString(this.phone);
				dest.writeString(this.address);
				dest.writeString(this.service_time);
				dest.writeInt(this.merchant_id);
				dest.writeString(this.merchant_name);
				dest.writeInt(this.product_id);
				dest.writeString(this.product_name);
				dest.writeString(this.product_pic);
				dest.writeString(this.attr);
				dest.writeInt(this.num);
				dest.writeInt(this.price_type);
				// Types must match on both sides: price_first goes out through writeDouble and
				// comes back through readDouble, and a mismatched pair would misread this value
				// and every value after it.
				dest.writeDouble(this.price_first);
				dest.writeInt(this.discount);
				dest.writeDouble(this.pay_price);
				dest.writeDouble(this.price_second);
				dest.writeInt(this.status);
				dest.writeString(this.status_txt);
				dest.writeInt(this.refund_status);
				dest.writeString(this.refund_explain);
				dest.writeString(this.merchant_explain);
				dest.writeDouble(this.cost_price);
				dest.writeString(this.admin_explain);
				dest.writeString(this.refund_status_txt);
			}

			/**
			 * Rebuilds a ListBean by reading values in exactly the order writeToParcel wrote them;
			 * CREATOR.createFromParcel calls it.
			 */
			protected ListBean(Parcel in) {
				this.id = in.readInt();
				this.created_at = in.readString();
				this.order_sn = in.readString();
				this.user_id = in.readInt();
				this.user_nickname = in.readString();
				this.user_avatar = in.readString();
				this.real_name = in.readString();
				this.phone = in.readString();
				this.address = in.readString();
				this.service_time = in.readString();
				this.merchant_id = in.readInt();
				this.merchant_name = in.readString();
				this.product_id = in.readInt();
				this.product_name = in.readString();
				this.product_pic = in.readString();
				this.attr = in.readString();
				this.num = in.readInt();
				this.price_type = in.readInt();
				this.price_first = in.readDouble();
				this.discount = in.readInt();
				this.pay_price = in.readDouble();
				this.price_second = in.readDouble();
				this.status = in.readInt();
				this.status_txt = in.readString();
				this.refund_status = in.readInt();
				this.refund_explain = in.readString();
				this.merchant_explain = in.readString();
				this.cost_price = in.readDouble();
				this.admin_explain = in.readString();
				this.refund_status_txt = in.readString();
			}

			/**
			 * Android looks up this public static field named CREATOR to rebuild ListBean objects
			 * from a Parcel, so its name and static modifier must stay as they are.
			 */
			public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
				@Override
				public ListBean createFromParcel(Parcel source) {
					return new ListBean(source);
				}

				@Override
				public ListBean[] newArray(int size) {
					// Only allocates: every slot in the returned array is null until the caller
					// fills it.
					return new ListBean[size];
				}
			};
		}
	}
}
