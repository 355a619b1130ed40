/*
 * Holds a native list of acceleration samples and exposes size, isEmpty, clear, add, indexed get
 * and set through the JNI bridge class. Only the no-argument constructor is public, and it
 * allocates a list this wrapper owns; the pointer constructor and getCPtr are protected.
 */
package com.velrora.sdk.jni;

public class UserAccelerationVector {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected UserAccelerationVector(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(UserAccelerationVector obj)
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
        VelroraSDKJNI.delete_UserAccelerationVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public UserAccelerationVector() {
    this(VelroraSDKJNI.new_UserAccelerationVector(), true);
  }
  
  public long size() {
    return VelroraSDKJNI.UserAccelerationVector_size(swigCPtr, this);
  }
  
  public boolean isEmpty() {
    return VelroraSDKJNI.UserAccelerationVector_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    VelroraSDKJNI.UserAccelerationVector_clear(swigCPtr, this);
  }
  
  public void add(UserAcceleration copyMe) {
    VelroraSDKJNI.UserAccelerationVector_add(swigCPtr, this, UserAcceleration.getCPtr(copyMe), copyMe);
  }
  
  public UserAcceleration get(int i) {
    // Elements come back as non-owning UserAcceleration wrappers with no zero check, so deleting
    // one only zeroes its pointer.
    return new UserAcceleration(VelroraSDKJNI.UserAccelerationVector_get(swigCPtr, this, i), false);
  }
  
  public void set(int i, UserAcceleration newValue) {
    // The int index is passed on with no bounds check on the Java side, and a null value becomes
    // address 0.
    VelroraSDKJNI.UserAccelerationVector_set(swigCPtr, this, i, UserAcceleration.getCPtr(newValue), newValue);
  }

}
