/*
 * Serializable city record filled through setters and carrying a validity flag; two records are
 * equal when their ccode and city strings match.
 */
package com.cmcm.onews.model;

import java.io.Serializable;

public class CityInfo implements Serializable{
	
	private String gid;
	private String ccode;
	private String city;
	private String state;
	private String code;
	/**
	 * 是否有效
	 */
	private boolean valid;
	public boolean isValid() {
		return valid;
	}
	public void setValid(boolean valid) {
		this.valid = valid;
	}
	
	public CityInfo() {
		super();
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setCcode(String ccode) {
		this.ccode = ccode;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setGid(String gid) {
		this.gid = gid;
	}
	public String getCode() {
		return code;
	}
	public String getCcode() {
		return ccode;
	}
	public String getState() {
		return state;
	}
	public String getCity() {
		return city;
	}
	public String getGid() {
		return gid;
	}
	
	/**
	 * A null ccode or city on this object throws inside the try and yields false, so a record
	 * missing either field is unequal to every object; gid, state, code and valid are ignored.
	 */
	@Override
	public boolean equals(Object other) {
		boolean result = false;
		if(other == null){
			return result;
		}
		if(other instanceof CityInfo){
			CityInfo p = (CityInfo) other;
			try {
				result = getCcode().equals(p.getCcode())&& getCity().equals(p.getCity());
			} catch (Exception ex) {
			}
		}
		return result;
	}
	
}
