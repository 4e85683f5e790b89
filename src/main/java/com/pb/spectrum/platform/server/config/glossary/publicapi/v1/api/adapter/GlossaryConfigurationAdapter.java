package com.pb.spectrum.platform.server.config.glossary.publicapi.v1.api.adapter;

import com.pb.spectrum.api.persistence.EntityManager;
import com.pb.spectrum.api.persistence.Query;
import com.pb.spectrum.api.persistence.query.DynamicStatementBuilder;
import com.pb.spectrum.api.persistence.query.Select;
import com.pb.spectrum.api.workflow.entities.WorkflowEntity;
import com.pb.spectrum.api.workflow.entities.WorkflowStatus;
import com.pb.spectrum.platform.server.config.glossary.AttributeDefinition;
import com.pb.spectrum.platform.server.config.glossary.AttributeTypeDefinition;
import com.pb.spectrum.platform.server.config.glossary.ComplexSchemaDefinition;
import com.pb.spectrum.platform.server.config.glossary.EntityDefinition;
import com.pb.spectrum.platform.server.config.glossary.TagDefinition;
import com.pb.spectrum.platform.server.config.glossary.manager.GlossaryConfigurationException;
import com.pb.spectrum.platform.server.config.glossary.manager.GlossaryConfigurationManager;
import com.pb.spectrum.platform.server.config.glossary.publicapi.v1.api.GlossaryApiException;
import com.pb.spectrum.platform.server.config.glossary.publicapi.v1.model.GlossaryEntity;
import com.pb.spectrum.platform.server.config.glossary.publicapi.v1.model.GlossaryEntityAttribute;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.springframework.security.access.AccessDeniedException;

/**
 * Maps between the public v1 glossary model and the glossary configuration manager. Both
 * collaborators are injected through setters and must be set before any method is called.
 */
public class GlossaryConfigurationAdapter {

    private static final String DEFAULT_IMAGE_PATH = "Abstract/star_blue";
    /**
     * Within printable ASCII, the first character must be a letter and the rest must be letters,
     * digits or underscores. For example "Customer_1" matches, while "1Customer", "_Customer" and
     * "" do not.
     */
    private static final String NAME_REGEX_PATTERN = "^[^ -@\\[-`{-~][^ -/:-@\\[-^{-~`]*";
    private GlossaryConfigurationManager glossaryConfigurationManager;
    private EntityManager entityManager;

    public void setGlossaryConfigurationManager (GlossaryConfigurationManager glossaryConfigurationManager){
        this.glossaryConfigurationManager = glossaryConfigurationManager;
    }

    public void setEntityManager (EntityManager entityManager){
        this.entityManager = entityManager;
    }

    /**
     * Add an EntityDefinition entry in DB.
     * @param glossaryEntity
     * @throws GlossaryApiException
     */
    public void addGlossaryEntity(GlossaryEntity glossaryEntity) throws GlossaryApiException {
        // Validation runs before conversion because conversion iterates the attribute list
        // that validate has checked for null. Both run outside the exception mapping.
        validate(glossaryEntity);
        EntityDefinition entityDefinition = convertToEntityDefinition(glossaryEntity);
        try{
            glossaryConfigurationManager.createGlossaryEntity(entityDefinition);
        }catch (Exception e){
            // Failures become a GlossaryApiException. A GlossaryConfigurationException keeps its
            // own HTTP code, AccessDeniedException maps to UNAUTHORIZED and anything else maps to
            // INTERNAL_SERVER_ERROR. The message is kept in every case, and the other methods
            // below use the same mapping.
            if (e instanceof GlossaryConfigurationException){
                throw new GlossaryApiException(
                        ((GlossaryConfigurationException)e).getErrorCode().getHttpErrorCode(), e.getMessage());
            } else if(e instanceof AccessDeniedException){
                throw new GlossaryApiException(GlossaryConfigurationException.ErrorCode.UNAUTHORIZED.getHttpErrorCode(), e.getMessage());
            } else {
                throw new GlossaryApiException(GlossaryConfigurationException.ErrorCode.INTERNAL_SERVER_ERROR.getHttpErrorCode(), e.getMessage());
            }
        }
    }

