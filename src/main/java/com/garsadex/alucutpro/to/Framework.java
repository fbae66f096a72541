/*
 * Carries one framework row between screens as a Parcelable. writeToParcel flattens id, code,
 * name, photo and group id, and CREATOR rebuilds the object through the private Parcel
 * constructor.
 */
package com.garsadex.alucutpro.to;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable framework: its code, name and photo, in a framework group. toString gives the name.
 */
public class Framework implements Parcelable {

	private Integer id;

	private String code;

	private String name;

	private Bitmap photo;

	private Integer frameworkGroup_Id;

	private FrameworkGroup frameworkGroup;

	public Framework() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them. The group object is not
	 * parcelled, only its id.
	 */
	private Framework(Parcel in) {
		id = in.readInt();
		code = in.readString();
		name = in.readString();
		photo = in.readParcelable(Bitmap.class.getClassLoader());
		frameworkGroup_Id = in.readInt();
	}

	/**
	 * Unboxes id, so calling this before setId throws NullPointerException. writeToParcel depends
	 * on it as well.
	 */
	public int getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Bitmap getPhoto() {
		return photo;
	}

	public void setPhoto(Bitmap photo) {
		this.photo = photo;
	}

	public int getFrameworkGroup_Id() {
		return frameworkGroup_Id;
	}

	public void setFrameworkGroup_Id(Integer frameworkGroup_Id) {
		this.frameworkGroup_Id = frameworkGroup_Id;
	}

	public void setFrameworkGroup(FrameworkGroup frameworkGroup) {
		this.frameworkGroup = frameworkGroup;
	}

	@Override
	public String toString() {
		return name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(getId());
		out.writeString(getCode());
		out.writeString(getName());
		// A null photo is written as a null marker and comes back as null from readParcelable.
		out.writeParcelable(getPhoto(), flags);
		// getFrameworkGroup_Id also unboxes, so the group id must be set before parcelling.
		out.writeInt(getFrameworkGroup_Id());
	}

	/**
	 * Android finds this static field by name when unparcelling, for example from an Intent extra;
	 * newArray serves typed array reads.
	 */
	public static final Creator<Framework> CREATOR = new Creator<Framework>() {
		@Override
		public Framework createFromParcel(Parcel in) {
			return new Framework(in);
		}

		@Override
		public Framework[] newArray(int size) {
			return new Framework[size];
		}
	};

}
