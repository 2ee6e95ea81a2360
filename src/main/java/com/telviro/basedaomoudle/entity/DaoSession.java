/*
 * Holds one session over the database: for each of the sixteen entity types it keeps a cloned
 * DaoConfig with its own identity scope and a DAO built on that config. The constructor takes the
 * config map filled by DaoMaster, clones and scopes each entry, creates the DAOs, then registers
 * each DAO under its entity class. That registration lets the generic calls inherited from
 * AbstractDaoSession, such as insertOrReplace, load and loadAll used by AbstractBaseDaoImpl, find
 * the right DAO from an object or class. clear empties the entity caches of every config, and the
 * getters hand out the DAOs for typed queries. Adding an entity means a field, config,
 * construction, registration, clear call and getter here, plus matching lines in DaoMaster.
 */
package com.telviro.basedaomoudle.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each DAO reads and writes one table; all sixteen share this session.
     */
    private final EcCableDljdxDao ecCableDljdxDao;
    private final EngineerManagerEntityDao engineerManagerEntityDao;
    private final FeatureAppendantEntityDao featureAppendantEntityDao;
    /**
     * Returned by getPersonDao and used by DemoDao to save Person rows.
     */
    private final PersonDao personDao;

    private final PipeDefinedTableEntityDao pipeDefinedTableEntityDao;
    private final PipeDiameterEntityDao pipeDiameterEntityDao;
    private final PipeEntityDao pipeEntityDao;
    private final PipeLineEntityDao pipeLineEntityDao;
    private final PipeLineSecondEntityDao pipeLineSecondEntityDao;
    private final PipeLineTemplateEntityDao pipeLineTemplateEntityDao;
    private final PipeLineTypeEntityDao pipeLineTypeEntityDao;
    private final PipeLinkLineEntityDao pipeLinkLineEntityDao;
    private final PipePointEntityDao pipePointEntityDao;
    private final PipePointSecondEntityDao pipePointSecondEntityDao;
    private final PipeTemplateEntityDao pipeTemplateEntityDao;
    private final PropertiesSortEntityDao propertiesSortEntityDao;

    /**
     * Per-session copies of the master's configs, so this session's identity scope stays separate
     * from any other session's.
     */
    private final DaoConfig ecCableDljdxDaoConfig;
    private final DaoConfig engineerManagerEntityDaoConfig;
    private final DaoConfig featureAppendantEntityDaoConfig;
    private final DaoConfig personDaoConfig;

    /**
     * Same cloned configs for the remaining tables, in the same order as the DAO fields above.
     */
    private final DaoConfig pipeDefinedTableEntityDaoConfig;
    private final DaoConfig pipeDiameterEntityDaoConfig;
    private final DaoConfig pipeEntityDaoConfig;
    private final DaoConfig pipeLineEntityDaoConfig;
    private final DaoConfig pipeLineSecondEntityDaoConfig;
    private final DaoConfig pipeLineTemplateEntityDaoConfig;
    private final DaoConfig pipeLineTypeEntityDaoConfig;
    private final DaoConfig pipeLinkLineEntityDaoConfig;
    private final DaoConfig pipePointEntityDaoConfig;
    private final DaoConfig pipePointSecondEntityDaoConfig;
    private final DaoConfig pipeTemplateEntityDaoConfig;
    private final DaoConfig propertiesSortEntityDaoConfig;

    /**
     * The given type is applied to every config, so all DAOs in one session share the same caching
     * mode.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for a DAO class that DaoMaster did not register, so clone would then
        // throw NullPointerException; cloning keeps this session's scope out of the shared master
        // config.
        ecCableDljdxDaoConfig = daoConfigMap.get(EcCableDljdxDao.class).clone();
        // With IdentityScopeType.Session this sets up a cache keyed by primary key; with None no
        // cache is made.
        ecCableDljdxDaoConfig.initIdentityScope(type);

        engineerManagerEntityDaoConfig = daoConfigMap.get(EngineerManagerEntityDao.class).clone();
        engineerManagerEntityDaoConfig.initIdentityScope(type);

        featureAppendantEntityDaoConfig = daoConfigMap.get(FeatureAppendantEntityDao.class).clone();
        featureAppendantEntityDaoConfig.initIdentityScope(type);

        personDaoConfig = daoConfigMap.get(PersonDao.class).clone();
        personDaoConfig.initIdentityScope(type);

        pipeDefinedTableEntityDaoConfig = daoConfigMap.get(PipeDefinedTableEntityDao.class).clone();
        pipeDefinedTableEntityDaoConfig.initIdentityScope(type);
        pipeDiameterEntityDaoConfig = daoConfigMap.get(PipeDiameterEntityDao.class).clone();
        pipeDiameterEntityDaoConfig.initIdentityScope(type);
        pipeEntityDaoConfig = daoConfigMap.get(PipeEntityDao.class).clone();
        pipeEntityDaoConfig.initIdentityScope(type);
        pipeLineEntityDaoConfig = daoConfigMap.get(PipeLineEntityDao.class).clone();
        pipeLineEntityDaoConfig.initIdentityScope(type);
        pipeLineSecondEntityDaoConfig = daoConfigMap.get(PipeLineSecondEntityDao.class).clone();
        pipeLineSecondEntityDaoConfig.initIdentityScope(type);
        pipeLineTemplateEntityDaoConfig = daoConfigMap.get(PipeLineTemplateEntityDao.class).clone();
        pipeLineTemplateEntityDaoConfig.initIdentityScope(type);
        pipeLineTypeEntityDaoConfig = daoConfigMap.get(PipeLineTypeEntityDao.class).clone();
        pipeLineTypeEntityDaoConfig.initIdentityScope(type);
        pipeLinkLineEntityDaoConfig = daoConfigMap.get(PipeLinkLineEntityDao.class).clone();
        pipeLinkLineEntityDaoConfig.initIdentityScope(type);
        pipePointEntityDaoConfig = daoConfigMap.get(PipePointEntityDao.class).clone();
        pipePointEntityDaoConfig.initIdentityScope(type);
        pipePointSecondEntityDaoConfig = daoConfigMap.get(PipePointSecondEntityDao.class).clone();
        pipePointSecondEntityDaoConfig.initIdentityScope(type);
        pipeTemplateEntityDaoConfig = daoConfigMap.get(PipeTemplateEntityDao.class).clone();
        pipeTemplateEntityDaoConfig.initIdentityScope(type);
        propertiesSortEntityDaoConfig = daoConfigMap.get(PropertiesSortEntityDao.class).clone();
        propertiesSortEntityDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config is ready, since each DAO takes its config and a
        // reference back to this session.
        ecCableDljdxDao = new EcCableDljdxDao(ecCableDljdxDaoConfig, this);
        engineerManagerEntityDao = new EngineerManagerEntityDao(engineerManagerEntityDaoConfig, this);
        featureAppendantEntityDao = new FeatureAppendantEntityDao(featureAppendantEntityDaoConfig, this);
        personDao = new PersonDao(personDaoConfig, this);

        pipeDefinedTableEntityDao = new PipeDefinedTableEntityDao(pipeDefinedTableEntityDaoConfig, this);
        pipeDiameterEntityDao = new PipeDiameterEntityDao(pipeDiameterEntityDaoConfig, this);
        pipeEntityDao = new PipeEntityDao(pipeEntityDaoConfig, this);
        pipeLineEntityDao = new PipeLineEntityDao(pipeLineEntityDaoConfig, this);
        pipeLineSecondEntityDao = new PipeLineSecondEntityDao(pipeLineSecondEntityDaoConfig, this);
        pipeLineTemplateEntityDao = new PipeLineTemplateEntityDao(pipeLineTemplateEntityDaoConfig, this);
        pipeLineTypeEntityDao = new PipeLineTypeEntityDao(pipeLineTypeEntityDaoConfig, this);
        pipeLinkLineEntityDao = new PipeLinkLineEntityDao(pipeLinkLineEntityDaoConfig, this);
        pipePointEntityDao = new PipePointEntityDao(pipePointEntityDaoConfig, this);
        pipePointSecondEntityDao = new PipePointSecondEntityDao(pipePointSecondEntityDaoConfig, this);
        pipeTemplateEntityDao = new PipeTemplateEntityDao(pipeTemplateEntityDaoConfig, this);
        propertiesSortEntityDao = new PropertiesSortEntityDao(propertiesSortEntityDaoConfig, this);

        // Maps the entity class to its DAO, so insertOrReplace(obj) finds the DAO from the
        // object's class; saving an object whose class is not registered here fails inside
        // AbstractDaoSession.
        registerDao(EcCableDljdx.class, ecCableDljdxDao);
        registerDao(EngineerManagerEntity.class, engineerManagerEntityDao);
        registerDao(FeatureAppendantEntity.class, featureAppendantEntityDao);
        registerDao(Person.class, personDao);

        // An entity left out of these calls can still be used through its getter, but not through
        // the generic save, load or delete calls.
        registerDao(PipeDefinedTableEntity.class, pipeDefinedTableEntityDao);
        registerDao(PipeDiameterEntity.class, pipeDiameterEntityDao);
        registerDao(PipeEntity.class, pipeEntityDao);
        registerDao(PipeLineEntity.class, pipeLineEntityDao);
        registerDao(PipeLineSecondEntity.class, pipeLineSecondEntityDao);
        registerDao(PipeLineTemplateEntity.class, pipeLineTemplateEntityDao);
        registerDao(PipeLineTypeEntity.class, pipeLineTypeEntityDao);
        registerDao(PipeLinkLineEntity.class, pipeLinkLineEntityDao);
        registerDao(PipePointEntity.class, pipePointEntityDao);
        registerDao(PipePointSecondEntity.class, pipePointSecondEntityDao);
        registerDao(PipeTemplateEntity.class, pipeTemplateEntityDao);
        // The registered list, the config fields and the clear calls must cover the same sixteen
        // classes.
        registerDao(PropertiesSortEntity.class, propertiesSortEntityDao);
    }
    
    /**
     * Empties each config's identity scope, so later loads read rows from the database instead of
     * returning cached objects; no stored data changes.
     */
    public void clear() {
        ecCableDljdxDaoConfig.clearIdentityScope();
        engineerManagerEntityDaoConfig.clearIdentityScope();
        featureAppendantEntityDaoConfig.clearIdentityScope();
        personDaoConfig.clearIdentityScope();

        pipeDefinedTableEntityDaoConfig.clearIdentityScope();
        pipeDiameterEntityDaoConfig.clearIdentityScope();
        pipeEntityDaoConfig.clearIdentityScope();
        pipeLineEntityDaoConfig.clearIdentityScope();
        pipeLineSecondEntityDaoConfig.clearIdentityScope();
        pipeLineTemplateEntityDaoConfig.clearIdentityScope();
        pipeLineTypeEntityDaoConfig.clearIdentityScope();
        pipeLinkLineEntityDaoConfig.clearIdentityScope();
        pipePointEntityDaoConfig.clearIdentityScope();
        pipePointSecondEntityDaoConfig.clearIdentityScope();
        pipeTemplateEntityDaoConfig.clearIdentityScope();
        propertiesSortEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Getters return the same DAO for the life of the session, since the fields are final and set
     * once in the constructor.
     */
    public EcCableDljdxDao getEcCableDljdxDao() {
        return ecCableDljdxDao;
    }

    public EngineerManagerEntityDao getEngineerManagerEntityDao() {
        return engineerManagerEntityDao;
    }

    public FeatureAppendantEntityDao getFeatureAppendantEntityDao() {
        return featureAppendantEntityDao;
    }

    /**
     * DemoDao takes this DAO once, when its fields are initialized.
     */
    public PersonDao getPersonDao() {
        return personDao;
    }

    public PipeDefinedTableEntityDao getPipeDefinedTableEntityDao() {
        return pipeDefinedTableEntityDao;
    }

    public PipeDiameterEntityDao getPipeDiameterEntityDao() {
        return pipeDiameterEntityDao;
    }

    public PipeEntityDao getPipeEntityDao() {
        return pipeEntityDao;
    }

    public PipeLineEntityDao getPipeLineEntityDao() {
        return pipeLineEntityDao;
    }

    public PipeLineSecondEntityDao getPipeLineSecondEntityDao() {
        return pipeLineSecondEntityDao;
    }

    public PipeLineTemplateEntityDao getPipeLineTemplateEntityDao() {
        return pipeLineTemplateEntityDao;
    }

    public PipeLineTypeEntityDao getPipeLineTypeEntityDao() {
        return pipeLineTypeEntityDao;
    }

    public PipeLinkLineEntityDao getPipeLinkLineEntityDao() {
        return pipeLinkLineEntityDao;
    }

    public PipePointEntityDao getPipePointEntityDao() {
        return pipePointEntityDao;
    }

    public PipePointSecondEntityDao getPipePointSecondEntityDao() {
        return pipePointSecondEntityDao;
    }

    public PipeTemplateEntityDao getPipeTemplateEntityDao() {
        return pipeTemplateEntityDao;
    }

    public PropertiesSortEntityDao getPropertiesSortEntityDao() {
        return propertiesSortEntityDao;
    }

}
