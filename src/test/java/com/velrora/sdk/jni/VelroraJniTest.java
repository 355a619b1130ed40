/*
 * Exercises the JNI wrapper classes in plain JUnit, without Robolectric. It covers face fields,
 * vectors that keep copies of values, vectors of pointers, and the billboard group's list without
 * duplicates. It also covers the engine calling back a Java subclass of the group callback, and
 * conversion of tracking states.
 */
package com.velrora.sdk.jni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class VelroraJniTest
{
	@Test
	public void faceKeepsItsFieldsAndVectorsHoldCopies()
	{
		Face face = new Face();
		// Setting the bounds also marks them valid, which both getHasBounds and engine_faceBounds
		// read below.
		face.setBounds(0.1f, 0.4f, 0.2f, 0.6f);
		face.setLeftEyeCenter(new Vector2d(0.2f, 0.5f));
		face.setId(7);
		assertEquals(0.5f, face.getLeftEyeCenter().getY(), 0);
		assertArrayEquals(new float[] { 0.1f, 0.4f, 0.2f, 0.6f }, VelroraSDKJNI.engine_faceBounds(Face.getCPtr(face)), 0);
		assertTrue(face.getHasBounds());

		FaceVector faces = new FaceVector();
		faces.add(face);
		// Adding to the vector and the copy constructor must each take a copy. Changing the id to
		// 8 and deleting the eye centre and the face afterwards still leave id 7 in both, and x
		// 0.2 in the vector's element.
		Face copy = new Face(face);
		face.setId(8);
		face.getLeftEyeCenter().delete();
		face.delete();
		assertEquals(7, faces.get(0).getId());
		assertEquals(0.2f, faces.get(0).getLeftEyeCenter().getX(), 0);
		assertEquals(7, copy.getId());
		// A vector made with a count holds that many default faces.
		assertEquals(3, new FaceVector(3).size());

		UserAccelerationVector accelerations = new UserAccelerationVector();
		UserAcceleration acceleration = new UserAcceleration();
		acceleration.setAcceleration(new Vector3d(1, 2, 3));
		accelerations.add(acceleration);
		// Changing the acceleration after the add must not reach the stored element, whose z stays
		// 3.
		acceleration.setAcceleration(new Vector3d(4, 5, 6));
		assertEquals(3, accelerations.get(0).getAcceleration().getZ(), 0);

		GeometryHitVector hits = new GeometryHitVector();
		GeometryHit hit = new GeometryHit();
		IGeometry geometry = VelroraSDKJNI.engine_createGeometry();
		hit.setGeometry(geometry);
		hits.add(hit);
		// Replacing the element with a fresh hit leaves a null geometry there, while the original
		// hit keeps its geometry. The geometries are compared by the handle getCPtr gives.
		hits.set(0, new GeometryHit());
		assertNull(hits.get(0).getGeometry());
		assertEquals(IGeometry.getCPtr(geometry), IGeometry.getCPtr(hit.getGeometry()));
	}

	@Test
	public void arelObjectVectorsHoldPointers()
	{
		// The channel must exist before a POI is added to it. The POI wrapper is made with false,
		// so it does not own the handle.
		VelroraSDKJNI.world_addChannel(5, "Sights");
		IARELObject poi = new IARELObject(VelroraSDKJNI.world_addPOI(5, "tower", "The tower", 48.1, 11.5), false);
		IARELObjectVector pois = new IARELObjectVector(2);
		pois.set(1, poi);
		// A pointer vector made with a count starts with null entries, which read back as null
		// wrappers.
		assertNull(pois.get(0));
		assertEquals("The tower", pois.get(1).getParameter(ObjectParameter.OP_TITLE));
		assertEquals(11.5, pois.get(1).getLocation().getLongitude(), 0);
	}

	@Test
	public void billboardGroupHoldsEachGeometryOnce()
	{
		IBillboardGroup group = VelroraSDKJNI.engine_createBillboardGroup();
		IGeometry first = VelroraSDKJNI.engine_createGeometry(), second = VelroraSDKJNI.engine_createGeometry();
		assertTrue(group.addBillboard(first));
		assertFalse(group.addBillboard(first));
		group.addBillboard(second);
		assertTrue(group.removeBillboard(first));
		IGeometryVector billboards = group.getBillboards();
		group.removeAllBillboards();
		// getBillboards gives a separate vector. Clearing the group afterwards leaves it holding
		// the second geometry, while a fresh call gives none.
		assertEquals(1, billboards.size());
		assertEquals(IGeometry.getCPtr(second), IGeometry.getCPtr(billboards.get(0)));
		assertEquals(0, group.getBillboards().size());
	}

	@Test
	public void theEngineCallsBackTheJavaSubclass()
	{
		final List<String> calls = new ArrayList<String>();
		final IGeometry annotation = VelroraSDKJNI.engine_createGeometry();
		AnnotatedGeometriesGroupCallback callback = new AnnotatedGeometriesGroupCallback()
		{
			@Override
			public void onFocusStateChanged(IGeometry geometry, Object poi, EGEOMETRY_FOCUS_STATE oldState, EGEOMETRY_FOCUS_STATE newState)
			{
				calls.add(poi + " " + oldState + ">" + newState);
			}

			@Override
			public IGeometry loadUpdatedAnnotation(IGeometry oldAnnotation, Object poi, IGeometry optimizedPOIGeometry)
			{
				// A new annotation for the first update; later ones are left to the base class.
				return oldAnnotation == null ? annotation : super.loadUpdatedAnnotation(oldAnnotation, poi, optimizedPOIGeometry);
			}
		};
		IAnnotatedGeometriesGroup group = VelroraSDKJNI.engine_createAnnotatedGeometriesGroup();
		IGeometry tower = VelroraSDKJNI.engine_createGeometry(), bridge = VelroraSDKJNI.engine_createGeometry();
		group.addGeometry(tower, "tower");
		group.addGeometry(bridge, "bridge");
		// The callback is registered after the geometries are added and still gets their events.
		group.registerCallback(callback);
		group.setSelectedGeometry(tower);
		// Selecting the bridge first unfocuses the tower, then selects the bridge; this fixes the
		// order of the three recorded calls.
		group.setSelectedGeometry(bridge);
		group.triggerAnnotationUpdate(tower);
		// The subclass does not override onGeometryDistanceUpdated, so this distance of 12 adds
		// nothing to calls.
		VelroraSDKJNI.engine_updateDistance(IAnnotatedGeometriesGroup.getCPtr(group), IGeometry.getCPtr(tower), 12);

		assertEquals("[tower EGFS_UNFOCUSED>EGFS_SELECTED, tower EGFS_SELECTED>EGFS_UNFOCUSED, bridge EGFS_UNFOCUSED>EGFS_SELECTED]", calls.toString());
		assertEquals(IGeometry.getCPtr(annotation), IGeometry.getCPtr(group.getAnnotationForGeometry(tower)));
		assertNull(group.getAnnotationForGeometry(bridge));
		// A second update passes the existing annotation, so the override defers to the base
		// class, whose answer clears it.
		group.triggerAnnotationUpdate(tower);
		assertNull(group.getAnnotationForGeometry(tower));
	}

	@Test
	public void trackingStatesConvertAndFlagUnknownInput()
	{
		boolean[] valid = new boolean[1];
		assertEquals(ETRACKING_STATE.ETS_LOST, TrackingState.stringToTrackingState(TrackingState.trackingStateToString(ETRACKING_STATE.ETS_LOST), valid));
		assertTrue(valid[0]);
		assertEquals(ETRACKING_STATE.ETS_TRACKING, TrackingState.intToTrackingState(ETRACKING_STATE.ETS_TRACKING.swigValue(), valid));
		// An unknown name or number gives ETS_UNKNOWN and clears the flag, even after earlier
		// calls had set it.
		assertEquals(ETRACKING_STATE.ETS_UNKNOWN, TrackingState.stringToTrackingState("WANDERING", valid));
		assertFalse(valid[0]);
		TrackingState.intToTrackingState(99, valid);
		assertFalse(valid[0]);
	}
}
