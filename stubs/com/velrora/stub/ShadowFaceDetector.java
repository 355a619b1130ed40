package com.velrora.stub;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.FaceDetector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for the platform face finder, whose native part finds nothing under Robolectric
 * (registered for every run in robolectric.properties). It takes the box of the picture's dark
 * pixels for one face: the midpoint at the box's centre, the eyes distance half its side.
 */
@Implements(FaceDetector.class)
public class ShadowFaceDetector
{
	@RealObject
	private FaceDetector realDetector;

	@Implementation
	protected int findFaces(Bitmap bitmap, FaceDetector.Face[] faces) throws ReflectiveOperationException
	{
		int left = bitmap.getWidth(), top = bitmap.getHeight(), right = -1, bottom = -1;
		for (int y = 0; y < bitmap.getHeight(); y++)
			for (int x = 0; x < bitmap.getWidth(); x++)
			{
				int color = bitmap.getPixel(x, y);
				if (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 < 96000)
				{
					left = Math.min(left, x);
					right = Math.max(right, x);
					top = Math.min(top, y);
					bottom = Math.max(bottom, y);
				}
			}
		if (right < 0 || faces.length == 0)
			return 0;
		Constructor<FaceDetector.Face> constructor = FaceDetector.Face.class.getDeclaredConstructor(FaceDetector.class);
		constructor.setAccessible(true);
		faces[0] = constructor.newInstance(realDetector);
		set(faces[0], "mConfidence", 1f);
		set(faces[0], "mMidPointX", (left + right + 1) / 2f);
		set(faces[0], "mMidPointY", (top + bottom + 1) / 2f);
		set(faces[0], "mEyesDist", (Math.max(right - left, bottom - top) + 1) / 2f);
		return 1;
	}

	private static void set(FaceDetector.Face face, String name, float value) throws ReflectiveOperationException
	{
		Field field = FaceDetector.Face.class.getDeclaredField(name);
		field.setAccessible(true);
		field.setFloat(face, value);
	}
}
