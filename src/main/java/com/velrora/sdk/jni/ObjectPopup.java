/*
 * Holds the address of a native object popup, freeing it in delete only when this wrapper owns it.
 */
package com.velrora.sdk.jni;

/**
 * Handle over the popup of an AREL object.
 */
public class ObjectPopup {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public ObjectPopup(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ObjectPopup obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  /**
   * Runs at most once per address, because the address is cleared even for borrowed handles.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VelroraSDKJNI.delete_ObjectPopup(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
