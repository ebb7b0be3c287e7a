/*
 * Plain holder pairing a name with a long searchtime, with no logic beyond getters and setters.
 */
package com.renvavik.tiantiantingge.dao;

public class Word {
	
	private long searchtime;
	
	private String name;


	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public long getSearchtime() {
		return searchtime;
	}
	public void setSearchtime(long searchtime) {
		this.searchtime = searchtime;
	}

}
