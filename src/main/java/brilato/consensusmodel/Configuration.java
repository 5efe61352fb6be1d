package brilato.consensusmodel;

import java.util.HashMap;
import java.util.Map;

/**
 * The named values of one run of a consensus model.
 */
public class Configuration {

	private Map<String, Object> values = new HashMap<String, Object>();

	/**
	 * Returns the value stored under a name.
	 * @param name the name of the value
	 * @return the value, or null when none is stored
	 */
	public Object getValue(String name) {
		return values.get(name);
	}

	/**
	 * Stores a value under a name, replacing the previous one.
	 * @param name the name of the value
	 * @param value the value
	 */
	public void setValue(String name, Object value) {
		values.put(name, value);
	}

}
