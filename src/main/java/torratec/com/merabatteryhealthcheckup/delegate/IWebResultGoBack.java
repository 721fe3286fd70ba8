/*
 * Declares one no-argument void callback, onGoBack, for implementers to provide.
 */
package torratec.com.merabatteryhealthcheckup.delegate;

public interface IWebResultGoBack {

    void onGoBack();

}
