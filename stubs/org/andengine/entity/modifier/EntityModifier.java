package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it): base of the entity modifiers.
 */
public abstract class EntityModifier extends BaseModifier<IEntity> implements IEntityModifier {

	public EntityModifier(final IEntityModifierListener pEntityModifierListener) {
		super(pEntityModifierListener);
	}
}
