/*
 * Wraps a native coordinate. The four-value constructor allocates one that this wrapper owns, and
 * the address constructor can borrow one without owning it. The getters read latitude and
 * longitude over JNI.
 */
package com.velrora.sdk.jni;

/**
 * Handle over a native latitude, longitude, altitude coordinate with its accuracy.
 */
public class LLACoordinate {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public LLACoordinate(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Returns 0 for null, which is how VelroraWorldRequest.setLocation passes no location to native
   * code.
   */
  public static long getCPtr(LLACoordinate obj)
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
        VelroraSDKJNI.delete_LLACoordinate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public LLACoordinate(double latitude, double longitude, double altitude, double accuracy) {
    // Passes true, so delete, or the finalizer calling it, frees this coordinate once.
    this(VelroraSDKJNI.new_LLACoordinate(latitude, longitude, altitude, accuracy), true);
  }
  
  public double getLatitude() {
    return VelroraSDKJNI.LLACoordinate_latitude_get(swigCPtr, this);
  }
  
  public double getLongitude() {
    return VelroraSDKJNI.LLACoordinate_longitude_get(swigCPtr, this);
  }

}
