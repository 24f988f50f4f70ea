/*
 * Stand-in for the portal framework's base repository, which is not served here: it hands on to
 * Spring Data JPA and Querydsl.
 */
package org.wsp.framework.jpa.repository;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;
import org.springframework.data.repository.NoRepositoryBean;

@NoRepositoryBean
public interface DaoRepository<T, ID> extends JpaRepository<T, ID>, QuerydslPredicateExecutor<T> {
}
