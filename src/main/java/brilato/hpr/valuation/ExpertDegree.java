package brilato.hpr.valuation;

/**
 * One degree of a hesitant element and the expert it came from; id -1 marks a degree that belongs
 * to no expert.
 */
public class ExpertDegree {

	private int id;
	private float degree;

	/**
	 * Creates a degree of an expert.
	 * @param id the expert's id, or -1
	 * @param degree the degree
	 */
	public ExpertDegree(int id, float degree) {
		this.id = id;
		this.degree = degree;
	}

	public int getId() {
		return id;
	}

	public float getDegree() {
		return degree;
	}

}
