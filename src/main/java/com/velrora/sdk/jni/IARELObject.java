/*
 * Read-only view of a native content object: identifiers, texts, location, visibility flags,
 * distance, popup and named parameters come from the JNI bridge class on each call, with no
 * caching on the Java side. Instances wrap an existing pointer with a caller-chosen ownership
 * flag, and delete() frees the native object only when that flag is set.
 */
package com.velrora.sdk.jni;

public class IARELObject {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public IARELObject(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(IARELObject obj)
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
        VelroraSDKJNI.delete_IARELObject(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  @Override
  public IARELObject clone() {
    // A zero address from the native side yields null; otherwise the copy is wrapped with
    // ownership false.
    long cPtr = VelroraSDKJNI.IARELObject_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new IARELObject(cPtr, false);
  }
  
  public String getID() {
    return VelroraSDKJNI.IARELObject_getID(swigCPtr, this);
  }
  
  public String getLocalFileForURL(String url) {
    return VelroraSDKJNI.IARELObject_getLocalFileForURL(swigCPtr, this, url);
  }
  
  public String getThumbnailURL() {
    return VelroraSDKJNI.IARELObject_getThumbnailURL(swigCPtr, this);
  }
  
  public String getTitle() {
    return VelroraSDKJNI.IARELObject_getTitle(swigCPtr, this);
  }
  
  public LLACoordinate getLocation() {
    // Unlike the other object-valued getters here, the result is wrapped with ownership true, so
    // the new LLACoordinate wrapper takes charge of the returned native coordinate.
    return new LLACoordinate(VelroraSDKJNI.IARELObject_getLocation(swigCPtr, this), true);
  }
  
  public String getDescription() {
    return VelroraSDKJNI.IARELObject_getDescription(swigCPtr, this);
  }
  
  public String getName() {
    return VelroraSDKJNI.IARELObject_getName(swigCPtr, this);
  }
  
  public boolean isAdPOI() {
    return VelroraSDKJNI.IARELObject_isAdPOI(swigCPtr, this);
  }
  
  public boolean hasLLA() {
    return VelroraSDKJNI.IARELObject_hasLLA(swigCPtr, this);
  }
  
  public boolean isRoutingEnabled() {
    return VelroraSDKJNI.IARELObject_isRoutingEnabled(swigCPtr, this);
  }
  
  public boolean isVisible() {
    return VelroraSDKJNI.IARELObject_isVisible(swigCPtr, this);
  }
  
  public boolean isVisibleOnRadar() {
    return VelroraSDKJNI.IARELObject_isVisibleOnRadar(swigCPtr, this);
  }
  
  public boolean isVisibleOnMapList() {
    return VelroraSDKJNI.IARELObject_isVisibleOnMapList(swigCPtr, this);
  }
  
  public float getCurrentDistance() {
    return VelroraSDKJNI.IARELObject_getCurrentDistance(swigCPtr, this);
  }
  
  public ObjectPopup getObjectPopup() {
    // There is no zero check here, so a missing popup gives an ObjectPopup wrapping address 0
    // rather than null.
    return new ObjectPopup(VelroraSDKJNI.IARELObject_getObjectPopup(swigCPtr, this), false);
  }
  
  public String getParameter(ObjectParameter key) {
    // The enum is sent as its integer value; a null key throws NullPointerException before any
    // native call is made.
    return VelroraSDKJNI.IARELObject_getParameter(swigCPtr, this, key.swigValue());
  }
  
  public String getARELParameter(String parameterName) {
    return VelroraSDKJNI.IARELObject_getARELParameter(swigCPtr, this, parameterName);
  }

}
