/*
 * Exposes glossary entities over HTTP under /v1/glossary. POST adds an entity, PUT updates one,
 * and GET lists all of them. GET and DELETE with a trailing name fetch or remove a single entity.
 * Each handler forwards its arguments and the injected SecurityContext to a GlossaryApiService
 * delegate and returns that delegate's Response unchanged. The Swagger annotations only document
 * the API, and the status codes actually sent come from the delegate. The delegate must be
 * supplied through setDelegate before requests arrive.
 */
package com.pb.spectrum.platform.server.config.glossary.publicapi.v1.api.resource;

import com.g1.dcg.manager.Manager;
import com.pb.spectrum.platform.server.config.glossary.publicapi.v1.api.GlossaryApiService;
import com.pb.spectrum.platform.server.config.glossary.publicapi.v1.api.NotFoundException;
import com.pb.spectrum.platform.server.config.glossary.publicapi.v1.model.GlossaryEntity;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.SecurityContext;

@Path("/v1/glossary")
@Manager
public class GlossaryApi  {
   /**
    * Receives every call from the handlers below and stays null until setDelegate is called.
    */
   private GlossaryApiService delegate;

   public void setDelegate(GlossaryApiService delegate) {
      this.delegate = delegate;
   }

    /**
     * Reads the JSON request body into a GlossaryEntity. There is no path segment, so the body
     * alone describes what is added.
     */
    @POST
    @Consumes({ "application/json" })
    @Operation(summary = "adds an business glossary entity", description = "Creates a Business Glossary entity in the system", tags={ "developers" })
    @ApiResponses(value = { 
        @ApiResponse(responseCode = "201", description = "entity created"),
        @ApiResponse(responseCode = "400", description = "invalid input, object invalid"),
        @ApiResponse(responseCode = "409", description = "glossary entity already exists") })
    public Response addGlossaryEntity( @Parameter(in = ParameterIn.DEFAULT, description = "The entity to add" ) GlossaryEntity body,@Context SecurityContext securityContext)
    throws NotFoundException {
        return delegate.addGlossaryEntity(body,securityContext);
    }

    /**
     * Chosen over the list GET when the request path has one more segment after /v1/glossary, for
     * example /v1/glossary/Customer.
     */
    @GET
    @Path("/{entityName}")
    @Produces({ "application/json" })
    @Operation(summary = "fetch a business glossary entity", description = "Fetch the specified Business Glossary entity", tags={ "developers" })
    @ApiResponses(value = { 
        @ApiResponse(responseCode = "200", description = "Operation successful", content = @Content(schema = @Schema(implementation = GlossaryEntity.class))),
        @ApiResponse(responseCode = "404", description = "Entity not found") })
    public Response getGlossaryEntity( @Parameter(in = ParameterIn.PATH, description = "Glossary entity name", required=true) @PathParam("entityName") String entityName,@Context SecurityContext securityContext)
    throws NotFoundException {
        // entityName is the path segment after JAX-RS's default URL decoding, passed on as given.
        return delegate.getGlossaryEntity(entityName,securityContext);
    }
    
	@DELETE
	@Path("/{entityName}")
    @Operation(summary = "delete a business glossary entity", description = "Delete the specified Business Glossary entity", tags={ "developers" })
    @ApiResponses(value = { 
        @ApiResponse(responseCode = "200", description = "Delete operation successful"),
        @ApiResponse(responseCode = "404", description = "Entity not found"),
        @ApiResponse(responseCode = "409", description = "Conflict found, operation could not be completed") })
    public Response deleteGlossaryEntity( @Parameter(in = ParameterIn.PATH, description = "Glossary entity name", required=true) @PathParam("entityName") String entityName,@Context SecurityContext securityContext)
    throws NotFoundException {
        return delegate.deleteGlossaryEntity(entityName,securityContext);
    }

    /**
     * Matches GET on /v1/glossary with no name segment and returns whatever collection the
     * delegate builds.
     */
    @GET
    @Produces({ "application/json" })
    @Operation(summary = "lists all business glossary entities", description = "Lists all the Business Glossary entities in the system", tags={ "developers" })
    @ApiResponses(value = { 
        @ApiResponse(responseCode = "200", description = "Operation successful", content = @Content(schema = @Schema(implementation = GlossaryEntity.class))) })
    public Response listGlossaryEntities(@Context SecurityContext securityContext)
    throws NotFoundException {
        return delegate.listGlossaryEntities(securityContext);
    }

    /**
     * As with add, there is no path parameter, so the JSON body alone tells the delegate which
     * entity to update.
     */
    @PUT
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    @Operation(summary = "update a business glossary entity", description = "Update the specified Business Glossary entity", tags={ "developers" })
    @ApiResponses(value = { 
        @ApiResponse(responseCode = "200", description = "Entity updated", content = @Content(schema = @Schema(implementation = GlossaryEntity.class))) })
    public Response updateGlossaryEntity( @Parameter(in = ParameterIn.DEFAULT, description = "The entity to add" ) GlossaryEntity body,@Context SecurityContext securityContext)
    throws NotFoundException {
        return delegate.updateGlossaryEntity(body,securityContext);
    }
}
