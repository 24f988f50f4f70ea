/*
 * Stand-in for the portal framework's base service, which is not served here.
 */
package org.wsp.framework.jpa.service;

import com.querydsl.core.types.Predicate;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.wsp.framework.jpa.repository.DaoRepository;

public interface DaoService<T, ID, R extends DaoRepository<T, ID>> {

	/**
	 * One page of the rows that match the predicate.
	 */
	Page<T> findAll(Predicate predicate, Pageable pageable);
}
