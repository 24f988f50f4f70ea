package com.obsavex.after.warning.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 
 * @ClassName PageBySql
 */
public class PageBySql {
    /**
     * 注入数据源Bean
     */
    @Autowired
    public static JdbcTemplate jdbcTemplate;

    /**
     * 描述：SQL 分页
     * @param sql
     * @param pageIndex
     * @param pageSize
     * @return
     */
    public static String sqlPage(String sql, Integer pageIndex, Integer pageSize){
        // Oracle ROWNUM paging with 1-based pages. For example, pageIndex 3 and pageSize 10 keep
        // rows 21–30 (ROWNUM <= 30, RN > 20).
        StringBuffer sqlpage = new StringBuffer();
        if(pageIndex == null){
            pageIndex = 1;
        }
        if(pageSize == null){
            pageSize = 10;
        }
        // ROWNUM is capped in the middle query and RN is filtered outside. ROWNUM is assigned as
        // rows are produced, so a lone "ROWNUM > n" returns nothing.
        sqlpage.append("SELECT * FROM  (SELECT A.*, ROWNUM RN " +
                " FROM (");
        // Any ORDER BY must be inside sql, so rows are numbered after sorting.
        sqlpage.append(sql);
        sqlpage.append(") A " +
                " WHERE ROWNUM <= "+pageIndex*pageSize+"  )  WHERE RN > "+(pageIndex*pageSize-pageSize));
        return sqlpage.toString();
    }

    /**
     * 描述：SQL 计数
     * @param sql
     * @return
     */
    public static String sqlCount(String sql){
        StringBuffer sqlpage = new StringBuffer();
        sqlpage.append("SELECT count(*) FROM (");
        sqlpage.append(sql);
        sqlpage.append(")");
        return sqlpage.toString();
    }

    /**
     * 描述：SQL 分页返回数据
     * @param list
     * @param pageIndex
     * @param pageSize
     * @param countAll
     * @return
     */
    public static Map<String, Object> pageData(List<Map<String, Object>> list,
                                               Integer pageIndex, Integer pageSize, Integer countAll) {
        if (pageIndex == null) {
            pageIndex = 1;
        }
        if (pageSize == null) {
            pageSize = 10;
        }
        // 分页数据
        // Page count rounds up: 25 records at size 10 give 3 pages, and 0 records give 0. A null
        // countAll throws on unboxing.
        int total = (int) Math.ceil((double) countAll / pageSize);

        Map<String, Object> map = new HashMap<String, Object>();
        // page holds the defaulted index. recordsFiltered and recordsTotal both carry countAll.
        map.put("page", pageIndex);
        map.put("recordsFiltered", countAll);
        map.put("recordsTotal", countAll);
        map.put("total", total);
        map.put("data", list);
        return map;
    }

    /**
     * 描述：SQL 分页返回数据
     * @param list
     * @param pageIndex
     * @param pageSize
     * @param countAll
     * @return
     */
    public static Map<String, Object> pageData(Object list,
                                               Integer pageIndex, Integer pageSize, Integer countAll) {
        // Same result map as the List overload, but data may be of any type.
        if (pageIndex == null) {
            pageIndex = 1;
        }
        if (pageSize == null) {
            pageSize = 10;
        }
        // 分页数据
        int total = (int) Math.ceil((double) countAll / pageSize);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", pageIndex);
        map.put("recordsFiltered", countAll);
        map.put("recordsTotal", countAll);
        map.put("total", total);
        map.put("data", list);
        return map;
    }
}
