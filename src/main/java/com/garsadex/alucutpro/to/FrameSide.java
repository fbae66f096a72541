package com.garsadex.alucutpro.to;

/**
 * One side of a frame (a width or a height) whose size is typed when calculating. toString gives the name that the spinners show.
 */
public class FrameSide {

	private Integer id;

	private String name;

	public FrameSide() {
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
