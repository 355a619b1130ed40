/*
 * Wraps one native hit record, made of a geometry plus two coordinate vectors, behind the raw
 * address kept in swigCPtr. Every accessor forwards that address together with the wrapper itself
 * to the JNI bridge class, and each getter returns a view flagged non-owning. The no-argument
 * constructor allocates a record this wrapper owns, which delete() or finalize() later frees.
 */
package com.velrora.sdk.jni;

public class GeometryHit {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public GeometryHit(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GeometryHit obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  /**
   * Ownership is dropped before the native free and the address is zeroed after it, so a second
   * delete() or a later finalize() cannot free the same record twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VelroraSDKJNI.delete_GeometryHit(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setGeometry(IGeometry value) {
    VelroraSDKJNI.GeometryHit_geometry_set(swigCPtr, this, IGeometry.getCPtr(value), value);
  }
  
  public IGeometry getGeometry() {
    long cPtr = VelroraSDKJNI.GeometryHit_geometry_get(swigCPtr, this);
    return (cPtr == 0) ? null : new IGeometry(cPtr, false);
  }
  
  public void setCosCoordinates(Vector3d value) {
    VelroraSDKJNI.GeometryHit_cosCoordinates_set(swigCPtr, this, Vector3d.getCPtr(value), value);
  }
  
  public Vector3d getCosCoordinates() {
    long cPtr = VelroraSDKJNI.GeometryHit_cosCoordinates_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector3d(cPtr, false);
  }
  
  public void setObjectCoordinates(Vector3d value) {
    VelroraSDKJNI.GeometryHit_objectCoordinates_set(swigCPtr, this, Vector3d.getCPtr(value), value);
  }
  
  public Vector3d getObjectCoordinates() {
    long cPtr = VelroraSDKJNI.GeometryHit_objectCoordinates_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector3d(cPtr, false);
  }
  
  public GeometryHit() {
    this(VelroraSDKJNI.new_GeometryHit(), true);
  }

}
