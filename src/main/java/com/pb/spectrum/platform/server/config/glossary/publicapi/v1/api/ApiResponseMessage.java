/*
 * Pairs a numeric code with a message, both fixed in the constructor; with getters and no setters,
 * an instance cannot change after it is built.
 */
package com.pb.spectrum.platform.server.config.glossary.publicapi.v1.api;

/**
 * The JSON body of every error response: a numeric code and the message of the failure.
 */
public class ApiResponseMessage {
    private int code;
    private String message;

    public ApiResponseMessage(int code, String message){
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
