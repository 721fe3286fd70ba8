package torratec.com.merabatteryhealthcheckup.model;

/**
 * One page of orders.
 */
public class UserPage extends Page<OrderNumbers> {
}
