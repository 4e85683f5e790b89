/*
 * Stand-in for the host platform's GlossaryConfigurationException, which cannot be had here.
 */
package com.pb.spectrum.platform.server.config.glossary.manager;

/**
 * A failure of the glossary configuration manager, with the error code that names its HTTP status.
 */
public class GlossaryConfigurationException extends Exception {

    public enum ErrorCode {
        BAD_REQUEST(400),
        UNAUTHORIZED(401),
        FORBIDDEN(403),
        NOT_FOUND(404),
        CONFLICT(409),
        INTERNAL_SERVER_ERROR(500);

        private final int httpErrorCode;

        ErrorCode(int httpErrorCode) {
            this.httpErrorCode = httpErrorCode;
        }

        public int getHttpErrorCode() {
            return httpErrorCode;
        }
    }

    private final ErrorCode errorCode;

    public GlossaryConfigurationException(ErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
