/*
 * Every method here is plain static Java, whereas a SWIG-generated JNI class declares them native
 * and reaches the C++ library. A handle here is a counter from 1 kept in a table, not a memory
 * address. Values from getCPtr can still be compared with each other but point at nothing native.
 */
package com.velrora.sdk.jni;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Velrora native engine (an AR engine and renderer, not rebuilt), in plain Java.
 * Each native object is a Java object kept in a table under its handle: a struct is a map of its
 * fields, a vector of floats or doubles an array, a vector of values or pointers a list. Fields keep
 * what is set, vectors hold copies, delete_* frees. What the engine calls back (face detection,
 * focus, distance and annotation updates) goes to the registered Java object. World requests are
 * answered from an in-memory world of channels and POIs, the stand-in of the Velrora world server,
 * filled through world_addChannel and world_addPOI. Calls named engine_* are what the engine itself
 * does: make objects, run its face detector, report a distance.
 */
public class VelroraSDKJNI {
  // ---- the native heap ----

  private static final Map<Long, Object> heap = new HashMap<Long, Object>();
  private static final Map<Object, Long> handles = new IdentityHashMap<Object, Long>();
  private static long lastHandle;

  /** A list-backed native vector. */
  private static final class Vec extends ArrayList<Object> {
    long capacity;
  }

  /** The handle of a native object, registering it on first use; 0 for null. */
  static synchronized long ptr(Object object) {
    if (object == null)
      return 0;
    Long handle = handles.get(object);
    if (handle == null) {
      handle = ++lastHandle;
      heap.put(handle, object);
      handles.put(object, handle);
    }
    return handle;
  }

  static synchronized Object obj(long p) {
    return heap.get(p);
  }

  /** Frees the object and what it holds by value. */
  private static synchronized void free(long p) {
    release(heap.get(p));
  }

  private static void release(Object object) {
    Long handle = handles.remove(object);
    if (handle != null)
      heap.remove(handle);
    if (object instanceof Map)
      for (Object value : ((Map<?, ?>) object).values())
        release(value);
    if (object instanceof Vec)
      for (Object value : (Vec) object)
        release(value);
  }

