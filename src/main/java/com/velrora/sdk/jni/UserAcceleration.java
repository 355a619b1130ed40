/*
 * Wraps a native sample pairing a double timestamp with an acceleration vector, whose fields are
 * read and written directly through the JNI bridge class. The no-argument constructor allocates a
 * sample this wrapper owns, which delete() or finalize() later frees.
 */
package com.velrora.sdk.jni;

public class UserAcceleration {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public UserAcceleration(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(UserAcceleration obj)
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
        VelroraSDKJNI.delete_UserAcceleration(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setTimestamp(double value) {
    VelroraSDKJNI.UserAcceleration_timestamp_set(swigCPtr, this, value);
  }
  
  public double getTimestamp() {
    return VelroraSDKJNI.UserAcceleration_timestamp_get(swigCPtr, this);
  }
  
  public void setAcceleration(Vector3d value) {
    // A null value is passed as address 0 together with a null object reference.
    VelroraSDKJNI.UserAcceleration_acceleration_set(swigCPtr, this, Vector3d.getCPtr(value), value);
  }
  
  public Vector3d getAcceleration() {
    long cPtr = VelroraSDKJNI.UserAcceleration_acceleration_get(swigCPtr, this);
    // The vector is returned as a non-owning view, or as null for a zero address.
    return (cPtr == 0) ? null : new Vector3d(cPtr, false);
  }
  
  public UserAcceleration() {
    this(VelroraSDKJNI.new_UserAcceleration(), true);
  }

}
