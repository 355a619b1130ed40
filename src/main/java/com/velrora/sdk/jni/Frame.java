package com.velrora.sdk.jni;

import android.graphics.Bitmap;

/**
 * Handle over a native camera frame: the captured image and the screen rotation it was taken at.
 */
public class Frame {
  /**
   * This is zero after delete, and later calls then hand a zero pointer to the native side.
   */
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public Frame(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(Frame obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized and idempotent, so finalize and an explicit delete never free twice. Only an
   * owning handle frees.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VelroraSDKJNI.delete_Frame(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * A frame holding a copy of the picture, as seen with the given screen rotation.
   */
  public Frame(Bitmap picture, ESCREEN_ROTATION screenRotation) {
    this(VelroraSDKJNI.new_Frame(pixels(picture), picture.getWidth(), picture.getHeight(), screenRotation.swigValue()), true);
  }
  
  private static int[] pixels(Bitmap picture) {
    // One int per pixel: a 1920x1080 picture takes 2,073,600 ints, about 8 MB.
    int[] pixels = new int[picture.getWidth() * picture.getHeight()];
    picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
    return pixels;
  }
  
  public ImageStruct getCapturedImage() {
    long cPtr = VelroraSDKJNI.Frame_capturedImage_get(swigCPtr, this);
    // The returned image does not own its memory, so deleting it leaves the frame's image alone.
    return (cPtr == 0) ? null : new ImageStruct(cPtr, false);
  }
  
  public ESCREEN_ROTATION getScreenRotation() {
    return ESCREEN_ROTATION.swigToEnum(VelroraSDKJNI.Frame_screenRotation_get(swigCPtr, this));
  }

}
