package com.garsadex.alucutpro.to;

/**
 * The size typed for one frame side when calculating. The size stays 0 until one is typed.
 */
public class Dimension {

	private Integer id;

	private String description;

	/**
	 * Starts at 0.0, so a side that was never typed still counts as nought in the calculation.
	 */
	private Double size = 0.0d;

	public Dimension() {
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Double getSize() {
		return size;
	}

	public void setSize(Double size) {
		this.size = size;
	}

	@Override
	public String toString() {
		return description;
	}

}
