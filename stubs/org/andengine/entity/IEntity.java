/* Stand-in for the AndEngine GLES2 engine, which no registry serves: only what the game calls. */
package org.andengine.entity;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

public interface IEntity {
	void setX(float pX);

	void setY(float pY);

	void setPosition(float pX, float pY);

	void setAlpha(float pAlpha);

	void setScale(float pScaleX, float pScaleY);

	void setRotation(float pRotation);

	void setColor(Color pColor);

	void setBlendFunction(int pSourceFactor, int pDestinationFactor);

	void registerEntityModifier(IEntityModifier pEntityModifier);

	void onUpdate(float pSecondsElapsed);

	IEntity getParent();

	float[] convertLocalToSceneCoordinates(float pX, float pY);

	float[] convertSceneToLocalCoordinates(float pX, float pY);
}
