/*
 * Declares the five glossary-entity operations that a service implementation must supply, each
 * taking the caller's security context and returning a JAX-RS Response that carries the outcome.
 */
package com.pb.spectrum.platform.server.config.glossary.publicapi.v1.api;

import com.pb.spectrum.platform.server.config.glossary.publicapi.v1.model.GlossaryEntity;

import javax.ws.rs.core.Response;
import javax.ws.rs.core.SecurityContext;

public abstract class GlossaryApiService {
    /**
     * Every operation declares NotFoundException, a GlossaryApiException subtype that holds an
     * HTTP status and response message.
     */
    public abstract Response addGlossaryEntity(GlossaryEntity glossaryEntity, SecurityContext securityContext) throws NotFoundException;
    public abstract Response deleteGlossaryEntity(String entityName, SecurityContext securityContext) throws NotFoundException;
    public abstract Response getGlossaryEntity(String entityName, SecurityContext securityContext) throws NotFoundException;
    public abstract Response listGlossaryEntities(SecurityContext securityContext) throws NotFoundException;
    public abstract Response updateGlossaryEntity(GlossaryEntity glossaryEntity, SecurityContext securityContext) throws NotFoundException;
}
