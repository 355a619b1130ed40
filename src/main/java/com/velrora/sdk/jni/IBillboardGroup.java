/*
 * Manages a native group of billboard geometries: addBillboard and removeBillboard return the
 * native success flags, removeAllBillboards empties the group, and getBillboards returns the
 * current billboards as a list. The remaining setters pass layout tuning values unchanged to the
 * JNI bridge class, with no range checks on the Java side.
 */
package com.velrora.sdk.jni;

public class IBillboardGroup {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public IBillboardGroup(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(IBillboardGroup obj)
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
        VelroraSDKJNI.delete_IBillboardGroup(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public boolean addBillboard(IGeometry billboard) {
    return VelroraSDKJNI.IBillboardGroup_addBillboard(swigCPtr, this, IGeometry.getCPtr(billboard), billboard);
  }
  
  public boolean removeBillboard(IGeometry billboard) {
    return VelroraSDKJNI.IBillboardGroup_removeBillboard(swigCPtr, this, IGeometry.getCPtr(billboard), billboard);
  }
  
  public void removeAllBillboards() {
    VelroraSDKJNI.IBillboardGroup_removeAllBillboards(swigCPtr, this);
  }
  
  public IGeometryVector getBillboards() {
    // The returned IGeometryVector is wrapped with ownership true, so the caller's wrapper is
    // responsible for releasing that list.
    return new IGeometryVector(VelroraSDKJNI.IBillboardGroup_getBillboards(swigCPtr, this), true);
  }
  
  public void setViewCompressionValues(float nearValue, float farValue) {
    VelroraSDKJNI.IBillboardGroup_setViewCompressionValues(swigCPtr, this, nearValue, farValue);
  }
  
  public void setDistanceWeightFactor(int weight) {
    VelroraSDKJNI.IBillboardGroup_setDistanceWeightFactor(swigCPtr, this, weight);
  }
  
  public void setBillboardExpandFactors(float expand, int strength, int maxOverlap) {
    // The three-argument form sends maxOverlap explicitly to its own native entry point.
    VelroraSDKJNI.IBillboardGroup_setBillboardExpandFactors__SWIG_0(swigCPtr, this, expand, strength, maxOverlap);
  }
  
  public void setBillboardExpandFactors(float expand, int strength) {
    // The two-argument form calls a separate native entry point that takes no maxOverlap value.
    VelroraSDKJNI.IBillboardGroup_setBillboardExpandFactors__SWIG_1(swigCPtr, this, expand, strength);
  }

}
