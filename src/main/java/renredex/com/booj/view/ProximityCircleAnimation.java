/*
 * Animates a ProximityCircleWidget's angle from the angle it had when the animation was created to
 * the widget's current target angle over 1000 ms, requesting a layout on every frame.
 */
package renredex.com.booj.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ProximityCircleAnimation extends Animation {
	
	public static final int PROXIMITY_ANIM_DURATION = 1000;
	private float oldAngle;
	private ProximityCircleWidget circle;
	
	public ProximityCircleAnimation(ProximityCircleWidget view) {
		// The start angle is captured here, so the animation should be built just before it
		// starts.
		oldAngle = view.getAngle();
		this.circle = view;
		this.setDuration(PROXIMITY_ANIM_DURATION);
	}
	
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation transformation) {
		int newAngle = circle.getNewAngle();
		// For example, from 90 to 270 at interpolated time 0.5 this gives 180; the target is
		// reread on every frame.
		float move = oldAngle + (newAngle - oldAngle) * interpolatedTime; //offset proceeds towards newAngle
		circle.setAngle(move);
		circle.requestLayout();
	}
}
