/*
 * Runs the face detector the way the engine does, through the engine calls of VelroraSDKJNI, on a
 * drawn picture at each screen rotation. It checks that both dark squares come back with the same
 * frame-relative bounds every time, and that a blank picture gives no face.
 */
package com.velrora.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.velrora.sdk.jni.ESCREEN_ROTATION;
import com.velrora.sdk.jni.Face;
import com.velrora.sdk.jni.FaceVector;
import com.velrora.sdk.jni.Frame;
import com.velrora.sdk.jni.IFaceDetector;
import com.velrora.sdk.jni.VelroraSDKJNI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceDetectorAndroidTest
{
	/** A white 64x48 picture, with dark faces of 20x20 at x 10, y 8 and of 10x10 at x 40, y 30 when asked. */
	static Bitmap picture(boolean withFaces)
	{
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		// Putting withFaces in the loop conditions makes both square loops run zero times for a
		// blank picture. Upper bounds are exclusive, so the first square covers columns 10 to 29
		// and rows 8 to 27.
		for (int y = 8; withFaces && y < 28; y++)
			for (int x = 10; x < 30; x++)
				bitmap.setPixel(x, y, Color.BLACK);
		for (int y = 30; withFaces && y < 40; y++)
			for (int x = 40; x < 50; x++)
				bitmap.setPixel(x, y, Color.BLACK);
		return bitmap;
	}

	private static FaceVector detect(Bitmap picture, ESCREEN_ROTATION rotation) throws Exception
	{
		IFaceDetector detector = VelroraSDKJNI.engine_createFaceDetector();
		FaceVector faces = new FaceVector();
		VelroraSDKJNI.engine_detectFaces(IFaceDetector.getCPtr(detector), new Frame(picture, rotation), faces);
		return faces;
	}

	@Test
	public void eachScreenRotationGivesEachFaceInFrameCoordinates() throws Exception
	{
		// left, right, bottom, top, with y going up
		float[][] expected = { { 10 / 64f, 30 / 64f, 1 - 28 / 48f, 1 - 8 / 48f }, { 40 / 64f, 50 / 64f, 1 - 40 / 48f, 1 - 30 / 48f } };
		for (ESCREEN_ROTATION rotation : ESCREEN_ROTATION.values())
		{
			FaceVector faces = detect(picture(true), rotation);
			assertEquals(rotation.name(), 2, faces.size());
			for (int i = 0; i < 2; i++)
			{
				float[] bounds = VelroraSDKJNI.engine_faceBounds(Face.getCPtr(faces.get(i)));
				// Faces may come back in either order, so each is matched by its left edge: 0.156
				// picks the first row and 40/64 = 0.625 the second.
				assertArrayEquals(rotation.name(), expected[bounds[0] < 0.5f ? 0 : 1], bounds, 1e-4f);
			}
		}
	}

	@Test
	public void aFrameWithoutAFaceGivesNone() throws Exception
	{
		assertEquals(0, detect(picture(false), ESCREEN_ROTATION.ESCREEN_ROTATION_90).size());
	}
}
