/*
 * Decodes a PNG asset into a Bitmap and uploads it straight into the bound GL texture. libGDX
 * calls prepare first and then consumeCompressedData. Because isManaged is true, it calls both
 * again after the context is lost.
 */
package com.cysavan.snowfall2014;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Texture data read from a PNG asset with Android's BitmapFactory and handed to GL with GLUtils.
 * Managed: after the GL context is lost, the asset is decoded again.
 */
public class TextureLoader implements TextureData {
	private final String assetName;
	private final Context context;
	private Bitmap bitmap;
	private int width, height;

	public TextureLoader(String assetName, Context context) {
		this.assetName = assetName;
		this.context = context;
	}

	@Override
	public TextureDataType getType() {
		// Reporting Compressed makes libGDX upload through consumeCompressedData instead of asking
		// for a Pixmap, which consumePixmap refuses.
		return TextureDataType.Compressed;
	}

	@Override
	public boolean isPrepared() {
		// This turns false after each upload, because consumeCompressedData drops the bitmap.
		return bitmap != null;
	}

	@Override
	public void prepare() {
		try {
			InputStream in = context.getAssets().open(assetName);
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				// The stream is closed even when decoding throws, and a failed open surfaces as a
				// GdxRuntimeException that names the asset.
				in.close();
			}
		} catch (IOException e) {
			throw new GdxRuntimeException("Couldn't load " + assetName, e);
		}
		// The size is cached so that getWidth and getHeight still answer after the bitmap is
		// recycled.
		width = bitmap.getWidth();
		height = bitmap.getHeight();
	}

	@Override
	public Pixmap consumePixmap() {
		throw new GdxRuntimeException("TextureLoader hands its data to GL directly, not as a Pixmap");
	}

	@Override
	public boolean disposePixmap() {
		return false;
	}

	/**
	 * Uploads the decoded bitmap and frees it; the next upload decodes the asset again.
	 */
	@Override
	public void consumeCompressedData(int target) {
		GLUtils.texImage2D(target, 0, bitmap, 0);
		// recycle frees the pixel memory now, without waiting for garbage collection.
		bitmap.recycle();
		bitmap = null;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public Pixmap.Format getFormat() {
		return Pixmap.Format.RGBA8888;
	}

	@Override
	public boolean useMipMaps() {
		return false;
	}

	@Override
	public boolean isManaged() {
		return true;
	}
}
