/*
 * Hands out one shared GlossaryApiService, created once when the class loads, so every caller of
 * getGlossaryApi gets the same instance.
 */
package com.pb.spectrum.platform.server.config.glossary.publicapi.v1.api.factories;

import com.pb.spectrum.platform.server.config.glossary.publicapi.v1.api.GlossaryApiService;
import com.pb.spectrum.platform.server.config.glossary.publicapi.v1.api.impl.GlossaryApiServiceImpl;

public class GlossaryApiServiceFactory {
   private final static GlossaryApiService service = new GlossaryApiServiceImpl();

   public static GlossaryApiService getGlossaryApi()
   {
      return service;
   }
}
