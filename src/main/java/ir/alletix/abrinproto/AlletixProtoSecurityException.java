/*
 * Exception type for security failures whose three constructors hand the reason code, the cause,
 * or both straight to AlletixProtoException.
 */
package ir.alletix.abrinproto;

/**
 * Security failures share the reason-code scheme of AlletixProtoException.
 */
public class AlletixProtoSecurityException extends AlletixProtoException {

	/**
	 * Serialization version for this exception's serialized form.
	 */
	private static final long serialVersionUID = 300L;

	public AlletixProtoSecurityException(int reasonCode) {
		super(reasonCode);		
	}	
	
	public AlletixProtoSecurityException(int reasonCode, java.lang.Throwable cause) {
		super(reasonCode, cause);
	}
	
	public AlletixProtoSecurityException(java.lang.Throwable cause) {
		super(cause);
	}
}
