/*
 * Holds a photo's database id and its bitmap. getId unboxes the id, so the id must be set before
 * it is read.
 */
package com.garsadex.alucutpro.to;

import android.graphics.Bitmap;

/**
 * One photo saved for a framework.
 */
public class PhotoSetting {

	private Integer id;

	private Bitmap photo;

	public PhotoSetting() {
	}

	public int getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Bitmap getPhoto() {
		return photo;
	}

	public void setPhoto(Bitmap photo) {
		this.photo = photo;
	}

}
