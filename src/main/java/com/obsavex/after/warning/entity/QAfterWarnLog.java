/*
 * Querydsl query type for the warning-log entity. Each public final field is a typed path to one
 * entity property, and these paths build type-checked predicates and orderings. The static
 * instance is the usual alias.
 */
package com.obsavex.after.warning.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.util.Date;

/**
 * QAfterWarnLog is a Querydsl query type for AfterWarnLog
 */
public class QAfterWarnLog extends EntityPathBase<AfterWarnLog> {

    private static final long serialVersionUID = 1920165308L;

    /**
     * Shared default instance whose alias is afterWarnLog; build another through the String
     * constructor when one query needs the entity twice, for example in a self-join.
     */
    public static final QAfterWarnLog afterWarnLog = new QAfterWarnLog("afterWarnLog");

    public final DateTimePath<Date> endDate = createDateTime("endDate", Date.class);

    public final StringPath errorMsg = createString("errorMsg");

    public final StringPath id = createString("id");

    public final StringPath ruleCode = createString("ruleCode");

    public final StringPath ruleName = createString("ruleName");

    public final DateTimePath<Date> startDate = createDateTime("startDate", Date.class);

    public final StringPath status = createString("status");

    public final StringPath taskSeqno = createString("taskSeqno");

    /**
     * An Integer path, so numeric comparisons such as goe or between can be applied to warnNum.
     */
    public final NumberPath<Integer> warnNum = createNumber("warnNum", Integer.class);

    public QAfterWarnLog(String variable) {
        super(AfterWarnLog.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Takes the type and metadata from an existing path, so the new query type stands for the same
     * variable or property.
     */
    public QAfterWarnLog(Path<? extends AfterWarnLog> path) {
        super(path.getType(), path.getMetadata());
    }

    public QAfterWarnLog(PathMetadata metadata) {
        super(AfterWarnLog.class, metadata);
    }

}
