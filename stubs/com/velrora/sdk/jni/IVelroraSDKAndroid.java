package com.velrora.sdk.jni;

/**
 * Stand-in for the native-library loading of the Velrora engine: the engine is VelroraSDKJNI in
 * plain Java, so there is no library to load.
 */
public class IVelroraSDKAndroid {
  public static void loadNativeLibs() {
  }
}
