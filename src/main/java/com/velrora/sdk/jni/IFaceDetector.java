/*
 * Wraps a native face detector that Java subclasses can extend: the protected constructor
 * allocates the native object and then connects this Java instance to it. detect() passes a frame
 * and an output FaceVector to the native side, and the ownership methods keep the Java flag and
 * the native record in step.
 */
package com.velrora.sdk.jni;

public class IFaceDetector {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public IFaceDetector(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(IFaceDetector obj)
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
        VelroraSDKJNI.delete_IFaceDetector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  protected void swigDirectorDisconnect() {
    // Clearing ownership first makes delete() only zero the pointer without freeing native memory.
    swigCMemOwn = false;
    delete();
  }
  
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    VelroraSDKJNI.IFaceDetector_change_ownership(this, swigCPtr, false);
  }
  
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    VelroraSDKJNI.IFaceDetector_change_ownership(this, swigCPtr, true);
  }
  
  protected IFaceDetector() {
    this(VelroraSDKJNI.new_IFaceDetector(), true);
    // This must run after the delegated constructor because it needs the swigCPtr just assigned.
    VelroraSDKJNI.IFaceDetector_director_connect(this, swigCPtr, swigCMemOwn, false);
  }
  
  public void detect(Frame frame, FaceVector detectedFaces) {
    VelroraSDKJNI.IFaceDetector_detect(swigCPtr, this, Frame.getCPtr(frame), frame, FaceVector.getCPtr(detectedFaces), detectedFaces);
  }

}
