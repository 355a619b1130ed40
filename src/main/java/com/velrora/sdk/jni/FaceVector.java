/*
 * Exposes a native sequence of Face records through VelroraSDKJNI with list-like methods. Elements
 * read with get are non-owning wrappers over storage inside the vector. Ownership of the vector
 * itself follows the same delete and finalize scheme as Face.
 */
package com.velrora.sdk.jni;

public class FaceVector {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected FaceVector(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(FaceVector obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Frees the native vector only when owned, and zeroes the address so repeated calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VelroraSDKJNI.delete_FaceVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public FaceVector() {
    this(VelroraSDKJNI.new_FaceVector__SWIG_0(), true);
  }
  
  /**
   * Starts the native vector with n elements rather than only reserving room for them.
   */
  public FaceVector(long n) {
    this(VelroraSDKJNI.new_FaceVector__SWIG_1(n), true);
  }
  
  public long size() {
    return VelroraSDKJNI.FaceVector_size(swigCPtr, this);
  }
  
  public long capacity() {
    return VelroraSDKJNI.FaceVector_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    VelroraSDKJNI.FaceVector_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return VelroraSDKJNI.FaceVector_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    VelroraSDKJNI.FaceVector_clear(swigCPtr, this);
  }
  
  /**
   * Passes the face's address along with the wrapper; a null Face is sent as address 0.
   */
  public void add(Face x) {
    VelroraSDKJNI.FaceVector_add(swigCPtr, this, Face.getCPtr(x), x);
  }
  
  public Face get(int i) {
    // The returned Face has ownership false, so deleting it never frees the element held by the
    // vector.
    return new Face(VelroraSDKJNI.FaceVector_get(swigCPtr, this, i), false);
  }
  
  public void set(int i, Face val) {
    VelroraSDKJNI.FaceVector_set(swigCPtr, this, i, Face.getCPtr(val), val);
  }
  
}
