package torratec.com.merabatteryhealthcheckup.model;

import java.util.List;

/**
 * One page of a list from the server. lastPage is true on the list's final page; the lists ask
 * for another page only while it is false.
 */
public class Page<T> {

    private List<T> orderList;

    private int totalPages;

    private boolean lastPage;

    private int pageNumber;

    public List<T> getOrderList() {
        return orderList;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public int getPageNumber() {
        return pageNumber;
    }
}
