/*
 * Layout measures as shared instances: the named modes carry no data and are told apart by
 * identity, while Fixed holds an amount.
 */
package com.app.layout;

/**
 * A layout size or position: one of the named modes, or a fixed amount.
 */
public class Dimension {
	public static final Dimension MATCH_PARENT = new Dimension();
	public static final Dimension WRAP_CONTENT = new Dimension();
	public static final Dimension START = new Dimension();
	public static final Dimension END = new Dimension();
	public static final Dimension CENTER = new Dimension();
	public static final Dimension STRETCH = new Dimension();
	/**
	 * ZERO alone among the presets is a Fixed, with an amount of 0.
	 */
	public static final Dimension ZERO = new Fixed(0);

	public static class Fixed extends Dimension {
		public final float value;

		public Fixed(float value) {
			this.value = value;
		}
	}
}