    /**
     * Get a list of GlossaryEntity.
     * @return
     */
    public List<GlossaryEntity> listGlossaryEntities() throws GlossaryApiException {
        // The list is empty when nothing is published. Only GlossaryConfigurationException is
        // wrapped; other exceptions leave the method unchanged.
        List<GlossaryEntity> glossaryEntities = new ArrayList<>();
        try{
            // This API should be fetching only Published entities & not the draft ones
            List<EntityDefinition> publishedEntities = glossaryConfigurationManager.listPublishedGlossaryEntities();
            for(EntityDefinition publishedEntity: publishedEntities){
                glossaryEntities.add(convertToGlossaryEntity(publishedEntity));
            }
        } catch(GlossaryConfigurationException e){
             throw new GlossaryApiException(e.getErrorCode().getHttpErrorCode(), e.getMessage());
        }
        return glossaryEntities;
    }

    /**
     * Get a GlossaryEntity by entity name passed.
     *
     * @param entityName Name of the entity to be fetched
     * @return Instance of the Entity
     * @throws GlossaryApiException When entity by given name is not found
     */
    public GlossaryEntity getGlossaryEntity(String entityName) throws GlossaryApiException {
        // The name is passed twice, once upper-cased as the key and once as given. A null name
        // causes a NullPointerException, which is mapped to INTERNAL_SERVER_ERROR.
        try{
            // The upper-cased name is the key of the Published version of the entity
            EntityDefinition entityDefinition = glossaryConfigurationManager.getGlossaryEntity(entityName.toUpperCase(), entityName);
            return convertToGlossaryEntity(entityDefinition);
        } catch(Exception e){
            if (e instanceof GlossaryConfigurationException){
                throw new GlossaryApiException(
                        ((GlossaryConfigurationException)e).getErrorCode().getHttpErrorCode(), e.getMessage());
            } else if(e instanceof AccessDeniedException){
                throw new GlossaryApiException(GlossaryConfigurationException.ErrorCode.UNAUTHORIZED.getHttpErrorCode(), e.getMessage());
            } else {
                throw new GlossaryApiException(GlossaryConfigurationException.ErrorCode.INTERNAL_SERVER_ERROR.getHttpErrorCode(),
                        e.getMessage());
            }
        }
    }

    /**
     * Delete a GlossaryEntity by entity name and if it exists.
     * Both the Published and the Draft version of the entity are deleted.
     *
     * @param entityName Name of the entity to be deleted
     * @throws GlossaryApiException When entity by given name is not found
     */
    public void deleteGlossaryEntity(String entityName) throws GlossaryApiException {
        // The lookup ignores the case of the name, so "Customer" and "CUSTOMER" address the same
        // rows. A null name throws here, before the exception mapping below.
        String baseEntityKey = entityName.toUpperCase();

        // This matches at most two keys: the Published key and the Draft key. The Draft key is the
        // upper-cased name, then "_", then the string form of WorkflowStatus.Draft.
        Select select = (Select)entityManager.createStatementBuilder()
                .select(EntityDefinition.class)
                .where(DynamicStatementBuilder.in("entityKey", baseEntityKey, baseEntityKey + "_" + WorkflowStatus.Draft));
        Query<EntityDefinition> query = entityManager.createQuery(select);

        // Fetch all versions of the entity defined
        List<EntityDefinition> entityDefinitions = query.execute().asList();

        if(entityDefinitions == null || entityDefinitions.size() <= 0)
            throw new GlossaryApiException(GlossaryConfigurationException.ErrorCode.NOT_FOUND.getHttpErrorCode(),
                    "No glossary entity found with the specified name");
        try{
            // Delete each of the versions present in the DB
            for(EntityDefinition entityDefinition: entityDefinitions){
                // Each version is deleted by its own key, while the name is passed on as given.
                glossaryConfigurationManager.strictDeleteGlossaryEntity(entityDefinition.getEntityKey(), entityName);
            }
        } catch(Exception e){
            if (e instanceof GlossaryConfigurationException){
                throw new GlossaryApiException(
                        ((GlossaryConfigurationException)e).getErrorCode().getHttpErrorCode(), e.getMessage());
            } else if(e instanceof AccessDeniedException){
                throw new GlossaryApiException(GlossaryConfigurationException.ErrorCode.UNAUTHORIZED.getHttpErrorCode(), e.getMessage());
            } else {
                throw new GlossaryApiException(GlossaryConfigurationException.ErrorCode.INTERNAL_SERVER_ERROR.getHttpErrorCode(),
                        e.getMessage());
            }
        }
    }