  private static Object copy(Object object) {
    if (object instanceof float[])
      return ((float[]) object).clone();
    if (object instanceof double[])
      return ((double[]) object).clone();
    if (object instanceof Map) {
      Map<String, Object> copy = new HashMap<String, Object>();
      for (Map.Entry<String, Object> entry : struct(object).entrySet())
        copy.put(entry.getKey(), copy(entry.getValue()));
      return copy;
    }
    return object;
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> struct(Object object) {
    return (Map<String, Object>) object;
  }

  private static long newStruct() {
    return ptr(new HashMap<String, Object>());
  }

  @SuppressWarnings("unchecked")
  private static synchronized <T> T get(long p, String field, T otherwise) {
    Object value = struct(obj(p)).get(field);
    return value == null ? otherwise : (T) value;
  }

  private static synchronized void set(long p, String field, Object value) {
    struct(obj(p)).put(field, value);
  }

  /** An embedded vector field of n floats, made on first use. */
  private static synchronized float[] field(long p, String name, int n) {
    float[] value = get(p, name, null);
    if (value == null)
      set(p, name, value = new float[n]);
    return value;
  }

  private static void copyInto(long p, String name, long vector, int n) {
    System.arraycopy((float[]) obj(vector), 0, field(p, name, n), 0, n);
  }

  private static Vec vec(long p) {
    return (Vec) obj(p);
  }

  private static long newVec(int n, boolean structs) {
    Vec vec = new Vec();
    for (int i = 0; i < n; i++)
      vec.add(structs ? new HashMap<String, Object>() : null);
    return ptr(vec);
  }

  private static long capacity(long p) {
    return Math.max(vec(p).capacity, vec(p).size());
  }

  private static void reserve(long p, long n) {
    vec(p).capacity = Math.max(vec(p).capacity, n);
  }

  /** Element of a pointer vector. */
  private static long pointer(long p, int i) {
    Object value = vec(p).get(i);
    return value == null ? 0 : (Long) value;
  }

  // ---- Vector2d, Vector3d, LLACoordinate, SensorValues, ObjectPopup, IGeometry ----

  public static long new_Vector2d(float x, float y) { return ptr(new float[] { x, y }); }
  public static float Vector2d_x_get(long p, Vector2d self) { return ((float[]) obj(p))[0]; }
  public static float Vector2d_y_get(long p, Vector2d self) { return ((float[]) obj(p))[1]; }
  public static void delete_Vector2d(long p) { free(p); }
  public static long new_Vector3d(float x, float y, float z) { return ptr(new float[] { x, y, z }); }
  public static float Vector3d_x_get(long p, Vector3d self) { return ((float[]) obj(p))[0]; }
  public static float Vector3d_y_get(long p, Vector3d self) { return ((float[]) obj(p))[1]; }
  public static float Vector3d_z_get(long p, Vector3d self) { return ((float[]) obj(p))[2]; }
  public static void delete_Vector3d(long p) { free(p); }
  public static long new_LLACoordinate(double latitude, double longitude, double altitude, double accuracy) { return ptr(new double[] { latitude, longitude, altitude, accuracy }); }
  public static double LLACoordinate_latitude_get(long p, LLACoordinate self) { return ((double[]) obj(p))[0]; }
  public static double LLACoordinate_longitude_get(long p, LLACoordinate self) { return ((double[]) obj(p))[1]; }
  public static void delete_LLACoordinate(long p) { free(p); }
  public static void delete_SensorValues(long p) { free(p); }
  public static void delete_ObjectPopup(long p) { free(p); }
  public static void delete_IGeometry(long p) { free(p); }

  // ---- Face, FaceVector ----

  public static long new_Face__SWIG_0() { return newStruct(); }
  public static long new_Face__SWIG_1(long other, Face otherObject) { return ptr(copy(obj(other))); }
  public static void delete_Face(long p) { free(p); }
  /** Bounds are left, right, bottom, top; setting them makes them valid. */
  public static void Face_setBounds(long p, Face self, float x1, float x2, float y1, float y2) { set(p, "bounds", new float[] { x1, x2, y1, y2 }); set(p, "hasBounds", true); }
  public static void Face_hasBounds_set(long p, Face self, boolean value) { set(p, "hasBounds", value); }
  public static boolean Face_hasBounds_get(long p, Face self) { return get(p, "hasBounds", false); }
  public static void Face_hasId_set(long p, Face self, boolean value) { set(p, "hasId", value); }
  public static boolean Face_hasId_get(long p, Face self) { return get(p, "hasId", false); }
  public static void Face_hasScore_set(long p, Face self, boolean value) { set(p, "hasScore", value); }
  public static boolean Face_hasScore_get(long p, Face self) { return get(p, "hasScore", false); }
  public static void Face_hasYawAngle_set(long p, Face self, boolean value) { set(p, "hasYawAngle", value); }
  public static boolean Face_hasYawAngle_get(long p, Face self) { return get(p, "hasYawAngle", false); }
  public static void Face_hasPitchAngle_set(long p, Face self, boolean value) { set(p, "hasPitchAngle", value); }
  public static boolean Face_hasPitchAngle_get(long p, Face self) { return get(p, "hasPitchAngle", false); }
  public static void Face_hasRollAngle_set(long p, Face self, boolean value) { set(p, "hasRollAngle", value); }
  public static boolean Face_hasRollAngle_get(long p, Face self) { return get(p, "hasRollAngle", false); }
  public static void Face_hasEyesDistance_set(long p, Face self, boolean value) { set(p, "hasEyesDistance", value); }
  public static boolean Face_hasEyesDistance_get(long p, Face self) { return get(p, "hasEyesDistance", false); }
  public static void Face_hasEyesMidPoint_set(long p, Face self, boolean value) { set(p, "hasEyesMidPoint", value); }
  public static boolean Face_hasEyesMidPoint_get(long p, Face self) { return get(p, "hasEyesMidPoint", false); }
  public static void Face_hasLeftEyeCenter_set(long p, Face self, boolean value) { set(p, "hasLeftEyeCenter", value); }
  public static boolean Face_hasLeftEyeCenter_get(long p, Face self) { return get(p, "hasLeftEyeCenter", false); }
  public static void Face_hasLeftEyeLeftCorner_set(long p, Face self, boolean value) { set(p, "hasLeftEyeLeftCorner", value); }
  public static boolean Face_hasLeftEyeLeftCorner_get(long p, Face self) { return get(p, "hasLeftEyeLeftCorner", false); }
  public static void Face_hasLeftEyeRightCorner_set(long p, Face self, boolean value) { set(p, "hasLeftEyeRightCorner", value); }
  public static boolean Face_hasLeftEyeRightCorner_get(long p, Face self) { return get(p, "hasLeftEyeRightCorner", false); }
  public static void Face_hasRightEyeCenter_set(long p, Face self, boolean value) { set(p, "hasRightEyeCenter", value); }
  public static boolean Face_hasRightEyeCenter_get(long p, Face self) { return get(p, "hasRightEyeCenter", false); }
  public static void Face_hasRightEyeLeftCorner_set(long p, Face self, boolean value) { set(p, "hasRightEyeLeftCorner", value); }
  public static boolean Face_hasRightEyeLeftCorner_get(long p, Face self) { return get(p, "hasRightEyeLeftCorner", false); }
  public static void Face_hasRightEyeRightCorner_set(long p, Face self, boolean value) { set(p, "hasRightEyeRightCorner", value); }
  public static boolean Face_hasRightEyeRightCorner_get(long p, Face self) { return get(p, "hasRightEyeRightCorner", false); }
  public static void Face_hasMouthCenter_set(long p, Face self, boolean value) { set(p, "hasMouthCenter", value); }
  public static boolean Face_hasMouthCenter_get(long p, Face self) { return get(p, "hasMouthCenter", false); }
  public static void Face_hasMouthLeftCorner_set(long p, Face self, boolean value) { set(p, "hasMouthLeftCorner", value); }
  public static boolean Face_hasMouthLeftCorner_get(long p, Face self) { return get(p, "hasMouthLeftCorner", false); }
  public static void Face_hasMouthRightCorner_set(long p, Face self, boolean value) { set(p, "hasMouthRightCorner", value); }
  public static boolean Face_hasMouthRightCorner_get(long p, Face self) { return get(p, "hasMouthRightCorner", false); }
  public static void Face_hasNoseTipCenter_set(long p, Face self, boolean value) { set(p, "hasNoseTipCenter", value); }
  public static boolean Face_hasNoseTipCenter_get(long p, Face self) { return get(p, "hasNoseTipCenter", false); }
  public static void Face_hasNoseTipLeftCorner_set(long p, Face self, boolean value) { set(p, "hasNoseTipLeftCorner", value); }
  public static boolean Face_hasNoseTipLeftCorner_get(long p, Face self) { return get(p, "hasNoseTipLeftCorner", false); }
  public static void Face_hasNoseTipRightCorner_set(long p, Face self, boolean value) { set(p, "hasNoseTipRightCorner", value); }
  public static boolean Face_hasNoseTipRightCorner_get(long p, Face self) { return get(p, "hasNoseTipRightCorner", false); }
  public static void Face_id_set(long p, Face self, long value) { set(p, "id", value); }
  public static long Face_id_get(long p, Face self) { return get(p, "id", 0L); }
  public static void Face_score_set(long p, Face self, long value) { set(p, "score", value); }
  public static long Face_score_get(long p, Face self) { return get(p, "score", 0L); }
  public static void Face_yawAngle_set(long p, Face self, float value) { set(p, "yawAngle", value); }
  public static float Face_yawAngle_get(long p, Face self) { return get(p, "yawAngle", 0f); }
  public static void Face_pitchAngle_set(long p, Face self, float value) { set(p, "pitchAngle", value); }
  public static float Face_pitchAngle_get(long p, Face self) { return get(p, "pitchAngle", 0f); }
  public static void Face_rollAngle_set(long p, Face self, float value) { set(p, "rollAngle", value); }
  public static float Face_rollAngle_get(long p, Face self) { return get(p, "rollAngle", 0f); }
  public static void Face_eyesDistance_set(long p, Face self, float value) { set(p, "eyesDistance", value); }
  public static float Face_eyesDistance_get(long p, Face self) { return get(p, "eyesDistance", 0f); }
  public static void Face_eyesMidPoint_set(long p, Face self, float value) { set(p, "eyesMidPoint", value); }
  public static float Face_eyesMidPoint_get(long p, Face self) { return get(p, "eyesMidPoint", 0f); }
  public static void Face_leftEyeCenter_set(long p, Face self, long value, Vector2d valueObject) { copyInto(p, "leftEyeCenter", value, 2); }
  public static long Face_leftEyeCenter_get(long p, Face self) { return ptr(field(p, "leftEyeCenter", 2)); }
  public static void Face_leftEyeLeftCorner_set(long p, Face self, long value, Vector2d valueObject) { copyInto(p, "leftEyeLeftCorner", value, 2); }
  public static long Face_leftEyeLeftCorner_get(long p, Face self) { return ptr(field(p, "leftEyeLeftCorner", 2)); }
  public static void Face_leftEyeRightCorner_set(long p, Face self, long value, Vector2d valueObject) { copyInto(p, "leftEyeRightCorner", value, 2); }
  public static long Face_leftEyeRightCorner_get(long p, Face self) { return ptr(field(p, "leftEyeRightCorner", 2)); }
  public static void Face_rightEyeCenter_set(long p, Face self, long value, Vector2d valueObject) { copyInto(p, "rightEyeCenter", value, 2); }
  public static long Face_rightEyeCenter_get(long p, Face self) { return ptr(field(p, "rightEyeCenter", 2)); }
  public static void Face_rightEyeLeftCorner_set(long p, Face self, long value, Vector2d valueObject) { copyInto(p, "rightEyeLeftCorner", value, 2); }
  public static long Face_rightEyeLeftCorner_get(long p, Face self) { return ptr(field(p, "rightEyeLeftCorner", 2)); }
  public static void Face_rightEyeRightCorner_set(long p, Face self, long value, Vector2d valueObject) { copyInto(p, "rightEyeRightCorner", value, 2); }
  public static long Face_rightEyeRightCorner_get(long p, Face self) { return ptr(field(p, "rightEyeRightCorner", 2)); }
  public static void Face_mouthCenter_set(long p, Face self, long value, Vector2d valueObject) { copyInto(p, "mouthCenter", value, 2); }
  public static long Face_mouthCenter_get(long p, Face self) { return ptr(field(p, "mouthCenter", 2)); }
  public static void Face_mouthLeftCorner_set(long p, Face self, long value, Vector2d valueObject) { copyInto(p, "mouthLeftCorner", value, 2); }
  public static long Face_mouthLeftCorner_get(long p, Face self) { return ptr(field(p, "mouthLeftCorner", 2)); }
  public static void Face_mouthRightCorner_set(long p, Face self, long value, Vector2d valueObject) { copyInto(p, "mouthRightCorner", value, 2); }
  public static long Face_mouthRightCorner_get(long p, Face self) { return ptr(field(p, "mouthRightCorner", 2)); }
  public static void Face_noseTipCenter_set(long p, Face self, long value, Vector2d valueObject) { copyInto(p, "noseTipCenter", value, 2); }
  public static long Face_noseTipCenter_get(long p, Face self) { return ptr(field(p, "noseTipCenter", 2)); }
  public static void Face_noseTipLeftCorner_set(long p, Face self, long value, Vector2d valueObject) { copyInto(p, "noseTipLeftCorner", value, 2); }
  public static long Face_noseTipLeftCorner_get(long p, Face self) { return ptr(field(p, "noseTipLeftCorner", 2)); }
  public static void Face_noseTipRightCorner_set(long p, Face self, long value, Vector2d valueObject) { copyInto(p, "noseTipRightCorner", value, 2); }
  public static long Face_noseTipRightCorner_get(long p, Face self) { return ptr(field(p, "noseTipRightCorner", 2)); }
  public static long new_FaceVector__SWIG_0() { return newVec(0, true); }
  public static long new_FaceVector__SWIG_1(long n) { return newVec((int) n, true); }
  public static void delete_FaceVector(long p) { free(p); }
  public static long FaceVector_size(long p, FaceVector self) { return vec(p).size(); }
  public static long FaceVector_capacity(long p, FaceVector self) { return capacity(p); }
  public static void FaceVector_reserve(long p, FaceVector self, long n) { reserve(p, n); }
  public static boolean FaceVector_isEmpty(long p, FaceVector self) { return vec(p).isEmpty(); }
  public static void FaceVector_clear(long p, FaceVector self) { vec(p).clear(); }
  public static void FaceVector_add(long p, FaceVector self, long x, Face xObject) { vec(p).add(copy(obj(x))); }
  public static long FaceVector_get(long p, FaceVector self, int i) { return ptr(vec(p).get(i)); }
  public static void FaceVector_set(long p, FaceVector self, int i, long x, Face xObject) { vec(p).set(i, copy(obj(x))); }

  // ---- GeometryHit, GeometryHitVector, UserAcceleration, UserAccelerationVector ----

  public static long new_GeometryHit() { return newStruct(); }
  public static void delete_GeometryHit(long p) { free(p); }
  public static void GeometryHit_geometry_set(long p, GeometryHit self, long geometry, IGeometry geometryObject) { set(p, "geometry", geometry); }
  public static long GeometryHit_geometry_get(long p, GeometryHit self) { return get(p, "geometry", 0L); }
  public static void GeometryHit_cosCoordinates_set(long p, GeometryHit self, long value, Vector3d valueObject) { copyInto(p, "cosCoordinates", value, 3); }
  public static long GeometryHit_cosCoordinates_get(long p, GeometryHit self) { return ptr(field(p, "cosCoordinates", 3)); }
  public static void GeometryHit_objectCoordinates_set(long p, GeometryHit self, long value, Vector3d valueObject) { copyInto(p, "objectCoordinates", value, 3); }
  public static long GeometryHit_objectCoordinates_get(long p, GeometryHit self) { return ptr(field(p, "objectCoordinates", 3)); }
  public static long new_GeometryHitVector() { return newVec(0, true); }
  public static void delete_GeometryHitVector(long p) { free(p); }
  public static long GeometryHitVector_size(long p, GeometryHitVector self) { return vec(p).size(); }
  public static boolean GeometryHitVector_isEmpty(long p, GeometryHitVector self) { return vec(p).isEmpty(); }
  public static void GeometryHitVector_clear(long p, GeometryHitVector self) { vec(p).clear(); }
  public static void GeometryHitVector_add(long p, GeometryHitVector self, long x, GeometryHit xObject) { vec(p).add(copy(obj(x))); }
  public static long GeometryHitVector_get(long p, GeometryHitVector self, int i) { return ptr(vec(p).get(i)); }
  public static void GeometryHitVector_set(long p, GeometryHitVector self, int i, long x, GeometryHit xObject) { vec(p).set(i, copy(obj(x))); }
  public static long new_UserAcceleration() { return newStruct(); }
  public static void delete_UserAcceleration(long p) { free(p); }
  public static void UserAcceleration_timestamp_set(long p, UserAcceleration self, double value) { set(p, "timestamp", value); }
  public static double UserAcceleration_timestamp_get(long p, UserAcceleration self) { return get(p, "timestamp", 0.0); }
  public static void UserAcceleration_acceleration_set(long p, UserAcceleration self, long value, Vector3d valueObject) { copyInto(p, "acceleration", value, 3); }
  public static long UserAcceleration_acceleration_get(long p, UserAcceleration self) { return ptr(field(p, "acceleration", 3)); }
  public static long new_UserAccelerationVector() { return newVec(0, true); }
  public static void delete_UserAccelerationVector(long p) { free(p); }
  public static long UserAccelerationVector_size(long p, UserAccelerationVector self) { return vec(p).size(); }
  public static boolean UserAccelerationVector_isEmpty(long p, UserAccelerationVector self) { return vec(p).isEmpty(); }
  public static void UserAccelerationVector_clear(long p, UserAccelerationVector self) { vec(p).clear(); }
  public static void UserAccelerationVector_add(long p, UserAccelerationVector self, long x, UserAcceleration xObject) { vec(p).add(copy(obj(x))); }
  public static long UserAccelerationVector_get(long p, UserAccelerationVector self, int i) { return ptr(vec(p).get(i)); }
  public static void UserAccelerationVector_set(long p, UserAccelerationVector self, int i, long x, UserAcceleration xObject) { vec(p).set(i, copy(obj(x))); }

  // ---- IARELObject (a POI of the world), IARELObjectVector ----

  public static void delete_IARELObject(long p) { free(p); }
  public static long IARELObject_clone(long p, IARELObject self) { return ptr(copy(obj(p))); }
  public static String IARELObject_getID(long p, IARELObject self) { return get(p, "ID", ""); }
  public static String IARELObject_getTitle(long p, IARELObject self) { return get(p, "TITLE", ""); }
  public static String IARELObject_getName(long p, IARELObject self) { return get(p, "NAME", ""); }
  public static String IARELObject_getDescription(long p, IARELObject self) { return get(p, "DESCRIPTION", ""); }
  public static String IARELObject_getThumbnailURL(long p, IARELObject self) { return get(p, "THUMBNAIL_URL", ""); }
  public static String IARELObject_getParameter(long p, IARELObject self, int key) { return get(p, ObjectParameter.swigToEnum(key).name().substring(3), ""); }
  public static String IARELObject_getARELParameter(long p, IARELObject self, String name) { return get(p, "arel:" + name, ""); }
  /** Files the engine has downloaded for the object; the stand-in downloads none. */
  public static String IARELObject_getLocalFileForURL(long p, IARELObject self, String url) { return get(p, "file:" + url, ""); }
  public static long IARELObject_getLocation(long p, IARELObject self) { return ptr(copy(get(p, "location", new double[4]))); }
  public static long IARELObject_getObjectPopup(long p, IARELObject self) { if (get(p, "popup", null) == null) set(p, "popup", new HashMap<String, Object>()); return ptr(get(p, "popup", null)); }
  public static boolean IARELObject_hasLLA(long p, IARELObject self) { return get(p, "location", null) != null; }
  public static boolean IARELObject_isAdPOI(long p, IARELObject self) { return get(p, "adPOI", false); }
  public static boolean IARELObject_isRoutingEnabled(long p, IARELObject self) { return get(p, "routing", false); }
  public static boolean IARELObject_isVisible(long p, IARELObject self) { return get(p, "visible", true); }
  public static boolean IARELObject_isVisibleOnRadar(long p, IARELObject self) { return get(p, "visibleOnRadar", true); }
  public static boolean IARELObject_isVisibleOnMapList(long p, IARELObject self) { return get(p, "visibleOnMapList", true); }
  public static float IARELObject_getCurrentDistance(long p, IARELObject self) { return get(p, "distance", 0f); }
  public static long new_IARELObjectVector__SWIG_0() { return newVec(0, false); }
  public static long new_IARELObjectVector__SWIG_1(long n) { return newVec((int) n, false); }
  public static void delete_IARELObjectVector(long p) { free(p); }
  public static long IARELObjectVector_size(long p, IARELObjectVector self) { return vec(p).size(); }
  public static long IARELObjectVector_capacity(long p, IARELObjectVector self) { return capacity(p); }
  public static void IARELObjectVector_reserve(long p, IARELObjectVector self, long n) { reserve(p, n); }
  public static boolean IARELObjectVector_isEmpty(long p, IARELObjectVector self) { return vec(p).isEmpty(); }
  public static void IARELObjectVector_clear(long p, IARELObjectVector self) { vec(p).clear(); }
  public static void IARELObjectVector_add(long p, IARELObjectVector self, long x, IARELObject xObject) { vec(p).add(x); }
  public static long IARELObjectVector_get(long p, IARELObjectVector self, int i) { return pointer(p, i); }
  public static void IARELObjectVector_set(long p, IARELObjectVector self, int i, long x, IARELObject xObject) { vec(p).set(i, x); }

  // ---- IBillboardGroup, IGeometryVector ----

  public static void delete_IBillboardGroup(long p) { free(p); }
  private static Vec billboards(long p) { if (get(p, "billboards", null) == null) set(p, "billboards", new Vec()); return get(p, "billboards", null); }
  public static boolean IBillboardGroup_addBillboard(long p, IBillboardGroup self, long geometry, IGeometry geometryObject) { return !billboards(p).contains(geometry) && billboards(p).add(geometry); }
  public static boolean IBillboardGroup_removeBillboard(long p, IBillboardGroup self, long geometry, IGeometry geometryObject) { return billboards(p).remove(geometry); }
  public static void IBillboardGroup_removeAllBillboards(long p, IBillboardGroup self) { billboards(p).clear(); }
  public static long IBillboardGroup_getBillboards(long p, IBillboardGroup self) { Vec copy = new Vec(); copy.addAll(billboards(p)); return ptr(copy); }
  public static void IBillboardGroup_setViewCompressionValues(long p, IBillboardGroup self, float nearValue, float farValue) { set(p, "near", nearValue); set(p, "far", farValue); }
  public static void IBillboardGroup_setDistanceWeightFactor(long p, IBillboardGroup self, int weight) { set(p, "weight", weight); }
  public static void IBillboardGroup_setBillboardExpandFactors__SWIG_0(long p, IBillboardGroup self, float expand, int strength, int maxOverlap) { IBillboardGroup_setBillboardExpandFactors__SWIG_1(p, self, expand, strength); set(p, "maxOverlap", maxOverlap); }
  public static void IBillboardGroup_setBillboardExpandFactors__SWIG_1(long p, IBillboardGroup self, float expand, int strength) { set(p, "expand", expand); set(p, "strength", strength); }
  public static void delete_IGeometryVector(long p) { free(p); }
  public static long IGeometryVector_size(long p, IGeometryVector self) { return vec(p).size(); }
  public static long IGeometryVector_get(long p, IGeometryVector self, int i) { return pointer(p, i); }

  // ---- IAnnotatedGeometriesGroup and its callback ----

  /** The group's geometries: for each, its user data, focus state and annotation. */
  private static Map<Long, Object[]> entries(long p) {
    if (get(p, "entries", null) == null)
      set(p, "entries", new HashMap<Long, Object[]>());
    return get(p, "entries", null);
  }

  public static void delete_IAnnotatedGeometriesGroup(long p) { free(p); }
  public static boolean IAnnotatedGeometriesGroup_addGeometry(long p, IAnnotatedGeometriesGroup self, long geometry, IGeometry geometryObject, Object userData) { return entries(p).putIfAbsent(geometry, new Object[] { userData, EGEOMETRY_FOCUS_STATE.EGFS_UNFOCUSED, 0L }) == null; }
  public static void IAnnotatedGeometriesGroup_removeGeometry(long p, IAnnotatedGeometriesGroup self, long geometry, IGeometry geometryObject) { entries(p).remove(geometry); }
  public static void IAnnotatedGeometriesGroup_setBottomPadding(long p, IAnnotatedGeometriesGroup self, long value) { set(p, "bottomPadding", value); }
  public static void IAnnotatedGeometriesGroup_registerCallback(long p, IAnnotatedGeometriesGroup self, long callback, AnnotatedGeometriesGroupCallback callbackObject) { set(p, "callback", callbackObject); }
  public static long IAnnotatedGeometriesGroup_getAnnotationForGeometry(long p, IAnnotatedGeometriesGroup self, long geometry, IGeometry geometryObject) { Object[] entry = entries(p).get(geometry); return entry == null ? 0 : (Long) entry[2]; }

  /** Selecting a geometry focuses it and unfocuses the one selected before. */
  public static void IAnnotatedGeometriesGroup_setSelectedGeometry(long p, IAnnotatedGeometriesGroup self, long geometry, IGeometry geometryObject) {
    long before = get(p, "selected", 0L);
    set(p, "selected", geometry);
    if (before != geometry) {
      focus(p, before, EGEOMETRY_FOCUS_STATE.EGFS_UNFOCUSED);
      focus(p, geometry, EGEOMETRY_FOCUS_STATE.EGFS_SELECTED);
    }
  }

  private static void focus(long p, long geometry, EGEOMETRY_FOCUS_STATE state) {
    Object[] entry = entries(p).get(geometry);
    AnnotatedGeometriesGroupCallback callback = get(p, "callback", null);
    if (entry == null || entry[1] == state)
      return;
    EGEOMETRY_FOCUS_STATE before = (EGEOMETRY_FOCUS_STATE) entry[1];
    entry[1] = state;
    if (callback != null)
      callback.onFocusStateChanged(new IGeometry(geometry, false), entry[0], before, state);
  }

  /** The callback makes the geometry's new annotation. */
  public static void IAnnotatedGeometriesGroup_triggerAnnotationUpdate(long p, IAnnotatedGeometriesGroup self, long geometry, IGeometry geometryObject) {
    Object[] entry = entries(p).get(geometry);
    AnnotatedGeometriesGroupCallback callback = get(p, "callback", null);
    if (entry != null && callback != null) {
      long old = (Long) entry[2];
      entry[2] = IGeometry.getCPtr(callback.loadUpdatedAnnotation(old == 0 ? null : new IGeometry(old, false), entry[0], null));
    }
  }

  // The base class's own methods do nothing; a Java subclass's overrides are what the engine calls.
  public static long new_AnnotatedGeometriesGroupCallback() { return newStruct(); }
  public static void delete_AnnotatedGeometriesGroupCallback(long p) { free(p); }
  /**
   * The ownership and weak arguments are ignored: the table always keeps a strong reference to the
   * Java object, whereas SWIG's director holds only a weak global reference when weak is true.
   */
  public static void AnnotatedGeometriesGroupCallback_director_connect(AnnotatedGeometriesGroupCallback self, long p, boolean ownership, boolean weak) { set(p, "java", self); }
  /**
   * Only records the flag here; in SWIG this call switches the director's reference to the Java
   * object between weak and strong, which this class never does.
   */
  public static void AnnotatedGeometriesGroupCallback_change_ownership(AnnotatedGeometriesGroupCallback self, long p, boolean take) { set(p, "javaOwned", take); }
  /** The plain call is virtual: the director hands it to the override of a connected Java subclass. */
  public static long AnnotatedGeometriesGroupCallback_loadUpdatedAnnotation__SWIG_0(long p, AnnotatedGeometriesGroupCallback self, long old, IGeometry oldObject, Object poi, long optimized, IGeometry optimizedObject) {
    AnnotatedGeometriesGroupCallback java = get(p, "java", null);
    return java == null || java.getClass() == AnnotatedGeometriesGroupCallback.class ? 0 : IGeometry.getCPtr(java.loadUpdatedAnnotation(oldObject, poi, optimizedObject));
  }
  public static long AnnotatedGeometriesGroupCallback_loadUpdatedAnnotationSwigExplicitAnnotatedGeometriesGroupCallback__SWIG_0(long p, AnnotatedGeometriesGroupCallback self, long old, IGeometry oldObject, Object poi, long optimized, IGeometry optimizedObject) { return 0; }
  public static long AnnotatedGeometriesGroupCallback_loadUpdatedAnnotation__SWIG_1(long p, AnnotatedGeometriesGroupCallback self, long old, IGeometry oldObject, long userData, long optimized, IGeometry optimizedObject) { return 0; }
  public static long AnnotatedGeometriesGroupCallback_loadUpdatedAnnotationSwigExplicitAnnotatedGeometriesGroupCallback__SWIG_1(long p, AnnotatedGeometriesGroupCallback self, long old, IGeometry oldObject, long userData, long optimized, IGeometry optimizedObject) { return 0; }
  public static void AnnotatedGeometriesGroupCallback_onFocusStateChanged__SWIG_0(long p, AnnotatedGeometriesGroupCallback self, long geometry, IGeometry geometryObject, Object poi, int oldState, int newState) { }
  public static void AnnotatedGeometriesGroupCallback_onFocusStateChangedSwigExplicitAnnotatedGeometriesGroupCallback__SWIG_0(long p, AnnotatedGeometriesGroupCallback self, long geometry, IGeometry geometryObject, Object poi, int oldState, int newState) { }
  public static void AnnotatedGeometriesGroupCallback_onFocusStateChanged__SWIG_1(long p, AnnotatedGeometriesGroupCallback self, long geometry, IGeometry geometryObject, long userData, int oldState, int newState) { }
  public static void AnnotatedGeometriesGroupCallback_onFocusStateChangedSwigExplicitAnnotatedGeometriesGroupCallback__SWIG_1(long p, AnnotatedGeometriesGroupCallback self, long geometry, IGeometry geometryObject, long userData, int oldState, int newState) { }
  public static void AnnotatedGeometriesGroupCallback_onGeometryDistanceUpdated__SWIG_0(long p, AnnotatedGeometriesGroupCallback self, long geometry, IGeometry geometryObject, Object poi, float distance, long values, SensorValues valuesObject, long position, Vector2d positionObject) { }
  public static void AnnotatedGeometriesGroupCallback_onGeometryDistanceUpdatedSwigExplicitAnnotatedGeometriesGroupCallback__SWIG_0(long p, AnnotatedGeometriesGroupCallback self, long geometry, IGeometry geometryObject, Object poi, float distance, long values, SensorValues valuesObject, long position, Vector2d positionObject) { }
  public static void AnnotatedGeometriesGroupCallback_onGeometryDistanceUpdated__SWIG_1(long p, AnnotatedGeometriesGroupCallback self, long geometry, IGeometry geometryObject, long userData, float distance, long values, SensorValues valuesObject, long position, Vector2d positionObject) { }
  public static void AnnotatedGeometriesGroupCallback_onGeometryDistanceUpdatedSwigExplicitAnnotatedGeometriesGroupCallback__SWIG_1(long p, AnnotatedGeometriesGroupCallback self, long geometry, IGeometry geometryObject, long userData, float distance, long values, SensorValues valuesObject, long position, Vector2d positionObject) { }

  // ---- IFaceDetector, Frame, ImageStruct ----

  public static long new_IFaceDetector() { return newStruct(); }
  public static void delete_IFaceDetector(long p) { free(p); }
  /**
   * As with the callback above, ownership and weak are ignored and the detector's Java object is
   * always held strongly by the table.
   */
  public static void IFaceDetector_director_connect(IFaceDetector self, long p, boolean ownership, boolean weak) { set(p, "java", self); }
  public static void IFaceDetector_change_ownership(IFaceDetector self, long p, boolean take) { set(p, "javaOwned", take); }
  /** The base detector finds nothing. */
  public static void IFaceDetector_detect(long p, IFaceDetector self, long frame, Frame frameObject, long faces, FaceVector facesObject) { }
  public static long new_Frame(int[] pixels, int width, int height, int screenRotation) {
    long image = newStruct();
    set(image, "pixels", pixels);
    set(image, "width", width);
    set(image, "height", height);
    long frame = newStruct();
    set(frame, "image", obj(image));
    set(frame, "screenRotation", screenRotation);
    return frame;
  }
  public static void delete_Frame(long p) { free(p); }
  public static long Frame_capturedImage_get(long p, Frame self) { return ptr(get(p, "image", null)); }
  public static int Frame_screenRotation_get(long p, Frame self) { return get(p, "screenRotation", 0); }
  public static void delete_ImageStruct(long p) { free(p); }
  public static int ImageStruct_width_get(long p, ImageStruct self) { return get(p, "width", 0); }
  public static int ImageStruct_height_get(long p, ImageStruct self) { return get(p, "height", 0); }
  public static int[] ImageStruct_pixels_get(long p, ImageStruct self) { return get(p, "pixels", null); }

  // ---- TrackingState ----

  public static long new_TrackingState() { return newStruct(); }
  public static void delete_TrackingState(long p) { free(p); }

  private static int tracking(ETRACKING_STATE state, boolean[] outValidState) {
    if (outValidState != null && outValidState.length > 0)
      outValidState[0] = state != null;
    return (state == null ? ETRACKING_STATE.ETS_UNKNOWN : state).swigValue();
  }

  public static int TrackingState_intToTrackingState__SWIG_0(int state, boolean[] outValidState) {
    for (ETRACKING_STATE value : ETRACKING_STATE.values())
      if (value.swigValue() == state)
        return tracking(value, outValidState);
    return tracking(null, outValidState);
  }
  public static int TrackingState_intToTrackingState__SWIG_1(int state) { return TrackingState_intToTrackingState__SWIG_0(state, null); }
  public static int TrackingState_stringToTrackingState__SWIG_0(String state, boolean[] outValidState) {
    for (ETRACKING_STATE value : ETRACKING_STATE.values())
      if (TrackingState_trackingStateToString(value.swigValue()).equals(state))
        return tracking(value, outValidState);
    return tracking(null, outValidState);
  }
  public static int TrackingState_stringToTrackingState__SWIG_1(String state) { return TrackingState_stringToTrackingState__SWIG_0(state, null); }
  /** The state's name without its ETS_ prefix, e.g. "TRACKING". */
  public static String TrackingState_trackingStateToString(int state) { return ETRACKING_STATE.swigToEnum(state).name().substring(4); }

  // ---- VelroraWorldChannel, VelroraWorldRequest and the world ----

  public static long new_VelroraWorldChannel() { return newStruct(); }
  public static void delete_VelroraWorldChannel(long p) { free(p); }
  public static void VelroraWorldChannel_channelID_set(long p, VelroraWorldChannel self, long value) { set(p, "channelID", value); }
  public static long VelroraWorldChannel_channelID_get(long p, VelroraWorldChannel self) { return get(p, "channelID", 0L); }
  public static boolean VelroraWorldChannel_lla_get(long p, VelroraWorldChannel self) { return get(p, "lla", false); }
  public static boolean VelroraWorldChannel_glue_get(long p, VelroraWorldChannel self) { return get(p, "glue", false); }
  public static boolean VelroraWorldChannel_visualSearch_get(long p, VelroraWorldChannel self) { return get(p, "visualSearch", false); }
  public static long new_VelroraWorldRequest(int command) { long p = newStruct(); set(p, "command", command); set(p, "pois", new Vec()); return p; }
  public static void delete_VelroraWorldRequest(long p) { free(p); }
  public static int VelroraWorldRequest_command_get(long p, VelroraWorldRequest self) { return get(p, "command", 0); }
  public static int VelroraWorldRequest_tag_get(long p, VelroraWorldRequest self) { return get(p, "tag", 0); }
  public static void VelroraWorldRequest_channelID_set(long p, VelroraWorldRequest self, long value) { set(p, "channelID", value); }
  public static void VelroraWorldRequest_location_set(long p, VelroraWorldRequest self, long value, LLACoordinate valueObject) { set(p, "location", copy(obj(value))); }
  public static long VelroraWorldRequest_pois_get(long p, VelroraWorldRequest self) { return ptr(get(p, "pois", null)); }
  public static long VelroraWorldRequest_channel_get(long p, VelroraWorldRequest self) { return get(p, "channel", 0L); }

  /** Channel ID to the channel's handle, and to its POIs' handles. */
  private static final Map<Long, Long> channels = new HashMap<Long, Long>();
  private static final Map<Long, List<Long>> pois = new HashMap<Long, List<Long>>();

  public static synchronized void world_addChannel(long channelID, String name) {
    long channel = new_VelroraWorldChannel();
    set(channel, "channelID", channelID);
    set(channel, "name", name);
    channels.put(channelID, channel);
    pois.put(channelID, new ArrayList<Long>());
  }

  public static synchronized long world_addPOI(long channelID, String id, String title, double latitude, double longitude) {
    long poi = newStruct();
    set(poi, "ID", id);
    set(poi, "TITLE", title);
    set(poi, "location", new double[] { latitude, longitude, 0, 0 });
    pois.get(channelID).add(poi);
    return poi;
  }

  public static synchronized void world_clear() {
    channels.clear();
    pois.clear();
  }

  /**
   * A POI search, or the get of a channel with its POIs: the channel's POIs, nearest the request's
   * location first, each with its distance from it.
   */
  public static synchronized int VelroraWorldRequest_send(long p, VelroraWorldRequest self) {
    long channelID = get(p, "channelID", 0L);
    VelroraWorldRequestType command = VelroraWorldRequestType.swigToEnum(get(p, "command", 0));
    if (!channels.containsKey(channelID) || (command != VelroraWorldRequestType.AS_VelroraWorldRequestType_POI_SEARCH && command != VelroraWorldRequestType.AS_VelroraWorldRequestType_CHANNELS_MANAGE_GET))
      return ASWorldReturnCode.AS_WORLD_API_NOT_FOUND.swigValue();
    double[] here = get(p, "location", null);
    List<Long> found = new ArrayList<Long>(pois.get(channelID));
    for (long poi : found)
      if (here != null)
        set(poi, "distance", (float) metres(here, get(poi, "location", null)));
    found.sort(Comparator.comparing((Long poi) -> get(poi, "distance", 0f)));
    Vec answer = get(p, "pois", null);
    answer.clear();
    answer.addAll(found);
    if (command == VelroraWorldRequestType.AS_VelroraWorldRequestType_CHANNELS_MANAGE_GET)
      set(p, "channel", channels.get(channelID));
    return ASWorldReturnCode.AS_WORLD_API_SUCCESS.swigValue();
  }

  private static double metres(double[] from, double[] to) {
    double dLat = Math.toRadians(to[0] - from[0]), dLon = Math.toRadians(to[1] - from[1]);
    double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(from[0])) * Math.cos(Math.toRadians(to[0])) * Math.pow(Math.sin(dLon / 2), 2);
    return 2 * 6371000 * Math.asin(Math.sqrt(a));
  }

