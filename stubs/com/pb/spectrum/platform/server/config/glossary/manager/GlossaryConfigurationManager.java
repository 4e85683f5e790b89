/*
 * Stand-in for the host platform's GlossaryConfigurationManager, which cannot be had here. It has
 * no approval workflow: every entity it creates is Published at version "1.0".
 */
package com.pb.spectrum.platform.server.config.glossary.manager;

import com.pb.spectrum.api.persistence.EntityManager;
import com.pb.spectrum.api.persistence.query.DynamicStatementBuilder;
import com.pb.spectrum.api.persistence.query.Select;
import com.pb.spectrum.api.workflow.entities.WorkflowEntity;
import com.pb.spectrum.api.workflow.entities.WorkflowStatus;
import com.pb.spectrum.platform.server.config.glossary.EntityDefinition;

import java.util.List;
import java.util.function.Predicate;

/**
 * Stores glossary entity definitions through an EntityManager, each under its entity key.
 */
public class GlossaryConfigurationManager {
    private final EntityManager entityManager;

    public GlossaryConfigurationManager(EntityManager entityManager) {
        this.entityManager = entityManager;
    }

    public void createGlossaryEntity(EntityDefinition entityDefinition) throws GlossaryConfigurationException {
        String entityKey = entityDefinition.getName().toUpperCase();
        if (!find(DynamicStatementBuilder.in("entityKey", entityKey)).isEmpty())
            throw new GlossaryConfigurationException(GlossaryConfigurationException.ErrorCode.CONFLICT,
                    "A glossary entity with the name " + entityDefinition.getName() + " already exists");
        entityDefinition.setEntityKey(entityKey);
        entityDefinition.setWorkflowEntity(new WorkflowEntity(WorkflowStatus.Published.getStatus(), "1.0"));
        entityManager.persist(entityDefinition);
    }

    public List<EntityDefinition> listPublishedGlossaryEntities() throws GlossaryConfigurationException {
        return find(object -> WorkflowStatus.Published.getStatus().equals(
                ((EntityDefinition) object).getWorkflowEntity().getStatus()));
    }

    public EntityDefinition getGlossaryEntity(String entityKey, String entityName) throws GlossaryConfigurationException {
        List<EntityDefinition> found = find(DynamicStatementBuilder.in("entityKey", entityKey));
        if (found.isEmpty())
            throw new GlossaryConfigurationException(GlossaryConfigurationException.ErrorCode.NOT_FOUND,
                    "No glossary entity found with the name " + entityName);
        return found.get(0);
    }

    public void strictDeleteGlossaryEntity(String entityKey, String entityName) throws GlossaryConfigurationException {
        entityManager.remove(getGlossaryEntity(entityKey, entityName));
    }

    public EntityDefinition updateGlossaryEntity(EntityDefinition entityDefinition) throws GlossaryConfigurationException {
        strictDeleteGlossaryEntity(entityDefinition.getEntityKey(), entityDefinition.getName());
        entityManager.persist(entityDefinition);
        return entityDefinition;
    }

    private List<EntityDefinition> find(Predicate<Object> condition) {
        Select select = entityManager.createStatementBuilder().select(EntityDefinition.class).where(condition);
        return entityManager.<EntityDefinition>createQuery(select).execute().asList();
    }
}
