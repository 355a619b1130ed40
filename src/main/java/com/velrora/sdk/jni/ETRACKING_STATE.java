/*
 * Converts the native tracking-state int to an enum constant and back, by linear search in
 * swigToEnum.
 */
package com.velrora.sdk.jni;

/**
 * Tracking states; TrackingState converts them from and to ints and strings.
 */
public enum ETRACKING_STATE {
  ETS_UNKNOWN(0),
  ETS_NOT_TRACKING(1),
  ETS_TRACKING(2),
  ETS_LOST(3),
  ETS_FOUND(4);
  
  public final int swigValue() {
    return swigValue;
  }
  
  public static ETRACKING_STATE swigToEnum(int swigValue) {
    for (ETRACKING_STATE swigEnum : ETRACKING_STATE.class.getEnumConstants())
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Only 0 to 4 are accepted; any other int, such as -1, throws instead of mapping to
    // ETS_UNKNOWN.
    throw new IllegalArgumentException("No enum " + ETRACKING_STATE.class + " with value " + swigValue);
  }
  
  private ETRACKING_STATE(int swigValue) {
    this.swigValue = swigValue;
  }
  
  private final int swigValue;
}
