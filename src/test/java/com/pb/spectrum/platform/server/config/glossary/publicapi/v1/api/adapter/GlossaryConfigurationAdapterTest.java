/*
 * Drives GlossaryConfigurationAdapter directly, without HTTP, with a fresh EntityManager and
 * adapter before each test so no rows carry over. Tests seed rows by hand to set workflow states
 * directly, such as a Draft or InReview row beside a Published one. They check failures by the
 * HTTP status on the GlossaryApiException the adapter throws.
 */
package com.pb.spectrum.platform.server.config.glossary.publicapi.v1.api.adapter;

import com.pb.spectrum.api.persistence.EntityManager;
import com.pb.spectrum.api.persistence.query.Select;
import com.pb.spectrum.api.workflow.entities.WorkflowEntity;
import com.pb.spectrum.platform.server.config.glossary.EntityDefinition;
import com.pb.spectrum.platform.server.config.glossary.manager.GlossaryConfigurationManager;
import com.pb.spectrum.platform.server.config.glossary.publicapi.v1.api.GlossaryApiException;
import com.pb.spectrum.platform.server.config.glossary.publicapi.v1.model.GlossaryEntity;
import com.pb.spectrum.platform.server.config.glossary.publicapi.v1.model.GlossaryEntityAttribute;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.core.Response;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.springframework.security.access.AccessDeniedException;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The adapter's rules and error paths, driven over the platform stand-ins with rows the test persists.
 */
class GlossaryConfigurationAdapterTest {
    private EntityManager entityManager;
    private GlossaryConfigurationAdapter adapter;

    @BeforeEach
    void setUp() {
        entityManager = new EntityManager();
        adapter = adapterOver(new GlossaryConfigurationManager(entityManager));
    }

    /**
     * Takes the manager as an argument so a test can pass a subclass that fails, while the adapter
     * keeps the shared entityManager.
     */
    private GlossaryConfigurationAdapter adapterOver(GlossaryConfigurationManager glossaryConfigurationManager) {
        GlossaryConfigurationAdapter glossaryConfigurationAdapter = new GlossaryConfigurationAdapter();
        glossaryConfigurationAdapter.setEntityManager(entityManager);
        glossaryConfigurationAdapter.setGlossaryConfigurationManager(glossaryConfigurationManager);
        return glossaryConfigurationAdapter;
    }

    /**
     * One attribute named id with the given type; the list is an ArrayList because List.of is
     * immutable and one test clears it.
     */
    private static GlossaryEntity entity(String name, String attributeType) {
        GlossaryEntityAttribute attribute = new GlossaryEntityAttribute();
        attribute.setName("id");
        attribute.setAttributeType(attributeType);
        GlossaryEntity glossaryEntity = new GlossaryEntity();
        glossaryEntity.setName(name);
        glossaryEntity.setDescription("updated");
        glossaryEntity.setAttributes(new ArrayList<>(List.of(attribute)));
        return glossaryEntity;
    }

    /**
     * Writes a row straight to the store with the caller's key, status and version, e.g.
     * CUSTOMER_Draft, Draft, 2.0; the fixed description "stored" marks rows an update left alone.
     */
    private EntityDefinition persistRow(String entityKey, String status, String version) {
        EntityDefinition row = new EntityDefinition();
        row.setEntityKey(entityKey);
        row.setName("Customer");
        row.setDescription("stored");
        row.setWorkflowEntity(new WorkflowEntity(status, version));
        entityManager.persist(row);
        return row;
    }

    private List<EntityDefinition> storedRows() {
        Select select = entityManager.createStatementBuilder().select(EntityDefinition.class);
        return entityManager.<EntityDefinition>createQuery(select).execute().asList();
    }

    private static void assertStatus(Response.Status status, Executable call) {
        // assertThrows fails the test unless a GlossaryApiException is thrown; the status on that
        // exception must then match.
        assertEquals(status, assertThrows(GlossaryApiException.class, call).getStatus());
    }

    @Test
    void addRejectsInvalidEntitiesWithBadRequest() {
        // Each case breaks one rule of a valid entity: a name starting with a digit, a null
        // attribute list, an empty list, and an attribute with no attributeType.
        GlossaryEntity noList = entity("Customer", "string");
        noList.setAttributes(null);
        GlossaryEntity emptyList = entity("Customer", "string");
        emptyList.getAttributes().clear();

        assertStatus(Response.Status.BAD_REQUEST, () -> adapter.addGlossaryEntity(entity("1Customer", "string")));
        assertStatus(Response.Status.BAD_REQUEST, () -> adapter.addGlossaryEntity(noList));
        assertStatus(Response.Status.BAD_REQUEST, () -> adapter.addGlossaryEntity(emptyList));
        assertStatus(Response.Status.BAD_REQUEST, () -> adapter.addGlossaryEntity(entity("Customer", null)));
        // None of the rejected calls may leave a row in the store.
        assertTrue(storedRows().isEmpty());
    }

    @Test
    void deleteOfAnUnknownNameIsNotFound() {
        assertStatus(Response.Status.NOT_FOUND, () -> adapter.deleteGlossaryEntity("Customer"));
    }

    @Test
    void deleteRemovesPublishedAndDraftRows() throws Exception {
        persistRow("CUSTOMER", "Published", "1.0");
        persistRow("CUSTOMER_Draft", "Draft", "2.0");

        // One delete by the plain name must remove both the Published row CUSTOMER and the draft
        // row CUSTOMER_Draft.
        adapter.deleteGlossaryEntity("Customer");

        assertTrue(storedRows().isEmpty());
    }

    @Test
    void updateChangesTheRowWithTheHigherVersion() throws Exception {
        // The draft at version 2.0 outranks the published row at 1.0, so only the draft takes
        // "updated". The == check finds the published object because the test relies on the store
        // returning the objects it persisted.
        EntityDefinition published = persistRow("CUSTOMER", "Published", "1.0");
        persistRow("CUSTOMER_Draft", "Draft", "2.0");

        adapter.updateGlossaryEntity(entity("Customer", "string"));

        for (EntityDefinition row : storedRows()) {
            assertEquals(row == published ? "stored" : "updated", row.getDescription(), row.getEntityKey());
        }
        assertEquals(2, storedRows().size());
    }

    @Test
    void updateOfAnEntityInApprovalIsForbidden() {
        persistRow("CUSTOMER", "Published", "1.0");
        // A draft in status InReview counts as in approval, so the update must answer 403.
        persistRow("CUSTOMER_Draft", "InReview", "2.0");

        assertStatus(Response.Status.FORBIDDEN, () -> adapter.updateGlossaryEntity(entity("Customer", "string")));
    }

    @Test
    void accessDeniedByTheManagerIsUnauthorized() {
        // The subclass throws Spring Security's unchecked AccessDeniedException from
        // createGlossaryEntity, and the adapter must turn it into 401.
        GlossaryConfigurationAdapter denied = adapterOver(new GlossaryConfigurationManager(entityManager) {
            @Override
            public void createGlossaryEntity(EntityDefinition entityDefinition) {
                throw new AccessDeniedException("Access is denied");
            }
        });

        assertStatus(Response.Status.UNAUTHORIZED, () -> denied.addGlossaryEntity(entity("Customer", "string")));
    }
}
