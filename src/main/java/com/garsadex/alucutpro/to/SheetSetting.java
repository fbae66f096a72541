/*
 * Holds one sheet cutting setting and moves it between Android components through Parcel. It
 * carries a part number and material, then a width side and a height side, each with its own
 * frame-side id, name, value and divide factor, plus a cut value text, a quantity and an optional
 * linked Framework. The private constructor reads the fields in the same order writeToParcel
 * writes them: width group before height group, Framework last. CREATOR is what the platform calls
 * to rebuild instances. Equals and hashCode compare id only, so two settings with the same id
 * count as equal whatever their sizes.
 */
package com.garsadex.alucutpro.to;

import android.os.Parcel;
import android.os.Parcelable;

public class SheetSetting implements Parcelable {

	private Integer id;
	private String partNo;
	private Integer material_Id;
	private String materialName;

	/**
	 * Width group; the height group below has the same four fields, and the two are parceled as
	 * separate blocks in this order.
	 */
	private Integer frameSide_Id_Width;
	private String frameSideName_Width;
	private Double value_Width;
	private Double divide_Width;

	private Integer frameSide_Id_Height;
	private String frameSideName_Height;
	private Double value_Height;
	private Double divide_Height;

	private String cut_value;
	private Integer qty;

	/**
	 * Left null by both public constructors; filled only by setFramework or when read from a
	 * parcel.
	 */
	private Framework framework;

	public SheetSetting() {
	}

	/**
	 * The parameter list puts cut_value before divide_Height although the fields are declared the
	 * other way round; callers must pass arguments in this parameter order, since each is assigned
	 * by name.
	 */
	public SheetSetting(Integer id, String partNo, Integer material_Id,
                        String materialName, Integer frameSide_Id_Width,
                        String frameSideName_Width, Double value_Width,
                        Double divide_Width, Integer frameSide_Id_Height,
                        String frameSideName_Height, Double value_Height,
                        String cut_value, Double divide_Height, Integer qty) {
		super();
		this.id = id;
		this.partNo = partNo;
		this.material_Id = material_Id;
		this.materialName = materialName;
		this.frameSide_Id_Width = frameSide_Id_Width;
		this.frameSideName_Width = frameSideName_Width;
		this.value_Width = value_Width;
		this.divide_Width = divide_Width;
		this.frameSide_Id_Height = frameSide_Id_Height;
		this.frameSideName_Height = frameSideName_Height;
		this.value_Height = value_Height;
		this.divide_Height = divide_Height;
		this.cut_value = cut_value;
		this.qty = qty;
	}

	/**
	 * Each read must match writeToParcel in position and type; moving the height block ahead of
	 * the width block, for example, would put height values into width fields.
	 */
	private SheetSetting(Parcel in) {
		id = in.readInt();
		partNo = in.readString();
		material_Id = in.readInt();
		materialName = in.readString();

		frameSide_Id_Width = in.readInt();
		frameSideName_Width = in.readString();
		value_Width = in.readDouble();
		divide_Width = in.readDouble();

		frameSide_Id_Height = in.readInt();
		frameSideName_Height = in.readString();
		value_Height = in.readDouble();
		divide_Height = in.readDouble();

		cut_value = in.readString();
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

	public Integer getFrameSide_Id_Width() {
		return frameSide_Id_Width;
	}

	public void setFrameSide_Id_Width(Integer frameSide_Id_Width) {
		this.frameSide_Id_Width = frameSide_Id_Width;
	}

	public String getFrameSideName_Width() {
		return frameSideName_Width;
	}

	public void setFrameSideName_Width(String frameSideName_Width) {
		this.frameSideName_Width = frameSideName_Width;
	}

	public Double getValue_Width() {
		return value_Width;
	}

	public void setValue_Width(Double value_Width) {
		this.value_Width = value_Width;
	}

	public Double getDivide_Width() {
		return divide_Width;
	}

	public void setDivide_Width(Double divide_Width) {
		this.divide_Width = divide_Width;
	}

	public Integer getFrameSide_Id_Height() {
		return frameSide_Id_Height;
	}

	public void setFrameSide_Id_Height(Integer frameSide_Id_Height) {
		this.frameSide_Id_Height = frameSide_Id_Height;
	}

	public String getFrameSideName_Height() {
		return frameSideName_Height;
	}

	public void setFrameSideName_Height(String frameSideName_Height) {
		this.frameSideName_Height = frameSideName_Height;
	}

	public Double getValue_Height() {
		return value_Height;
	}

	public void setValue_Height(Double value_Height) {
		this.value_Height = value_Height;
	}

	public Double getDivide_Height() {
		return divide_Height;
	}

	public void setDivide_Height(Double divide_Height) {
		this.divide_Height = divide_Height;
	}

	public String getCutValue() {
		return cut_value;
	}

	public void setCutValue(String cut_value) {
		this.cut_value = cut_value;
	}

	/**
	 * Unboxes qty, so a null qty throws NullPointerException here and in writeToParcel.
	 */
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
	 * All boxed numeric fields must be non-null because writeInt and writeDouble unbox their
	 * getters' results; the strings and framework may be null.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(getId());
		out.writeString(getPartNo());
		out.writeInt(getMaterial_Id());
		out.writeString(getMaterialName());

		out.writeInt(getFrameSide_Id_Width());
		out.writeString(getFrameSideName_Width());
		out.writeDouble(getValue_Width());
		out.writeDouble(getDivide_Width());

		out.writeInt(getFrameSide_Id_Height());
		out.writeString(getFrameSideName_Height());
		out.writeDouble(getValue_Height());
		out.writeDouble(getDivide_Height());

		out.writeString(getCutValue());
		out.writeInt(getQty());
		out.writeParcelable(getFramework(), flags);
	}

	public static final Creator<SheetSetting> CREATOR = new Creator<SheetSetting>() {
		@Override
		public SheetSetting createFromParcel(Parcel in) {
			return new SheetSetting(in);
		}

		@Override
		public SheetSetting[] newArray(int size) {
			return new SheetSetting[size];
		}
	};

	/**
	 * Uses only id, consistent with equals: id 12 gives 31 + 12 = 43; a null id throws on
	 * unboxing.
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
		SheetSetting other = (SheetSetting) obj;
		if (id == null ? other.id != null : !id.equals(other.id))
			return false;
		return true;
	}

}
