package com.velrora.stub;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.FaceDetector;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native part of the platform face finder, which finds nothing under Robolectric
 * (registered for every run in robolectric.properties); the platform's own findFaces still checks
 * the picture's size and caps the count. Each separate region of dark pixels, in the picture's scan
 * order, is one face: the midpoint at its box's centre, the eyes distance half its side.
 */
@Implements(FaceDetector.class)
public class ShadowFaceDetector
{
	/** Midpoint x, midpoint y and eyes distance of each face that the last detect found. */
	private final List<float[]> mFound = new ArrayList<float[]>();

	@Implementation
	protected int fft_detect(Bitmap bitmap)
	{
		int width = bitmap.getWidth(), height = bitmap.getHeight();
		boolean[] dark = new boolean[width * height];
		for (int i = 0; i < dark.length; i++)
		{
			int color = bitmap.getPixel(i % width, i / width);
			dark[i] = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 < 96000;
		}
		mFound.clear();
		for (int start = 0; start < dark.length; start++)
		{
			if (!dark[start])
				continue;
			int left = width, top = height, right = -1, bottom = -1;
			Deque<Integer> region = new ArrayDeque<Integer>();
			dark[start] = false;
			region.push(start);
			while (!region.isEmpty())
			{
				int pixel = region.pop(), x = pixel % width, y = pixel / width;
				left = Math.min(left, x);
				right = Math.max(right, x);
				top = Math.min(top, y);
				bottom = Math.max(bottom, y);
				for (int ny = Math.max(y - 1, 0); ny <= Math.min(y + 1, height - 1); ny++)
					for (int nx = Math.max(x - 1, 0); nx <= Math.min(x + 1, width - 1); nx++)
						if (dark[ny * width + nx])
						{
							dark[ny * width + nx] = false;
							region.push(ny * width + nx);
						}
			}
			mFound.add(new float[] { (left + right + 1) / 2f, (top + bottom + 1) / 2f, (Math.max(right - left, bottom - top) + 1) / 2f });
		}
		return mFound.size();
	}

	/**
	 * Every face gets confidence 1 in this stub, unlike the platform, where confidence varies per
	 * face and can fall below Face.CONFIDENCE_THRESHOLD.
	 */
	@Implementation
	protected void fft_get_face(FaceDetector.Face face, int i) throws ReflectiveOperationException
	{
		set(face, "mConfidence", 1f);
		set(face, "mMidPointX", mFound.get(i)[0]);
		set(face, "mMidPointY", mFound.get(i)[1]);
		set(face, "mEyesDist", mFound.get(i)[2]);
	}

	private static void set(FaceDetector.Face face, String name, float value) throws ReflectiveOperationException
	{
		Field field = FaceDetector.Face.class.getDeclaredField(name);
		field.setAccessible(true);
		field.setFloat(face, value);
	}
}
