/*
 * Holds one category's name and its item list, both written through setters; no code here ever
 * reads them back.
 */
package com.aldavio.mobile.balance.enquiry;

import java.util.ArrayList;

/**
 * One named category of the more-apps feed with its apps.
 */
public class AppModelRetroFit {
	private String name;
	private ArrayList<Item> items;

	public void setName(String name) {
		this.name = name;
	}

	public void setItems(ArrayList<Item> items) {
		this.items = items;
	}
}
