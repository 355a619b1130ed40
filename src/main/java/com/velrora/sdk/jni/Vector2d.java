/*
 * Wraps a native float pair: the two-float constructor allocates an owned vector and the getters
 * read its components over JNI.
 */
package com.velrora.sdk.jni;

/**
 * Handle over a native two-component vector.
 */
public class Vector2d {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public Vector2d(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(Vector2d obj)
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
        VelroraSDKJNI.delete_Vector2d(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public Vector2d(float x, float y) {
    // true makes this wrapper the owner, so delete frees the vector.
    this(VelroraSDKJNI.new_Vector2d(x, y), true);
  }
  
  /**
   * Each getter calls into native code; after delete the address is 0, and that 0 is what gets
   * passed.
   */
  public float getX() {
    return VelroraSDKJNI.Vector2d_x_get(swigCPtr, this);
  }
  
  public float getY() {
    return VelroraSDKJNI.Vector2d_y_get(swigCPtr, this);
  }

}
