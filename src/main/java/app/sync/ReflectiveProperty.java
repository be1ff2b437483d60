/*
 * Property reference whose getters and reflection object come from the reflected property.
 * Reflections.property1 builds that object, and each getter casts it to Property1 before
 * delegating. invoke forwards to get.
 */
package app.sync;

/**
 * Property reference that delegates to its reflected property.
 */
public abstract class ReflectiveProperty extends PropertyReference implements Property1 {
	public ReflectiveProperty(Object receiver, Class owner, String name, String signature, int flags) {
		super(receiver, owner, name, signature, flags);
	}

	@Override
	public ReflectMember computeReflected() {
		// The result must implement Property1, because both getters below cast getReflected() to
		// that type.
		return Reflections.property1(this);
	}

	@Override
	public Object invoke(Object receiver) {
		// invoke with one receiver is the same as reading the property from that receiver.
		return get(receiver);
	}

	@Override
	public Property.Getter getBaseGetter() {
		return ((Property1) getReflected()).getBaseGetter();
	}

	@Override
	public Property1.Getter getGetter() {
		return ((Property1) getReflected()).getGetter();
	}
}
