/*
 * Holds one extrusion cutting setting and moves it between Android components through Parcel. It
 * carries a part number, material and frame-side ids and names, a value, a cut value text, a
 * divide factor, a quantity and an optional linked Framework. The Parcel constructor reads fields
 * in exactly the order writeToParcel writes them, with the Framework last. CREATOR is the entry
 * point the platform uses to rebuild instances. Identity rests on id alone: equals and hashCode
 * both ignore every other field.
 */
package com.garsadex.alucutpro.to;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtrusionSetting implements Parcelable {

	private Integer id;

	private String partNo;

	private Integer material_Id;

	private String materialName;

	private Integer frameSide_Id;

	private String frameSideName;

	private Double value;

	private String cut_value;

	private Double divide;

	private Integer qty;

	/**
	 * Neither public constructor sets this; only setFramework or reading from a parcel fills it,
	 * so it stays null otherwise.
	 */
	private Framework framework;

	public ExtrusionSetting() {
	}

	public ExtrusionSetting(Integer id, String partNo,
                            Integer material_Id, String materialName,
                            Integer frameSide_Id, String frameSideName,
                            Double value, String cut_value, Double divide,
                            Integer qty) {
		super();
		this.id = id;
		this.partNo = partNo;
		this.material_Id = material_Id;
		this.materialName = materialName;
		this.frameSide_Id = frameSide_Id;
		this.frameSideName = frameSideName;
		this.value = value;
		this.cut_value = cut_value;
		this.divide = divide;
		this.qty = qty;
	}

	/**
	 * Reads must mirror writeToParcel field for field; inserting or reordering one read shifts
	 * every later value into the wrong field.
	 */
	private ExtrusionSetting(Parcel in) {
		id = in.readInt();
		partNo = in.readString();
		material_Id = in.readInt();
		materialName = in.readString();
		frameSide_Id = in.readInt();
		frameSideName = in.readString();
		value = in.readDouble();
		cut_value = in.readString();
		divide = in.readDouble();
		qty = in.readInt();

		framework = in.readParcelable(Framework.class.getClassLoader());
	}

	/**
	 * Unboxes id, so it throws NullPointerException while id is null; writeToParcel calls it
	 * first.
	 */
	public int getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getPartNo() {
		return partNo;
	}

	public void setPartNo(String partNo) {
		this.partNo = partNo;
	}

	public Integer getMaterial_Id() {
		return material_Id;
	}

	public void setMaterial_Id(Integer material_Id) {
		this.material_Id = material_Id;
	}

	public String getMaterialName() {
		return materialName;
	}

	public void setMaterialName(String materialName) {
		this.materialName = materialName;
	}

	public Integer getFrameSide_Id() {
		return frameSide_Id;
	}

	public void setFrameSide_Id(Integer frameSide_Id) {
		this.frameSide_Id = frameSide_Id;
	}

	public String getFrameSideName() {
		return frameSideName;
	}

	public void setFrameSideName(String frameSideName) {
		this.frameSideName = frameSideName;
	}

	public Double getValue() {
		return value;
	}

	public void setValue(Double value) {
		this.value = value;
	}

	public String getCutValue() {
		return cut_value;
	}

	public void setCutValue(String cut_value) {
		this.cut_value = cut_value;
	}

	public Double getDivide() {
		return divide;
	}

	public void setDivide(Double divide) {
		this.divide = divide;
	}

	public int getQty() {
		return qty;
	}

	public void setQty(Integer qty) {
		this.qty = qty;
	}

	public Framework getFramework() {
		return framework;
	}

	public void setFramework(Framework framework) {
		this.framework = framework;
	}

	@Override
	public String toString() {
		return partNo;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The boxed numeric fields must be non-null here, because writeInt and writeDouble unbox their
	 * getters' results; the strings and framework may be null.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(getId());
		out.writeString(getPartNo());
		out.writeInt(getMaterial_Id());
		out.writeString(getMaterialName());
		out.writeInt(getFrameSide_Id());
		out.writeString(getFrameSideName());
		out.writeDouble(getValue());
		out.writeString(getCutValue());
		out.writeDouble(getDivide());
		out.writeInt(getQty());
		out.writeParcelable(getFramework(), flags);
	}

	public static final Creator<ExtrusionSetting> CREATOR = new Creator<ExtrusionSetting>() {
		@Override
		public ExtrusionSetting createFromParcel(Parcel in) {
			return new ExtrusionSetting(in);
		}

		@Override
		public ExtrusionSetting[] newArray(int size) {
			return new ExtrusionSetting[size];
		}
	};

	/**
	 * Matches equals by hashing only id: for id 5 the result is 31 + 5 = 36, and a null id throws
	 * on unboxing.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		return prime + id;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ExtrusionSetting other = (ExtrusionSetting) obj;
		if (id == null ? other.id != null : !id.equals(other.id))
			return false;
		return true;
	}

}
