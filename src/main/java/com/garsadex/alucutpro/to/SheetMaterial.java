package com.garsadex.alucutpro.to;

/**
 * A sheet (glass or panel) that parts are cut from. toString gives the name that the spinners show.
 */
public class SheetMaterial {

	private Integer id;

	private String name;

	public SheetMaterial() {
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
