/*
 * Specializes the reply envelope so that its payload is one page of a list, carrying page number,
 * page size, total count and that page's items.
 */
package com.evvodor.lb.http.model;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class HttpListData<T> extends HttpData<HttpListData.ListBean<T>> {

    public static final class ListBean<T> {
        /**
         * 当前页码
         * */
        private int pageIndex;
        /**
         * 每页条目数
         * */
        private int pageSize;
        /**
         * 总条目数
         * */
        private int totalNumber;
        private @Nullable List<T> items;

        public final @Nullable List<T> getItems() {
            return items;
        }

        public final int getPageIndex() {
            return pageIndex;
        }

        public final int getPageSize() {
            return pageSize;
        }

        public final int getTotalNumber() {
            return totalNumber;
        }

        public final boolean isLastPage() {
            // Float division rounded up gives the page count, and the last page is reached once
            // pageIndex catches up. With total 45 and size 10 that is 5 pages, so pageIndex 5
            // returns true and 4 returns false. A pageSize of 0 yields infinity or NaN, which
            // never compare as last.
            return (float) Math.ceil((float) totalNumber / pageSize) <= pageIndex;
        }
    }
}
