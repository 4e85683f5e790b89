/*
 * Wires the API by hand and starts it. One EntityManager goes to both the adapter and the
 * GlossaryConfigurationManager. The adapter goes to the service from GlossaryApiServiceFactory,
 * and the service becomes the delegate of a GlossaryApi instance. That instance, not its class, is
 * registered with Jersey, so every request runs on these objects, and JacksonFeature turns bodies
 * to and from JSON. start returns a running server that the caller must stop.
 */
package com.pb.spectrum.platform.server.config.glossary.publicapi.v1.api;

import com.pb.spectrum.api.persistence.EntityManager;
import com.pb.spectrum.platform.server.config.glossary.manager.GlossaryConfigurationManager;
import com.pb.spectrum.platform.server.config.glossary.publicapi.v1.api.adapter.GlossaryConfigurationAdapter;
import com.pb.spectrum.platform.server.config.glossary.publicapi.v1.api.factories.GlossaryApiServiceFactory;
import com.pb.spectrum.platform.server.config.glossary.publicapi.v1.api.impl.GlossaryApiServiceImpl;
import com.pb.spectrum.platform.server.config.glossary.publicapi.v1.api.resource.GlossaryApi;
import com.sun.net.httpserver.HttpServer;

import javax.ws.rs.core.UriBuilder;

import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;

/**
 * Starts the API as the hosting platform would: joins the resource, the service, the adapter and
 * the platform's managers, then serves the resource with Jersey's JDK HTTP server.
 */
public class GlossaryApiServer {

    /**
     * The port comes from the system property glossary.port, 8080 when it is not set.
     */
    public static void main(String[] args) {
        // Integer.getInteger falls back to 8080 both when the property is unset and when it is not
        // a number.
        HttpServer server = start(Integer.getInteger("glossary.port", 8080));
        System.out.println("Glossary API serving at http://localhost:" + server.getAddress().getPort() + "/");
    }

    /**
     * Serves GlossaryApi on the given port, or on a free one when the port is 0.
     * @param port Port to listen on
     * @return The started server
     */
    public static HttpServer start(int port) {
        EntityManager entityManager = new EntityManager();
        GlossaryConfigurationAdapter glossaryConfigurationAdapter = new GlossaryConfigurationAdapter();
        glossaryConfigurationAdapter.setEntityManager(entityManager);
        glossaryConfigurationAdapter.setGlossaryConfigurationManager(new GlossaryConfigurationManager(entityManager));

        // The cast gives access to setGlossaryConfigurationAdapter; if the factory returned
        // another implementation, this line would throw ClassCastException.
        GlossaryApiServiceImpl service = (GlossaryApiServiceImpl) GlossaryApiServiceFactory.getGlossaryApi();
        service.setGlossaryConfigurationAdapter(glossaryConfigurationAdapter);
        GlossaryApi glossaryApi = new GlossaryApi();
        glossaryApi.setDelegate(service);

        // Only the port changes in the base URI, so the resource's own paths, such as
        // /v1/glossary, sit at the root; createHttpServer starts the server before returning.
        return JdkHttpServerFactory.createHttpServer(UriBuilder.fromUri("http://localhost/").port(port).build(),
                new ResourceConfig().register(glossaryApi).register(JacksonFeature.class));
    }
}
