/*
 * Detects faces in a captured camera frame with Android's FaceDetector and reports each as
 * normalized bounds in the frame's own orientation. detect turns the image into an RGB565 bitmap
 * and rotates it so faces stand upright. It reuses a detector only while the rotated size stays
 * the same. It then maps each face's square box back into unrotated 0..1 coordinates, with y
 * flipped so larger values are higher up.
 */
package com.velrora.sdk;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.FaceDetector;
import android.os.Build;
import android.util.Log;

import com.velrora.sdk.jni.ESCREEN_ROTATION;
import com.velrora.sdk.jni.Face;
import com.velrora.sdk.jni.FaceVector;
import com.velrora.sdk.jni.Frame;
import com.velrora.sdk.jni.IFaceDetector;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class FaceDetectorAndroid extends IFaceDetector
{
	/**
	 * Caps both the detector and the reused result array, so at most ten faces are reported per
	 * frame.
	 */
	private static final int MAX_FACES = 10;
	
	/**
	 * Size the current detector was built for; a new detector is built whenever a frame's rotated
	 * bitmap differs.
	 */
	private int mWidth = 0, mHeight = 0;
	private FaceDetector mFaceDetector = null;
	/**
	 * Reused on every call; only the first faceCnt entries hold results from the latest frame.
	 */
	private FaceDetector.Face mFaces[] = new FaceDetector.Face[MAX_FACES];
	private Matrix mTransformation = new Matrix();
	
	private FaceDetectorAndroid()
	{
		VelroraDebug.log(Log.DEBUG, "FaceDetectorAndroid created");
	}
	
	// Static factory, only called from native code
	@SuppressWarnings("unused")
	private static FaceDetectorAndroid createFaceDetectorAndroid()
	{
		return new FaceDetectorAndroid();
	}
	
	@Override
	public void detect(Frame frame, FaceVector detectedFaces)
	{			
		// Get the captured image as RGB565 bitmap
		Bitmap bmp = frame.getCapturedImage().getBitmap(Bitmap.Config.RGB_565);
		
		// Rotate so faces will be upright
		mTransformation.reset();
		switch (frame.getScreenRotation())
		{
			case ESCREEN_ROTATION_0:
				// Nothing to do
				break;
				
			case ESCREEN_ROTATION_90:
				// The bitmap turns opposite to the screen, so screen rotations 90 and 270 map to
				// bitmap rotations 270 and 90.
				mTransformation.postRotate(270);
				break;

			case ESCREEN_ROTATION_180:
				mTransformation.postRotate(180);
				break;
	
			case ESCREEN_ROTATION_270:
				mTransformation.postRotate(90);
				break;
		}
		
		// For 90 and 270 the width and height swap here, which is why the detector is sized from
		// this bitmap and not from bmp.
		Bitmap croppedCameraImage = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), 
			mTransformation, true);
		
		// Only create new one if size has changed
        if (mFaceDetector == null || mWidth != croppedCameraImage.getWidth() || mHeight != croppedCameraImage.getHeight())
        {
            // Android's FaceDetector needs RGB565 bitmaps of exactly the size given at
            // construction, hence the rebuild on any size change.
            mFaceDetector = new FaceDetector(croppedCameraImage.getWidth(), croppedCameraImage.getHeight(), MAX_FACES);
            mWidth = croppedCameraImage.getWidth();
            mHeight = croppedCameraImage.getHeight();
        }
		
        // Detect
		int faceCnt = mFaceDetector.findFaces(croppedCameraImage, mFaces);
		
		// Copy to results
		
		for (int i = 0; i < faceCnt; i++)
		{
			PointF midPoint = new PointF();
			mFaces[i].getMidPoint(midPoint);
			// Eye distance is used as half the face side: midpoint (100,80) with distance 20 gives
			// a box from x 80 to 120 and y 60 to 100.
			float halfFaceDist = mFaces[i].eyesDistance();

			// We assume the face captured is square
			float x = midPoint.x - halfFaceDist;
			float y = midPoint.y - halfFaceDist;
			float width = 2 * halfFaceDist;
			float height = 2 * halfFaceDist;
			
			// Normalized coordinate
			float bmpWidth = croppedCameraImage.getWidth();
			float bmpHeight = croppedCameraImage.getHeight();			
			
			Face detectedFace = new Face();
			
			float leftx = x / bmpWidth;
			float rightx = (x + width) / bmpWidth;
			// Flips y so 1 is the top: with bmpHeight 200 and y from 60 to 100, topy is 0.7 and
			// bottomy is 0.5.
			float topy = 1.f - y / bmpHeight;
			float bottomy = 1.f - (y + height) / bmpHeight;
			
			switch (frame.getScreenRotation())
			{
			case ESCREEN_ROTATION_0:
				detectedFace.setBounds(leftx, rightx, bottomy, topy);
				break;
				
			case ESCREEN_ROTATION_90:
				// Undoes the 270-degree bitmap rotation: the rotated image's vertical extent
				// becomes the horizontal one, and its horizontal extent is mirrored into the
				// vertical one.
				detectedFace.setBounds(bottomy, topy, 1.f - rightx, 1.f - leftx);
				break;
				
			case ESCREEN_ROTATION_180:
				detectedFace.setBounds(1.f - rightx, 1.f - leftx, 1.f - topy, 1.f - bottomy);
				break;
				
            case ESCREEN_ROTATION_270:
            	detectedFace.setBounds(1.f - topy, 1.f - bottomy, leftx, rightx);
            	break;
			}

			detectedFaces.add(detectedFace);
		}
	}
};
