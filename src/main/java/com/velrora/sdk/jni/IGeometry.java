/*
 * Holds the raw address of a native geometry and frees it only when this wrapper owns it. delete
 * clears the address, so later calls, and the finalizer that calls delete, do nothing.
 */
package com.velrora.sdk.jni;

/**
 * Handle over a geometry that the engine made.
 */
public class IGeometry {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public IGeometry(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(IGeometry obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // A borrowed handle, built with cMemoryOwn false, only forgets its address here.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VelroraSDKJNI.delete_IGeometry(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
