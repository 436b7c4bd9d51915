/*
 * Wraps one Spine skeleton and its animation state on track 0 for a libGDX game. init loads the
 * skeleton data and starts an animation, setAction and addAction change what plays, update
 * advances and poses the skeleton each frame, and draw renders it through the shared batch in
 * DrawUtil. update writes position, scale and rotation into the root bone's setup data for one
 * frame and then restores them from a saved copy. The rect methods turn the bounding-box slots
 * "box", "atkbox" and "cool" into world-space shapes, and init must run before any other instance
 * method.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.BoneData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBounds;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.fentera.GameEngine.GameConfig;

public class SpineUtil{
	/**
	 * Static, so every instance draws through the same renderer.
	 */
	private static final SkeletonRenderer renderer = new SkeletonRenderer();
	private SkeletonData skeletonData;
	private Skeleton skeleton;
	private AnimationState state;
	private Bone root;
	/**
	 * Copy of the root bone's setup values taken in init; update restores the root from it after
	 * each frame's temporary changes.
	 */
	private BoneData saveRootData;
	private SkeletonBounds bounds;
	private String lastActionName = "";
	
	public void init(String jsonFileName, String action){
		skeletonData = SpineData.getData(jsonFileName);
		skeleton = new Skeleton(skeletonData);
		root = skeleton.getRootBone();
		AnimationStateData stateData = new AnimationStateData(skeletonData);
		state = new AnimationState(stateData);
		// A null action plays the skeleton's first animation, looping.
		String s = action == null ? skeletonData.getAnimations().get(0).getName() : action;
		state.setAnimation(0, s, true);
		
		saveRootData = new BoneData(root.getData(), null);
	}
	
	public boolean setAction(String action, boolean loop, AnimationState.AnimationStateAdapter listener) {
		// Going back to the setup pose first means bones the new animation does not key start from
		// setup values, not from the old animation's pose.
		skeleton.setToSetupPose();
		if(listener == null){
			state.setAnimation(0, action, loop);
		} else {
			state.setAnimation(0, action, loop).setListener(listener);
		}
		// Kept so getCurrentActionName still has an answer once track 0 empties; the method always
		// returns true.
		lastActionName = action;
		return true;
	}
	
	public void addAction(String action, boolean loop) {
		// A delay of 0 lets the runtime start the queued animation after the last queued entry's
		// duration. With an empty track it starts at once.
		state.addAnimation(0, action, loop, 0);
		lastActionName = action;
	}
	
	public String getCurrentActionName() {
		// Falls back to the last name given to setAction or addAction when track 0 has no current
		// entry.
		return state.getCurrent(0) == null ? lastActionName : state.getCurrent(0).getAnimation().getName();
	}
	
	public boolean isComplete() {
		AnimationState.TrackEntry entry = state.getCurrent(0);
		// Follows the queued chain through getNext past completed entries, so the result is true
		// only when the track is empty or every entry in the chain has completed.
		while(entry != null){
			if(entry.isComplete()) {
				entry = entry.getNext();
			} else {
				break;
			}
		}
		return entry == null ? true : entry.isComplete();
	}
	
	public float getPercentage() {
		AnimationState.TrackEntry entry = state.getCurrent(0);
		// Track time over animation end, or 1 for an empty track; a looping entry keeps counting,
		// so 3 seconds into a 2-second loop gives 1.5.
		return entry == null ? 1 : entry.getTrackTime() / entry.getAnimationEnd();
	}
	
	public AnimationState getState() {
		return state;
	}
	
	public void setSkin(String skin) {
		skeleton.setSkin(skin);
		// Reapplies the setup pose with the new skin in place.
		skeleton.setToSetupPose();
	}
	
	public void update(float x, float y, float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY, Color color) {

		// Flipping mirrors the root's setup offset: a saved x of 10 is written as -10 for this
		// frame.
		if(flipX) {
			root.getData().setX(-saveRootData.getX());
		}
		
		if(flipY) {
			root.getData().setY(-saveRootData.getY());
		}
		root.getData().setScaleX(scaleX);
		root.getData().setScaleY(scaleY);
		root.getData().setRotation(rotation);
		// Copies the edited setup values into the live root bone before the animation is applied
		// on top.
		root.setToSetupPose();
		
		state.update(Gdx.graphics.getDeltaTime());
		state.apply(skeleton);
		skeleton.setX(x);
		skeleton.setY(y);
		skeleton.setFlipX(flipX);
		skeleton.setFlipY(flipY);
		// World transforms are computed after position and flip are set; getRect and
		// getAtkCollisonRect read these world values.
		skeleton.updateWorldTransform();
		skeleton.update(Gdx.graphics.getDeltaTime());
		if(color != null) {
			skeleton.getColor().set(color);
		}

		// Puts back the saved setup values so the root's data holds its originals between frames
		// and the next frame starts from them.
		root.getData().setX(saveRootData.getX());
		root.getData().setY(saveRootData.getY());
		root.getData().setScaleX(saveRootData.getScaleX());
		root.getData().setScaleY(saveRootData.getScaleY());
		root.getData().setRotation(saveRootData.getRotation());
		root.setToSetupPose();
	}
	
	public void draw() {
		if(GameConfig.SHOW_SPINE_BOUNDING) {
			Rectangle r = getCollisionRect();
			if(r != null) {
				// The outline is inset by 2 pixels; both debug shapes are drawn before the
				// skeleton, so the skeleton covers them.
				DrawUtil.drawRect(r.x + 2, r.y + 2, r.width - 2, r.height - 2, Color.GREEN, ShapeRenderer.ShapeType.Line);
			}
			
			Polygon p = getAtkCollisonRect();
			if(p != null) {
				DrawUtil.polygon(p, Color.GREEN);
			}
		}
		renderer.draw(DrawUtil.batch, skeleton);
	}
	
	/**
	 * Resets the shared batch's projection to pixel coordinates for the new window size.
	 */
	public static void resize(int width, int height){
		DrawUtil.batch.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
	}
	
	public SkeletonData getSkeletonData() {
		return skeletonData;
	}
	
	public void setSkeletonData(SkeletonData skeletonData) {
		// Only replaces the field; the skeleton and state built in init keep the data they were
		// created with.
		this.skeletonData = skeletonData;
	}

	/**
	 * Axis-aligned bounds of a slot's bounding-box vertices in local coordinates, or null without
	 * the slot; vertices (0,0), (4,-2), (1,3) give Rectangle(0, -2, 4, 5).
	 */
	public Rectangle getLocalCollisionRect(String name) {
		Slot s = skeleton.findSlot(name);
		if(s == null) {
			return null;
		}
		BoundingBoxAttachment b = (BoundingBoxAttachment)s.getAttachment();
		float[] vs = b.getVertices();
		float minX, minY, maxX, maxY;
		
		minX = vs[0];
		minY = vs[1];
		maxX = vs[0];
		maxY = vs[1];
		
		// Vertices are x,y pairs, so even indexes hold x and odd indexes hold y.
		for(int i = 2; i < vs.length; i += 2){
			if(vs[i] < minX){
				minX = vs[i];
			}
			if(vs[i] > maxX){
				maxX = vs[i];
			}
		}
		
		for(int i = 3; i < vs.length; i += 2){
			if(vs[i] < minY){
				minY = vs[i];
			}
			if(vs[i] > maxY){
				maxY = vs[i];
			}
		}
		
		return new Rectangle(minX, minY, maxX - minX, maxY - minY);
	}
	
	public Rectangle getCollisionRect() {
		return getRect("box");
	}
	
	/**
	 * Same transform as getRect, but keeps the four rotated world corners as a polygon instead of
	 * their bounds.
	 */
	public Polygon getAtkCollisonRect() {
		String name = "atkbox";
		Slot s = skeleton.findSlot(name);
		if(s == null) {
			return null;
		}
		
		Rectangle r = getLocalCollisionRect(name);
		if(r == null){
			return null;
		}
		
		// A temporary region of the same size, centred on the local rect, lets updateWorldVertices
		// carry its corners through the slot's bone into world space.
		RegionAttachment b = new RegionAttachment(name);
		b.setX(r.x + r.width / 2);
		b.setY(r.y + r.height / 2);
		b.setWidth(r.width);
		b.setHeight(r.height);
		b.updateOffset();
		b.updateWorldVertices(s, false);
		float[] vs = b.getWorldVertices();
		// Corners sit five floats apart with x and y first, hence indexes 0, 5, 10 and 15.
		float[] vs1 = {
				vs[0], vs[1],
				vs[5], vs[6],
				vs[10], vs[11],
				vs[15], vs[16],
			};
		return new Polygon(vs1);
	}
	
	public Rectangle getCoolRect() {
		// Falls back to the "box" rect when there is no "cool" slot.
		Rectangle r = getRect("cool");
		if(r == null) {
			r = getCollisionRect();
		}
		return r;
	}
	
	/**
	 * World-space axis-aligned bounds of the named bounding-box slot, or null if the slot is
	 * absent.
	 */
	public Rectangle getRect(String name) {
		
		Slot s = skeleton.findSlot(name);
		if(s == null) {
			return null;
		}
		
		Rectangle r = getLocalCollisionRect(name);
		if(r == null) {
			return null;
		}
		
		RegionAttachment b = new RegionAttachment(name);
		b.setX(r.x + r.width / 2);
		b.setY(r.y + r.height / 2);
		b.setWidth(r.width);
		b.setHeight(r.height);
		b.updateOffset();
		b.updateWorldVertices(s, false);
		float[] vs = b.getWorldVertices();
		
		float minX, minY, maxX, maxY;
		
		minX = vs[0];
		minY = vs[1];
		maxX = vs[0];
		maxY = vs[1];
		
		// Steps by 5 because each corner's x is five floats after the previous one; y starts at
		// index 6.
		for(int i = 5; i < vs.length; i += 5){
			if(vs[i] < minX){
				minX = vs[i];
			}
			if(vs[i] > maxX){
				maxX = vs[i];
			}
		}
		
		for(int i = 6; i < vs.length; i += 5){
			if(vs[i] < minY){
				minY = vs[i];
			}
			if(vs[i] > maxY){
				maxY = vs[i];
			}
		}
		return new Rectangle(minX, minY, maxX - minX, maxY - minY);
	}
	
	public SkeletonBounds getSkeletonBounds() {
		// Created once and reused; each call refreshes it from the current pose, and true also
		// computes its overall bounds.
		if(bounds == null) {
			bounds = new SkeletonBounds();
		}
		bounds.update(skeleton, true);
		return bounds;
	}
}
