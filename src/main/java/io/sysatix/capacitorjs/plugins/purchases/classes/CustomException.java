/*
 * Exception that carries an optional string code, such as USER_CANCELED, or null, alongside its
 * message.
 */
package io.sysatix.capacitorjs.plugins.purchases.classes;

public class CustomException extends Exception {

    private final String code;

    public CustomException(String message, String code) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
