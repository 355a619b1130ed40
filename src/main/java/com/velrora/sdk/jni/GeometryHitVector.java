/*
 * Holds a native list of hit records and exposes size, isEmpty, clear, add, indexed get and set
 * through the JNI bridge class. The public no-argument constructor allocates a list this wrapper
 * owns, while the pointer constructor and getCPtr are protected.
 */
package com.velrora.sdk.jni;

public class GeometryHitVector {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected GeometryHitVector(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(GeometryHitVector obj)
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
        VelroraSDKJNI.delete_GeometryHitVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public GeometryHitVector() {
    this(VelroraSDKJNI.new_GeometryHitVector(), true);
  }
  
  public long size() {
    return VelroraSDKJNI.GeometryHitVector_size(swigCPtr, this);
  }
  
  public boolean isEmpty() {
    return VelroraSDKJNI.GeometryHitVector_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    VelroraSDKJNI.GeometryHitVector_clear(swigCPtr, this);
  }
  
  public void add(GeometryHit copyMe) {
    // A null hit is passed as address 0 together with a null object reference.
    VelroraSDKJNI.GeometryHitVector_add(swigCPtr, this, GeometryHit.getCPtr(copyMe), copyMe);
  }
  
  public GeometryHit get(int i) {
    // The element is wrapped non-owning and without a zero check, so calling delete() on it frees
    // nothing and only zeroes its pointer, as GeometryHit.delete() shows.
    return new GeometryHit(VelroraSDKJNI.GeometryHitVector_get(swigCPtr, this, i), false);
  }
  
  public void set(int i, GeometryHit newValue) {
    VelroraSDKJNI.GeometryHitVector_set(swigCPtr, this, i, GeometryHit.getCPtr(newValue), newValue);
  }

}
