/*
 * Holds read-only paging counters shared by the paged models in this package.
 */
package com.melvilor.control_dianxing.model.datamodel;

import java.io.Serializable;

/** Page info of every paged list the server answers. */
public class PageBean implements Serializable {
    private int totalCount;
    private int currentPage;
    private int nextPage;//最后一页时等于currentPage

    public int getTotalCount() {
        return totalCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Compare this with getCurrentPage. Equal values, for example 3 and 3, mean there is no
     * further page.
     */
    public int getNextPage() {
        return nextPage;
    }
}
