package com.velrora.sdk.jni;

/**
 * Opaque native pointer to user data.
 */
public class SWIGTYPE_p_void {
  private long swigCPtr;
  
  /**
   * futureUse is ignored. This handle never frees what it points to.
   */
  protected SWIGTYPE_p_void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(SWIGTYPE_p_void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
