/*
 * A package record: price is a float and period an int. name and price have getters and setters,
 * period has only a setter, and id is reached only through its public field.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

/**
 * A membership package on sale: name, price and period.
 */
public class PackageDetails implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public String name;
	public float price;
	public int period;

	public String getName() {
		return name;
	}

	public float getPrice() {
		return price;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setPeriod(int period) {
		this.period = period;
	}
}
