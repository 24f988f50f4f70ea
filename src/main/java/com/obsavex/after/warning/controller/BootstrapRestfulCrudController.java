/*
 * Serves a paged, filtered listing for whatever entity type a subclass binds. The subclass fixes
 * T, and the base reads T back from the subclass's generic signature. list turns matching request
 * parameters into Querydsl equality conditions, asks the injected service for one page, and hands
 * the rows and counts to PageBySql to build the response map.
 */
package com.obsavex.after.warning.controller;

import com.obsavex.after.warning.util.PageBySql;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.core.types.dsl.PathBuilder;
import com.querydsl.core.types.dsl.PathBuilderFactory;

import java.lang.reflect.Field;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.GenericTypeResolver;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.wsp.framework.jpa.repository.DaoRepository;
import org.wsp.framework.jpa.service.DaoService;

/**
 * Base of the module's controllers: holds the entity's service and lists the entity's rows.
 */
public abstract class BootstrapRestfulCrudController<T, ID, R extends DaoRepository<T, ID>, S extends DaoService<T, ID, R>> {

	/**
	 * Injected by the type S that the subclass binds, so the subclass must bind a service type
	 * that has exactly one matching bean.
	 */
	@Autowired
	protected S service;

	/**
	 * The entity's class, T as the subclass names it
	 */
	@SuppressWarnings("unchecked")
	private final Class<T> entityClass = (Class<T>) GenericTypeResolver
			.resolveTypeArguments(getClass(), BootstrapRestfulCrudController.class)[0];

	/**
	 * 分页查询，请求中与实体字符串字段同名的参数作为相等条件
	 * @param request
	 * @param pageIndex 1-based; 0 is taken as 1
	 * @param pageSize
	 * @return
	 */
	@RequestMapping(value = "list.action", method = {RequestMethod.POST, RequestMethod.GET})
	@ResponseBody
	public Map<String, Object> list(HttpServletRequest request,
			@RequestParam(name = "page", required = false) Integer pageIndex,
			@RequestParam(name = "size", required = false) Integer pageSize) {
		// Null and 0 both select the first page, so callers may send either.
		if (pageIndex == null || pageIndex == 0) {
			pageIndex = 1;
		}
		if (pageSize == null) {
			pageSize = 10;
		}
		PathBuilder<T> entity = new PathBuilderFactory().create(entityClass);
		BooleanBuilder builder = new BooleanBuilder();
		// Only fields declared on the entity class itself are checked, not inherited ones. Each
		// String field whose same-named parameter is not blank adds an equality test, and the
		// tests are ANDed. Example: ?taskSeqno=B1 on AfterWarnLog gives taskSeqno = 'B1'. With no
		// such parameters the builder stays empty and matches every row.
		for (Field field : entityClass.getDeclaredFields()) {
			String value = request.getParameter(field.getName());
			if (field.getType() == String.class && StringUtils.isNotBlank(value)) {
				builder.and(entity.getString(field.getName()).eq(value));
			}
		}
		// Shifts to Spring's zero-based index: page 1 asks for PageRequest page 0.
		Page<T> page = service.findAll(builder, PageRequest.of(pageIndex - 1, pageSize));
		// The total is narrowed to int for PageBySql, and the page is passed back in its one-based
		// form.
		return PageBySql.pageData(page.getContent(), pageIndex, pageSize, (int) page.getTotalElements());
	}
}
