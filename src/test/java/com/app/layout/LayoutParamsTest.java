/*
 * Unit tests for LayoutParams that cover which engine callbacks setValue fires, how merge,
 * copyFrom, clear and reset differ, and how setSpace fills the padding. The engine here only
 * records its value notifications as strings.
 */
package com.app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class LayoutParamsTest {

	/** A caller's engine that only notes the value notifications it gets. */
	static class NotingEngine extends LayoutEngine<Object, String, LayoutNode<String>> {
		/**
		 * Each value notification adds one entry, so the order of the callbacks can be checked as
		 * a single string.
		 */
		final List<String> heard = new ArrayList<String>();

		public LayoutParams<Object> createNode(LayoutNode<String> host) { return new LayoutParams<Object>(); }
		public void onNodeChanged(LayoutParams<Object> node) {}
		public float getSize(Object value) { return 0; }
		public float measureValue(Object value) { return 0; }
		public void drawLayout(LayoutNode<String> node, LayoutNode.Canvas canvas, float left, float top, float right, float bottom) {}
		public void onAttach(LayoutNode<String> node) {}
		public void onValueChanged(Object parent, Object child) { heard.add("changed " + parent + " from " + child); }
		public void onValueReset(Object parent, Object child) { heard.add("reset " + parent + " to " + child); }
		public float getOffsetX(Object value) { return 0; }
		public float getOffsetY(Object value) { return 0; }
		public float getWidthOf(Object value) { return 0; }
		public float getHeightOf(Object value) { return 0; }
	}

	/**
	 * Gives params an owner node with both engine and host set, because setValue reaches the
	 * engine through the owner.
	 */
	private static LayoutParams<Object> owned(NotingEngine engine) {
		LayoutNode<String> node = new LayoutNode<String>();
		node.engine = engine;
		node.host = "host";
		LayoutParams<Object> params = new LayoutParams<Object>();
		params.setOwner(node);
		return params;
	}

	@Test
	public void setValueTellsTheEngineOfTheOldValueThenTheNewOne() {
		NotingEngine engine = new NotingEngine();
		LayoutParams<Object> params = owned(engine);
		params.setValue("a");
		// Setting the same value a second time gives a reset note rather than a second change
		// note.
		params.setValue("a");
		params.setValue(null);

		assertNull(params.getValue());
		assertEquals("[changed host from null, reset host to a, changed host from a]", engine.heard.toString());
		// NotingEngine does not override transformStart or transformEnd, so these lines check that
		// LayoutEngine's own versions return 7 unchanged.
		assertEquals(7f, engine.transformStart(7f), 0);
		assertEquals(7f, engine.transformEnd(7f), 0);
	}

	@Test
	public void setValueNeedsAnOwner() {
		LayoutParams<Object> params = owned(new NotingEngine());
		// reset drops the owner, so the next setValue has no node to reach and throws.
		params.reset();
		try {
			params.setValue("a");
			fail();
		} catch (NullPointerException expected) {
		}
	}

	@Test
	public void mergeLetsOnlyTheOthersSetFieldsWin() {
		LayoutParams<Object> params = new LayoutParams<Object>();
		params.setDefaults();
		LayoutParams<Object> other = new LayoutParams<Object>();
		other.left = Dimension.CENTER;
		other.enabled = true;

		params.merge(other);
		// A null argument changes nothing.
		params.merge(null);
		assertSame(Dimension.CENTER, params.left);
		// other.top is null, so the WRAP_CONTENT from setDefaults survives, and order keeps its
		// default of 1.
		assertSame(Dimension.WRAP_CONTENT, params.top);
		assertTrue(params.isEnabled());
		assertEquals(1, (int) params.order);
	}

	@Test
	public void copyFromTakesOnlyTheDimensionAndBoxedFields() {
		LayoutParams<Object> source = new LayoutParams<Object>();
		source.setDefaults();
		source.marginLeft = 5;
		source.offsetX = 6;
		source.weight = 7;
		LayoutParams<Object> params = new LayoutParams<Object>();
		params.setWeightDefaults();
		// Only Dimension and boxed fields are copied. left and weightX follow the source, while
		// the primitive margin, offset and weight stay 0 even though the source holds 5, 6 and 7.
		params.copyFrom(source);

		assertSame(Dimension.MATCH_PARENT, params.left);
		assertEquals(0, (int) params.weightX);
		assertEquals(0f, params.marginLeft, 0);
		assertEquals(0f, params.getOffsetX(), 0);
		assertEquals(0, params.weight);
	}

	@Test
	public void clearAndResetEachKeepWhatTheOtherClears() {
		LayoutParams<Object> params = owned(new NotingEngine());
		params.setDefaults();
		params.setValue("a");
		params.index = 3;
		// clear empties the layout fields and enabled but keeps the value and the index.
		params.clear();
		assertNull(params.left);
		assertFalse(params.isEnabled());
		assertEquals("a", params.getValue());
		assertEquals(3, params.index);

		params.setScaleDefaults();
		// reset does the reverse: the value becomes null and index becomes -1, while scale keeps
		// the 1 that setScaleDefaults gave it.
		params.reset();
		assertNull(params.getValue());
		assertEquals(-1, params.index);
		assertEquals(1f, params.scale, 0);
	}

	@Test
	public void setSpaceSharesOneFixedOnFourSidesAndRefusesANegative() {
		LayoutParams<Object> params = new LayoutParams<Object>();
		// A single Fixed of 4 is shared by all four padding sides, as the identity checks show.
		params.setSpace(4);
		assertEquals(4f, ((Dimension.Fixed) params.paddingLeft).value, 0);
		assertSame(params.paddingLeft, params.paddingBottom);
		assertSame(params.paddingTop, params.paddingRight);
		assertSame(params.paddingLeft, params.paddingTop);
		try {
			params.setSpace(-1);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
