/*
 * Holds a native vector of geometries and reads its length and elements through JNI. Only the
 * owning wrapper frees the vector in delete, and delete clears the address so it runs once.
 */
package com.velrora.sdk.jni;

/**
 * Handle over a native vector of IGeometry pointers.
 */
public class IGeometryVector {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected IGeometryVector(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(IGeometryVector obj)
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
        VelroraSDKJNI.delete_IGeometryVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Returns a long, so a caller looping with an int index has to narrow it.
   */
  public long size() {
    return VelroraSDKJNI.IGeometryVector_size(swigCPtr, this);
  }
  
  public IGeometry get(int i) {
    // Returns a borrowed wrapper: deleting it never frees the element, which stays owned by the
    // vector, and a null native element gives null.
    long cPtr = VelroraSDKJNI.IGeometryVector_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new IGeometry(cPtr, false);
  }

}
