/*
 * Signals failed HMAC verification; as a CryptorException subclass it is also caught by handlers
 * for that type, and each constructor defers to the parent.
 */
package com.jalvono.mymixtapevote.jncryptor;

/**
 * Exception thrown when HMAC verification of the input fails.
 */
public class InvalidHMACException extends CryptorException {
	private static final long serialVersionUID = 1L;

	public InvalidHMACException() {
		super();
	}

	public InvalidHMACException(String message) {
		super(message);
	}

	public InvalidHMACException(Throwable cause) {
		super(cause);
	}

	public InvalidHMACException(String message, Throwable cause) {
		super(message, cause);
	}

}
