/*
 * Wraps a native image whose width, height and packed ARGB pixels are read over JNI and turned
 * into an Android Bitmap. delete frees the image only when this wrapper owns it.
 */
package com.velrora.sdk.jni;

import android.graphics.Bitmap;

/**
 * Handle over a native image of ARGB pixels.
 */
public class ImageStruct {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public ImageStruct(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ImageStruct obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VelroraSDKJNI.delete_ImageStruct(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * A new bitmap of the image in the given configuration.
   */
  public Bitmap getBitmap(Bitmap.Config config) {
    int width = VelroraSDKJNI.ImageStruct_width_get(swigCPtr, this);
    int height = VelroraSDKJNI.ImageStruct_height_get(swigCPtr, this);
    // createBitmap reads width times height colors from the int array, for example 307200 for 640
    // by 480, so the native pixel array must have at least that length.
    Bitmap argb = Bitmap.createBitmap(VelroraSDKJNI.ImageStruct_pixels_get(swigCPtr, this), width, height, Bitmap.Config.ARGB_8888);
    // copy gives a new immutable bitmap in the requested configuration; the pixels always pass
    // through ARGB_8888 first.
    return argb.copy(config, false);
  }

}
