package torratec.com.merabatteryhealthcheckup.model;

import java.util.List;

/**
 * One page of the health checks an engineer saved. lastPage is read by the lists as "another page
 * may be asked for".
 */
public class InstalledPage {

    private List<HealthCheckDetails> orderList;

    private int totalPages;

    private boolean lastPage;

    private int pageNumber;

    public List<HealthCheckDetails> getOrderList() {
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
