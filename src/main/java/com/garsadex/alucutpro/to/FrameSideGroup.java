package com.garsadex.alucutpro.to;

/**
 * A group of frame sides: 1 holds the width sides, 2 the height sides. toString gives the name that the spinners show.
 */
public class FrameSideGroup {

	private Integer id;

	private String name;

	public FrameSideGroup() {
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
