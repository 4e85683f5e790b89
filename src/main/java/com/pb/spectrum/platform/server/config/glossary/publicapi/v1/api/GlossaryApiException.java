package com.pb.spectrum.platform.server.config.glossary.publicapi.v1.api;

import javax.ws.rs.core.Response;

/**
 * Carries an HTTP status and a response body message. The wrapping constructor leaves both of them
 * null.
 */
public class GlossaryApiException extends Exception{
    /**
     * Http error status to be thrown as part of response
     */
    private Response.Status status;

    /**
     * Response message to be provided with thrown exception
     */
    private ApiResponseMessage responseMessage;

    public GlossaryApiException (int httpCode, String msg){
        super(msg);
        this.responseMessage = new ApiResponseMessage(1, msg);
        // fromStatusCode returns null for a code that Response.Status does not define.
        this.status = Response.Status.fromStatusCode(httpCode);
    }
    public GlossaryApiException(Exception e){
        super(e);
    }

    public Response.Status getStatus() {
        return status;
    }

    public ApiResponseMessage getResponseMessage() {
        return responseMessage;
    }
}
