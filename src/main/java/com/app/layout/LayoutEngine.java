/*
 * Abstract engine that subclasses fill in to create layout params for nodes, measure and offset
 * values of type C, and draw nodes onto a canvas. Its only concrete behaviour is swapping a node's
 * value and identity position transforms.
 */
package com.app.layout;

public abstract class LayoutEngine<C, T extends C, L extends LayoutNode<T>> {
	public static LayoutEngine instance;
	

	public abstract LayoutParams<C> createNode(L host);
	public abstract void onNodeChanged(LayoutParams<C> node);
	
	
	public abstract float getSize(C value);
	public abstract float measureValue(C value);
	public abstract void drawLayout(L node, LayoutNode.Canvas canvas, float left, float top, float right, float bottom);
	
	
	public abstract void onAttach(L node);
	/**
	 * Compares by reference, so passing the same object again does nothing; otherwise
	 * onValueChanged gets the old value, possibly null, and onValueReset gets the new one only if
	 * it is non-null.
	 */
	public void updateValue(L node, LayoutParams<C> params, C value){
		C lastValue = params.value;
		
		if (lastValue != value){
			onValueChanged(node.host, lastValue);
			
			params.value = value;
			
			if (value != null)
				onValueReset(node.host, value);
		}
	}
	
	public abstract void onValueChanged(C parent, C child);
	public abstract void onValueReset(C parent, C child);
	
	public float transformStart(float position) {
		return position;
	}
	
	public float transformEnd(float position) {
		return position; 
	}
	
	public abstract float getOffsetX(C value);
	
	public abstract float getOffsetY(C value);
	
	public abstract float getWidthOf(C value);
	
	public abstract float getHeightOf(C value);
}
