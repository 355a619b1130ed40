package com.velrora.sdk.jni;

/**
 * Handle over a native request to the Velrora world server.
 */
public class VelroraWorldRequest {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public VelroraWorldRequest(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(VelroraWorldRequest obj)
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
        VelroraSDKJNI.delete_VelroraWorldRequest(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public VelroraWorldRequest(VelroraWorldRequestType command) {
    // Owning handle. The command travels as its int, so POI_SEARCH is sent as 3.
    this(VelroraSDKJNI.new_VelroraWorldRequest(command.swigValue()), true);
  }
  
  public VelroraWorldRequestType getCommand() {
    // Throws IllegalArgumentException if the native command is outside 0 to 5.
    return VelroraWorldRequestType.swigToEnum(VelroraSDKJNI.VelroraWorldRequest_command_get(swigCPtr, this));
  }
  
  /**
   * Paging requests have a tag above 0.
   */
  public int getTag() {
    return VelroraSDKJNI.VelroraWorldRequest_tag_get(swigCPtr, this);
  }
  
  public void setChannelID(long value) {
    VelroraSDKJNI.VelroraWorldRequest_channelID_set(swigCPtr, this, value);
  }
  
  /**
   * The location the search is made around; null for none.
   */
  public void setLocation(LLACoordinate value) {
    // The Java object is passed along with the pointer so it stays reachable during the native
    // call. A null value becomes pointer 0.
    VelroraSDKJNI.VelroraWorldRequest_location_set(swigCPtr, this, LLACoordinate.getCPtr(value), value);
  }
  
  /**
   * Sends the request to the world server and waits for its answer.
   * @return an ASWorldReturnCode value
   */
  public int send() {
    // Compare the result with ASWorldReturnCode swigValue() values, where 0 is
    // AS_WORLD_API_SUCCESS.
    return VelroraSDKJNI.VelroraWorldRequest_send(swigCPtr, this);
  }
  
  /**
   * The POIs of the answer, a non-owning view into this request.
   */
  public IARELObjectVector getPOIs() {
    return new IARELObjectVector(VelroraSDKJNI.VelroraWorldRequest_pois_get(swigCPtr, this), false);
  }
  
  /**
   * The channel of the answer, or null.
   */
  public VelroraWorldChannel getChannel() {
    long cPtr = VelroraSDKJNI.VelroraWorldRequest_channel_get(swigCPtr, this);
    // A zero pointer means no channel. The handle does not own the channel, so deleting it leaves
    // the request's channel in place.
    return (cPtr == 0) ? null : new VelroraWorldChannel(cPtr, false);
  }

}
