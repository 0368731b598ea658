/*
 * Holds one feed app's fields, filled one at a time by setters as the feed is parsed. Only
 * category, desc, order and packageName can be read back: order ranks the items in Utils.sort, and
 * packageName is what the install check and market links use.
 */
package com.aldavio.mobile.balance.enquiry;

/**
 * One app of the more-apps feed, as MainActivity.assignValues reads it.
 */
public class Item {
	/**
	 * Every string stays null until its setter runs, so a key the feed leaves out reads back as
	 * null.
	 */
	private String name, banner, category, app, desc, downloads, id, image, packageName, rating, trackingUrl, url;
	private boolean isWeb;
	/**
	 * An order that is never set stays 0, so such an item sorts ahead of every item with a
	 * positive order, for example 0 before 1, 2 and 3.
	 */
	private int order;

	public void setName(String name) {
		this.name = name;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setApp(String app) {
		this.app = app;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDownloads(String downloads) {
		this.downloads = downloads;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setIsWeb(boolean isWeb) {
		this.isWeb = isWeb;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public void setTrackingUrl(String trackingUrl) {
		this.trackingUrl = trackingUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
