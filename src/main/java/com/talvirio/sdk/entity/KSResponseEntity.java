/*
 * Generic reply envelope in which responseData carries the typed payload, errNum and message
 * describe the outcome, and six optional fields describe one page when results are paged. Every
 * field is set and read on its own through a getter and setter, with no checks linking them, so a
 * reply may mix paging values from different sources.
 */
package com.talvirio.sdk.entity;

/**
 * description: response class
 */
public class KSResponseEntity<T extends KSBaseEntity> extends KSBaseEntity {

    /**
     * Fixed Java serialization version id; changing it makes instances serialized under the old
     * value fail to deserialize.
     */
    private static final long serialVersionUID = -8913758935747881837L;

    /* response data */
    private T responseData;
    /* error code */
    private int errNum;
    /* message */
    private String message;

    /* The fields below are used when returning paging data. */

    /* current page */
    private Integer pageNum;
    /* page size */
    private Integer pageSize;
    /* total page */
    private Integer totalPage;
    /* total records */
    private Integer totalRecords;
    /* sort field */
    private String sortBy;
    /* sort order */
    private String sortOrder;

    /**
     * errNum is a primitive int, so an unset code reads as 0, while the paging fields are Integer
     * and read as null when a reply carries no paging data.
     */
    public int getErrNum() {
        return errNum;
    }

    public String getMessage() {
        return message;
    }

    /**
     * pageNum, pageSize, totalPage and totalRecords are stored exactly as given; nothing here
     * checks that totalPage agrees with totalRecords divided by pageSize.
     */
    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public T getResponseData() {
        return responseData;
    }

    public String getSortBy() {
        return sortBy;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public Integer getTotalRecords() {
        return totalRecords;
    }

    public void setErrNum(int errNum) {
        this.errNum = errNum;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setResponseData(T responseData) {
        this.responseData = responseData;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalRecords(Integer totalRecords) {
        this.totalRecords = totalRecords;
    }
}
