package ir.alletix.abrinproto;

/**
 * Base of the protocol exceptions: a reason code, 0 when only a cause is given, and the cause.
 */
public class AlletixProtoException extends Exception {

	private static final long serialVersionUID = 300L;

	private final int reasonCode;

	public AlletixProtoException(int reasonCode) {
		this.reasonCode = reasonCode;
	}

	public AlletixProtoException(int reasonCode, java.lang.Throwable cause) {
		super(cause);
		this.reasonCode = reasonCode;
	}

	/**
	 * Reason code 0 stands for "none given"; callers can't tell it from an explicit code of 0.
	 */
	public AlletixProtoException(java.lang.Throwable cause) {
		this(0, cause);
	}

	public int getReasonCode() {
		return reasonCode;
	}
}
