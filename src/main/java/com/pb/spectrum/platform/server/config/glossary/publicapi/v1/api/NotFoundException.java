/*
 * GlossaryApiException subtype whose HTTP code sets the response status and is also stored here.
 */
package com.pb.spectrum.platform.server.config.glossary.publicapi.v1.api;

public class NotFoundException extends GlossaryApiException{
    
    private int code;

    public NotFoundException (int code, String msg){
        super(code, msg);
        this.code = code;
    }
}
