package com.velrora.sdk.jni;

/**
 * Handle over the native sensor values that the engine hands to distance updates.
 */
public class SensorValues {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public SensorValues(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SensorValues obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized, so finalize and an explicit delete cannot both free. A non-owning handle only
   * drops its pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VelroraSDKJNI.delete_SensorValues(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
