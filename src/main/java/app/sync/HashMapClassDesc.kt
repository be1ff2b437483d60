package app.sync

/**
 * Descriptor for [HashMap] built from the key and value descriptors.
 */
class HashMapClassDesc(keyDesc: ElementDescriptor, valueDesc: ElementDescriptor) :
	ClassDescriptorBase(
		className = "kotlin.collections.HashMap", keyDesc, valueDesc, null
	)
