/*
 * Declares one no-argument void method, collapse, for implementers to provide.
 */
package torratec.com.merabatteryhealthcheckup.delegate;

public interface ISlidingPanel {

    void collapse();

}
