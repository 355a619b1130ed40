/*
 * Wraps one native face record that is reached through VelroraSDKJNI and addressed by swigCPtr, so
 * every getter and setter reads or writes native memory rather than Java fields. Each detected
 * attribute comes in pairs: a value, plus a has-flag that says whether the value is valid. Callers
 * set and check the flag separately from the value. Point attributes are Vector2d wrappers that do
 * not own their memory, while the angles and distances are plain floats. The native record is
 * freed only by delete or finalize, and only when this wrapper owns it.
 */
package com.velrora.sdk.jni;

/**
 * A face detected in the video frame, with its attributes and flags
 * telling whether each attribute is valid.
 */
public class Face {
  /**
   * Native address of the face record, or 0 once delete has run; every accessor passes it to the
   * native call as is.
   */
  private long swigCPtr;
  /**
   * True only when this wrapper must free the native record; the default and copy constructors set
   * it, while wrappers made by FaceVector.get do not.
   */
  protected boolean swigCMemOwn;
  
  /**
   * Adopts an existing native address without copying, and cMemoryOwn decides whether delete will
   * free it; for example, new Face(addr, false) leaves freeing to whoever allocated addr.
   */
  public Face(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Maps a null Face to address 0, so passing null to any native call that takes a Face sends
   * address 0 rather than throwing here.
   */
  public static long getCPtr(Face obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Garbage-collection fallback. Because delete zeroes swigCPtr, a finalize that follows an
   * explicit delete does nothing.
   */
  protected void finalize() {
    delete();
  }
  
  /**
   * Clears the ownership flag before the native free and zeroes the address afterwards, so a
   * second call, from finalize or another thread, finds 0 and cannot free twice. The method is
   * synchronized so that these steps are not interleaved between callers.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VelroraSDKJNI.delete_Face(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Allocates a fresh native face record and takes ownership of it, so this wrapper's delete frees
   * it.
   */
  public Face() {
    this(VelroraSDKJNI.new_Face__SWIG_0(), true);
  }
  
  /**
   * The has-flags are independent booleans; the Java side never ties them to the value setters, so
   * set both when filling a Face by hand.
   */
  public void setHasBounds(boolean value) {
    VelroraSDKJNI.Face_hasBounds_set(swigCPtr, this, value);
  }
  
  public boolean getHasBounds() {
    return VelroraSDKJNI.Face_hasBounds_get(swigCPtr, this);
  }
  
  public void setId(long value) {
    VelroraSDKJNI.Face_id_set(swigCPtr, this, value);
  }
  
  public long getId() {
    return VelroraSDKJNI.Face_id_get(swigCPtr, this);
  }
  
  public void setHasId(boolean value) {
    VelroraSDKJNI.Face_hasId_set(swigCPtr, this, value);
  }
  
  public boolean getHasId() {
    return VelroraSDKJNI.Face_hasId_get(swigCPtr, this);
  }
  
  /**
   * Score travels as a Java long in both directions.
   */
  public void setScore(long value) {
    VelroraSDKJNI.Face_score_set(swigCPtr, this, value);
  }
  
  public long getScore() {
    return VelroraSDKJNI.Face_score_get(swigCPtr, this);
  }
  
  public void setHasScore(boolean value) {
    VelroraSDKJNI.Face_hasScore_set(swigCPtr, this, value);
  }
  
  public boolean getHasScore() {
    return VelroraSDKJNI.Face_hasScore_get(swigCPtr, this);
  }
  
  /**
   * The estimated yaw of user's head.
   * Horizontally rotated face. 
   */
  public void setYawAngle(float value) {
    VelroraSDKJNI.Face_yawAngle_set(swigCPtr, this, value);
  }
  
  public float getYawAngle() {
    return VelroraSDKJNI.Face_yawAngle_get(swigCPtr, this);
  }
  
  /**
   * Readers should check this flag before trusting getYawAngle, because the angle value is still
   * returned when the flag is false.
   */
  public void setHasYawAngle(boolean value) {
    VelroraSDKJNI.Face_hasYawAngle_set(swigCPtr, this, value);
  }
  
  public boolean getHasYawAngle() {
    return VelroraSDKJNI.Face_hasYawAngle_get(swigCPtr, this);
  }
  
  /**
   * The estimated pitch of user's head.
   * Vertically rotated face.
   */
  public void setPitchAngle(float value) {
    VelroraSDKJNI.Face_pitchAngle_set(swigCPtr, this, value);
  }
  
  public float getPitchAngle() {
    return VelroraSDKJNI.Face_pitchAngle_get(swigCPtr, this);
  }
  
  public void setHasPitchAngle(boolean value) {
    VelroraSDKJNI.Face_hasPitchAngle_set(swigCPtr, this, value);
  }
  
  public boolean getHasPitchAngle() {
    return VelroraSDKJNI.Face_hasPitchAngle_get(swigCPtr, this);
  }
  
  /**
   * The estimated roll of user's head.
   * Face rotated in its plane.
   */
  public void setRollAngle(float value) {
    VelroraSDKJNI.Face_rollAngle_set(swigCPtr, this, value);
  }
  
  public float getRollAngle() {
    return VelroraSDKJNI.Face_rollAngle_get(swigCPtr, this);
  }
  
  public void setHasRollAngle(boolean value) {
    VelroraSDKJNI.Face_hasRollAngle_set(swigCPtr, this, value);
  }
  
  public boolean getHasRollAngle() {
    return VelroraSDKJNI.Face_hasRollAngle_get(swigCPtr, this);
  }
  
  /**
   * Stored as a single float like the angles, not as a Vector2d like the eye and mouth points.
   */
  public void setEyesDistance(float value) {
    VelroraSDKJNI.Face_eyesDistance_set(swigCPtr, this, value);
  }
  
  public float getEyesDistance() {
    return VelroraSDKJNI.Face_eyesDistance_get(swigCPtr, this);
  }
  
  public void setHasEyesDistance(boolean value) {
    VelroraSDKJNI.Face_hasEyesDistance_set(swigCPtr, this, value);
  }
  
  public boolean getHasEyesDistance() {
    return VelroraSDKJNI.Face_hasEyesDistance_get(swigCPtr, this);
  }
  
  /**
   * Unlike the named corner and center points, the eyes midpoint is exchanged as one float and not
   * as a Vector2d.
   */
  public void setEyesMidPoint(float value) {
    VelroraSDKJNI.Face_eyesMidPoint_set(swigCPtr, this, value);
  }
  
  public float getEyesMidPoint() {
    return VelroraSDKJNI.Face_eyesMidPoint_get(swigCPtr, this);
  }
  
  public void setHasEyesMidPoint(boolean value) {
    VelroraSDKJNI.Face_hasEyesMidPoint_set(swigCPtr, this, value);
  }
  
  public boolean getHasEyesMidPoint() {
    return VelroraSDKJNI.Face_hasEyesMidPoint_get(swigCPtr, this);
  }
  
  public void setHasLeftEyeCenter(boolean value) {
    VelroraSDKJNI.Face_hasLeftEyeCenter_set(swigCPtr, this, value);
  }
  
  public boolean getHasLeftEyeCenter() {
    return VelroraSDKJNI.Face_hasLeftEyeCenter_get(swigCPtr, this);
  }
  
  /**
   * Sends both the point's native address and the wrapper to the native setter; a null value is
   * sent as address 0.
   */
  public void setLeftEyeCenter(Vector2d value) {
    VelroraSDKJNI.Face_leftEyeCenter_set(swigCPtr, this, Vector2d.getCPtr(value), value);
  }
  
  public Vector2d getLeftEyeCenter() {
    // The native getter returns an address, and 0 is turned into null instead of a wrapper.
    long cPtr = VelroraSDKJNI.Face_leftEyeCenter_get(swigCPtr, this);
    // The wrapper is built with ownership false, so calling delete on the returned Vector2d never
    // frees the point inside the face record.
    return (cPtr == 0) ? null : new Vector2d(cPtr, false);
  }
  
  public void setHasLeftEyeLeftCorner(boolean value) {
    VelroraSDKJNI.Face_hasLeftEyeLeftCorner_set(swigCPtr, this, value);
  }
  
  public boolean getHasLeftEyeLeftCorner() {
    return VelroraSDKJNI.Face_hasLeftEyeLeftCorner_get(swigCPtr, this);
  }
  
  public void setLeftEyeLeftCorner(Vector2d value) {
    VelroraSDKJNI.Face_leftEyeLeftCorner_set(swigCPtr, this, Vector2d.getCPtr(value), value);
  }
  
  public Vector2d getLeftEyeLeftCorner() {
    long cPtr = VelroraSDKJNI.Face_leftEyeLeftCorner_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector2d(cPtr, false);
  }
  
  public void setHasLeftEyeRightCorner(boolean value) {
    VelroraSDKJNI.Face_hasLeftEyeRightCorner_set(swigCPtr, this, value);
  }
  
  public boolean getHasLeftEyeRightCorner() {
    return VelroraSDKJNI.Face_hasLeftEyeRightCorner_get(swigCPtr, this);
  }
  
  public void setLeftEyeRightCorner(Vector2d value) {
    VelroraSDKJNI.Face_leftEyeRightCorner_set(swigCPtr, this, Vector2d.getCPtr(value), value);
  }
  
  public Vector2d getLeftEyeRightCorner() {
    long cPtr = VelroraSDKJNI.Face_leftEyeRightCorner_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector2d(cPtr, false);
  }
  
  public void setHasRightEyeCenter(boolean value) {
    VelroraSDKJNI.Face_hasRightEyeCenter_set(swigCPtr, this, value);
  }
  
  public boolean getHasRightEyeCenter() {
    return VelroraSDKJNI.Face_hasRightEyeCenter_get(swigCPtr, this);
  }
  
  public void setRightEyeCenter(Vector2d value) {
    VelroraSDKJNI.Face_rightEyeCenter_set(swigCPtr, this, Vector2d.getCPtr(value), value);
  }
  
  public Vector2d getRightEyeCenter() {
    long cPtr = VelroraSDKJNI.Face_rightEyeCenter_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector2d(cPtr, false);
  }
  
  public void setHasRightEyeLeftCorner(boolean value) {
    VelroraSDKJNI.Face_hasRightEyeLeftCorner_set(swigCPtr, this, value);
  }
  
  public boolean getHasRightEyeLeftCorner() {
    return VelroraSDKJNI.Face_hasRightEyeLeftCorner_get(swigCPtr, this);
  }
  
  public void setRightEyeLeftCorner(Vector2d value) {
    VelroraSDKJNI.Face_rightEyeLeftCorner_set(swigCPtr, this, Vector2d.getCPtr(value), value);
  }
  
  public Vector2d getRightEyeLeftCorner() {
    long cPtr = VelroraSDKJNI.Face_rightEyeLeftCorner_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector2d(cPtr, false);
  }
  
  public void setHasRightEyeRightCorner(boolean value) {
    VelroraSDKJNI.Face_hasRightEyeRightCorner_set(swigCPtr, this, value);
  }
  
  public boolean getHasRightEyeRightCorner() {
    return VelroraSDKJNI.Face_hasRightEyeRightCorner_get(swigCPtr, this);
  }
  
  public void setRightEyeRightCorner(Vector2d value) {
    VelroraSDKJNI.Face_rightEyeRightCorner_set(swigCPtr, this, Vector2d.getCPtr(value), value);
  }
  
  public Vector2d getRightEyeRightCorner() {
    long cPtr = VelroraSDKJNI.Face_rightEyeRightCorner_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector2d(cPtr, false);
  }
  
  public void setHasMouthCenter(boolean value) {
    VelroraSDKJNI.Face_hasMouthCenter_set(swigCPtr, this, value);
  }
  
  public boolean getHasMouthCenter() {
    return VelroraSDKJNI.Face_hasMouthCenter_get(swigCPtr, this);
  }
  
  public void setMouthCenter(Vector2d value) {
    VelroraSDKJNI.Face_mouthCenter_set(swigCPtr, this, Vector2d.getCPtr(value), value);
  }
  
  public Vector2d getMouthCenter() {
    long cPtr = VelroraSDKJNI.Face_mouthCenter_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector2d(cPtr, false);
  }
  
  public void setHasMouthLeftCorner(boolean value) {
    VelroraSDKJNI.Face_hasMouthLeftCorner_set(swigCPtr, this, value);
  }
  
  public boolean getHasMouthLeftCorner() {
    return VelroraSDKJNI.Face_hasMouthLeftCorner_get(swigCPtr, this);
  }
  
  public void setMouthLeftCorner(Vector2d value) {
    VelroraSDKJNI.Face_mouthLeftCorner_set(swigCPtr, this, Vector2d.getCPtr(value), value);
  }
  
  public Vector2d getMouthLeftCorner() {
    long cPtr = VelroraSDKJNI.Face_mouthLeftCorner_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector2d(cPtr, false);
  }
  
  public void setHasMouthRightCorner(boolean value) {
    VelroraSDKJNI.Face_hasMouthRightCorner_set(swigCPtr, this, value);
  }
  
  public boolean getHasMouthRightCorner() {
    return VelroraSDKJNI.Face_hasMouthRightCorner_get(swigCPtr, this);
  }
  
  public void setMouthRightCorner(Vector2d value) {
    VelroraSDKJNI.Face_mouthRightCorner_set(swigCPtr, this, Vector2d.getCPtr(value), value);
  }
  
  public Vector2d getMouthRightCorner() {
    long cPtr = VelroraSDKJNI.Face_mouthRightCorner_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector2d(cPtr, false);
  }
  
  public void setHasNoseTipCenter(boolean value) {
    VelroraSDKJNI.Face_hasNoseTipCenter_set(swigCPtr, this, value);
  }
  
  public boolean getHasNoseTipCenter() {
    return VelroraSDKJNI.Face_hasNoseTipCenter_get(swigCPtr, this);
  }
  
  public void setNoseTipCenter(Vector2d value) {
    VelroraSDKJNI.Face_noseTipCenter_set(swigCPtr, this, Vector2d.getCPtr(value), value);
  }
  
  public Vector2d getNoseTipCenter() {
    long cPtr = VelroraSDKJNI.Face_noseTipCenter_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector2d(cPtr, false);
  }
  
  public void setHasNoseTipLeftCorner(boolean value) {
    VelroraSDKJNI.Face_hasNoseTipLeftCorner_set(swigCPtr, this, value);
  }
  
  public boolean getHasNoseTipLeftCorner() {
    return VelroraSDKJNI.Face_hasNoseTipLeftCorner_get(swigCPtr, this);
  }
  
  public void setNoseTipLeftCorner(Vector2d value) {
    VelroraSDKJNI.Face_noseTipLeftCorner_set(swigCPtr, this, Vector2d.getCPtr(value), value);
  }
  
  public Vector2d getNoseTipLeftCorner() {
    long cPtr = VelroraSDKJNI.Face_noseTipLeftCorner_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector2d(cPtr, false);
  }
  
  public void setHasNoseTipRightCorner(boolean value) {
    VelroraSDKJNI.Face_hasNoseTipRightCorner_set(swigCPtr, this, value);
  }
  
  public boolean getHasNoseTipRightCorner() {
    return VelroraSDKJNI.Face_hasNoseTipRightCorner_get(swigCPtr, this);
  }
  
  public void setNoseTipRightCorner(Vector2d value) {
    VelroraSDKJNI.Face_noseTipRightCorner_set(swigCPtr, this, Vector2d.getCPtr(value), value);
  }
  
  public Vector2d getNoseTipRightCorner() {
    long cPtr = VelroraSDKJNI.Face_noseTipRightCorner_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector2d(cPtr, false);
  }
  
  /**
   * Arguments go in the order x1, x2, y1, y2, both x values first, and not as two corner pairs;
   * swapping them would mix up the axes.
   */
  public void setBounds(float x1, float x2, float y1, float y2) {
    VelroraSDKJNI.Face_setBounds(swigCPtr, this, x1, x2, y1, y2);
  }
  
  /**
   * Builds a new native record from other's address and owns it, so the copy is freed
   * independently of other; a null other is passed as address 0.
   */
  public Face(Face other) {
    this(VelroraSDKJNI.new_Face__SWIG_1(getCPtr(other), other), true);
  }
  
}