    /**
     * Update a GlossaryEntity by entity name.
     * The latest existing version of the entity is updated, provided it is in Draft or Published status.
     *
     * @param glossaryEntity
     * @throws GlossaryApiException When entity by given name is not found or is locked for editing
     * @return The updated entity
     */
    public GlossaryEntity updateGlossaryEntity(GlossaryEntity glossaryEntity) throws GlossaryApiException {

        // Validate the entity passed in the request. Throws GlossaryApiException if the entity in not as per the defined rules
        validate(glossaryEntity);

        // A null name was already rejected by validate, so toUpperCase cannot fail here. The query
        // and the version lookup below run outside the exception mapping.
        String baseEntityKey = glossaryEntity.getName().toUpperCase();
        // Fetch all versions of the passed entity record. Check for Published version as well as entity in draft state
        Select select = (Select) entityManager.createStatementBuilder().
                select(EntityDefinition.class)
                .where(DynamicStatementBuilder.in("entityKey", baseEntityKey, baseEntityKey + "_" + WorkflowStatus.Draft));
        Query<EntityDefinition> query = entityManager.createQuery(select);

        // Fetch all versions of the entity defined
        List<EntityDefinition> entityDefinitions = query.execute().asList();

        // Fetch latest version of the entity definition, if exists
        EntityDefinition latestVersion = fetchLatestVersion(entityDefinitions);

        // Check if the latest version exists. If does not exist, it is invalid operation as update can't be performed
        if (latestVersion == null) {
            throw new GlossaryApiException(GlossaryConfigurationException.ErrorCode.NOT_FOUND.getHttpErrorCode(),
                    "Entity with the given name does not exist");
        }

        // Only an entity whose latest version is in 'Draft' or 'Published' status can be edited
        if (!latestVersion.getWorkflowEntity().getStatus().equals(WorkflowStatus.Draft.getStatus()) &&
                !latestVersion.getWorkflowEntity().getStatus().equals(WorkflowStatus.Published.getStatus())) {
            throw new GlossaryApiException(GlossaryConfigurationException.ErrorCode.FORBIDDEN.getHttpErrorCode(),
                    "Entity is locked for editing, Approval Process is in Progress for this entity");
        }

        // The new definition takes over the key and workflow state of the latest version
        EntityDefinition newEntityDefinition = convertToEntityDefinition(glossaryEntity);
        // The update targets whichever row, Published or Draft, has the higher version.
        newEntityDefinition.setEntityKey(latestVersion.getEntityKey());
        // A new WorkflowEntity is built from the latest version's one, so the two definitions do
        // not share the same instance.
        newEntityDefinition.setWorkflowEntity(new WorkflowEntity(latestVersion.getWorkflowEntity()));
        try {
            EntityDefinition updatedEntityDefinition = glossaryConfigurationManager.updateGlossaryEntity(newEntityDefinition);
            return convertToGlossaryEntity(updatedEntityDefinition);
        } catch (Exception e) {
            if (e instanceof GlossaryConfigurationException) {
                throw new GlossaryApiException(
                        ((GlossaryConfigurationException) e).getErrorCode().getHttpErrorCode(), e.getMessage());
            } else if (e instanceof AccessDeniedException) {
                throw new GlossaryApiException(GlossaryConfigurationException.ErrorCode.UNAUTHORIZED.getHttpErrorCode(), e.getMessage());
            } else {
                throw new GlossaryApiException(GlossaryConfigurationException.ErrorCode.INTERNAL_SERVER_ERROR.getHttpErrorCode(),
                        e.getMessage());
            }
        }
    }

