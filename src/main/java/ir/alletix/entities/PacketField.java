package ir.alletix.entities;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Position of a field in its PacketEntity's wire layout.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PacketField {

	/**
	 * Zero-based wire position, read by reflection at runtime.
	 */
	int index();
}