  // ---- what the engine itself does ----

  public static IGeometry engine_createGeometry() { return new IGeometry(newStruct(), true); }
  public static IBillboardGroup engine_createBillboardGroup() { return new IBillboardGroup(newStruct(), true); }
  public static IAnnotatedGeometriesGroup engine_createAnnotatedGeometriesGroup() { return new IAnnotatedGeometriesGroup(newStruct(), true); }

  /** The engine makes its face detector through the static factory of FaceDetectorAndroid. */
  public static IFaceDetector engine_createFaceDetector() throws ReflectiveOperationException {
    Method factory = Class.forName("com.velrora.sdk.FaceDetectorAndroid").getDeclaredMethod("createFaceDetectorAndroid");
    factory.setAccessible(true);
    return (IFaceDetector) factory.invoke(null);
  }

  /** The engine runs the detector under the handle on a frame: the Java detect of its director. */
  public static void engine_detectFaces(long detector, Frame frame, FaceVector faces) {
    IFaceDetector java = get(detector, "java", null);
    java.detect(frame, faces);
  }

  /** The bounds of a face as the engine reads them: left, right, bottom, top; null when not valid. */
  public static float[] engine_faceBounds(long face) {
    return get(face, "hasBounds", false) ? ((float[]) get(face, "bounds", null)).clone() : null;
  }

  /** The engine's camera is at the given distance from a geometry of the group. */
  public static void engine_updateDistance(long group, long geometry, float distance) {
    Object[] entry = entries(group).get(geometry);
    AnnotatedGeometriesGroupCallback callback = get(group, "callback", null);
    if (entry != null && callback != null)
      callback.onGeometryDistanceUpdated(new IGeometry(geometry, false), entry[0], distance, new SensorValues(newStruct(), true), new Vector2d(0, 0));
  }
}
