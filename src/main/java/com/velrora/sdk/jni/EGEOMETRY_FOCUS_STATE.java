/*
 * Converts the focus state of a geometry between its native int and an enum constant. swigToEnum
 * does a linear search over the three constants, and swigValue goes the other way.
 */
package com.velrora.sdk.jni;

/**
 * Focus state of a geometry in an annotated geometries group.
 */
public enum EGEOMETRY_FOCUS_STATE {
  EGFS_UNFOCUSED(0),
  EGFS_FOCUSED(1),
  EGFS_SELECTED(2);
  
  public final int swigValue() {
    return swigValue;
  }
  
  public static EGEOMETRY_FOCUS_STATE swigToEnum(int swigValue) {
    for (EGEOMETRY_FOCUS_STATE swigEnum : EGEOMETRY_FOCUS_STATE.class.getEnumConstants())
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Ints other than 0, 1 and 2 throw here, so a new native state needs a matching constant.
    throw new IllegalArgumentException("No enum " + EGEOMETRY_FOCUS_STATE.class + " with value " + swigValue);
  }
  
  private EGEOMETRY_FOCUS_STATE(int swigValue) {
    this.swigValue = swigValue;
  }
  
  private final int swigValue;
}
