package com.garsadex.alucutpro.to;

/**
 * A group of sheet materials. toString gives the name that the spinners show.
 */
public class SheetMaterialGroup {

	private Integer id;

	private String name;

	public SheetMaterialGroup() {
	}

	/**
	 * Unboxes id, so calling this before setId throws NullPointerException.
	 */
	public int getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}

}
