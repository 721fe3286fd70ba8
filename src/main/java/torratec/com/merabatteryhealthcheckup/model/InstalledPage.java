package torratec.com.merabatteryhealthcheckup.model;

/**
 * One page of the health checks an engineer saved.
 */
public class InstalledPage extends Page<HealthCheckDetails> {
}
