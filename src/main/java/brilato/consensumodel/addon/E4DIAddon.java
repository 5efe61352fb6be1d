package brilato.consensumodel.addon;

import brilato.ase.ASEService;

/**
 * The plug-in's addon: holds the services that the platform which loads the plug-in hands in.
 */
public class E4DIAddon {

	/**
	 * The platform's script engine service.
	 */
	public static ASEService aseService;

}
