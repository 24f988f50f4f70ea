/*
 * Querydsl query type for AfterWarnRule. It gives one string path per entity field so that
 * predicates on rules can be built with types checked. The service roots its rule query in the
 * shared static instance.
 */
package com.obsavex.after.warning.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QAfterWarnRule is a Querydsl query type for AfterWarnRule
 */
public class QAfterWarnRule extends EntityPathBase<AfterWarnRule> {

    private static final long serialVersionUID = -1316373027L;

    /**
     * Shared instance with alias afterWarnRule; findWarnRule uses it as both its select and its
     * from.
     */
    public static final QAfterWarnRule afterWarnRule = new QAfterWarnRule("afterWarnRule");

    /**
     * Each path is named after the entity's Java property, not its column.
     */
    public final StringPath id = createString("id");

    public final StringPath isDelete = createString("isDelete");

    public final StringPath isValid = createString("isValid");

    public final StringPath ruleCode = createString("ruleCode");

    public final StringPath ruleName = createString("ruleName");

    public final StringPath ruleSubType = createString("ruleSubType");

    public final StringPath ruleType = createString("ruleType");

    /**
     * The three constructors build the type from an alias name, from another path's type and
     * metadata, or from given metadata.
     */
    public QAfterWarnRule(String variable) {
        super(AfterWarnRule.class, PathMetadataFactory.forVariable(variable));
    }

    public QAfterWarnRule(Path<? extends AfterWarnRule> path) {
        super(path.getType(), path.getMetadata());
    }

    public QAfterWarnRule(PathMetadata metadata) {
        super(AfterWarnRule.class, metadata);
    }

}
