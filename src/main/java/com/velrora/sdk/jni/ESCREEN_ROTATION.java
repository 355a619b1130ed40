/*
 * Converts the screen rotation between the native int and an enum constant, in both directions.
 */
package com.velrora.sdk.jni;

/**
 * Rotation of the screen against the camera image.
 */
public enum ESCREEN_ROTATION {
  /**
   * The ints are indices, not degrees: ESCREEN_ROTATION_90 carries 1 and ESCREEN_ROTATION_270
   * carries 3.
   */
  ESCREEN_ROTATION_0(0),
  ESCREEN_ROTATION_90(1),
  ESCREEN_ROTATION_180(2),
  ESCREEN_ROTATION_270(3);
  
  public final int swigValue() {
    return swigValue;
  }
  
  public static ESCREEN_ROTATION swigToEnum(int swigValue) {
    for (ESCREEN_ROTATION swigEnum : ESCREEN_ROTATION.class.getEnumConstants())
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Passing degrees, such as 90, lands here and throws.
    throw new IllegalArgumentException("No enum " + ESCREEN_ROTATION.class + " with value " + swigValue);
  }
  
  private ESCREEN_ROTATION(int swigValue) {
    this.swigValue = swigValue;
  }
  
  private final int swigValue;
}
