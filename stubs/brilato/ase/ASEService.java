// Stand-in for the platform's script engine service, which the platform that loads the plug-in
// hands in; it runs only the function the consensus model calls, "weithedAverageHPR".
package brilato.ase;

/**
 * Stand-in for the platform's script engine service.
 */
public class ASEService {

	/**
	 * Returns a new script to set up.
	 * @return the script
	 */
	public RunnableScript createExecutionBuilder() {
		return new RunnableScript();
	}

}
