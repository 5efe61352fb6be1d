package brilato.consensusmodel;

/**
 * Class representing a recommendation generated in consensus.
 */
public class Recommendation {

	private int idCluster;
	private int idAlternative1;
	private int idAlternative2;
	private int idExpert;
	private EChangeType direction;

	/**
	 * Uses -1 as "no id" and NotChange as the default direction.
	 */
	Recommendation() {
		this.idCluster = -1;
		this.idAlternative1 = -1;
		this.idAlternative2 = -1;
		this.idExpert = -1;
		this.direction = EChangeType.NotChange;
	}

	/**
	 * Creates a new recommendation object.
	 * @param idCluster the cluster identifier
	 * @param idAlternative1 the first alternative identifier
	 * @param idAlternative2 the second alternative identifier
	 * @param idExpert the expert identifier
	 * @param direction the direction of change
	 */
	Recommendation(int idCluster, int idAlternative1, int idAlternative2, int idExpert, EChangeType direction) {
		// Runs the default constructor first, so every field starts from its -1 or NotChange
		// default.
		this();
		setIdCluster(idCluster);
		setIdAlternative1(idAlternative1);
		setIdAlternative2(idAlternative2);
		setIdExpert(idExpert);
		setDirection(direction);
	}

	/**
	 * Creates a new recommendation object without an expert.
	 * @param idCluster the cluster identifier
	 * @param idAlternative1 the first alternative identifier
	 * @param idAlternative2 the second alternative identifier
	 * @param direction the direction of change
	 */
	Recommendation(int idCluster, int idAlternative1, int idAlternative2, EChangeType direction) {
		this();
		setIdCluster(idCluster);
		setIdAlternative1(idAlternative1);
		setIdAlternative2(idAlternative2);
		// -1 is the same no-expert marker that group recommendations pass to the five-argument
		// constructor.
		setIdExpert(-1);
		setDirection(direction);
	}

	public int getIdCluster() {
		return idCluster;
	}

	/**
	 * Setters are private, so a recommendation cannot change after it is built.
	 */
	private void setIdCluster(int idCluster) {
		this.idCluster = idCluster;
	}

	public int getIdAlternative1() {
		return idAlternative1;
	}

	private void setIdAlternative1(int idAlternative1) {
		this.idAlternative1 = idAlternative1;
	}

	public int getIdAlternative2() {
		return idAlternative2;
	}

	private void setIdAlternative2(int idAlternative2) {
		this.idAlternative2 = idAlternative2;
	}

	public int getIdExpert() {
		return idExpert;
	}

	private void setIdExpert(int idExpert) {
		this.idExpert = idExpert;
	}

	public EChangeType getDirection() {
		return direction;
	}

	private void setDirection(EChangeType direction) {
		this.direction = direction;
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		// Each field goes on its own line after a leading newline, so joined recommendations stay
		// separated.
		result.append("\nId cluster: " + idCluster);
		result.append("\nExpert: " + idExpert);
		result.append("\n(A1,A2): (" + idAlternative1 + "," + idAlternative2 + ")");
		result.append("\nDirection: " + direction);
		result.append("\n");
		return result.toString();
	}

}
