/*
 * Implements the glossary REST operations by passing each request to a
 * GlossaryConfigurationAdapter and wrapping what it returns in a JAX-RS response. Every method has
 * the same shape: call the adapter, then return 200 OK with the adapter's result, or with no body
 * for add and delete. A GlossaryApiException from the adapter becomes a WebApplicationException
 * that carries that exception's status and message. The adapter must be set through
 * setGlossaryConfigurationAdapter before any request method runs. The SecurityContext argument is
 * accepted by each method but never read.
 */
package com.pb.spectrum.platform.server.config.glossary.publicapi.v1.api.impl;

import com.pb.spectrum.platform.server.config.glossary.publicapi.v1.api.GlossaryApiException;
import com.pb.spectrum.platform.server.config.glossary.publicapi.v1.api.GlossaryApiService;
import com.pb.spectrum.platform.server.config.glossary.publicapi.v1.api.adapter.GlossaryConfigurationAdapter;
import com.pb.spectrum.platform.server.config.glossary.publicapi.v1.model.GlossaryEntity;

import java.util.List;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.SecurityContext;

public class GlossaryApiServiceImpl extends GlossaryApiService {
	
	/**
	 * Shared by all five request methods and never assigned a default, so it stays null until the
	 * setter is called.
	 */
	private GlossaryConfigurationAdapter glossaryConfigurationAdapter;

	public void setGlossaryConfigurationAdapter(GlossaryConfigurationAdapter glossaryConfigurationAdapter) {
		this.glossaryConfigurationAdapter = glossaryConfigurationAdapter;
	}
	
    @Override
    public Response addGlossaryEntity(GlossaryEntity body,SecurityContext securityContext) {
    	try {
    		glossaryConfigurationAdapter.addGlossaryEntity(body);
            return Response.ok().build();		
		} catch (GlossaryApiException e) {
			// Throwing instead of returning lets the JAX-RS runtime send this prebuilt response,
			// so the client sees the adapter's status code and message rather than a generic
			// server error.
			throw new WebApplicationException(Response.status(e.getStatus()).entity(e.getResponseMessage()).build());
		}
    }

    @Override
    public Response deleteGlossaryEntity(String entityName,SecurityContext securityContext) {
       try {
    	   glossaryConfigurationAdapter.deleteGlossaryEntity(entityName);
           return Response.ok().build();
	} catch (GlossaryApiException e) {
		throw new WebApplicationException(Response.status(e.getStatus()).entity(e.getResponseMessage()).build());
	   }
    }

    @Override
    public Response getGlossaryEntity(String entityName,SecurityContext securityContext) {
    	try {
    		GlossaryEntity glossaryEntity = glossaryConfigurationAdapter.getGlossaryEntity(entityName);
    		return Response.ok(glossaryEntity).build();	
		} catch (GlossaryApiException e) {
			throw new WebApplicationException(Response.status(e.getStatus()).entity(e.getResponseMessage()).build());
		}

    }

    @Override
    public Response listGlossaryEntities(SecurityContext securityContext) {
    	try {
    		List<GlossaryEntity> glossaryEntityList = glossaryConfigurationAdapter.listGlossaryEntities();
    		return Response.ok(glossaryEntityList).build();
		} catch (GlossaryApiException e) {
			throw new WebApplicationException(Response.status(e.getStatus()).entity(e.getResponseMessage()).build());
		}
    }

    @Override
    public Response updateGlossaryEntity(GlossaryEntity body,SecurityContext securityContext) {

    	try {
    		// The response body is the entity the adapter returns, not the request body.
    		GlossaryEntity glossaryEntity = glossaryConfigurationAdapter.updateGlossaryEntity(body);
    		return Response.ok(glossaryEntity).build();
		} catch (GlossaryApiException e) {
			throw new WebApplicationException(Response.status(e.getStatus()).entity(e.getResponseMessage()).build());
		}
    	
    }
}
