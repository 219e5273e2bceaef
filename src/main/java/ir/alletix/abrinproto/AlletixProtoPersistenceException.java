package ir.alletix.abrinproto;

public class AlletixProtoPersistenceException extends AlletixProtoException {

	private static final long serialVersionUID = 300L;

    /**
     * A short, as the value fits below 32767; the constructors still take it as an int.
     */
    public static final short REASON_CODE_PERSISTENCE_IN_USE            = 32200;         

	public AlletixProtoPersistenceException(int reasonCode) {
		super(reasonCode);
	}

	public AlletixProtoPersistenceException(int reasonCode, java.lang.Throwable cause) {
		super(reasonCode, cause);
	}
		
	public AlletixProtoPersistenceException(java.lang.Throwable cause) {
		super(cause);
	}
	
	/**
	 * A no-argument instance carries reason code 0.
	 */
	public AlletixProtoPersistenceException() {
		super(0);
	}
}