    /**
     * A validation method to check if the request body incoming is valid in terms of the exposed API
     * @param glossaryEntity Incoming request's body
     * @throws GlossaryApiException If validation fails
     */
    private void validate(GlossaryEntity glossaryEntity) throws GlossaryApiException {
        // This check must come first, because every later check dereferences the entity.
        if (glossaryEntity==null)
            throw new GlossaryApiException(GlossaryConfigurationException.ErrorCode.BAD_REQUEST.getHttpErrorCode(),
                    "The glossary entity cannot be null");

        // The name can contain alphanumeric and underscore characters and cannot begin with a number
        Pattern namePattern = Pattern.compile(NAME_REGEX_PATTERN);
        // A null name is rejected before the pattern runs, so the matcher never receives null.
        if(glossaryEntity.getName() == null || !namePattern.matcher(glossaryEntity.getName()).matches())
            throw new GlossaryApiException(GlossaryConfigurationException.ErrorCode.BAD_REQUEST.getHttpErrorCode(),
                    "The entity name shouldn't begin with a number and can have alphanumeric characters and underscore only");

        // A glossary entity should contain attributes
        if(glossaryEntity.getAttributes()==null || glossaryEntity.getAttributes().isEmpty()){
            throw new GlossaryApiException(GlossaryConfigurationException.ErrorCode.BAD_REQUEST.getHttpErrorCode(),
                    "The entity should contain at least one attribute");
        }
    }

    /**
     * A utility function which returns the latest version of the entity definition to be resolved with the one being passed in function
     * @param entityDefinitions List of entity definitions of all versions
     * @return Latest version of the EntityDefinition object
     */
    private EntityDefinition fetchLatestVersion(List<EntityDefinition> entityDefinitions){
        // Returns null for an empty list. Versions are compared as floats, so "2.0" beats "1.5".
        // On equal versions the earlier entry is kept, because the comparison is strict.
        EntityDefinition latestVersionDefinition = null;
        for(EntityDefinition entityDefinition : entityDefinitions){
            if(latestVersionDefinition== null ||
                    Float.parseFloat(latestVersionDefinition.getWorkflowEntity().getVersion()) < Float.parseFloat(entityDefinition.getWorkflowEntity().getVersion())){
                latestVersionDefinition = entityDefinition;
            }
        }
        return latestVersionDefinition;
    }

