package app;

/**
 * Holds one on/off flag per power. The flags are independent: no setter clears another, so several
 * powers can be on at once.
 */
public final class PowerState {
	
	/** State variable which serves to activate/stop the power Lens. */
	private boolean lensActivated;
	/** State variable which serves to activate/stop the power Slipper. */
	private boolean slipperActivated;
	/** State variable which serves to activate/stop the power Hammer. */
	private boolean hammerActivated;
	/** State variable which serves to activate/stop the power Bubble. */
	private boolean bubbleActivated;
	/** State variable which serves to activate/stop the power Dynamite. */
	private boolean dynamiteActivated;
    /**
     * Creates an instance of the <code>PowerState</code> class with all powers deactivated.
     * The arguments are ignored.
     *
     * @param l the state of lens.
     * @param s the state of slipper.
     * @param h the state of hammer.
     * @param b the state of bubble.
     * @param d the state of dynamite.
     */
	public PowerState(boolean l, boolean s, boolean h, boolean b, boolean d) {
		lensActivated = false;
		slipperActivated = false;
		hammerActivated = false;
		bubbleActivated = false;
		dynamiteActivated = false;
	}
    /**
     * Returns true if the power Lens activated.
     *
     * @return the lensActivated.
     */
	public final boolean isLensActivated() {
		return lensActivated;
	}
    /**
     * Sets the value for the lensActivated.
     *
     * @param l The power Lens activated.
     */

	public final void setLensActivated(boolean l) {
		this.lensActivated = l;
	}
    /**
     * Returns true if the power Slipper activated.
     *
     * @return the slipperActivated.
     */
	public final boolean isSlipperActivated() {
		return slipperActivated;
	}
    /**
     * Sets the value for the slipperActivated.
     *
     * @param s The power slipper activated.
     */
	public final void setSlipperActivated(boolean s) {
		this.slipperActivated = s;
	}
    /**
     * Returns true if the power hammer activated.
     *
     * @return the hammerActivated.
     */
	public final boolean isHammerActivated() {
		return hammerActivated;
	}
    /**
     * Sets the value for the hammerActivated.
     *
     * @param h The power hammer activated.
     */
	public final void setHammerActivated(boolean h) {
		this.hammerActivated = h;
	}
    /**
     * Returns true if the power bubble activated.
     *
     * @return the bubbleActivated.
     */
	public final boolean isBubbleActivated() {
		return bubbleActivated;
	}
    /**
     * Sets the value for the bubbleActivated.
     *
     * @param b The power bubble activated.
     */
	public final void setBubbleActivated(boolean b) {
		this.bubbleActivated = b;
	}
    /**
     * Returns true if the power dynamite activated.
     *
     * @return the dynamiteActivated.
     */
	public final boolean isDynamiteActivated() {
		return dynamiteActivated;
	}
    /**
     * Sets the value for the dynamiteActivated.
     *
     * @param d The power dynamite activated.
     */
	public final void setDynamiteActivated(boolean d) {
		this.dynamiteActivated = d;
	}
    /**
     * Returns powerState details such as power which is activated and deactivated.
     *
     * @return The report of powers as string.
     */
	public final String toString() {
		// Lists each flag on its own line as name=value, starting with a newline, for logging.
		return new StringBuffer( "\nisLens_activated=")
		.append(lensActivated)
		.append("\nisSlipper_activated=")
		.append(slipperActivated)
		.append("\nisHammer_activated=")
		.append(hammerActivated)
		.append("\nisBubble_activated=")
		.append(bubbleActivated)
		.append("\nisDynamite_activated=")
		.append(dynamiteActivated)
		.toString();
	}

}
