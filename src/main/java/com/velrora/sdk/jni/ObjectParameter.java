/*
 * Gives the keys for reading object parameters, converting between each key and its native int in
 * either direction.
 */
package com.velrora.sdk.jni;

/**
 * Keys of IARELObject.getParameter.
 */
public enum ObjectParameter {
  OP_ID(0),
  OP_TITLE(1),
  OP_NAME(2),
  OP_DESCRIPTION(3),
  OP_THUMBNAIL_URL(4);
  
  public final int swigValue() {
    return swigValue;
  }
  
  public static ObjectParameter swigToEnum(int swigValue) {
    for (ObjectParameter swigEnum : ObjectParameter.class.getEnumConstants())
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Ints outside 0 to 4 throw, since swigToEnum never returns null.
    throw new IllegalArgumentException("No enum " + ObjectParameter.class + " with value " + swigValue);
  }
  
  private ObjectParameter(int swigValue) {
    this.swigValue = swigValue;
  }
  
  private final int swigValue;
}
