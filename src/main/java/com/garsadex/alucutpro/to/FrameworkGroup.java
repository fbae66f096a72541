package com.garsadex.alucutpro.to;

/**
 * A group of frameworks, such as one kind of window. toString gives the name that the spinners show.
 */
public class FrameworkGroup {

	private Integer id;

	private String name;

	public FrameworkGroup() {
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}

}
