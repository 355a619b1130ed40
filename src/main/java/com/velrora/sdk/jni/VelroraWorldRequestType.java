/*
 * Lists the commands a world request can carry, converting each between its native int and the
 * enum constant. VelroraWorldRequest passes swigValue to native code when it is built, and
 * getCommand maps the stored int back with swigToEnum.
 */
package com.velrora.sdk.jni;

/**
 * Commands of world requests.
 */
public enum VelroraWorldRequestType {
  AS_VelroraWorldRequestType_CHANNELS_SEARCH(0),
  AS_VelroraWorldRequestType_CHANNELS_MANAGE_GET(1),
  AS_VelroraWorldRequestType_CHANNELS_VISUAL_SEARCH(2),
  AS_VelroraWorldRequestType_POI_SEARCH(3),
  AS_VelroraWorldRequestType_POI_VISUAL_SEARCH(4),
  /**
   * The ints run from 0 to 5 in declaration order, so a new command added natively must get a
   * constant with its number here.
   */
  AS_VelroraWorldRequestType_POI_EVENT(5);
  
  public final int swigValue() {
    return swigValue;
  }
  
  public static VelroraWorldRequestType swigToEnum(int swigValue) {
    for (VelroraWorldRequestType swigEnum : VelroraWorldRequestType.class.getEnumConstants())
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // An unknown command int makes getCommand throw rather than return null.
    throw new IllegalArgumentException("No enum " + VelroraWorldRequestType.class + " with value " + swigValue);
  }
  
  private VelroraWorldRequestType(int swigValue) {
    this.swigValue = swigValue;
  }
  
  private final int swigValue;
}
