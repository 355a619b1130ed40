/*
 * Owns or borrows a native list of content objects and exposes size, capacity, reserve, isEmpty,
 * clear, add, get and set through the JNI bridge class. Both public constructors allocate a list
 * this wrapper owns, either with no arguments or with the count n passed straight through, and
 * delete() frees the list only when owned.
 */
package com.velrora.sdk.jni;

public class IARELObjectVector {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected IARELObjectVector(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(IARELObjectVector obj)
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
        VelroraSDKJNI.delete_IARELObjectVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public IARELObjectVector() {
    this(VelroraSDKJNI.new_IARELObjectVector__SWIG_0(), true);
  }
  
  public IARELObjectVector(long n) {
    this(VelroraSDKJNI.new_IARELObjectVector__SWIG_1(n), true);
  }
  
  public long size() {
    return VelroraSDKJNI.IARELObjectVector_size(swigCPtr, this);
  }
  
  public long capacity() {
    return VelroraSDKJNI.IARELObjectVector_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    VelroraSDKJNI.IARELObjectVector_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return VelroraSDKJNI.IARELObjectVector_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    VelroraSDKJNI.IARELObjectVector_clear(swigCPtr, this);
  }
  
  public void add(IARELObject x) {
    // A null object is passed as address 0 together with a null reference.
    VelroraSDKJNI.IARELObjectVector_add(swigCPtr, this, IARELObject.getCPtr(x), x);
  }
  
  public IARELObject get(int i) {
    // Indexes are int while size() reports a long; a zero element address becomes null, and any
    // other is wrapped non-owning.
    long cPtr = VelroraSDKJNI.IARELObjectVector_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new IARELObject(cPtr, false);
  }
  
  public void set(int i, IARELObject val) {
    VelroraSDKJNI.IARELObjectVector_set(swigCPtr, this, i, IARELObject.getCPtr(val), val);
  }

}
