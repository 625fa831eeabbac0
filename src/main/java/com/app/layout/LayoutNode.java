/*
 * Ties a tree node to its layout engine and to the host value that is passed to that engine.
 */
package com.app.layout;

/**
 * A node in the layout tree: the engine that lays it out and the host value it stands for.
 */
public class LayoutNode<C> {
	public LayoutEngine engine;
	public C host;

	/**
	 * The surface that LayoutEngine.drawLayout draws a node onto.
	 */
	public static class Canvas {
	}
}
