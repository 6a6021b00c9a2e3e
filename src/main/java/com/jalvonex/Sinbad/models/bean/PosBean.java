/*
 * Holds status, coordinates and address as text, filled by GeocodeHandler; only address has a
 * getter, so the other values are write-only from outside.
 */
package com.jalvonex.Sinbad.models.bean;

public class PosBean {
	private String status, lat, lng, address;

	public String getAddress() {
		return address;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public void setAddress(String address) {
		this.address = address;
	}


}
