package com.cysavan.snowfall2014;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppRedirectionTest {

	@Test
	public void opensWithTextNamingTheApp() {
		AppRedirection activity = Robolectric.buildActivity(AppRedirection.class).setup().get();
		TextView text = (TextView) activity.findViewById(R.id.simpletext);
		assertTrue(text.getText().toString().contains("'" + activity.getString(R.string.app_name) + "'"));
	}
}
