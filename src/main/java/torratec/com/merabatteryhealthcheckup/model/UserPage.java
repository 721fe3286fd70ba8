package torratec.com.merabatteryhealthcheckup.model;

import java.util.List;

/**
 * One page of orders. lastPage is read by the lists as "another page may be asked for".
 */
public class UserPage {

    private List<OrderNumbers> orderList;

    private int totalPages;

    private boolean lastPage;

    private int pageNumber;

    public List<OrderNumbers> getOrderList() {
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
