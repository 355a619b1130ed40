/*
 * Wraps a native world channel with a settable ID and three read-only flags. The no-argument
 * constructor allocates an owned channel, while the address constructor borrows one, as
 * VelroraWorldRequest.getChannel does.
 */
package com.velrora.sdk.jni;

/**
 * Handle over a native world channel: its ID and what kind of channel it is.
 */
public class VelroraWorldChannel {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public VelroraWorldChannel(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(VelroraWorldChannel obj)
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
        VelroraSDKJNI.delete_VelroraWorldChannel(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public VelroraWorldChannel() {
    // Owned, so deleting this wrapper frees the channel; VelroraCloudViewActivityTest builds its
    // channel this way and then sets the ID.
    this(VelroraSDKJNI.new_VelroraWorldChannel(), true);
  }
  
  /**
   * The ID is a long here, and the test sets it from an int literal such as 7.
   */
  public void setChannelID(long value) {
    VelroraSDKJNI.VelroraWorldChannel_channelID_set(swigCPtr, this, value);
  }
  
  public long getChannelID() {
    return VelroraSDKJNI.VelroraWorldChannel_channelID_get(swigCPtr, this);
  }
  
  /**
   * lla, glue and visualSearch are only readable here; no setters are shown, so their values come
   * from native code.
   */
  public boolean getLla() {
    return VelroraSDKJNI.VelroraWorldChannel_lla_get(swigCPtr, this);
  }
  
  public boolean getGlue() {
    return VelroraSDKJNI.VelroraWorldChannel_glue_get(swigCPtr, this);
  }
  
  public boolean getVisualSearch() {
    return VelroraSDKJNI.VelroraWorldChannel_visualSearch_get(swigCPtr, this);
  }

}
