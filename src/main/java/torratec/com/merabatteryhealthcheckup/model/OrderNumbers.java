/*
 * Holds one order's details as a mutable bean: an int id, a java.util.Date creation time and
 * thirteen String fields, each behind a getter and setter that performs no checks. Most fields are
 * declared at the top, while email and ordid are declared further down but behave the same way.
 * Every value starts as null or 0 until its setter runs.
 */
package torratec.com.merabatteryhealthcheckup.model;

import java.util.Date;

public class OrderNumbers {


    private String ordernumber;

    private String consumername;
    private String consumermobnumber;

    private String producttype;

    private String vehname;
    private String vehmodel;

    private String productcapacity;
    /**
     * Quantity is text, so parse it before arithmetic; for example, "3" gives 3 via
     * Integer.parseInt, while an empty value throws NumberFormatException.
     */
    private String quantity;

    /**
     * The Date is stored by reference, not copied, so changing the Date object after
     * setCreationdate or getCreationdate also changes this order's value.
     */
    private Date creationdate;

    private String city;
    private String state;

    private String orderreasons;

    /**
     * Unlike creationdate, the postpone date is a String, so comparing the two needs one side
     * parsed first.
     */
    private String postponedate;

    public OrderNumbers () {
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public String getConsumername() {
        return consumername;
    }

    public void setConsumername(String consumername) {
        this.consumername = consumername;
    }

    public String getConsumermobnumber() {
        return consumermobnumber;
    }

    public void setConsumermobnumber(String consumermobnumber) {
        this.consumermobnumber = consumermobnumber;
    }

    public String getProducttype() {
        return producttype;
    }

    public void setProducttype(String producttype) {
        this.producttype = producttype;
    }

    public String getVehname() {
        return vehname;
    }

    public void setVehname(String vehname) {
        this.vehname = vehname;
    }

    public String getVehmodel() {
        return vehmodel;
    }

    public void setVehmodel(String vehmodel) {
        this.vehmodel = vehmodel;
    }

    public String getProductcapacity() {
        return productcapacity;
    }

    public void setProductcapacity(String productcapacity) {
        this.productcapacity = productcapacity;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public Date getCreationdate() {
        return creationdate;
    }

    public void setCreationdate(Date creationdate) {
        this.creationdate = creationdate;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    private String email;
    /**
     * Primitive int, so it reads 0 until setOrdid runs, and 0 cannot be told apart from an unset
     * id.
     */
    private int ordid;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getOrdid() {
        return ordid;
    }

    public void setOrdid(int ordid) {
        this.ordid = ordid;
    }

    public String getOrderreasons() {
        return orderreasons;
    }

    public void setOrderreasons(String orderreasons) {
        this.orderreasons = orderreasons;
    }

    public String getPostponedate() {
        return postponedate;
    }

    public void setPostponedate(String postponedate) {
        this.postponedate = postponedate;
    }
}
