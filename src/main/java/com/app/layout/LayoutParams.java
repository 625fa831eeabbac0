/*
 * Holds per-node layout settings, where a null field means unset. copyFrom mirrors another
 * instance, merge overlays only its set fields, clear unsets them and setDefaults fills them.
 * Value changes go through the owning node's engine, so setOwner must come before setValue. reset
 * detaches value and owner but keeps the settings.
 */
package com.app.layout;

public class LayoutParams<C> {
	/**
	 * These are plain floats, and copyFrom, merge, clear and setDefaults never touch them.
	 */
	float marginLeft, marginTop, marginRight, marginBottom;
	float scaleX, scaleY;
	
	Dimension left, top, right, bottom, width, height;
	Dimension paddingLeft, paddingTop, paddingRight, paddingBottom;
	Dimension centerX, centerY, baseline, alignment;
	/**
	 * Boxed so that null can mark a setting as unset for merge and clear.
	 */
	Float scale, scaleFactor;
	Integer priority, weightX, weightY;
	
	C value;
	boolean hasValue;
	
	float offsetX;
	float offsetY;
	
	Boolean enabled;
	Integer order;
	int weight;
	int gravity;
	Boolean anchor;
	Boolean bias;
	
	private LayoutNode owner;
	
	/**
	 * Starts at -1, and reset returns it to -1.
	 */
	int index = -1;
	
	public void setOwner(LayoutNode owner){
		this.owner = owner;
	}
	
	/**
	 * Copies every nullable setting, nulls included, so fields unset in lp become unset here.
	 * Margins, scaleX/scaleY, value, offsets, weight, gravity and index keep their current values.
	 */
	void copyFrom(LayoutParams<C> lp){
		left = lp.left;
		top = lp.top;
		right = lp.right;
		bottom = lp.bottom;
		width = lp.width;
		height = lp.height;
		
		paddingLeft = lp.paddingLeft;
		paddingTop = lp.paddingTop;
		paddingRight = lp.paddingRight;
		paddingBottom = lp.paddingBottom;
		
		centerX = lp.centerX;
		centerY = lp.centerY;
		baseline = lp.baseline;
		alignment = lp.alignment;
		
		scale = lp.scale;
		scaleFactor = lp.scaleFactor;
		priority = lp.priority;
		weightX = lp.weightX;
		weightY = lp.weightY;
		
		enabled = lp.enabled;
		order = lp.order;
		anchor = lp.anchor;
		bias = lp.bias;
	}
	
	/**
	 * Overlays rather than copies: a field replaces ours only when lp has it set. Merging an
	 * instance fresh from clear therefore changes nothing, and a null lp is ignored.
	 */
	void merge(LayoutParams<C> lp){
		if (lp != null){
			if (lp.left != null)
				left = lp.left;
			if (lp.top != null)
				top = lp.top;
			if (lp.right != null)
				right = lp.right;
			if (lp.bottom != null)
				bottom = lp.bottom;
			if (lp.width != null)
				width = lp.width;
			if (lp.height != null)
				height = lp.height;
			
			if (lp.paddingLeft != null)
				paddingLeft = lp.paddingLeft;
			if (lp.paddingTop != null)
				paddingTop = lp.paddingTop;
			if (lp.paddingRight != null)
				paddingRight = lp.paddingRight;
			if (lp.paddingBottom != null)
				paddingBottom = lp.paddingBottom;
			
			if (lp.centerX != null)
				centerX = lp.centerX;
			if (lp.centerY != null)
				centerY = lp.centerY;
			if (lp.baseline != null)
				baseline = lp.baseline;
			if (lp.alignment != null)
				alignment = lp.alignment;
			
			if (lp.scale != null)
				scale = lp.scale;
			if (lp.scaleFactor != null)
				scaleFactor = lp.scaleFactor;
			if(lp.priority != null)
				priority = lp.priority;
			if(lp.weightX != null)
				weightX = lp.weightX;
			if(lp.weightY != null)
				weightY = lp.weightY;
			if(lp.enabled != null)
				enabled = lp.enabled;
			if(lp.order != null)
				order = lp.order;
			if (lp.anchor != null)
				anchor = lp.anchor;
			if (lp.bias != null)
				bias = lp.bias;
		}
	}
	
	/**
	 * Goes through the engine's updateValue instead of assigning value, so the engine's callbacks
	 * fire. A null owner throws NullPointerException here.
	 */
	public LayoutParams<C> setValue(C value) {
		owner.engine.updateValue(owner, this, value);
		return this;
	}
	
	public C getValue(){
		return value;
	}
	
	/**
	 * The check runs before any padding is written, so a rejected call leaves the old paddings.
	 * setSpace(8) sets all four sides to one shared Fixed(8).
	 */
	public LayoutParams<C> setSpace(float value) {
		if (value < 0)
			throw new IllegalArgumentException("space cannot be < 0.");
		
		Dimension.Fixed pad = new Dimension.Fixed(value);
		paddingLeft = pad;
		paddingTop = pad;
		paddingRight = pad;
		paddingBottom = pad;
		return this;
	}
	
	public LayoutParams<C> setScaleDefaults() {
		scale = 1.0f;
		scaleFactor = 1.0f;
		return this;
	}
	
	public LayoutParams<C> setWeightDefaults(){
		weightX = 1;
		weightY = 1;
		return this;
	}
	
	/**
	 * An unset value counts as disabled.
	 */
	public boolean isEnabled(){
		return enabled != null ? enabled : false;
	}
	
	public float getOffsetX() {
		return offsetX;
	}
	
	public void setOffsetX(float offsetX) {
		this.offsetX = offsetX;
	}
	
	public float getOffsetY() {
		return offsetY;
	}
	
	public void setOffsetY(float offsetY) {
		this.offsetY = offsetY;
	}
	
	public float getScaleX() {
		return scaleX;
	}
	
	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}
	
	public float getScaleY() {
		return scaleY;
	}
	
	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}
	
	public void clear(){
		left = null;
		top = null;
		right = null;
		bottom = null;
		width = null;
		height = null;
		
		paddingLeft = null;
		paddingTop = null;
		paddingRight = null;
		paddingBottom = null;
		
		centerX = null;
		centerY = null;
		baseline = null;
		alignment = null;
		
		scale = null;
		scaleFactor = null;
		priority = null;
		weightX = null;
		weightY = null;
		
		enabled = null;
		order = null;
		anchor = null;
		bias = null;
	}
	
	/**
	 * Keeps all layout settings; calling clear as well empties them.
	 */
	public void reset(){
		value = null;
		owner = null;
		hasValue = false;
		index = -1;
	}
	
	/**
	 * Leaves only anchor and bias unset. scale and scaleFactor start at 0 here, whereas
	 * setScaleDefaults gives 1.
	 */
	void setDefaults(){
		left = Dimension.MATCH_PARENT;
		top = Dimension.WRAP_CONTENT;
		right = Dimension.START;
		bottom = Dimension.END;
		width = Dimension.CENTER;
		height = Dimension.STRETCH;
		
		paddingLeft = Dimension.ZERO;
		paddingTop = Dimension.ZERO;
		paddingRight = Dimension.ZERO;
		paddingBottom = Dimension.ZERO;
		
		centerX = Dimension.ZERO;
		centerY = Dimension.ZERO;
		baseline = Dimension.ZERO;
		alignment = Dimension.ZERO;
		
		scale = 0f;
		scaleFactor = 0f;
		priority = 1;
		weightX = 0;
		weightY = 0;
		
		enabled = false;
		order = 1;
		anchor = null;
		bias = null;
	}
}