    /**
     * Conversion of the GlossaryEntity with the entity classes
     * Convert the incoming GlossaryEntity object to corresponding com.pb.spectrum.platform.server.config.glossary.EntityDefinition object
     * @param glossaryEntity GlossaryEntity model object to be converted
     * @return EntityDefinition object after the conversion
     * @throws GlossaryApiException If invalid glossaryEntity is passed in
     */
    private EntityDefinition convertToEntityDefinition(GlossaryEntity glossaryEntity) throws GlossaryApiException {
        EntityDefinition entityDefinition = new EntityDefinition();
        entityDefinition.setName(glossaryEntity.getName());
        entityDefinition.setDescription(glossaryEntity.getDescription());

        //Setting it as a hardcoded value
        entityDefinition.setImage(DEFAULT_IMAGE_PATH);
        entityDefinition.setBusinessrule(glossaryEntity.getBusinessRule());
        entityDefinition.setDocumentlink(glossaryEntity.getDocumentLink());

        // Tag list should be properly constructed and transferred
        if(glossaryEntity.getTags()!=null && glossaryEntity.getTags().size() >0){
            // When the tags are null or empty, the definition's tags stay unset rather than
            // becoming an empty list.
            List<TagDefinition> tagList = new ArrayList<>();
            glossaryEntity.getTags().forEach(tag -> {
                TagDefinition tagDefinition = new TagDefinition();
                tagDefinition.setName(tag);
                tagList.add(tagDefinition);
            });

            entityDefinition.setTags(tagList);
        }

        // The attributes of a glossary entity are held in a com.pb.spectrum.platform.server.config.glossary.ComplexSchemaDefinition
        ComplexSchemaDefinition complexSchemaDefinition = new ComplexSchemaDefinition();
        List<AttributeDefinition> attributeDefinitionList = new ArrayList<>();
        // A single attribute without a type aborts the whole conversion with BAD_REQUEST. Because
        // conversion happens before the manager call, nothing is created or updated in that case.
        for (GlossaryEntityAttribute attribute: glossaryEntity.getAttributes()) {
            // Each attribute should have an 'AttributeDefinition' associated with it
            if(attribute.getAttributeType() == null)
                throw new GlossaryApiException(GlossaryConfigurationException.ErrorCode.BAD_REQUEST.getHttpErrorCode(),
                        "The attribute should have a type specified with the definition");

            AttributeDefinition attributeDefinition = new AttributeDefinition();
            attributeDefinition.setName(attribute.getName());
            attributeDefinition.setDescription(attribute.getDescription());
            attributeDefinition.setBusinessrule(attribute.getBusinessRule());

            // Defining the Strongly typed annotation for each attribute
            AttributeTypeDefinition typeDefinition = new AttributeTypeDefinition();
            typeDefinition.setName(attribute.getAttributeType());
            attributeDefinition.setAttributeType(typeDefinition);
            attributeDefinitionList.add(attributeDefinition);
        }

        complexSchemaDefinition.setAttributes(attributeDefinitionList);

        entityDefinition.setSchemaDefinition(complexSchemaDefinition);

        return entityDefinition;
    }

    /**
     * Conversion of the EntityDefinition with the entity classes to GlossaryEntity model object
     * @param publishedEntity EntityDefinition object to be converted
     * @return GlossaryEntity object after the conversion
     */
    private GlossaryEntity convertToGlossaryEntity(EntityDefinition publishedEntity){

        GlossaryEntity glossaryEntity = new GlossaryEntity();

        glossaryEntity.setName(publishedEntity.getName());
        glossaryEntity.setDescription(publishedEntity.getDescription());
        glossaryEntity.setBusinessRule(publishedEntity.getBusinessrule());
        glossaryEntity.setDocumentLink(publishedEntity.getDocumentlink());
        // Tag list should be properly constructed and transferred
        if(publishedEntity.getTags()!=null && publishedEntity.getTags().size() >0){
            // Tags stay unset, not an empty list, when the definition has none. The image and the
            // workflow state are not carried over to the API model.
            glossaryEntity.setTags(publishedEntity.getTags().stream().map(TagDefinition::getName).collect(Collectors.toList()));
        }

        List<GlossaryEntityAttribute> glossaryEntityAttributes = new ArrayList<>();
        ComplexSchemaDefinition complexSchemaDefinition = publishedEntity.getSchemaDefinition();
        // The schema definition, its attribute list and each attribute's type are dereferenced
        // without null checks, so every stored definition must carry them.
        for (AttributeDefinition attributeDefinition : complexSchemaDefinition.getAttributes()) {
            GlossaryEntityAttribute glossaryEntityAttribute = new GlossaryEntityAttribute();
            glossaryEntityAttribute.setName(attributeDefinition.getName());
            glossaryEntityAttribute.setAttributeType(attributeDefinition.getAttributeType().getName());
            glossaryEntityAttribute.setDescription(attributeDefinition.getDescription());
            glossaryEntityAttribute.setBusinessRule(attributeDefinition.getBusinessrule());
            glossaryEntityAttributes.add(glossaryEntityAttribute);
        }

        glossaryEntity.setAttributes(glossaryEntityAttributes);

        return glossaryEntity;
    }
}
