/*
 * Stand-in for the portal framework's base service implementation, which is not served here: it
 * holds the injected repository and hands on to it.
 */
package org.wsp.framework.jpa.service.impl;

import com.querydsl.core.types.Predicate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.wsp.framework.jpa.repository.DaoRepository;
import org.wsp.framework.jpa.service.DaoService;

public abstract class DaoServiceImpl<T, ID, R extends DaoRepository<T, ID>> implements DaoService<T, ID, R> {

	@Autowired
	protected R repository;

	@Override
	public Page<T> findAll(Predicate predicate, Pageable pageable) {
		return repository.findAll(predicate, pageable);
	}
}
