package com.velrora.sdk.jni;

/**
 * <p>
 * inherit from this interface if you want to update annotation content
 * at runtime (e.g. when URI is loading, etc).
 * </p>
 * 
 * As AnnotatedGeometriesGroupCallback can get called in thread other than
 * UI thread be careful when loading annotation 3D (or textured) object's
 * geometries.
 *
 */
public class AnnotatedGeometriesGroupCallback {
  /**
   * Address of the native object this wrapper stands for; 0 means the wrapper has been deleted or
   * never had one.
   */
  private long swigCPtr;
  /**
   * When true, this wrapper frees the native object in delete(); when false, something else owns
   * it and delete() only forgets the address.
   */
  protected boolean swigCMemOwn;
  
  public AnnotatedGeometriesGroupCallback(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * A null wrapper maps to address 0, so callers can pass null straight through to the native
   * side.
   */
  public static long getCPtr(AnnotatedGeometriesGroupCallback obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Runs on the garbage collector's thread. Because delete() is synchronized and idempotent, it is
   * harmless if delete() was already called by hand.
   */
  protected void finalize() {
    delete();
  }
  
  /**
   * Ownership is cleared before the native free, and the address is zeroed after it. A second
   * call, or a call on a non-owning wrapper, therefore never frees twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VelroraSDKJNI.delete_AnnotatedGeometriesGroupCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Ownership is dropped first, so this only detaches the Java side and never frees the native
   * object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }
  
 
  /**
   * After this call the native side is told it owns the object. The Java wrapper stops freeing it,
   * but the Java object itself is kept reachable for callbacks.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    VelroraSDKJNI.AnnotatedGeometriesGroupCallback_change_ownership(this, swigCPtr, false);
  }
  
  /**
   * Gives ownership back to Java, so delete() or finalization will free the native object again.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    VelroraSDKJNI.AnnotatedGeometriesGroupCallback_change_ownership(this, swigCPtr, true);
  }
  
  /**
   * Implement in inheriting object if you want to update annotation content
   * at runtime (e.g. when URI is loading, etc).
   * @param oldAnnotatation old annotation being replaced
   * @param poi point of interest
   * @param optimizedPOIGeometry existing annotation geometry, can be null
   * @return updated POI geometry, or null
   */
  public IGeometry loadUpdatedAnnotation(IGeometry oldAnnotatation, Object poi, IGeometry optimizedPOIGeometry) {
    // Both the address and the wrapper object are passed for each geometry. A null geometry
    // arrives as address 0.
    // As in onFocusStateChanged, a subclass gets the explicit base call, so that calling super
    // does not dispatch back into its own override.
    long cPtr = (getClass() == AnnotatedGeometriesGroupCallback.class) ? VelroraSDKJNI.AnnotatedGeometriesGroupCallback_loadUpdatedAnnotation__SWIG_0(swigCPtr, this, IGeometry.getCPtr(oldAnnotatation), oldAnnotatation, poi, IGeometry.getCPtr(optimizedPOIGeometry), optimizedPOIGeometry) : VelroraSDKJNI.AnnotatedGeometriesGroupCallback_loadUpdatedAnnotationSwigExplicitAnnotatedGeometriesGroupCallback__SWIG_0(swigCPtr, this, IGeometry.getCPtr(oldAnnotatation), oldAnnotatation, poi, IGeometry.getCPtr(optimizedPOIGeometry), optimizedPOIGeometry);
    // The returned geometry is wrapped without ownership, so it is never freed through this
    // wrapper. A native 0 becomes null.
    return (cPtr == 0) ? null : new IGeometry(cPtr, false);
  }
  
  /**
   * override to implement change in state of geometry (annotation)
   */
  public void onFocusStateChanged(IGeometry geometry, Object poi, EGEOMETRY_FOCUS_STATE oldState, EGEOMETRY_FOCUS_STATE newState) {
     // The exact-class test picks the plain native call for the base class itself. A subclass that
     // does not override the method gets the explicit base implementation instead. This keeps the
     // native director from calling back into Java in an endless loop.
     if (getClass() == AnnotatedGeometriesGroupCallback.class){

    	 // Enums cross the boundary as their integer values from swigValue(). A null state throws
    	 // NullPointerException here.
    	 VelroraSDKJNI.AnnotatedGeometriesGroupCallback_onFocusStateChanged__SWIG_0(swigCPtr, this, IGeometry.getCPtr(geometry), geometry, poi, oldState.swigValue(), newState.swigValue());
     }else{

    	 VelroraSDKJNI.AnnotatedGeometriesGroupCallback_onFocusStateChangedSwigExplicitAnnotatedGeometriesGroupCallback__SWIG_0(swigCPtr, this, IGeometry.getCPtr(geometry), geometry, poi, oldState.swigValue(), newState.swigValue());
    }
  }
  
  /**
   * Implement in inheriting object if you want to change details of geometry being rendered, depending on distance.
   * @param geometry geometry being modified
   * @param poi point of interest to which geometry relates
   * @param currentDistanceFromCamera distance of geometry from current position
   * @param setVariablesToChange sensor values
   * @param poiPositionInViewport position of the geometry in the viewport
   */
  public void onGeometryDistanceUpdated(IGeometry geometry, Object poi, float currentDistanceFromCamera, SensorValues setVariablesToChange, Vector2d poiPositionInViewport) {
     // Same dispatch rule as onFocusStateChanged: the plain call for the exact base class, the
     // explicit base call for subclasses.
     if (getClass() == AnnotatedGeometriesGroupCallback.class){

    	 VelroraSDKJNI.AnnotatedGeometriesGroupCallback_onGeometryDistanceUpdated__SWIG_0(swigCPtr, this, IGeometry.getCPtr(geometry), geometry, poi, currentDistanceFromCamera, SensorValues.getCPtr(setVariablesToChange), setVariablesToChange, Vector2d.getCPtr(poiPositionInViewport), poiPositionInViewport);
     }else{
 
    	 VelroraSDKJNI.AnnotatedGeometriesGroupCallback_onGeometryDistanceUpdatedSwigExplicitAnnotatedGeometriesGroupCallback__SWIG_0(swigCPtr, this, IGeometry.getCPtr(geometry), geometry, poi, currentDistanceFromCamera, SensorValues.getCPtr(setVariablesToChange), setVariablesToChange, Vector2d.getCPtr(poiPositionInViewport), poiPositionInViewport);
     }
  }
  
  /**
   * Overload taking a raw native user-data pointer instead of a Java object. It follows the same
   * base-class versus subclass dispatch in one expression.
   */
  protected IGeometry loadUpdatedAnnotation(IGeometry oldAnnotatation, SWIGTYPE_p_void userData, IGeometry optimizedPOIGeometry) {
    long cPtr = (getClass() == AnnotatedGeometriesGroupCallback.class) ? VelroraSDKJNI.AnnotatedGeometriesGroupCallback_loadUpdatedAnnotation__SWIG_1(swigCPtr, this, IGeometry.getCPtr(oldAnnotatation), oldAnnotatation, SWIGTYPE_p_void.getCPtr(userData), IGeometry.getCPtr(optimizedPOIGeometry), optimizedPOIGeometry) : VelroraSDKJNI.AnnotatedGeometriesGroupCallback_loadUpdatedAnnotationSwigExplicitAnnotatedGeometriesGroupCallback__SWIG_1(swigCPtr, this, IGeometry.getCPtr(oldAnnotatation), oldAnnotatation, SWIGTYPE_p_void.getCPtr(userData), IGeometry.getCPtr(optimizedPOIGeometry), optimizedPOIGeometry);
    // The result is non-owning, and address 0 becomes null, as in the public overload.
    return (cPtr == 0) ? null : new IGeometry(cPtr, false);
  }
  
  protected void onFocusStateChanged(IGeometry geometry, SWIGTYPE_p_void userData, EGEOMETRY_FOCUS_STATE oldState, EGEOMETRY_FOCUS_STATE newState) {
     if (getClass() == AnnotatedGeometriesGroupCallback.class){

    	 VelroraSDKJNI.AnnotatedGeometriesGroupCallback_onFocusStateChanged__SWIG_1(swigCPtr, this, IGeometry.getCPtr(geometry), geometry, SWIGTYPE_p_void.getCPtr(userData), oldState.swigValue(), newState.swigValue());
     }else{

    	 VelroraSDKJNI.AnnotatedGeometriesGroupCallback_onFocusStateChangedSwigExplicitAnnotatedGeometriesGroupCallback__SWIG_1(swigCPtr, this, IGeometry.getCPtr(geometry), geometry, SWIGTYPE_p_void.getCPtr(userData), oldState.swigValue(), newState.swigValue());
     }
  }
  
  /**
   * Raw-pointer variant. Sensor values and viewport position go down by address, and a null one is
   * sent as 0.
   */
  protected void onGeometryDistanceUpdated(IGeometry geometry, SWIGTYPE_p_void userData, float currentDistanceFromCamera, SensorValues setVariablesToChange, Vector2d poiPositionInViewport) {
     if (getClass() == AnnotatedGeometriesGroupCallback.class){

    	 VelroraSDKJNI.AnnotatedGeometriesGroupCallback_onGeometryDistanceUpdated__SWIG_1(swigCPtr, this, IGeometry.getCPtr(geometry), geometry, SWIGTYPE_p_void.getCPtr(userData), currentDistanceFromCamera, SensorValues.getCPtr(setVariablesToChange), setVariablesToChange, Vector2d.getCPtr(poiPositionInViewport), poiPositionInViewport);
     }else{

    	 VelroraSDKJNI.AnnotatedGeometriesGroupCallback_onGeometryDistanceUpdatedSwigExplicitAnnotatedGeometriesGroupCallback__SWIG_1(swigCPtr, this, IGeometry.getCPtr(geometry), geometry, SWIGTYPE_p_void.getCPtr(userData), currentDistanceFromCamera, SensorValues.getCPtr(setVariablesToChange), setVariablesToChange, Vector2d.getCPtr(poiPositionInViewport), poiPositionInViewport);
     }
  }
  
  /**
   * Creates and owns a fresh native object. It then connects the director so native code can call
   * the overridden methods of this Java instance.
   */
  public AnnotatedGeometriesGroupCallback() {
    this(VelroraSDKJNI.new_AnnotatedGeometriesGroupCallback(), true);
    // This must run after this(...) has set swigCPtr and swigCMemOwn. Those values are what get
    // registered with the native director.
    VelroraSDKJNI.AnnotatedGeometriesGroupCallback_director_connect(this, swigCPtr, swigCMemOwn, false);
  }
  
}
