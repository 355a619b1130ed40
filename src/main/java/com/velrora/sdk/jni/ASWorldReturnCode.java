/*
 * Maps the integer results that world requests hand back from native code to enum constants and
 * back. swigValue gives the int, and swigToEnum finds the constant by a linear search over the
 * four constants.
 */
package com.velrora.sdk.jni;

/**
 * Return codes of world requests.
 */
public enum ASWorldReturnCode {
  AS_WORLD_API_SUCCESS(0),
  AS_WORLD_API_REQUESTCANCELED(1),
  AS_WORLD_API_USER_AGENT_NOT_REGISTERED(2),
  AS_WORLD_API_NOT_FOUND(3);
  
  public final int swigValue() {
    return swigValue;
  }
  
  public static ASWorldReturnCode swigToEnum(int swigValue) {
    for (ASWorldReturnCode swigEnum : ASWorldReturnCode.class.getEnumConstants())
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Any int outside 0 to 3, for example 4, ends here and throws rather than yielding null.
    throw new IllegalArgumentException("No enum " + ASWorldReturnCode.class + " with value " + swigValue);
  }
  
  private ASWorldReturnCode(int swigValue) {
    this.swigValue = swigValue;
  }
  
  private final int swigValue;
}
