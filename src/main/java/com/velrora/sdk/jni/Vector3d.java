/*
 * Wraps a native three-float vector: the float constructor allocates one owned by this wrapper,
 * and the getters read x, y and z over JNI.
 */
package com.velrora.sdk.jni;

/**
 * Handle over a native three-component vector.
 */
public class Vector3d {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public Vector3d(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(Vector3d obj)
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
        VelroraSDKJNI.delete_Vector3d(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public Vector3d(float x, float y, float z) {
    // Owned, so delete or the finalizer frees the native vector exactly once.
    this(VelroraSDKJNI.new_Vector3d(x, y, z), true);
  }
  
  /**
   * Each call crosses JNI, so reading x, y and z costs three native calls; after delete, 0 is
   * passed as the address.
   */
  public float getX() {
    return VelroraSDKJNI.Vector3d_x_get(swigCPtr, this);
  }
  
  public float getY() {
    return VelroraSDKJNI.Vector3d_y_get(swigCPtr, this);
  }
  
  public float getZ() {
    return VelroraSDKJNI.Vector3d_z_get(swigCPtr, this);
  }

}
