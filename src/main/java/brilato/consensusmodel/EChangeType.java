package brilato.consensusmodel;

/**
 * Direction in which a recommendation asks to change a preference.
 */
public enum EChangeType {
	Increase, Decrease, NotChange
}
