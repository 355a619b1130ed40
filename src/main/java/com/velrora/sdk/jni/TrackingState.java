/*
 * Groups static conversions between the ETRACKING_STATE enum and its integer and string forms, all
 * computed by the JNI bridge class; native integers are turned back into enum constants through
 * swigToEnum. Instances own a native object but carry no accessors.
 */
package com.velrora.sdk.jni;

public class TrackingState {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public TrackingState(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(TrackingState obj)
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
        VelroraSDKJNI.delete_TrackingState(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public static ETRACKING_STATE intToTrackingState(int state, boolean[] outValidState) {
    // outValidState is handed to the native side as an out argument; the overload without it calls
    // a separate native entry point.
    return ETRACKING_STATE.swigToEnum(VelroraSDKJNI.TrackingState_intToTrackingState__SWIG_0(state, outValidState));
  }
  
  public static ETRACKING_STATE intToTrackingState(int state) {
    return ETRACKING_STATE.swigToEnum(VelroraSDKJNI.TrackingState_intToTrackingState__SWIG_1(state));
  }
  
  public static ETRACKING_STATE stringToTrackingState(String state, boolean[] outValidState) {
    return ETRACKING_STATE.swigToEnum(VelroraSDKJNI.TrackingState_stringToTrackingState__SWIG_0(state, outValidState));
  }
  
  public static ETRACKING_STATE stringToTrackingState(String state) {
    return ETRACKING_STATE.swigToEnum(VelroraSDKJNI.TrackingState_stringToTrackingState__SWIG_1(state));
  }
  
  public static String trackingStateToString(ETRACKING_STATE state) {
    // A null state throws NullPointerException from swigValue() before any native call is made.
    return VelroraSDKJNI.TrackingState_trackingStateToString(state.swigValue());
  }
  
  public TrackingState() {
    this(VelroraSDKJNI.new_TrackingState(), true);
  }

}
