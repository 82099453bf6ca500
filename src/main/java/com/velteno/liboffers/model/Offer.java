/*
 * A mutable offer record holding only a name, which stays null until setName is called.
 */
package com.velteno.liboffers.model;

public class Offer {

	private String name;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
}
