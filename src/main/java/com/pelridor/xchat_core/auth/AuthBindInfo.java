/*
 * Holds three boolean binding flags named for Facebook, Google and phone, each false until its
 * setter runs, with no other logic.
 */
package com.pelridor.xchat_core.auth;

public class AuthBindInfo {
	private boolean facebook;
	private boolean google;
	private boolean phone;
	public boolean isFacebook() {
		return facebook;
	}
	public boolean isGoogle() {
		return google;
	}

	public void setFacebook(boolean facebook) {
		this.facebook = facebook;
	}

	public void setGoogle(boolean google) {
		this.google = google;
	}

	public void setPhone(boolean phone) {
		this.phone = phone;
	}
}
