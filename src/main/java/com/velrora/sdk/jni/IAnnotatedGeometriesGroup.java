/*
 * Controls a native group of annotated geometries: geometries are added with an arbitrary Java
 * userData object, removed, selected and refreshed, and registerCallback hands a callback object
 * to the native side. Each call forwards this wrapper's address, the geometry's address from
 * IGeometry.getCPtr and the geometry object itself, so a null geometry reaches the native side as
 * address 0.
 */
package com.velrora.sdk.jni;

public class IAnnotatedGeometriesGroup {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public IAnnotatedGeometriesGroup(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(IAnnotatedGeometriesGroup obj)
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
        VelroraSDKJNI.delete_IAnnotatedGeometriesGroup(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public IGeometry getAnnotationForGeometry(IGeometry geometry) {
    // The annotation comes back as a non-owning IGeometry view, or as null when the native side
    // returns a zero address.
    long cPtr = VelroraSDKJNI.IAnnotatedGeometriesGroup_getAnnotationForGeometry(swigCPtr, this, IGeometry.getCPtr(geometry), geometry);
    return (cPtr == 0) ? null : new IGeometry(cPtr, false);
  }
  
  public void removeGeometry(IGeometry geometry) {
    VelroraSDKJNI.IAnnotatedGeometriesGroup_removeGeometry(swigCPtr, this, IGeometry.getCPtr(geometry), geometry);
  }
  
  public void setBottomPadding(long value) {
    VelroraSDKJNI.IAnnotatedGeometriesGroup_setBottomPadding(swigCPtr, this, value);
  }
  
  public void setSelectedGeometry(IGeometry geometry) {
    VelroraSDKJNI.IAnnotatedGeometriesGroup_setSelectedGeometry(swigCPtr, this, IGeometry.getCPtr(geometry), geometry);
  }
  
  public void triggerAnnotationUpdate(IGeometry geometry) {
    VelroraSDKJNI.IAnnotatedGeometriesGroup_triggerAnnotationUpdate(swigCPtr, this, IGeometry.getCPtr(geometry), geometry);
  }
  
  public boolean addGeometry(IGeometry geometry, Object userData) {
    // The native success flag is returned directly, and userData travels as a plain object
    // reference alongside the geometry.
    return VelroraSDKJNI.IAnnotatedGeometriesGroup_addGeometry(swigCPtr, this, IGeometry.getCPtr(geometry), geometry, userData);
  }
  
  public void registerCallback(AnnotatedGeometriesGroupCallback callback) {
    VelroraSDKJNI.IAnnotatedGeometriesGroup_registerCallback(swigCPtr, this, AnnotatedGeometriesGroupCallback.getCPtr(callback), callback);
  }

}
